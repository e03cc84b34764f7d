package oracle.retail.stores.commerceservices.common.datetime;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The interface for a service for date and time formating.
 */
interface DateTimeConverterIfc extends Serializable
{
    /**
     * Constructs a date formatter instance based on the given locale.
     * 
     * @param date date to format
     * @param locale a hint for Calendar or Currency
     * @param dateStyle dateStyle used to format the date
     * @return formatted date
     */
	String formatDate(Date date, Locale locale, int dateStyle);

	/**
	 * Constructs a time formatter instance based on the given locale.
	 * 
	 * @param time time to format
	 * @param locale a hint for Calendar or Currency
	 * @param timeStyle timeStyle used to format the time
	 * @return formatted time
	 */
	String formatTime(Date time, Locale locale, int timeStyle);
	
	/**
	 * Constructs a date formatter instance based on the given locale.
	 * 
	 * @param date date to format
	 * @param locale a hint for Calendar or Currency
	 * @param datePattern - custom datePattern used to format the date
	 * @return formatted date
	 */
	String formatDate(Date date, Locale locale, String datePattern);

	/**
     * Constructs a time formatter instance based on the given locale.
     * 
     * @param time time to format
     * @param locale a hint for Calendar or Currency
     * @param timePattern - the time pattern in which time to be formatted
     * @return formatted time
     */
	String formatTime(Date time, Locale locale, String timePattern);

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
	String formatDateY4Format(Date date, Locale locale, int dateStyle);
	
	/**
	 * Constructs a SimpleDateInstance instance based
	 * on the given locale and date Style.
	 * 
	 * @param locale the locale for formatting
	 * @param dateStyle the date style used in creating the format
	 * @return the object
	 */
	SimpleDateFormat getDateFormatter(Locale locale, int dateStyle);
	
	/**
	 * Constructs a SimpleDateInstance instance based
	 * on the given locale and time Style.
	 * 
	 * @param locale the locale for formatting
	 * @param timeStyle the time style used in creating the format
	 * @return the object
	 */
	SimpleDateFormat getTimeFormatter(Locale locale, int timeStyle);
	
	/**
	 * Constructs a date Formatter Instance based on the
	 * given locale and on given custom datePattern.
	 * 
	 * @param locale - locale get the format for
	 * @param datePattern- the pattern in which date to be formatted
	 * @return the object
	 */
	SimpleDateFormat getDateFormatter(Locale locale, String datePattern);

	/**
	 * Constructs a date Formatter Instance based on the 
	 * given locale and on given custom timePattern.
	 * 
	 * @param locale - the locale for formatting
	 * @param timePattern - the pattern in which the time to be formatted
	 * @return the object
	 */
	SimpleDateFormat getTimeFormatter(Locale locale, String timePattern);
	
	/**
     * Return the parsed date. If no match is found, an exception is thrown.
     * 
     * @param dateToParse date string to parse
     * @param locale a hint for Calendar or Currency
     * @param dateStyle dateStyle used to parse the date
     * @return parsed date
     * @exception ParseException
     */
	Date parseDate(String dateToParse, Locale locale, int dateStyle) throws ParseException;

	/**
     * Return the parsed time. If no match is found, an exception is thrown.
     * 
     * @param timeToParse time string to parse
     * @param locale a hint for Calendar or Currency
     * @param timeStyle timeStyle used to parse the time
     * @return parsed date
     * @exception ParseException
     */
	Date parseTime(String timeToParse, Locale locale, int timeStyle) throws ParseException;

	/**
	 * Return the parsed date. If no match is found, an exception is thrown.
	 * 
	 * @param dateToParse - the date string to parse
	 * @param locale - the locale for formatting
	 * @param datePattern- the pattern in which the date string to be parsed
	 * @return parsed date
	 * @exception ParseException
	 */
	Date parseDate(String dateToParse, Locale locale, String datePattern) throws ParseException;
	
	/**
	 * Return the parsed time. If no match is found, an exception is thrown.
	 * 
	 * @param timeString - the time string to parse
	 * @param locale - the locale for formatting
	 * @param timePattern- the pattern in which the time string to be parsed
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
	 * @param isLocalizedPattern - indicates, if localized pattern 
	 * shall be returned
	 * @return the time pattern
	 */
	String getTimePattern(Locale locale, boolean isLocalizedPattern);

    /**
     * Extracts the date pattern from the date formatter.
     * 
     * @param locale - the locale used for the date formatter
     * @param isLocalizedPattern- indicates, if localized pattern 
     * shall be returned
     * @return the date pattern
     */
	String getDatePattern(Locale locale, boolean isLocalizedPattern);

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
