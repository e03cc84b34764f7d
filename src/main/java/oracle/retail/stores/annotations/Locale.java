package oracle.retail.stores.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * Annotate a field in bean class to mark it as locale-specific.
 * 
 * <p>
 * This Annotation is marked as {@link RetentionPolicy#SOURCE}
 * 
 * <pre>
 * public Map<Locale, String> getTaxChangeReason()
 *	{
 *	return taxChangeReason;
 *	}
 *
 * public void setTaxChangeReason(Map<Locale, String> pTaxChangeReason)
 * 	{
 * 	taxChangeReason = pTaxChangeReason;
 * 	}
 * </pre>
 * 
 */
@Documented
@Retention(value = RetentionPolicy.SOURCE)
@Target(value = { ElementType.FIELD })
public @interface Locale {
}
