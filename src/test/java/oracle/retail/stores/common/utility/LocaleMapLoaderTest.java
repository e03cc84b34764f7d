package oracle.retail.stores.common.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/**
 * Loads a locale properties file into LocaleMap and asks it for locales and best matches.
 */
public class LocaleMapLoaderTest
{
    /**
     * The keys and supported locales of the file come back from LocaleMap, and each request gets
     * its nearest supported locale.
     */
    @Test
    public void loadsLocalesAndMatchesRequests() throws Exception
    {
        new LocaleMapLoader().loadLocaleMap("locales.properties");

        assertEquals(Locale.US, LocaleMap.getLocale("locale_Default"));
        assertEquals(Locale.CANADA_FRENCH, LocaleMap.getLocale("locale_UI"));
        assertEquals(Locale.getDefault(), LocaleMap.getLocale("locale_Unset"));
        assertArrayEquals(new Locale[] {Locale.US, Locale.FRENCH, Locale.CANADA_FRENCH, new Locale("es", "MX", "XX")},
                LocaleMap.getSupportedLocales());

        assertEquals(Locale.CANADA_FRENCH, LocaleMap.getBestMatch(Locale.CANADA_FRENCH));
        assertEquals(Locale.FRENCH, LocaleMap.getBestMatch(Locale.FRANCE));
        assertEquals(new Locale("es", "MX", "XX"), LocaleMap.getBestMatch(new Locale("es")));
        assertEquals(Locale.US, LocaleMap.getBestMatch(Locale.JAPAN));
    }

    /**
     * Locale strings in the forms Locale.toString() writes are read back; others are refused.
     */
    @Test
    public void parsesLocaleStrings()
    {
        LocaleMapLoader loader = new LocaleMapLoader();
        assertEquals(new Locale("de"), loader.getLocaleFromString("de"));
        assertEquals(Locale.GERMANY, loader.getLocaleFromString("de_DE"));
        assertEquals(new Locale("th", "TH", "TH"), LocaleUtilities.getLocaleFromString("th_TH_TH"));
        for (String bad : new String[] {"deu", "de-DE", "de_DE_", null})
        {
            try
            {
                loader.getLocaleFromString(bad);
                throw new AssertionError("accepted " + bad);
            }
            catch (IllegalArgumentException expected)
            {
            }
        }
    }
}
