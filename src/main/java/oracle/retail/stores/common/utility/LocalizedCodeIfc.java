package oracle.retail.stores.common.utility;

import java.io.Serializable;
import java.util.Locale;

/**
 * Interface for classes that have a localized code and an unlocalized code
 * name.<BR>
 * In theory, all data to be i18n that is a code needs to have the same name for
 * its set and get methods. This will make generic recursive i18n possible.
 */
public interface LocalizedCodeIfc extends Serializable, Cloneable
{
    /** Default value for an undefined code */
    public static final String CODE_UNDEFINED = "-1";

    /**
     * Returns code.
     * 
     * @return the code.
     */
    public String getCode();

    /**
     * Sets code.
     * 
     * @param value the code
     */
    public void setCode(String value);

    /**
     * Returns code name which is for unlocalized (default locale) use only.
     * 
     * @return the code name.
     */
    public String getCodeName();

    /**
     * Sets code name for unlocalized (default locale) use only.
     * 
     * @param value name of this code.
     */
    public void setCodeName(String value);

    /**
     * Sets LocalizedText container.
     * 
     * @param value LocalizedText container.
     */
    public void setText(LocalizedTextIfc value);

    /**
     * Returns LocalizedText container.
     * 
     * @return LocalizedText container.
     */
    public LocalizedTextIfc getText();

    /**
     * Associates the specified value with the specified locale in this
     * code text.
     * 
     * @param locale locale that maps to a text value
     * @param text associated with this locale; may be null
     */
    public void putText(Locale locale, String text);

    /**
     * Gets text value associated with this locale from this code.
     * 
     * @param locale used to identify the text string desired
     * @return the respective text for this locale.
     */
    public String getText(Locale locale);

    /**
     * Returns a copy of this object.
     * 
     * @return a copy of this object
     */
    public Object clone();
}
