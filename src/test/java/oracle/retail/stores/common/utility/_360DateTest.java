package oracle.retail.stores.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

/**
 * Builds a _360Date, formats it and parses the text back.
 */
public class _360DateTest
{
    /**
     * A date formatted with a pattern and parsed back with it equals the original and has its hash
     * code; the default format keeps the afternoon hour.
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
        assertEquals(date.hashCode(), parsed.hashCode());
        assertEquals("03/07/2026 14:05:09.0000", date.toFormattedString());
        assertEquals("Saturday 07 March 2026", parsed.toFormattedString("EEEE dd MMMM yyyy", Locale.US));
    }

    /**
     * daysRemaining counts from today to this date and leaves the date as it was; the verbose
     * string closes with the type.
     */
    @Test
    public void countsDaysRemainingAndDescribesItself()
    {
        _360Date date = new _360Date();
        date.initialize(_360DateIfc.DATE_ONLY);
        date.add(Calendar.DATE, 40);
        _360Date copy = (_360Date)date.clone();

        assertEquals(40, date.daysRemaining());
        assertEquals(copy, date);
        assertTrue(date.toVerboseString().endsWith("Type:                            [1]"));
    }

    /**
     * A time parses with and without milliseconds, empty text is midnight, and a time that does
     * not fit the pattern gives null; an afternoon time reads back as itself, and equal times have
     * one hash code.
     */
    @Test
    public void timeParsesAndFormats()
    {
        _360Time time = _360Time.get_360TimeNoMs("10:15:30");
        assertEquals(new _360Time(10, 15, 30), time);
        assertEquals("10:15:30.0250", _360Time.get_360Time("10:15:30.250").toString());
        assertTrue(time.before(_360Time.get_360Time("10:15:30.001")));
        assertEquals(new _360Time(0, 0, 0), _360Time.get_360Time(""));
        assertNull(_360Time.get_360Time("10:15:30"));
        assertEquals("15:30:00.0000", new _360Time(15, 30, 0).toString());
        assertEquals(new _360Time(15, 30, 0), _360Time.get_360Time(new _360Time(15, 30, 0).toString()));
        assertEquals(new _360Time(12, 15, 0), _360Time.get_360TimeNoMs("12:15:00"));
        assertEquals(new _360Time(10, 15, 30).hashCode(), time.hashCode());
    }
}
