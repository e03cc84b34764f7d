package oracle.retail.stores.commerceservices.common.datetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;

/**
 * The date-time service from its locator.
 */
public class DateTimeServiceTest
{
    /**
     * The located service formats and parses a date and a time in en_US and refuses 30 February;
     * the AM/PM separator is a space in en_US and empty for the 24-hour clock of de_DE.
     */
    @Test
    public void serviceFromLocator() throws Exception
    {
        DateTimeServiceIfc service = DateTimeServiceLocator.getDateTimeService();
        Date date = new GregorianCalendar(2024, 2, 5).getTime();
        assertEquals("3/5/24", service.formatDate(date, Locale.US, DateFormat.SHORT));
        assertEquals(date, service.parseDate("3/5/24", Locale.US, DateFormat.SHORT));

        Date time = new GregorianCalendar(1970, 0, 1, 14, 30).getTime();
        assertEquals("2:30 PM", service.formatTime(time, Locale.US, DateFormat.SHORT));
        assertEquals(time, service.parseTime("2:30", "PM", Locale.US, DateFormat.SHORT));
        assertEquals(" ", service.getAMPMTimeSeparator(Locale.US));
        assertEquals("", service.getAMPMTimeSeparator(Locale.GERMANY));

        assertTrue(service.isValidDate("2/29/24", Locale.US, DateFormat.SHORT));
        assertFalse(service.isValidDate("2/30/24", Locale.US, DateFormat.SHORT));
        try
        {
            service.parseDate("2/30/24", Locale.US, DateFormat.SHORT);
            fail("30 February parsed");
        }
        catch (ParseException e)
        {
            // refused
        }
    }
}
