package oracle.retail.stores.common.utility;

import java.util.Locale;
import java.util.Properties;

/**
 * Loads supported locales for POSUI &amp; POSLog.
 */
public interface LocaleMapLoaderIfc
{
    /**
     * Offsets into a locale string of two-letter codes joined by underscores. In "en_US_XX" the
     * language starts at 0, the country at 3 and the variant at 6.
     */
    public static final int LANG_INDX = 0;
    public static final int COUNTRY_INDX = 3;
    public static final int VARIANT_INDX = 6;

    public static final String LOCALE_MAP_LOADER__KEY = "application_LocaleMapLoader";

    public static final String LOCALE_PREFIX = "locale";
    /**
     * Holds the same string as LocaleMapConstantsIfc.SUPPORTED_LOCALES, so code reading either
     * constant sees the same key.
     */
    public static final String SUPPORTED_LOCALE_PREFIX = "supported_locales";
    public static final String COMMA_DELIMITER = ",";
    public static final String UNDERSCORE_DELIMITER = "_";

    /**
     * Generates a LocaleMap from the locale properties in the file passed in,
     * loaded with the given class loader, and returns it.
     * 
     * @param filename - Properties filename
     * @param cl - ClassLoader instance 
     * @return The newly created locale map is returned.
     */
    public LocaleMap loadLocaleMap(String filename, ClassLoader cl);

    /**
     * Generates a LocaleMap from the locale properties in the file passed in
     * and returns it.
     * 
     * @param filename - Properties filename
     * @return The newly created locale map is returned.
     */
    public LocaleMap loadLocaleMap(String filename);

    /**
     * This method will generate a Locale map using the properties 
     * object reference.  Stores Locale map in LocaleMap.
     * 
     * @param props This parameter is Properties object reference
     *  is provided to construct the LocaleMap object.
     */
    public void loadLocaleMap(Properties props);

    /**
     * This method returns a properly formed Locale corresponding to the
     * locale String argument passed in. By convention, the locale String
     * argument has the following format:
     * 
     * <ul>
     * <li>
     * language
     * <li>
     * language_country
     * <li>
     * language_country_variant
     * </ul>
     * 
     * @param localeStr Locale type encoded as a string
     * 
     * @return The newly created Locale instance is returned.
     * @throws IllegalArgumentException thrown if localeStr does not conform to
     *          the above prescribed format.
     */
    public Locale getLocaleFromString(String localeStr) throws IllegalArgumentException;
}
