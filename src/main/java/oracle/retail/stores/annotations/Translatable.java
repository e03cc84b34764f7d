package oracle.retail.stores.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation tells that the annotated field
 * has translatable values.
 * 
 */
@Documented
@Retention( value = RetentionPolicy.SOURCE )
@Target( value = { ElementType.FIELD } )
public @interface Translatable {}
