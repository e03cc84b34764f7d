package oracle.retail.stores.common.utility;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Interface for _360Date that represents a date/time combination.
 */

public interface _360DateIfc extends _360TimeConstantsIfc, Serializable
{
    /** Date and time. */
    public static final int DATE_TIME = 0;

    /** Date only, no time of day. */
    public static final int DATE_ONLY = 1;

    /** Time of day only. */
    public static final int TIME_ONLY = 2;

    /** Month and day only. */
    public static final int SHORT_DATE_ONLY = 3;

    /**
     * Initialize to today, w/ date and time
     */
    public void initialize();

    /**
     * Initialize to today, with the defined type
     */
    public void initialize(int t);

    /**
     * Set Year, Month, Day from parameters; the time fields are left
     * unchanged.
     */
    public void initialize(int y, int m, int d);

    /**
     * Initialize to today with the given type, then set Year, Month, Day from
     * parameters.
     */
    public void initialize(int y, int m, int d, int dateType);

    /**
     * Initialize with specific date and time. Set Year, Month, Day, Hour,
     * Minute, Second from parameters, and Millisecond as zero.
     */
    public void initialize(int y, int m, int d, int H, int M, int S);

    /**
     * Initialize from a java.util.Date.
     *
     * @param d
     *            the date
     */
    public void initialize(Date d);

    /**
     * Initialize from the given Timestamp.
     *
     * @param ts
     *            timestamp
     */
    public void initialize(Timestamp ts);

    /**
     * Clone the current object.
     *
     * @return _360DateIfc
     */
    public Object clone();

    /**
     * Return the java.util.Calendar value
     */
    public Calendar calendarValue();

    /**
     * Set fields of _360DateIfc object from java.util.GregorianCalendar object
     */
    public void fromGregorianCalendar(GregorianCalendar cal);

    /**
     * Return the java.util.Date value
     */
    public Date dateValue();

    /**
     * Return the java.sql.Timestamp value
     */
    public Timestamp timestampValue();

    /**
     * Test for equality with given date, up to current _360DateIfc type
     */
    @Override
    public boolean equals(Object when);

    /**
     * Test if date is after given date
     */
    public boolean after(_360DateIfc when);

    /**
     * Test if date is before given date
     */
    public boolean before(_360DateIfc when);

    /**
     * roll the date
     */
    public void roll(int field, boolean up);

    /**
     * add to the date
     */
    public void add(int field, int amount);

    /**
     * Determine if the current internal date is valid.
     */

    public boolean isValid();

    /**
     * _360Date Year Set method.
     */
    public void setYear(int value);

    /**
     * _360Date Year Get method.
     */
    public int getYear();

    /**
     * _360Date Month Set method.
     */
    public void setMonth(int value);

    /**
     * _360Date Month Get method.
     */
    public int getMonth();

    /**
     * _360Date Day Set method.
     */
    public void setDay(int value);

    /**
     * @return The day value.
     */
    public int getDay();

    /**
     * Sets the hours of day (0-23) value.
     */
    public void setHour(int value);

    /**
     * @return The hours of day (0-23) value.
     */
    public int getHour();

    /**
     * Sets the minutes of the day value.
     */
    public void setMinute(int value);

    /**
     * _360Date Minute Get method.
     */
    public int getMinute();

    /**
     * Set seconds of the day value.
     */
    public void setSecond(int value);

    /**
     * @return seconds of the day value.
     */
    public int getSecond();

    /**
     * Sets the millisecond of the second value.
     */
    public void setMillisecond(int value);

    /**
     * Millisecond Get method.
     */
    public int getMillisecond();

    /**
     * _360Date Type Set method.
     */
    public void setType(int value);

    /**
     * _360Date Type Get method.
     */
    public int getType();

    /**
     * number of days from now
     */
    public int daysRemaining();

    /**
     * Returns the day of the week, assuming Sunday is 1.
     */
    public int dayOfWeek();

    /**
     * Returns day of yr, assuming 1/1 is 1.
     */
    public int dayOfYear();

    /**
     * Returns the week of the yr, assuming 1/1 is in week 1.
     */
    public int weekOfYear();

    /**
     * Returns the total number of minutes between the date object and the end
     * date object passed in as a parameter.
     */
    public long minutesBetween(_360DateIfc endParm);

    /**
     * Returns object is represented as in string format suitable for use by
     * another method. For complex classes for which it is not possible or
     * practical to include every data item's value or for which no useful
     * parsable structure exists, return overview description of object, such as
     * class name.
     *
     * format: year then mon then day, i.e. "2016-11-19"
     */
    public String asISODate();

    /**
     * Returns object represented as a multi-line string containing complete
     * object attribute information
     */
    public String toVerboseString();

    /**
     * Returns the object represented in a platform aware date format which is
     * passed in to this method.
     *
     * @param format
     *            The simple date format to use
     */
    public String toFormattedString(String format);

    /**
     * Returns the object represented in a platform aware date format based on
     * the language specified.
     *
     * @param format
     *            The simple date format to use
     * @param locale
     *            language to use
     */
    public String toFormattedString(String format, Locale locale);

    /**
     * Returns the object represented in a platform aware date format.
     */
    public String toFormattedString();

    /**
     * Returns a accurate string version for this date
     *
     * @return date in string format
     */
    @Override
    public String toString();

    /**
     * In _360Date this appends " Type = " and the numeric type to the class's revision constant.
     * Subclasses override it so the revision of the actual class is reported.
     */
    public String getRevisionNumber();

    /**
     * In _360Date the calendar's fields depend on the type: TIME_ONLY uses a fixed base date,
     * SHORT_DATE_ONLY uses year 0, and an unrecognized type gives null. after, before, roll and
     * add all go through it, so changing the type changes their results. A new calendar is built
     * on each call, and editing it leaves the date unchanged until it is passed to
     * fromGregorianCalendar.
     */
    public GregorianCalendar toGregorianCalendar();
}
