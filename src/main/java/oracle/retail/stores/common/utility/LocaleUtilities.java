package oracle.retail.stores.common.utility;

import java.util.Locale;

/**
 * Locale helpers.
 */
public class LocaleUtilities
{
    /**
     * Reads a locale back from its string form, as Locale.toString() writes it: language,
     * language_country or language_country_variant, with two-letter codes at the offsets that
     * {@link LocaleMapLoaderIfc} names.
     *
     * @param localeStr the locale string
     * @return the locale
     * @throws IllegalArgumentException if the string has none of those forms
     */
    public static Locale getLocaleFromString(String localeStr) throws IllegalArgumentException
    {
        if (localeStr != null)
        {
            String language = localeStr.substring(LocaleMapLoaderIfc.LANG_INDX, Math.min(2, localeStr.length()));
            if (localeStr.length() == 2)
            {
                return new Locale(language);
            }
            if (localeStr.length() >= 5 && localeStr.startsWith(LocaleMapLoaderIfc.UNDERSCORE_DELIMITER, 2))
            {
                String country = localeStr.substring(LocaleMapLoaderIfc.COUNTRY_INDX, LocaleMapLoaderIfc.COUNTRY_INDX + 2);
                if (localeStr.length() == 5)
                {
                    return new Locale(language, country);
                }
                if (localeStr.length() > LocaleMapLoaderIfc.VARIANT_INDX
                        && localeStr.startsWith(LocaleMapLoaderIfc.UNDERSCORE_DELIMITER, 5))
                {
                    return new Locale(language, country, localeStr.substring(LocaleMapLoaderIfc.VARIANT_INDX));
                }
            }
        }
        throw new IllegalArgumentException("Not a locale string: " + localeStr);
    }
}
