package oracle.retail.stores.commerceservices.common.datetime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.XMLGregorianCalendar;

import oracle.retail.stores.commerceservices.ServiceIfc;

/**
 * The interface for a service used by clients for all of the dateTime needs.
 * This interface instance will represent a service that delegates
 * to other dateTime services such a converter, and validator.
 */
public interface DateTimeServiceIfc extends ServiceIfc
{
    /**
     * This is the token used to reference this dateTime service
     * in the service registry.
     */
    String SERVICE_DATE_TIME = "service_DateTimeService";

	/**
	 * Constructs a Date formatter instance based on the given locale.
	 * 
	 * @param date - date to format
	 * @param locale - a hint for Calendar or Currency
	 * @param dateStyle - dateStyle used to format the date
	 * @return the formattedDate
	 */	
	String formatDate(Date date, Locale locale, int dateStyle);
	
	/**
	 * Constructs a SimpleDateInstance instance based
	 * on the given locale and time Style.
	 * 
	 * @param time - the time to format
	 * @param locale - the locale for formatting
	 * @param timeStyle - the time style 
	 * @return the formatted time
	 */
	String formatTime(Date time, Locale locale, int timeStyle);

	/**
	 * Constructs a date Formatter Instance based on the
	 * given locale and on given custom datePattern.
	 * 
	 * @param date - date to format
	 * @param locale - the locale to which formating is to be done
	 * @param datePattern - custom datePattern
	 * @return the formattedDate
	 */
	String formatDate(Date date, Locale locale, String datePattern) ;
	
	/**
	 * Constructs a date Formatter Instance based on the
	 * given locale and on given custom timePattern.
	 *  
	 * @param time - the time to format
	 * @param locale - the locale to which formating is to be done
	 * @param timePattern - custom timePattern
	 * @return the formatted time
	 */
	String formatTime(Date time, Locale locale, String timePattern) ;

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
	String formatDateY4Format(Date date, Locale locale, int dateStyle);

	/**
	 * Constructs a SimpleDateInstance instance based
	 * on the given locale and date Style.
	 * 
	 * @param locale - the locale for formatting
	 * @param dateStyle - the date style 
	 * @return the object
	 */
	SimpleDateFormat getDateFormatter(Locale locale, int dateStyle);
		
	/**
	 * Constructs a SimpleDateInstance instance based
	 * on the given locale and time Style.
	 * 
	 * @param locale - the locale for formatting
	 * @param timeStyle - the time style 
	 * @return the object
	 */
	SimpleDateFormat getTimeFormatter(Locale locale, int timeStyle);
	
	/**
	 * Constructs a date Formatter Instance based on the given locale 
	 * and on given custom datePattern.
	 * 
	 * @param locale - the locale for formatting
	 * @param datePattern - the date pattern in which the date
	 *        to be formatted
	 * @return the object
	 */
	SimpleDateFormat getDateFormatter(Locale locale, String datePattern) ;

	/**
	 * Constructs a date Formatter Instance based on the 
	 * given locale and on given custom timePattern.
	 * 
	 * @param locale - the locale for formatting
	 * @param timePattern - the time pattern in which the time 
	 *        to be formatted
	 * @return the object
	 */
	SimpleDateFormat getTimeFormatter(Locale locale, String timePattern);
	
	/**
	 * Return the parsed date. If no match is found, 
	 * an exception is thrown. The calendar has been set to
	 * non-lenient operation.
	 * 
	 * @param dateString - the date string
	 * @param locale - the locale to get the date format for
	 * @param dateStyle - DateFormat.SHORT etc 
	 * @return the parsed date object
	 * @exception ParseException
	 */
	Date parseDate(String dateString, Locale locale, int dateStyle)
        throws ParseException;

	/**
	 * Return the parsed time. If no match is found, an exception is thrown.
	 * The calendar has been set to non-lenient operation.
	 * 
	 * @param timeString - the time string
	 * @param locale - the locale to get the time format for
	 * @param timeStyle - DateFormat.SHORT etc 
	 * @return the parsed time object
	 * @exception ParseException
	 */
	Date parseTime(String timeString, Locale locale, int timeStyle) throws ParseException;

    /**
     * Parse the date time string as Date.
     * 
     * @param dateTime
     * @param locale
     * @param dateStyle
     * @return the parsed dateTime object
     * @throws ParseException
     */
    Date parseDateTime(String dateTime, Locale locale, int dateStyle) throws ParseException;
	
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
	Date parseDate(String dateToParse, Locale locale, String datePattern) throws ParseException;
	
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
	Date parseTime(String timeString, Locale locale, String timePattern) throws ParseException;
	
	 /**
     * The method to parse a business date string as a Date object.
     * 
     * @param dateString
     * @return the business date
     * @throws ParseException
     */
    Date parseBusinessDate(String dateString) throws ParseException;

	/**
	 * Extracts the time pattern from the time formatter.
	 * 
	 * @param locale - the locale used for the time formatter
	 * @param isLocalizedPattern- indicates, if localized 
	 * pattern shall be returned
	 * @return the time pattern
	 */
	String getTimePattern(Locale locale, boolean isLocalizedPattern);

	/**
	 * Extracts the date pattern from the date formatter.
	 * 
	 * @param locale - the locale used for the date formatter
	 * @param isLocalizedPattern- indicates, if localized 
	 * pattern shall be returned
	 * @return the date pattern
	 */
    String getDatePattern(Locale locale, boolean isLocalizedPattern);

	/**
	 * Validates the given date string having the
	 * given date style(date format for the given locale)
	 * with reference to the given locale.
	 * 
	 * @param dateString - the date string to validate
	 * @param locale - the locale to get the date format for
	 * @param dateStyle - DateFormat.SHORT etc
	 * @return isValid - true or false
	 */
	boolean isValidDate(String dateString, Locale locale, int dateStyle);

	/**
	 * Validates the given time string having the
	 * given timeStyle(time format for the given locale)
	 * with reference to the given locale.
	 * 
	 * @param timeString -- the time string to validate
	 * @param locale -- the locale for formatting
	 * @param timeStyle -- the time style
	 * @return isValid -- true or false
	 */
	boolean isValidTime(String timeString, Locale locale, int timeStyle);
	
	/**
	 * Validates the given date string having the
	 * given custom date pattern 
	 * with reference to the given locale.
	 * 
	 * @param dateString -- the date string to validate
	 * @param locale -- the locale for formatting
	 * @param datePattern -- the date pattern
	 * @return isValid -- true or false
	 */
	boolean isValidDate(String dateString, Locale locale, String datePattern);
	
	/**
	 * Validates the given time string having the
	 * given custom timePattern 
	 * with reference to the given locale.
	 * 
	 * @param timeString -- the time string to parse
	 * @param locale -- the locale for formatting
	 * @param timePattern -- the time pattern
	 * @return isValid -- true or false
	 */
	boolean isValidTime(String timeString, Locale locale, String timePattern);

	/**
	 * Whether or not the given locale has 24-hour time format.
	 * @param locale -- the locale for formatting
	 * @return is24HourFormat -- true or false
	 */
	boolean has24HourTimePattern(Locale locale);
	
	/**
	 * Whether or not the given locale allows AM/PM
	 * first in the time string.
	 * 
	 * @param locale -- the locale for formatting
	 * @return allowAMFirst -- true if locale allows AM/PM first else false
	 */
	boolean allowAMPMFirst(Locale locale);

	/**
	 * Returns the AM/PM strings of the given locale.
	 */
	String[] getAMPMStrings(Locale locale);

    /**
     * Parse the date and time string as Date.
     * 
     * @param dateString - a string representing the date 
     * @param timeString - a string representing the time
     * @param ampmString - AM/PM string
     * @param locale - the locale to get the date format for
     * @param dateStyle - DateFormat.SHORT etc 
     * @return the parsed dateTime object
     * @exception ParseException
     */
	Date parseDateTime(String dateString, String timeString, String ampmString,  Locale locale, int dateStyle ) throws ParseException;

	/**
	 * Returns the separator placed between the time and the AM/PM string.
	 */
	String getAMPMTimeSeparator(Locale locale);

    /**
     * Parse the time string as Date.
     * 
     * @param timeString - a string representing the time
     * @param ampmString - AM/PM string
     * @param locale - the locale to get the date format for
     * @param timeStyle - DateFormat.SHORT etc 
     * @return the parsed dateTime object
     * @exception ParseException
     */
	Date parseTime(String timeString, String ampmString, Locale locale, int timeStyle) throws ParseException;

	/**
	 * Returns the separator placed between hours and minutes.
	 */
	String getHourMinuteSeparator(Locale locale);
	
    /**
	 * Returns an appropriate locale specific date and time format pattern for a given pattern, 
	 * that can be used with the given date time format.
	 * @param locale  
     * @param format
	 * @param pattern
	 * @return the translated pattern
	 */
	String getTranslatedDateTimePattern(Locale locale, int format, String pattern);

	/**
	 * Returns an appropriate locale specific date format pattern for a given pattern, 
	 * that can be used with the given date format.
	 * @param locale  
	 * @param format
	 * @param pattern
	 * @return the translated pattern
	 */
	String getTranslatedDatePattern(Locale locale, int format, String pattern);

	/**
	 * Returns an appropriate locale specific time format pattern for a given pattern, 
	 * that can be used with the given time format.
	 * @param locale  
	 * @param format
	 * @param pattern
	 * @return the translated pattern
	 */
	String getTranslatedTimePattern(Locale locale, int format, String pattern);

	/**
	 * Returns an appropriate locale specific date time format pattern for a given pattern, 
	 * that can be used with the given date format.
	 * @param locale  
	 * @param nonLocalizedPattern
	 * @param patternToUse
	 * @return the translated pattern
	 */
	String getTranslatedDateTimePattern(Locale locale, String nonLocalizedPattern, String patternToUse);
		
	/**
	 * Convert a GregorianCalendar into an XMLGregorianCalendar.  If Calendar cal is not a GregorianCalendar it will be
	 * converted.
	 * 
	 * @param c Calendar to be converted.
	 * @return XMLGregorianCalendar value.  If c is null then null is returned.
	 * @throws DatatypeConfigurationException if the DatatypeFactory cannot be created.
	 */
	XMLGregorianCalendar toXMLGregorianCalendar(Calendar c) throws DatatypeConfigurationException;

	/**
	 * Convert a Date into an XMLGregorianCalendar. 
	 *
	 * @param d Date to be converted.
	 * @return XMLGregorianCalendar value.
	 * @throws DatatypeConfigurationException if the DatatypeFactory cannot be created.
	 */
	XMLGregorianCalendar toXMLGregorianCalendar(Date d) throws DatatypeConfigurationException;

}
