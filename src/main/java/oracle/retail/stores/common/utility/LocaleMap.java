package oracle.retail.stores.common.utility;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the locales that a {@link LocaleMapLoaderIfc} loads: the locale set under each key, and
 * the supported locales that requests are matched against.
 */
public class LocaleMap
{
    /** The locale under each key. */
    private static final Map<String, Locale> locales = new HashMap<String, Locale>();

    /** The supported locales, or null until loaded. */
    private static Locale[] supportedLocales = null;

    /**
     * Returns the locale set under the key, or the JVM's default locale if none was set.
     *
     * @param key the locale key, such as locale_Default
     * @return the locale, never null
     */
    public static synchronized Locale getLocale(String key)
    {
        Locale locale = locales.get(key);
        return (locale != null) ? locale : Locale.getDefault();
    }

    /**
     * Sets the locale under the key.
     *
     * @param key the locale key
     * @param locale the locale
     */
    public static synchronized void putLocale(String key, Locale locale)
    {
        locales.put(key, locale);
    }

    /**
     * Returns the supported locales.
     *
     * @return the supported locales
     * @throws LocaleNotFoundException if none were loaded
     */
    public static synchronized Locale[] getSupportedLocales() throws LocaleNotFoundException
    {
        if (supportedLocales == null || supportedLocales.length == 0)
        {
            throw new LocaleNotFoundException("No supported locales are loaded.");
        }
        return supportedLocales.clone();
    }

    /**
     * Sets the supported locales.
     *
     * @param supported the supported locales
     */
    public static synchronized void setSupportedLocales(Locale[] supported)
    {
        supportedLocales = supported.clone();
    }

    /**
     * Returns the supported locale nearest the request: the one that shares most of its language,
     * country and variant, in that order. A request that shares no language with a supported
     * locale, or any request while none are loaded, gets the default locale.
     *
     * @param locale the requested locale
     * @return the best supported match
     */
    public static synchronized Locale getBestMatch(Locale locale)
    {
        BestMatchLocaleInDepth best = BestMatchLocaleInDepth.getInstance(getLocale(LocaleMapConstantsIfc.DEFAULT), 0);
        if (locale != null && supportedLocales != null)
        {
            for (Locale supported : supportedLocales)
            {
                int depth = 0;
                if (supported.getLanguage().equals(locale.getLanguage()))
                {
                    depth = 1;
                    if (supported.getCountry().equals(locale.getCountry()))
                    {
                        depth = supported.getVariant().equals(locale.getVariant()) ? 3 : 2;
                    }
                    else if (supported.getCountry().length() == 0)
                    {
                        depth = 2;
                    }
                }
                BestMatchLocaleInDepth candidate = BestMatchLocaleInDepth.getInstance(supported, depth);
                if (candidate.isDeeper(best))
                {
                    best = candidate;
                }
            }
        }
        return best.getBestMatchLocale();
    }
}
