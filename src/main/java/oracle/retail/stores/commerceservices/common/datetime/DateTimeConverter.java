package oracle.retail.stores.commerceservices.common.datetime;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Implementation of DateTimeConverterIfc.
 * 
 * @see java.text.DateFormat
 */
class DateTimeConverter implements DateTimeConverterIfc
{
	/**
     * The serialVersionUID
     */
	static final long serialVersionUID = -5854859799327455936L;

    /**
     * Constructs a date formatter instance based on the given locale.
     * 
     * @param date date to format
     * @param locale a hint for Calendar or Currency
     * @param dateStyle dateStyle used to format the date
     * @return formatted date
     */
	public String formatDate(Date date, Locale locale, int dateStyle)
	{
	    // The cast assumes the locale's date format is a SimpleDateFormat and throws
	    // ClassCastException otherwise. A new formatter is made on every call, so no formatter
	    // state is shared between threads.
	    SimpleDateFormat formatter = (SimpleDateFormat) DateFormat.getDateInstance(dateStyle, locale);
		return formatter.format(date);
	}
	/**
	 * Constructs a SimpleDateInstance instance based
	 * on the given locale and time Style.
	 * 
	 * @param time - the time to format
	 * @param locale - the locale for formatting
	 * @param timeStyle - the time style 
	 * @return the formatted time
	 */
	public String formatTime(Date time, Locale locale, int timeStyle)
	{
	    // Same cast rule as formatDate; the formatter lives only for this call.
	    SimpleDateFormat formatter = (SimpleDateFormat) DateFormat.getTimeInstance(timeStyle, locale);
		return formatter.format(time);
	}	
	/**
	 * Constructs a date Formatter Instance based on the
	 * given locale and on given custom datePattern.
	 * 
	 * @param date - date to format
	 * @param locale - the locale to which formating is to be done
	 * @param datePattern - custom datePattern
	 * @return the formattedDate
	 */
	public String formatDate(Date date, Locale locale, String datePattern) 
	{
		return formatDateTime(date, locale, datePattern);
	}
	
	/**
	 * Constructs a date Formatter Instance based on the
	 * given locale and on given custom timePattern.
	 *  
	 * @param time - the time to format
	 * @param locale - the locale to which formating is to be done
	 * @param timePattern - custom timePattern
	 * @return the formatted time
	 */
	public String formatTime(Date time, Locale locale, String timePattern) 
	{
		return formatDateTime(time, locale, timePattern);
	}
	
	/**
	 * Constructs a date formatter instance based on the given locale.
	 * Pre-condition: This method always returns the date with Y4 format.
	 * The use of this methods assumes that the API calling il is written as specified
	 * by the above pre-condition.
	 * 
	 * @param date date to format
	 * @param locale a hint for Calendar or Currency
	 * @param dateStyle dateStyle used to format the date
	 * @return formatted date in Y4 format
	 */
	public String formatDateY4Format(Date date, Locale locale, int dateStyle)
	{
	    // Starts from the locale's own pattern for the style, so field order and separators stay
	    // as the locale has them and only the year width changes.
	    SimpleDateFormat formatter = (SimpleDateFormat) DateFormat.getDateInstance(dateStyle, locale);
		StringBuffer pattern = new StringBuffer(formatter.toPattern());
		// Everything from the first to the last 'y' is replaced, so the year letters are taken to
		// be one run. The pattern must contain a 'y': with none, start is -1 and replace throws
		// StringIndexOutOfBoundsException.
		int start = pattern.indexOf("y");
		int end = pattern.lastIndexOf("y") + 1;
		// Example: "M/d/yy" gives start 4 and end 6, so the pattern becomes "M/d/yyyy" and the
		// year prints with four digits.
		pattern.replace(start, end, "yyyy");
		formatter.applyPattern(pattern.toString());
		return formatter.format(date);
	}
	
	/**
	 * Constructs a SimpleDateInstance instance based
	 * on the given locale and date Style.
	 * 
	 * @param locale the locale for formatting
	 * @param dateStyle the date style used in creating the format
	 * @return the object
	 */
	public SimpleDateFormat getDateFormatter(Locale locale, int dateStyle)
	{
		return  (SimpleDateFormat) DateFormat.getDateInstance(dateStyle, locale);
	}
	
	/**
	 * Constructs a SimpleDateInstance instance based
	 * on the given locale and time Style.
	 * 
	 * @param locale the locale for formatting
	 * @param timeStyle the time style used in creating the format
	 * @return the object
	 */
	public SimpleDateFormat getTimeFormatter(Locale locale, int timeStyle)
	{
		return  (SimpleDateFormat) DateFormat.getTimeInstance(timeStyle, locale);
	}

	/**
	 * Constructs a date Formatter Instance based on the
	 * given locale and on given custom datePattern.
	 * 
	 * @param locale - the locale for formatting
	 * @param datePattern - the date pattern in which the date
	 *        to be formatted
	 * @return the object
	 */
	public SimpleDateFormat getDateFormatter(Locale locale, String datePattern) 
	{
		return getDateTimeFormatter(locale, datePattern);
		
	}
	
	/**
	 * Constructs a date Formatter Instance based on the 
	 * given locale and on given custom timePattern.
	 * 
	 * @param locale - the locale for formatting
	 * @param timePattern - the time pattern in which the time 
	 *        to be formatted
	 * @return the object
	 */
	public SimpleDateFormat getTimeFormatter(Locale locale, String timePattern) 
	{
		return getDateTimeFormatter(locale, timePattern);
	}
	
	/**
	 * Return the parsed date. If no match is found, an exception is thrown.
	 * The calendar has been set to non-lenient operation.
	 * 
	 * @param dateToParse date string to parse
	 * @param locale a hint for Calendar or Currency
	 * @param dateStyle the style to get the format for
	 * @exception ParseException
	 */
	public Date parseDate(String dateToParse, Locale locale, int dateStyle) throws ParseException
	{
	    SimpleDateFormat formatter = (SimpleDateFormat) DateFormat.getDateInstance(dateStyle, locale);
		// Non-lenient parsing rejects out-of-range fields, such as month 13 or day 30 in February,
		// instead of rolling them into the next month or year. parse(String) still only needs a
		// match at the start of the text, so trailing characters are ignored.
		formatter.setLenient(false);
		return formatter.parse(dateToParse);
	}
	
	/**
	 * Return the parsed time. If no match is found, an exception is thrown.
	 * The calendar has been set to non-lenient operation.
	 * 
	 * @param timeToParse - the time string to parse
	 * @param locale - the locale for formatting
	 * @param timeStyle the style to get the format for
	 * @exception ParseException
	 */
	public Date parseTime(String timeToParse, Locale locale, int timeStyle) throws ParseException
	{
	    SimpleDateFormat formatter = (SimpleDateFormat) DateFormat.getTimeInstance(timeStyle, locale);
		// Same strict rules as parseDate: out-of-range hours or minutes fail with ParseException.
		formatter.setLenient(false);
		return formatter.parse(timeToParse);
	}
	
	/**
	 * Return the parsed date in the given pattern. If no match is found, 
	 * an exception is thrown.
	 * 
	 * @param dateToParse - the date string to parse
	 * @param locale - the locale for formatting
	 * @param datePattern- the pattern in which the date string to be parsed
	 * @return parsed date
	 * @exception ParseException
	 */
	public Date parseDate(String dateToParse, Locale locale, String datePattern) throws ParseException 
	{
		return parseDateTime(dateToParse, locale, datePattern);
	}
	
	/**
	 * Return the parsed time in the given pattern. If no match is found, 
	 * an exception is thrown.
	 * 
	 * @param timeString - the time string to parse
	 * @param locale - the locale for formatting
	 * @param timePattern - the pattern in which the time string to be parsed
	 * @return parsed time
	 * @exception ParseException
	 */
	public Date parseTime(String timeString, Locale locale, String timePattern) throws ParseException 
	{
		return parseDateTime(timeString, locale, timePattern);
	}
	
	 /**
     * The method to parse a business date string (yyyy-MM-dd) as a Date object.
     * 
     * @param dateString
     * @return the business date
     * @throws ParseException
     */
    public Date parseBusinessDate(String dateString) throws ParseException
    {
        // The locale is fixed so parsing this numeric pattern does not follow the JVM default
        // locale; with the strict parse below, a month of 13 fails.
        String businessDatePattern = "yyyy-MM-dd";
        return parseDateTime(dateString, new Locale("en", "US"), businessDatePattern);
    }

	
    /**
	 * Return the parsed time in the given pattern.
	 * If no match is found, an exception is thrown. The calendar
	 * has been set to non-lenient operation.
	 * 
	 * @param dateTimeString - the date time string to parse
	 * @param locale - the locale used for formatting
	 * @param dateTimePattern - the pattern in which the time string to be parsed.
	 * @return parsed date time
	 * @exception ParseException
	 */
	private Date parseDateTime(String dateTimeString, Locale locale, String dateTimePattern) throws ParseException
	{
	    // A new formatter is made per call, since SimpleDateFormat is not safe to share between
	    // threads. An invalid pattern throws IllegalArgumentException before any parsing.
	    SimpleDateFormat formatter = new SimpleDateFormat( dateTimePattern, locale);
		formatter.setLenient(false);
		return formatter.parse(dateTimeString);
	}

	/**
	 * Formats the date with the given pattern and locale.
	 * 
	 * @param date date to format
	 * @param locale a hint for Calendar or Currency
	 * @param datePattern the pattern used to format the date
	 * @return formatted date
	 */
	private String formatDateTime(Date date, Locale locale, String datePattern)
	{
		// Built from the pattern alone; the locale supplies only localized names such as months,
		// weekdays and AM/PM. Leniency is not set because it affects parsing only.
		SimpleDateFormat formatter = new SimpleDateFormat(datePattern, locale);
		return formatter.format(date);
	}
	
	/**
	 * Constructs a SimpleDateFormat instance based
	 * on the given locale and pattern.
	 * 
	 * @param locale - the locale for formatting
	 * @param datePattern - the date pattern 
	 * @return the object
	 */
	private SimpleDateFormat getDateTimeFormatter(Locale locale, String datePattern)  
	{
		// Each call returns a new instance that the caller owns; it should not be shared between
		// threads.
		return new SimpleDateFormat(datePattern, locale);
	}
	/**
	 * Extracts the time pattern from the time formatter.
	 * 
	 * @param locale - the locale used for the time formatter
	 * @param isLocalizedPattern - indicates, if localized pattern
	 * shall be returned
	 * @return the time pattern
	 */
	@Override
    public String getTimePattern(Locale locale, boolean isLocalizedPattern)
	{
	    // The style is always SHORT here. toLocalizedPattern writes the pattern with the locale's
	    // pattern letters, toPattern with the standard letters that SimpleDateFormat accepts.
	    SimpleDateFormat timeFormatter = (SimpleDateFormat) DateFormat.getTimeInstance(
	        DateFormat.SHORT, locale);
	    String timePattern;
	    if (isLocalizedPattern)
	    {
	        timePattern = timeFormatter.toLocalizedPattern();
	    }
	    else
	    {
	        timePattern = timeFormatter.toPattern();
	    }
	    return timePattern;
	}
	
    /**
     * Extracts the date pattern from the date formatter.
     * 
     * @param locale - the locale used for the date formatter
     * @param isLocalizedPattern- indicates, if localized
     *  pattern shall be returned
     * @return the date pattern
     */
	@Override
    public String getDatePattern(Locale locale, boolean isLocalizedPattern)
	{
	    // Same as getTimePattern: SHORT style only, so the returned pattern may carry a two-digit
	    // year.
	    SimpleDateFormat dateFormatter = (SimpleDateFormat) DateFormat.getDateInstance(
	        DateFormat.SHORT, locale);
	    String datePattern;
	    if (isLocalizedPattern)
	    {
	        datePattern = dateFormatter.toLocalizedPattern();
	    }
	    else
	    {
	        datePattern = dateFormatter.toPattern();
	    }
	    return datePattern;
	}
	
    /**
     * Convert a GregorianCalendar into an XMLGregorianCalendar.  If Calendar cal is not a GregorianCalendar it will be
     * converted.
     * 
     * @param cal Calendar to be converted.
     * @return XMLGregorianCalendar value.  If cal is null then null is returned.
     * @throws DatatypeConfigurationException if the DatatypeFactory cannot be created.
     */
    @Override
    public XMLGregorianCalendar toXMLGregorianCalendar(Calendar cal) throws DatatypeConfigurationException
    {
        XMLGregorianCalendar result = null;
        // A null calendar maps to null rather than to an exception.
        if (cal != null)
        {
            // A factory is looked up on every non-null call; this throws
            // DatatypeConfigurationException if no implementation can be created.
            DatatypeFactory dtfact = DatatypeFactory.newInstance();
            GregorianCalendar calObj = null;
            // A GregorianCalendar is passed on as is, keeping its own time zone.
            if (cal instanceof GregorianCalendar)
            {
                calObj = (GregorianCalendar)cal;               
            }
            else
            {
                // Other calendars are copied by instant only. The new GregorianCalendar takes the
                // JVM default time zone and locale, so the result's offset can differ from the
                // input's zone while the instant stays the same.
                calObj = new GregorianCalendar();
                calObj.setTime(cal.getTime());              
            }
            result = dtfact.newXMLGregorianCalendar(calObj);      
        }
        return result;
    }

    /**
     * Convert a Date into an XMLGregorianCalendar. 
     *
     * @param date to be converted.
     * @return XMLGregorianCalendar value.
     * @throws DatatypeConfigurationException if the DatatypeFactory cannot be created.
     */
    @Override
    public XMLGregorianCalendar toXMLGregorianCalendar(Date date) throws DatatypeConfigurationException
    {
        // The date is read in the JVM default time zone. Unlike the Calendar overload, null is not
        // mapped to null: setTime throws NullPointerException.
        GregorianCalendar calObj = new GregorianCalendar();
        calObj.setTime(date);
        return toXMLGregorianCalendar(calObj);
    }

}
