package oracle.retail.stores.commerceservices.common.datetime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Validates date and time strings against a locale's DateFormat styles or an explicit
 * SimpleDateFormat pattern. Every parse is non-lenient, so an out-of-range field makes the string
 * invalid instead of rolling over into the next month or year.
 */
class DateTimeValidator implements DateTimeValidatorIfc
{
    //---------------------------------------------------------------------
    /**
       Serial version UID
       @see java.io.Serializable
    **/
    //---------------------------------------------------------------------
    static final long serialVersionUID = -8515986867206629461L;

    //---------------------------------------------------------------------
    /**
       Method checks for wellformedness of a date string
       @param dateString the date string
       @param locale the locale that defines the date and time formatting conventions.
       @param style the DateFormat style used to parse the date
       @return true if a properly formatted date string as defined by
               the pattern of the given style
    **/
    //---------------------------------------------------------------------
    public boolean isValidDate(String dateString, Locale locale, int style)
    {
        // do basic validation against pattern settings
        if (!validateShortDate(dateString, locale, style))
        {
            // The SHORT-style field-length check runs first. A mismatch rejects the string before
            // any parse is attempted.
            return false;
        }

        SimpleDateFormat formatter = (SimpleDateFormat)DateFormat.getDateInstance(style, locale);
        // Non-lenient parsing rejects values such as month 13 or day 32 instead of rolling them
        // forward.
        formatter.setLenient(false);

        try
        {
            // parse reads from the start of the string and may stop before the end, so text after
            // a complete date does not by itself make the result false.
            Date date = formatter.parse(dateString);
            if (date != null)
            {
                return true;
            }
        }
        catch(Exception ex)
        {
            // swallow exception, more than likely got invalid date.
        }

        // Reached when parsing threw. Any exception, including one from null input, counts as
        // invalid.
        return false;
    }

    //---------------------------------------------------------------------
    /**
       Checks whether the time string can be parsed with the given style
       @param timeString the time string
       @param locale the locale that defines the date and time formatting conventions.
       @param style the DateFormat style used to parse the time
       @return true if the time string is valid
    **/
    //---------------------------------------------------------------------
    public boolean isValidTime(String timeString, Locale locale, int style)
    {
        // The cast relies on the locale's time instance being a SimpleDateFormat. A fresh
        // formatter is built on every call.
        SimpleDateFormat formatter = (SimpleDateFormat)DateFormat.getTimeInstance(style, locale);
        formatter.setLenient(false);

        try
        {
            Date time = formatter.parse(timeString);
            if (time != null)
            {
                return true;
            }
        }
        catch(Exception ex)
        {
            // swallow. more than likely got invalid date.
        }

        return false;
    }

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
    public boolean isValidDate(String dateString, Locale locale, String pattern)
    {
        return isValidDateTime(dateString, locale, pattern);
    }

    //---------------------------------------------------------------------
    /**
       Checks whether the time string can be parsed with the given pattern
       @param timeString the time string
       @param locale the locale that defines the date and time formatting conventions.
       @param pattern Pattern used to validate time
       @return true if the time string is valid
    **/
    //---------------------------------------------------------------------
    public boolean isValidTime(String timeString, Locale locale, String pattern)
    {
        return isValidDateTime(timeString, locale, pattern);
    }

    //---------------------------------------------------------------------
    /**
       Checks whether the date/time string can be parsed with the given pattern
       @param dateTimeString the date/time string
       @param locale the locale that defines the date and time formatting conventions.
       @param pattern Pattern used to validate date time
       @return true if the date/time string is valid
    **/
    //---------------------------------------------------------------------
    private boolean isValidDateTime(String dateTimeString, Locale locale, String pattern)
    {
        // Built outside the try, so a null or malformed pattern throws to the caller instead of
        // returning false.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        formatter.setLenient(false);

        try
        {
            Date date = formatter.parse(dateTimeString);
            if (date != null)
            {
                return true;
            }
        }
        catch(Exception ex)
        {
            // swallow. more than likely got invalid date.
        }

        return false;
    }

    //---------------------------------------------------------------------
    /**
       Check if the time in the locale is defined with a 24 hour clock.
       @param locale the locale that defines the time formatting conventions
       @return true if the locale uses a 24 hour clock.
    **/
    //---------------------------------------------------------------------
    public boolean has24HourTimePattern(Locale locale)
    {
        // Only the letter 'H' (hour 0-23) marks a 24-hour clock here. For example, "HH:mm" gives
        // true and "h:mm a" gives false.
        SimpleDateFormat formatter = (SimpleDateFormat)DateFormat.getTimeInstance(DateFormat.SHORT, locale);
        String pattern = formatter.toPattern();

		return(pattern.indexOf('H') >= 0);

    }

    //---------------------------------------------------------------------
    /**
       Check if the ampm designation comes before the time
       @param locale the locale that defines the time formatting conventions
       @return true if the locale uses the ampm designation first.
    **/
    //---------------------------------------------------------------------
    public boolean allowAMPMFirst(Locale locale)
    {
        SimpleDateFormat formatter = (SimpleDateFormat)DateFormat.getTimeInstance(DateFormat.SHORT, locale);
        String pattern = formatter.toPattern();

        // True only when the short time pattern starts with the marker, e.g. "a h:mm" gives true
        // and "h:mm a" gives false.
        return(pattern.indexOf('a') == 0);
    }

    //---------------------------------------------------------------------
    /**
       Get the String separating the time from the AM/PM designation
       @param locale the locale that defines the time formatting conventions
       @return the string being used as the to separate time from AM/PM
      in a Simple Time format for the passed in Locale
     */
    //---------------------------------------------------------------------
    public String getAMPMTimeSeparator(Locale locale)
    {
        SimpleDateFormat formatter = (SimpleDateFormat)DateFormat.getTimeInstance(DateFormat.SHORT, locale);
        String pattern = formatter.toPattern();

		int indexOfAMPM = pattern.indexOf('a');
        // Holds where the time field ends next to the marker: the first 'h' when the marker leads,
        // otherwise the last 'm'.
        int indexOfHour = 0;
        String ampmTimeSeparator = "";

		if (pattern.startsWith("a"))
		{
			//am/pm before the time
			indexOfHour = pattern.indexOf('h');
			// Text between the marker and the first 'h'. For "a h:mm", 'a' is at 0 and 'h' at 2,
			// so the result is " ".
			ampmTimeSeparator =
				pattern.substring(indexOfAMPM+1, indexOfHour);
		}
		else if (indexOfAMPM >= 0)
		{
			//am/pm after the time; a 24-hour pattern has no marker and keeps the empty separator
			indexOfHour = pattern.lastIndexOf('m');
			// Text after the last minute letter up to the marker. For "h:mm a", the last 'm' is at
			// 3 and 'a' at 5, so the result is " ".
			ampmTimeSeparator =
				pattern.substring(indexOfHour+1, indexOfAMPM);
		}
		return ampmTimeSeparator;
    }

	//--------------------------------------------------------------------------
	/**
	   Get the String separating the hour from the minutes.
	   @param locale the locale that defines the time formatting conventions
	   @return the string being used to separate the hour from the minutes
	**/
	//--------------------------------------------------------------------------
	public String getHourMinuteSeparator(Locale locale)
	{
		SimpleDateFormat formatter = (SimpleDateFormat)DateFormat.getTimeInstance(DateFormat.SHORT, locale);
		String pattern = formatter.toPattern();

		int indexOfMinute = pattern.indexOf('m');

		// Always exactly the one character before the first 'm'. For example, "h:mm a" gives ":"
		// and "HH.mm" gives ".".
		return pattern.substring(indexOfMinute - 1, indexOfMinute);
	}

	//---------------------------------------------------------------------
	/**
	   Get the String value of the AM/PM designation for the Locale
	   @param  locale the locale that defines the time formatting conventions
	   @return the String value of the AM/PM for the Locale
	 */
	//---------------------------------------------------------------------
	public String[] getAMPMStrings(Locale locale)
	{
		SimpleDateFormat formatter = (SimpleDateFormat)DateFormat.getTimeInstance(DateFormat.SHORT, locale);
		// Taken from the locale's short time format symbols, with AM at index 0 and PM at index 1.
		return formatter.getDateFormatSymbols().getAmPmStrings();
	}

    //---------------------------------------------------------------------
    /**
       Returns true if date is a properly formatted date string as defined by
       DateFormat.SHORT pattern. This method validates the length of the
       values for the year, month and day fields against the pattern.
       Styles other than DateFormat.SHORT are not checked here.
       @param dateString the date string
       @param locale the locale that defines the date and time formatting conventions.
       @param style the DateFormat style of the date
       @return true if a properly formatted date string as defined by
               DateFormat.SHORT pattern
    **/
    //---------------------------------------------------------------------
    private boolean validateShortDate(String dateString, Locale locale, int style)
    {
        // Starts as true, so non-SHORT styles, and fields that are never found, pass straight on
        // to the parse step.
        boolean valid = true;

        try
        {
            if (style == DateFormat.SHORT)
            {
                SimpleDateFormat formatter = (SimpleDateFormat)DateFormat.getDateInstance(style, locale);
                String pattern = formatter.toPattern();
                // Used only when the pattern has no non-letter character at all.
                String delim = "/";
                // find the delimiter character found in the date pattern.
                for (int i = 0; i < pattern.length(); i++)
                {
                    // The first non-letter in the pattern is taken as the only delimiter. For
                    // example, "M/d/yy" gives "/" and "dd.MM.yy" gives ".".
                    if (!Character.isLetter(pattern.charAt(i)))
                    {
                        delim = new Character(pattern.charAt(i)).toString();
                        break;
                    }
                }
                // tokenize the pattern string based on the delimiter.
                StringTokenizer parts = new StringTokenizer(pattern, delim);

                // indx counts only recognised tokens and becomes each field's position. For
                // "M/d/yy" that gives month 0, day 1 and year 2. A fourth recognised token would
                // overrun patternField; the catch below then marks the date invalid.
                int indx = 0;
                int dayindex = -1;
                int monthindex = -1;
                int yearindex = -1;
                // day, month and year pattern
                String patternField[] = { null, null, null };

                while (parts.hasMoreTokens())
                {
                    String token = parts.nextToken();
                    // Tokens are classified by their last letter only.
                    if (token.endsWith("M"))
                    {
                        monthindex = indx;
                        patternField[indx] = token;
                        indx++;
                    }
                    else if (token.endsWith("d"))
                    {
                        dayindex = indx;
                        patternField[indx] = token;
                        indx++;
                    }
                    else if (token.endsWith("y"))
                    {
                        yearindex = indx;
                        patternField[indx] = token;
                        indx++;
                    }
                }

                int dateindx = 0;
                String dayvalue = null;
                String monthvalue = null;
                String yearvalue = null;

                // tokenize the date string by the delimiter
                StringTokenizer dateStringParts = new StringTokenizer(dateString, delim);

                // Each date token is paired with the field at the same position. Extra tokens are
                // ignored, and a missing token leaves its value null, which skips that field's
                // check.
                while (dateStringParts.hasMoreTokens())
                {
                    String dateStringToken = dateStringParts.nextToken();

                    if (dateindx == dayindex)
                    {
                        dayvalue = dateStringToken;
                    }
                    else if (dateindx == monthindex)
                    {
                        monthvalue = dateStringToken;
                    }
                    else if (dateindx == yearindex)
                    {
                        yearvalue = dateStringToken;
                    }
                    dateindx++;
                }

                // validate against each portion of the date.
                if (yearindex != -1 && yearvalue != null)
                {
                    // The year length must equal the pattern's. With "yy", "20" passes but "2020"
                    // fails.
                    if (patternField[yearindex] != null && patternField[yearindex].length() != yearvalue.length())
                    {
                        valid = false;
                    }
                }

                if (monthindex != -1 && monthvalue != null)
                {
                    if (patternField[monthindex] != null)
                    {
                        if (patternField[monthindex].equals("MM"))
                        {
                            // With "MM", months 1-9 may have one or two digits, e.g. "3" or "03".
                            // Any other value needs exactly two digits, so "012" fails. Non-digits
                            // make parseInt throw, which the catch turns into invalid.
                            if (Integer.parseInt(monthvalue) >= 1 && Integer.parseInt(monthvalue) <= 9)
                            {
                                if (monthvalue.length() != 1 && monthvalue.length() != 2)
                                {
                                    valid = false;
                                }
                            }
                            else if (monthvalue.length() != 2)
                            {
                                valid = false;
                            }
                        }
                        else if (patternField[monthindex].equals("M"))
                        {
                            // With "M", only the length of one or two characters is checked here.
                            // Anything else is left to the parse.
                            if (monthvalue.length() != 1 && monthvalue.length() != 2) {
                                valid = false;
                            }
                            
                        }
                    }
                }

                if (dayindex != -1 && dayvalue != null)
                {
                    if (patternField[dayindex] != null)
                    {
                        if (patternField[dayindex].equals("dd"))
                        {
                            // Same rule as for months. With "dd", days 1-9 may have one or two
                            // digits, and any other value needs exactly two digits.
                            if (Integer.parseInt(dayvalue) >= 1 && Integer.parseInt(dayvalue) <= 9)
                            {
                                if (dayvalue.length() != 1 && dayvalue.length() != 2)
                                {
                                    valid = false;
                                }
                            }
                            else if (dayvalue.length() != 2)
                            {
                                valid = false;
                            }
                        }
                        else if (patternField[dayindex].equals("d"))
                        {
                            if (dayvalue.length() != 1 && dayvalue.length() != 2)
                            {
                                valid = false;
                            }
                            
                        }
                    }
                }
            }
        }
        catch(Exception ex)
        {
            // unparsable values or unexpected patterns make the date invalid
            valid = false;
        }

        return valid;
    }
}
