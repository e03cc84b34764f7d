package oracle.retail.stores.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;

/**
 * Builds a _360Date, formats it and parses the text back.
 */
public class _360DateTest
{
    /**
     * A date formatted with a pattern and parsed back with it equals the original.
     */
    @Test
    public void formatsAndParsesBack() throws Exception
    {
        _360Date date = new _360Date();
        date.initialize(2026, 3, 7, 14, 5, 9);
        assertTrue(date.isValid());
        assertEquals("2026-03-07", date.asISODate());

        String text = date.toFormattedString("yyyy-MM-dd HH:mm:ss", Locale.US);
        assertEquals("2026-03-07 14:05:09", text);

        _360Date parsed = new _360Date();
        parsed.initialize(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text));
        assertEquals(date, parsed);
        assertEquals("Saturday 07 March 2026", parsed.toFormattedString("EEEE dd MMMM yyyy", Locale.US));
    }
}
