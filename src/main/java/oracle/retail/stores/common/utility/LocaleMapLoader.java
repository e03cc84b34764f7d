package oracle.retail.stores.common.utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Loads the "locale*" keys and the "supported_locales" list of a properties file into
 * {@link LocaleMap}.
 */
public class LocaleMapLoader implements LocaleMapLoaderIfc
{
    /**
     * Loads the properties file through the class loader and stores its locales.
     *
     * @param filename the properties file
     * @param cl the class loader
     * @return the locale map
     */
    @Override
    public LocaleMap loadLocaleMap(String filename, ClassLoader cl)
    {
        loadLocaleMap(new PropertiesLoader().loadProperties(filename, cl));
        return new LocaleMap();
    }

    /**
     * Loads the properties file and stores its locales.
     *
     * @param filename the properties file
     * @return the locale map
     */
    @Override
    public LocaleMap loadLocaleMap(String filename)
    {
        return loadLocaleMap(filename, getClass().getClassLoader());
    }

    /**
     * Stores each "locale*" key's locale, and the comma list of supported locales, in LocaleMap.
     *
     * @param props the properties
     */
    @Override
    public void loadLocaleMap(Properties props)
    {
        for (String key : props.stringPropertyNames())
        {
            if (key.startsWith(LOCALE_PREFIX))
            {
                LocaleMap.putLocale(key, getLocaleFromString(props.getProperty(key).trim()));
            }
        }
        String supported = props.getProperty(SUPPORTED_LOCALE_PREFIX);
        if (supported != null)
        {
            List<Locale> locales = new ArrayList<Locale>();
            for (String localeStr : supported.split(COMMA_DELIMITER))
            {
                locales.add(getLocaleFromString(localeStr.trim()));
            }
            LocaleMap.setSupportedLocales(locales.toArray(new Locale[locales.size()]));
        }
    }

    /**
     * @see LocaleMapLoaderIfc#getLocaleFromString(String)
     */
    @Override
    public Locale getLocaleFromString(String localeStr) throws IllegalArgumentException
    {
        return LocaleUtilities.getLocaleFromString(localeStr);
    }
}
