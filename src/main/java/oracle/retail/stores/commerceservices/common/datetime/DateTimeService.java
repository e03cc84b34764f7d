package oracle.retail.stores.commerceservices.common.datetime;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.XMLGregorianCalendar;

import oracle.retail.stores.commerceservices.AbstractService;

import org.apache.commons.lang3.StringUtils;

/**
 * This class is a concrete implementation of DateTimeServiceIfc
 * that acts as an interface between clients and the converter
 * and validator implementations.
 * 
 * @see DateTimeServiceIfc
 */
public class DateTimeService extends AbstractService implements DateTimeServiceIfc
{
	/**
	 * The serialVersionUID
	 */
	private static final long serialVersionUID = -2505605170825342800L;

	/**
	 * The DateTimeConverterIfc implementation
	 */
	private DateTimeConverterIfc dateTimeConverter;
	
	/**
	 * The DateTimeValidatorIfc implementation
	 */
	private DateTimeValidatorIfc dateTimeValidator;	

	/**
	 * Constructs an instance of this class with the given dateTimeConverter and
	 * dateTimeValidator implementations.
	 * 
	 * @param dateTimeConverter
	 * @param dateTimeValidator
	 */
	public DateTimeService(
		DateTimeConverterIfc dateTimeConverter,
		DateTimeValidatorIfc dateTimeValidator)
	{
		// Both collaborators are stored without null checks; every converter method delegates to
		// dateTimeConverter and every validation method to dateTimeValidator, so a missing one
		// fails only when first used.
		this.dateTimeConverter = dateTimeConverter;
		this.dateTimeValidator = dateTimeValidator;
	}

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
		return dateTimeConverter.formatDate(date, locale, dateStyle);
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
		return dateTimeConverter.formatTime(time, locale, timeStyle);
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
		return dateTimeConverter.formatDate(date, locale, datePattern);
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
		return dateTimeConverter.formatTime(time, locale, timePattern);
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
	 * @return formatted date
	 */
	public String formatDateY4Format(Date date, Locale locale, int dateStyle)
	{
		return dateTimeConverter.formatDateY4Format(date, locale, dateStyle);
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
		return  dateTimeConverter.getDateFormatter(locale, dateStyle);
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
		return  dateTimeConverter.getTimeFormatter(locale, timeStyle);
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
		return dateTimeConverter.getDateFormatter(locale, datePattern);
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
		return dateTimeConverter.getTimeFormatter(locale, timePattern);
	}
	/**
     * Return the parsed date. If no match is found, an exception is thrown.
     * 
     * @param dateToParse date string to parse
     * @param locale a hint for Calendar or Currency
     * @param dateStyle dateStyle used to parse the date
     * @return parsed date
     * @exception ParseException
     */
	public Date parseDate(String dateToParse, Locale locale, int dateStyle) throws ParseException
	{
		return dateTimeConverter.parseDate(dateToParse, locale, dateStyle);
	}

	/**
	 * Parse a date time string and output date Object 
	 * 
	 * @param dateTime
	 * @param locale
	 * @param dateStyle used for both the date and the time part
	 * @return the parsed dateTime object
	 * @throws ParseException
	 */
	public Date parseDateTime(String dateTime, Locale locale, int dateStyle) throws ParseException
	{
		// One style is used for both the date and the time part, so the input must contain both
		// parts in that style. Unlike the converter's parse methods, this formatter keeps the
		// default lenient setting, so out-of-range fields roll over rather than fail, and text
		// after the matched part is ignored.
		DateFormat dateTimeFormatter = DateFormat.getDateTimeInstance(dateStyle, dateStyle, locale);
		return dateTimeFormatter.parse(dateTime);
	}
	
	/**
     * Return the parsed time. If no match is found, an exception is thrown.
     * The calendar has been set to non-lenient operation.
     * 
     * @param timeToParse time string to parse
     * @param locale a hint for Calendar or Currency
     * @param timeStyle timeStyle used to parse the time
     * @return parsed date
     * @exception ParseException
     */
	public Date parseTime(String timeToParse, Locale locale, int timeStyle) throws ParseException
	{
		return dateTimeConverter.parseTime(timeToParse, locale, timeStyle);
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
		return dateTimeConverter.parseDate(dateToParse, locale, datePattern);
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
		return dateTimeConverter.parseTime(timeString, locale, timePattern);
	}
	
    /**
     * The method to parse a business date string as a Date object.
     * 
     * @param businessDateString
     * @return the business date
     * @throws ParseException
     */
    public Date parseBusinessDate(String businessDateString) throws ParseException
    {
        return dateTimeConverter.parseBusinessDate(businessDateString);
    }

	/**
	 * Extracts the time pattern from the time formatter.
	 * 
	 * @param locale - the locale used for the time formatter
	 * @param isLocalizedPattern - indicates, if localized pattern 
	 * shall be returned
	 * @return the time pattern
	 */
	public String getTimePattern(Locale locale, boolean isLocalizedPattern)
	{
	    return dateTimeConverter.getTimePattern(locale, isLocalizedPattern);
	}
	
    /**
     * Extracts the date pattern from the date formatter.
     * 
     * @param locale - the locale used for the date formatter
     * @param isLocalizedPattern- indicates, if localized 
     * pattern shall be returned
     * @return the date pattern
     */
	public String getDatePattern(Locale locale, boolean isLocalizedPattern)
	{
	    return dateTimeConverter.getDatePattern(locale, isLocalizedPattern);
	}

	/**
	 * Validates the given date string having the
	 * given date style(date format for the given locale)
	 * with reference to the given locale.
	 * 
	 * @param dateString -- the date string to validate
	 * @param locale -- the locale for formatting
	 * @param dateStyle -- the date Style
	 * @return boolean -- true if date string is valid as per the
	 * date style(date Format) else return false
	 */
	public boolean isValidDate(String dateString, Locale locale, int dateStyle)
	{
		return dateTimeValidator.isValidDate(dateString, locale, dateStyle);
	}
	
	/**
	 * Validates the given time string having the
	 * time style(time format for the given locale)
	 * with reference to the given locale.
	 * 
	 * @param timeString -- the time string to validate
	 * @param locale -- the locale for formatting
	 * @param timePattern -- the time style
	 * @return boolean -- true if time string is valid as per the
	 * time style(time Format) else return false
	 */
	public boolean isValidTime(String timeString, Locale locale, int timePattern)
	{
		return dateTimeValidator.isValidTime(timeString,locale, timePattern);
	}

	/**
	 * Validates the given date string having the
	 * given custom date pattern 
	 * with reference to the given locale.
	 * 
	 * @param dateString -- the date string to validate
	 * @param locale -- the locale for formatting
	 * @param datePattern -- the date pattern
	 * @return boolean -- true if date string is valid as per the
	 * date pattern else return false
	 */
	public boolean isValidDate(String dateString, Locale locale, String datePattern) 
	{
		return dateTimeValidator.isValidDate(dateString, locale, datePattern);
	}

	/**
	 * Validates the given time string having the
	 * given custom time pattern 
	 * with reference to the given locale.
	 * 
	 * @param timeString -- the time string to parse
	 * @param locale -- the locale for formatting
	 * @param timePattern -- the time pattern
	 * @return boolean -- true if time string is valid as per the
	 * time pattern else return false
	 */
	public boolean isValidTime(String timeString, Locale locale, String timePattern) 
	{
		return dateTimeValidator.isValidTime(timeString, locale, timePattern);
	}

	/**
	 * Whether or not the given locale has 24-hour time format.
	 * @param locale -- the locale for formatting
	 * @return boolean -- true if locale 24 hr time format
	 */
	public boolean has24HourTimePattern(Locale locale)
	{
		return dateTimeValidator.has24HourTimePattern(locale);
	}
	
	/**
	 * Whether or not the given locale allows AM/PM
	 * first in the time string.
	 * 
	 * @param locale -- the locale for formatting
	 * @return allowAMFirst -- true if locale allows AM/PM first else false
	 */
	public boolean allowAMPMFirst(Locale locale)
	{
		return dateTimeValidator.allowAMPMFirst(locale);
	}

	/**
	 * Returns the separator placed between the time and the AM/PM string.
	 */
	public String getAMPMTimeSeparator(Locale locale)
	{
	    return dateTimeValidator.getAMPMTimeSeparator(locale);
	}

    /**
     * Returns the separator placed between hours and minutes.
     */
    public String getHourMinuteSeparator(Locale locale)
    {
        return dateTimeValidator.getHourMinuteSeparator(locale);
    }
	
	/**
	 * Returns the AM/PM strings of the given locale.
	 */
	public String[] getAMPMStrings(Locale locale)
	{
	    return dateTimeValidator.getAMPMStrings(locale);
	}

    /**
     * Parse the date and time string as Date.
     * 
     * @param date - a string representing the date 
     * @param time - a string representing the time
     * @param ampm - AM/PM string
     * @param locale - the locale to get the date format for
     * @param dateStyle - DateFormat.SHORT etc 
     * @return the parsed dateTime object
     * @exception ParseException
     */
	public Date parseDateTime(String date, String time, String ampm, Locale locale, int dateStyle) throws ParseException
	{
		// A blank AM/PM string leaves the time untouched, as for 24-hour input.
		if (StringUtils.isNotBlank(ampm))
		{		    
			String ampmSeparator = getAMPMTimeSeparator(locale);
			// The marker goes on the side the locale expects, joined with the locale's own
			// separator. Example: time "9:30", marker "PM" and separator " " give "9:30 PM", or
			// "PM 9:30" when the locale puts AM/PM first.
			if (allowAMPMFirst(locale))
			{
				time = ampm + ampmSeparator + time;
			}
			else
			{
				time = time + ampmSeparator + ampm;
			}
		}
		// The joined time is validated first so a bad time fails with this message at offset 0;
		// the date style also serves as the time style here.
		if (!isValidTime(time, locale, dateStyle))
		{
			throw new ParseException("Invalid Time Format", 0);
		}
		// Date and time are joined by a single space, which assumes the locale's date-time pattern
		// for this style separates the two parts with one space.
		String input = date + " " + time;
		return parseDateTime(input, locale, dateStyle);
	}

    /**
     * Parse the time string as Date.
     * 
     * @param time - a string representing the time
     * @param ampm - AM/PM string
     * @param locale - the locale to get the date format for
     * @param dateStyle - DateFormat.SHORT etc 
     * @return the parsed dateTime object
     * @exception ParseException
     */
	public Date parseTime(String time, String ampm, Locale locale, int dateStyle) throws ParseException
	{
		// Same joining and validation as the date-time variant: blank AM/PM leaves the time as is,
		// otherwise the marker is placed on the locale's side with its separator.
		if (StringUtils.isNotBlank(ampm))
		{
			String ampmSeparator = getAMPMTimeSeparator(locale);
			if (allowAMPMFirst(locale))
			{
				time = ampm + ampmSeparator + time;
			}
			else
			{
				time = time + ampmSeparator + ampm;
			}
		}
		if (!isValidTime(time, locale, dateStyle))
		{
			throw new ParseException("Invalid Time Format", 0);
		}
		// Unlike parseDateTime, this goes through the converter, which parses non-leniently.
		return parseTime(time, locale, dateStyle);
	}
	
	/**
	 * Returns an appropriate locale specific date time format pattern for a given pattern, 
	 * that can be used with the given date format.
	 * 
	 * @param locale
	 * @param format
	 * @param pattern
	 * @return the translated pattern
	 */
	public String getTranslatedDateTimePattern(Locale locale, int format, String pattern) 
	{
		// Same style for both parts, so the result is the locale's combined date and time pattern
		// written with the given letters.
		SimpleDateFormat sdf = (SimpleDateFormat)DateFormat.getDateTimeInstance(format,format,locale);
		return getTranslatedPattern(sdf, pattern);
	}

    /**
     * Returns an appropriate locale specific date format pattern for a given pattern, 
     * that can be used with the given date format.
     * 
     * @param locale
     * @param format
     * @param pattern
     * @return the translated pattern
     */
	public String getTranslatedDatePattern(Locale locale, int format, String pattern) 
	{
		SimpleDateFormat sdf = (SimpleDateFormat)DateFormat.getDateInstance(format,locale);
		return getTranslatedPattern(sdf, pattern);
	}

	/**
	 * Returns an appropriate locale specific time format pattern for a given pattern, 
	 * that can be used with the given time format. The AM/PM marker is removed.
	 * @param locale  
	 * @param format
	 * @param pattern
	 * @return the translated pattern
	 */
	public String getTranslatedTimePattern(Locale locale, int format, String pattern) 
	{
		SimpleDateFormat sdf = (SimpleDateFormat)DateFormat.getTimeInstance(format,locale);
		// The AM/PM field 'a' is taken out before translation. Example: "h:mm a" becomes "h:mm "
		// and trims to "h:mm"; a leading marker as in "a h:mm" trims the same way. The hour letter
		// is left as it was, so a 12-hour 'h' remains.
		String timePattern = sdf.toPattern();
		if(StringUtils.contains(timePattern, 'a'))
		{
			timePattern = timePattern.replace("a", "").trim();
		}
		// The trimmed pattern must be applied to the formatter, because getTranslatedPattern reads
		// the pattern from sdf, not from timePattern.
		sdf.applyPattern(timePattern);
		return getTranslatedPattern(sdf, pattern);
	}

	/**
	 * Returns an appropriate locale specific date time format pattern for a given pattern, 
	 * that can be used with the given date format.
	 * 
	 * @param locale
	 * @param nonLocalizedPattern
	 * @param patternToConvert
	 * @return the translated pattern
	 */
	public String getTranslatedDateTimePattern(Locale locale, String nonLocalizedPattern, String patternToConvert) 
	{
		// nonLocalizedPattern is written with the standard letters; an invalid one throws
		// IllegalArgumentException.
		SimpleDateFormat sdf = new SimpleDateFormat(nonLocalizedPattern,locale);
		return getTranslatedPattern(sdf, patternToConvert);
	}

	/**
	 * Returns the pattern of the formatter written with the given pattern characters.
	 */
	protected String getTranslatedPattern(SimpleDateFormat sdf, String patternToConvert)
	{
		// getDateFormatSymbols returns a copy, so the changed symbols must be set back on the
		// formatter for toLocalizedPattern to see them. The formatter passed in is changed by this
		// call.
		DateFormatSymbols symbols = sdf.getDateFormatSymbols();
		symbols.setLocalPatternChars(patternToConvert);
		sdf.setDateFormatSymbols(symbols);
		// Each standard pattern letter is replaced by the character at the same position in
		// patternToConvert, in the DateFormatSymbols order starting G, y, M, d; quoted text is
		// kept. Example: with patternToConvert starting "GaMt", "dd.MM.yy" becomes "tt.MM.aa".
		return sdf.toLocalizedPattern();
	}
	
	/**
	 * Both XML conversions delegate unchanged, so null and time-zone handling follow the
	 * converter.
	 */
	@Override
	public XMLGregorianCalendar toXMLGregorianCalendar(Calendar cal) throws DatatypeConfigurationException {
		return dateTimeConverter.toXMLGregorianCalendar(cal);
	}
	
	@Override
	public XMLGregorianCalendar toXMLGregorianCalendar(Date date) throws DatatypeConfigurationException {
		return dateTimeConverter.toXMLGregorianCalendar(date);
	}

}
