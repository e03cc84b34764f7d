package oracle.retail.stores.commerceservices.common.datetime;

import java.io.Serializable;
import java.util.Locale;

/**
 * Locale-aware checks and queries on date and time formats. The int overloads take DateFormat
 * style constants such as SHORT or LONG. The String overloads take SimpleDateFormat patterns. The
 * time queries inspect the locale's SHORT time pattern. Because this interface extends
 * Serializable, an implementation must keep only serializable state. Parse failures are reported
 * as false, not thrown. An exception can still escape where a formatter is built from a null or
 * malformed pattern.
 */
interface DateTimeValidatorIfc extends Serializable
{
	//--------------------------------------------------------------------------
	/**
	   Checks whether the date string can be parsed with the given style
	   @param dateString the date string
	   @param locale the locale that defines the date and time formatting conventions.
	   @param style the DateFormat style used to parse the date
	   @return true if the date string is valid
	   @pre dateString != null
	**/
	//--------------------------------------------------------------------------
	boolean isValidDate (String dateString, Locale locale, int style);
	
	//--------------------------------------------------------------------------
	/**
	   Checks whether the time string can be parsed with the given style
	   @param timeString the time string
	   @param locale the locale that defines the date and time formatting conventions.
	   @param style the DateFormat style used to parse the time
	   @return true if the time string is valid
	   @pre timeString != null
	**/
	//--------------------------------------------------------------------------
	boolean isValidTime (String timeString, Locale locale, int style);
	
	//--------------------------------------------------------------------------
	/**
	   Checks whether the date string can be parsed with the given pattern
	   @param dateString the date string
	   @param locale the locale that defines the date and time formatting conventions.
	   @param pattern Pattern used to validate date
	   @return true if the date string is valid
	   @pre pattern != null
	**/
	//--------------------------------------------------------------------------
	boolean isValidDate (String dateString, Locale locale, String pattern);
	
	//--------------------------------------------------------------------------
	/**
	   Checks whether the time string can be parsed with the given pattern
	   @param timeString the time string
	   @param locale the locale that defines the date and time formatting conventions.
	   @param pattern Pattern used to validate time
	   @return true if the time string is valid
	   @pre pattern != null
	**/
	//--------------------------------------------------------------------------
	boolean isValidTime (String timeString, Locale locale, String pattern);
	
	//--------------------------------------------------------------------------
	/**
	   Check if the time in the locale is defined with a 24 hour clock.
	   @param locale the locale that defines the time formatting conventions
	   @return true if the locale uses a 24 hour clock.
	**/
	//--------------------------------------------------------------------------
	boolean has24HourTimePattern (Locale locale);
	
	//--------------------------------------------------------------------------
	/**
	   Check if the ampm designation comes before the time
	   @param locale the locale that defines the time formatting conventions
	   @return true if the locale uses the ampm designation first.
	**/
	//--------------------------------------------------------------------------
	boolean allowAMPMFirst (Locale locale);
	
	//--------------------------------------------------------------------------
	/**
	   Get the String value of the AMPM designations for the Locale
	   @param locale the locale that defines the time formatting conventions
	   @return the string value of the AMPM designations for the locale
	**/
	//--------------------------------------------------------------------------
	String[] getAMPMStrings (Locale locale);
	
	//--------------------------------------------------------------------------
	/**
	   Get the String separating the time from the AM/PM designation
	   @param locale the locale that defines the time formatting conventions
	   @return the string being used as the to separate time from AM/PM
	   in a Simple Time format for the passed in Locale
	 */
	//--------------------------------------------------------------------------
	String getAMPMTimeSeparator (Locale locale);
	
	//--------------------------------------------------------------------------
	/**
	   Get the String separating the hour from the minutes
	   @param locale the locale that defines the time formatting conventions
	   @return the string being used as the to separate the hour from the minutes
	**/
	//--------------------------------------------------------------------------
	String getHourMinuteSeparator(Locale locale);
}
