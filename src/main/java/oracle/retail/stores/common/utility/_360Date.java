package oracle.retail.stores.common.utility;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;

/**
 * Represents a date/time combination. The inputs accepted by the constructor
 * or initialize method don't necessarily have to be correct dates. Months are
 * 1-based (1 = January).
 */
public class _360Date implements _360DateIfc, Serializable, Comparable<_360Date>
{
    /**
     * All fields are shorts set through (short) casts, so values beyond -32768..32767 wrap. No
     * field is range-checked; isValid checks month and day only.
     */
    static final long serialVersionUID = -1292808691004933495L;

    public static final String revisionNumber = "$Revision: /main/14 $";

    /**
     * Year.
     */
    protected short year = 0;

    /**
     * Month.
     */
    protected short month = 0;

    /**
     * Day.
     */
    protected short day = 0;

    /**
     * Hour.
     */
    protected short hour = 0;

    /**
     * Minute.
     */
    protected short minute = 0;

    /**
     * Second.
     */
    protected short second = 0;

    /**
     * Millisecond.
     */
    protected short millisecond = 0;

    /**
     * Type of date.
     */
    protected short type = 0;

    /**
     * Default format.
     */
    protected static String DEFAULT_FORMAT = "MM/dd/yyyy HH:mm:ss.SSSS";

    /**
     * Preset MM/dd/yyyy format.
     */
    public static String FORMAT_MMDDYYYY = "MM/dd/yyyy";

    /**
     * Constructor. Initialize to today, w/ date and time.
     */
    public _360Date()
    {
        super();

        initialize(DATE_TIME);
    }

    // Implementation of interface _360DateIfc

    /**
     * Initialize to today, w/ date and time.
     */
    @Override
    public void initialize()
    {
        initialize(DATE_TIME);
    }

    /**
     * Initialize to today, with the defined type.
     *
     * @param t
     *            EYSDate type
     * @see _360DateIfc#DATE_TIME
     * @see _360DateIfc#DATE_ONLY
     * @see _360DateIfc#TIME_ONLY
     * @see _360DateIfc#SHORT_DATE_ONLY
     */
    @Override
    public void initialize(int t)
    {
        GregorianCalendar c = new GregorianCalendar();

        // The type must be set before fromGregorianCalendar, which picks the fields to copy by
        // type; DATE_ONLY zeroes the time of day.
        type = (short)t;

        fromGregorianCalendar(c);
    }

    /**
     * Set year, month, day from parameters; the time fields are left
     * unchanged.
     *
     * @param y
     *            year
     * @param m
     *            month
     * @param d
     *            day
     */
    @Override
    public void initialize(int y, int m, int d)
    {
        // Type, time and millisecond are untouched, so a previous type still governs equals and
        // comparisons.
        year = (short)y;
        month = (short)m;
        day = (short)d;
    }

    /**
     * Initialize to today with the given type, then set year, month, day from
     * parameters.
     *
     * @param y
     *            year
     * @param m
     *            month
     * @param d
     *            day
     * @param dateType
     *            EYSDate.DATE_ONLY, EYSDate.SHORT_DATE_ONLY
     */
    @Override
    public void initialize(int y, int m, int d, int dateType)
    {
        // Order matters: initialize(dateType) first overwrites every field with now, and then the
        // date is replaced. With DATE_TIME the time of day stays the current time; with DATE_ONLY
        // it is zero.
        this.initialize(dateType);
        year = (short)y;
        month = (short)m;
        day = (short)d;
    }

    /**
     * Initialize with specific date and time. Set year, month, day, hour,
     * minute, second from parameters, and millisecond as zero.
     *
     * @param y
     *            year
     * @param m
     *            month
     * @param d
     *            day
     * @param h
     *            hour
     * @param mm
     *            minute
     * @param s
     *            second
     */
    @Override
    public void initialize(int y, int m, int d, int h, int mm, int s)
    {
        this.initialize(y, m, d);
        hour = (short)h;
        minute = (short)mm;
        second = (short)s;

        // Clears the millisecond, which initialize(y, m, d) would otherwise leave from earlier.
        setMillisecond(0);
    }

    /**
     * Initialize from the given Timestamp.
     *
     * @param ts
     *            timestamp
     */
    @Override
    public void initialize(Timestamp ts)
    {
        this.initialize(new java.util.Date(ts.getTime()));
    }

    /**
     * Initialize from a java.util.Date.
     *
     * @param d
     *            the date
     */
    @Override
    public void initialize(Date d)
    {
        // The type is left unchanged here, and all seven fields are copied whatever the type.
        GregorianCalendar c = (GregorianCalendar)Calendar.getInstance();
        c.setTime(d);

        setYear(c.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based; this class is one-based.
        setMonth(c.get(Calendar.MONTH) + 1);
        setDay(c.get(Calendar.DATE));
        setHour(c.get(Calendar.HOUR_OF_DAY));
        setMinute(c.get(Calendar.MINUTE));
        setSecond(c.get(Calendar.SECOND));
        setMillisecond(c.get(Calendar.MILLISECOND));
    }

    /**
     * @return the java.util.Calendar value
     */
    @Override
    public Calendar calendarValue()
    {
        // Ignores type and uses a lenient calendar in the default time zone, so out-of-range
        // fields roll over. Month 13 of 2016 becomes January 2017, and day 0 becomes the last day
        // of the previous month.
        GregorianCalendar c = new GregorianCalendar(year, (month - 1), day, hour,
                minute, second);
        c.set(Calendar.MILLISECOND, millisecond);

        return c;
    }

    /**
     * @return the java.util.Date value
     */
    @Override
    public Date dateValue()
    {
        return calendarValue().getTime();
    }

    /**
     * @return the java.sql.Timestamp value
     */
    @Override
    public Timestamp timestampValue()
    {
        return new Timestamp(calendarValue().getTime().getTime());
    }

    /**
     * Test for equality with given date, up to current _360Date type.
     *
     * @param when
     *            EYSDate to compare
     * @return true if equal
     */
    @Override
    public boolean equals(Object when)
    {
        // Only the fields covered by the shared type are compared. DATE_ONLY ignores time,
        // SHORT_DATE_ONLY also ignores year, and TIME_ONLY ignores the date. Dates of different
        // types are never equal.
        boolean isEqual = false;

        try
        {
            // A null or non-_360Date argument throws inside the try and yields false.
            _360Date date = (_360Date)when;

            if (getType() == date.getType())
            {
                type = (short)getType();
                switch (type)
                {
                case DATE_ONLY:
                    isEqual = ((getYear() == date.getYear())
                        && (getMonth() == date.getMonth())
                        && (getDay() == date.getDay()));
                    break;

                case TIME_ONLY:
                    isEqual = ((getHour() == date.getHour())
                        && (getMinute() == date.getMinute())
                        && (getSecond() == date.getSecond())
                        && (getMillisecond() == date.getMillisecond()));
                    break;

                case SHORT_DATE_ONLY:
                    isEqual = ((getMonth() == date.getMonth())
                        && (getDay() == date.getDay()));
                    break;

                case DATE_TIME:
                default:
                    isEqual = ((getYear() == date.getYear())
                        && (getMonth() == date.getMonth())
                        && (getDay() == date.getDay())
                        && (getHour() == date.getHour())
                        && (getMinute() == date.getMinute())
                        && (getSecond() == date.getSecond())
                        && (getMillisecond() == date.getMillisecond()));
                    break;
                }
            }
            else
            {
                isEqual = false;
            }
        }
        catch (Exception e)
        {
            isEqual = false;
        }

        return (isEqual);
    }

    /**
     * Returns a hash code built from the type and the fields that equals compares for it.
     *
     * @return the hash code
     */
    @Override
    public int hashCode()
    {
        switch (type)
        {
        case DATE_ONLY:
            return Objects.hash(type, year, month, day);

        case TIME_ONLY:
            return Objects.hash(type, hour, minute, second, millisecond);

        case SHORT_DATE_ONLY:
            return Objects.hash(type, month, day);

        case DATE_TIME:
        default:
            return Objects.hash(type, year, month, day, hour, minute, second, millisecond);
        }
    }

    /**
     * Test if date is after given date.
     *
     * @param when
     *            EYSDate to compare
     * @return true if after
     */
    public boolean after(_360Date when)
    {
        // Compares through toGregorianCalendar, so only the fields each side's type uses count; an
        // unrecognized type gives a null calendar and a NullPointerException.
        return toGregorianCalendar().after(when.toGregorianCalendar());
    }

    /**
     * Test if date is before given date.
     *
     * @param when
     *            EYSDate to compare
     * @return true if before
     */
    public boolean before(_360Date when)
    {
        return toGregorianCalendar().before(when.toGregorianCalendar());
    }

    /**
     * @see java.util.GregorianCalendar
     */
    @Override
    public void roll
    (
        int field,
        boolean up
    )
    {
        // Round trip through GregorianCalendar so rolling follows calendar rules;
        // fromGregorianCalendar then copies back only the fields of this type.
        GregorianCalendar cal = toGregorianCalendar();

        cal.roll(field, up);

        fromGregorianCalendar(cal);
    }

    /**
     * @see java.util.GregorianCalendar
     */
    @Override
    public void add
    (
        int field,
        int amount
    )
    {
        // The calendar carries any overflow, so adding one day to Jan 31 yields Feb 1.
        GregorianCalendar cal = toGregorianCalendar();

        cal.add(field, amount);

        fromGregorianCalendar(cal);
    }

    /**
     * Determine if the current internal date is valid.
     *
     * @return True if the current internal date is a valid date, false
     * otherwise.
     */

    @Override
    public boolean isValid()
    {
        // Checks month and day only; year and time fields are not checked, and any month outside
        // 1..12 is invalid.
        boolean valid = false;

        // months are 1-based
        switch (month)
        {
        case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12:
            if (day > 0 && day <= 31)
            {
                valid = true;
            }
            break;
        case 2:
            // Gregorian leap rule: 2016 and 2000 allow Feb 29, but 1900 does not.
            if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0))
            {
                if (day > 0 && day <= 29)
                {
                    valid = true;
                }
            }
            else
            {
                if (day > 0 && day <= 28)
                {
                    valid = true;
                }
            }
            break;
        case 4:
        case 6:
        case 9:
        case 11:
            if (day > 0 && day <= 30)
            {
                valid = true;
            }
            break;
        default:
            valid = false;
            break;
        }

        return valid;
    }

    /**
     * Internal use only.
     *
     * @see java.util.GregorianCalendar
     */
    @Override
    public GregorianCalendar toGregorianCalendar()
    {
        GregorianCalendar c = null;

        // Returns null for a type outside the four handled; after, before, roll and add then throw
        // NullPointerException.
        switch (type)
        {
        case DATE_ONLY:
            c = new GregorianCalendar(year, (month - 1), day);

            break;

        case TIME_ONLY:
            // Time-only values share a fixed base date, so comparisons depend on the time fields
            // alone.
            c = new GregorianCalendar(0, 0, 1, hour, minute, second);

            c.set(Calendar.MILLISECOND, millisecond);

            break;

        case SHORT_DATE_ONLY:
            // Short dates share year 0, so month and day alone decide order.
            c = new GregorianCalendar(0, (month - 1), day);

            break;

        case DATE_TIME:
            c = new GregorianCalendar(year, (month - 1), day, hour, minute,
                second);

            c.set(Calendar.MILLISECOND, millisecond);

            break;

        default:
            break;
        }

        return c;
    }

    // Implementation of interface _360DateIfc

    /**
     * EYSDate Year Set method.
     *
     * @param value
     *            year
     */
    @Override
    public void setYear(int value)
    {
        year = (short)value;
    }

    /**
     * EYSDate Year Get method.
     *
     * @return year
     */
    @Override
    public int getYear()
    {
        return year;
    }

    /**
     * EYSDate Month Set method.
     *
     * @param value
     *            month
     */
    @Override
    public void setMonth(int value)
    {
        month = (short)value;
    }

    /**
     * EYSDate Month Get method.
     *
     * @return Month
     */
    @Override
    public int getMonth()
    {
        return month;
    }

    /**
     * EYSDate Day Set method.
     *
     * @param value
     *            day
     */
    @Override
    public void setDay(int value)
    {
        day = (short)value;
    }

    /**
     * EYSDate Day Get method.
     *
     * @return day
     */
    @Override
    public int getDay()
    {
        return day;
    }

    /**
     * EYSDate Hour Set method.
     *
     * @param value
     *            hour
     */
    @Override
    public void setHour(int value)
    {
        hour = (short)value;
    }

    /**
     * EYSDate Hour Get method.
     *
     * @return hour
     */
    @Override
    public int getHour()
    {
        return hour;
    }

    /**
     * EYSDate Minute Set method.
     *
     * @param value
     *            minute
     */
    @Override
    public void setMinute(int value)
    {
        minute = (short)value;
    }

    /**
     * EYSDate Minute Get method.
     *
     * @return minute
     */
    @Override
    public int getMinute()
    {
        return minute;
    }

    /**
     * EYSDate Second Set method.
     *
     * @param value
     *            Second
     */
    @Override
    public void setSecond(int value)
    {
        second = (short)value;
    }

    /**
     * EYSDate Second Get method.
     *
     * @return Second
     */
    @Override
    public int getSecond()
    {
        return second;
    }

    /**
     * <p>
     * Millisecond Set method
     *
     * @param value
     *            millisecond
     */
    @Override
    public void setMillisecond(int value)
    {
        millisecond = (short)value;
    }

    /**
     * <p>
     * Millisecond Get method.
     *
     * @return millisecond
     */
    @Override
    public int getMillisecond()
    {
        return millisecond;
    }

    /**
     * EYSDate Type Set method.
     *
     * @param value
     *            EYSDate Type
     */
    @Override
    public void setType(int value)
    {
        type = (short)value;
    }

    /**
     * EYSDate Type Get method.
     *
     * @return EYSDate Type
     */
    @Override
    public int getType()
    {
        return type;
    }

    /**
     * Returns the number of days from today (date only) to this date.
     *
     * @return days remaining
     */
    @Override
    public int daysRemaining()
    {
        int daysRemaining = 0;
        _360Date currentDate = new _360Date();

        // Today at midnight; this date is left as it is.
        currentDate.initialize(DATE_ONLY);

        // Integer division of epoch milliseconds by 86,400,000 counts whole UTC days.
        int targetDays = (int)(dateValue().getTime() / MILLISECONDS_IN_DAY);
        int currentDays = (int)(currentDate.dateValue().getTime() / MILLISECONDS_IN_DAY);

        daysRemaining = targetDays - currentDays;

        return daysRemaining;
    }

    /**
     * Returns integer representing the day of the week, assuming Sunday is 1.
     *
     * @return number of the day of the week
     */
    @Override
    public int dayOfWeek()
    {
        return (calendarValue().get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Returns integer representing the day of the year, assuming 1/1 is 1.
     *
     * @return number of the day of the year
     */
    @Override
    public int dayOfYear()
    {
        return (calendarValue().get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Returns integer representing the week of the year, assuming 1/1 is in week
     * 1.
     *
     * @return number of the week of the year
     */
    @Override
    public int weekOfYear()
    {
        // Week = ceil(dayOfYear / 7): days 1-7 are week 1, day 8 is week 2, and day 365 is week
        // 53.
        return (int)(Math.ceil((calendarValue().get(Calendar.DAY_OF_YEAR)) / 7.0));
    }

    /**
     * Returns object represented as a multi-line string containing complete
     * object attribute information
     *
     * @return String representation of object
     */
    @Override
    public String toVerboseString()
    {
        StringBuilder strResult = new StringBuilder("Class:  EYSDate (Revision ");
        strResult.append(getRevisionNumber()).append(") @").append(hashCode())
                .append(Util.EOL)
                .append("Year:                            [").append(year).append("]")
                .append(Util.EOL)
                .append("Month:                           [").append(month).append("]")
                .append(Util.EOL)
                .append("Day:                             [").append(day).append("]")
                .append(Util.EOL)
                .append("Hour:                            [").append(hour).append("]")
                .append(Util.EOL)
                .append("Minute:                          [").append(minute).append("]")
                .append(Util.EOL)
                .append("Second:                          [").append(second).append("]")
                .append(Util.EOL)
                .append("Millisecond:                     [").append(millisecond).append("]")
                .append(Util.EOL)
                .append("Type:                            [").append(type).append("]");
        return (strResult.toString());
    }

    /**
     * to be used by subclasses to set the revisionNumber of the version number
     * string for bookkeeping and debugging purposes, each class should extend
     * this function, to ensure that specific revision number for that class is
     * returned
     *
     * @return String containing the revision number of the classes
     */
    @Override
    public String getRevisionNumber()
    {
        return (revisionNumber + " Type = " + type);
    }

    //from Comparable
    @Override
    public int compareTo
    (
        _360Date d
    )
    {
        // Compares every field from year down to millisecond, ignoring type. Differences of short
        // values cannot overflow an int, and only the sign is meaningful.
        int c;
        if (year == d.year)
        {
            if (month == d.month)
            {
                if (day == d.day)
                {
                    if (hour == d.hour)
                    {
                        if (minute == d.minute)
                        {
                            if (second == d.second)
                            {
                                c = millisecond - d.millisecond;
                            }
                            else
                            {
                                c = second - d.second;
                            }
                        }
                        else
                        {
                            c = minute - d.minute;
                        }
                    }
                    else
                    {
                        c = hour - d.hour;
                    }
                }
                else // day
                {
                    c = day - d.day;
                }
            }
            else // month
            {
                c = month - d.month;
            }
        }
        else // year
        {
            c = year - d.year;
        }
        return c;
    }

    /**
     * Clone the current object.
     *
     * @return object
     */
    @Override
    public Object clone()
    {
        // The no-arg constructor sets the fields to now, and setCloneAttributes then overwrites
        // all of them, type included.
        _360Date d = new _360Date();

        // Subclasses can pass their own instance to setCloneAttributes to copy these fields.
        setCloneAttributes(d);

        return d;
    }

    /**
     * Set the new class attibutes with the current class attributes.
     *
     * @param newClass
     *            EYSDate
     */
    protected void setCloneAttributes
    (
        _360Date newClass
    )
    {
        // attributes declared in this class
        newClass.setYear(year);
        newClass.setMonth(month);
        newClass.setDay(day);
        newClass.setHour(hour);
        newClass.setMinute(minute);
        newClass.setSecond(second);
        newClass.setType(type);
        newClass.setMillisecond(millisecond);
    }

    @Override
    public void fromGregorianCalendar
    (
        GregorianCalendar cal
    )
    {
        // Driven by the current type, so setType must precede this call. SHORT_DATE_ONLY takes the
        // default branch and copies every field.
        switch (type)
        {
        case DATE_ONLY:
            year = (short)cal.get(Calendar.YEAR);
            month = (short)(cal.get(Calendar.MONTH) + 1);
            day = (short)cal.get(Calendar.DATE);
            hour = 0;

            minute = 0;
            second = 0;
            millisecond = 0;

            break;

        case TIME_ONLY:
            year = 0;
            month = 0;
            day = 0;
            hour = (short)cal.get(Calendar.HOUR_OF_DAY);
            minute = (short)cal.get(Calendar.MINUTE);
            second = (short)cal.get(Calendar.SECOND);
            millisecond = (short)cal.get(Calendar.MILLISECOND);

            break;

        case DATE_TIME:
        default:
            year = (short)cal.get(Calendar.YEAR);
            month = (short)(cal.get(Calendar.MONTH) + 1);
            day = (short)cal.get(Calendar.DATE);
            hour = (short)cal.get(Calendar.HOUR_OF_DAY);
            minute = (short)cal.get(Calendar.MINUTE);
            second = (short)cal.get(Calendar.SECOND);
            millisecond = (short)cal.get(Calendar.MILLISECOND);

            break;
        }
    }

    /**
     * Test if date is after given date.
     *
     * @param when
     *            EYSDate to compare
     * @return true if after
     */
    @Override
    public boolean after(_360DateIfc when)
    {
        return toGregorianCalendar().after(when.toGregorianCalendar());
    }

    /**
     * Test if date is before given date.
     *
     * @param when
     *            EYSDate to compare
     * @return true if before
     */
    @Override
    public boolean before(_360DateIfc when)
    {
        return toGregorianCalendar().before(when.toGregorianCalendar());
    }

    /**
     * Return the difference between two EYSDate objects as the number of whole
     * minutes.
     *
     * @param endParm
     *            The end date
     * @return minTotal The total number of whole minutes between them.
     * Fractional minutes will be thrown out.
     */
    @Override
    public long minutesBetween
    (
        _360DateIfc endParm
    )
    {
        // We're going to alter the layout of this date. Make a copy.
        _360DateIfc start = new _360Date();

        // The copies have DATE_TIME type and zero milliseconds, so milliseconds never count;
        // seconds only affect which date is taken as start.
        start.initialize(this.getYear(), this.getMonth(), this.getDay(),
            this.getHour(), this.getMinute(), this.getSecond());

        // We're also going to alter the layout of the parm date. Make a
        // copy.

        _360DateIfc end = new _360Date();

        end.initialize(endParm.getYear(), endParm.getMonth(),
            endParm.getDay(), endParm.getHour(), endParm.getMinute(),
            endParm.getSecond());

        // Swapping keeps start at or before end, so day steps only move forward and the loop
        // reaches end; the sign is restored afterwards.
        boolean negative = false;
        // Always check the dates in the same order so we get the same
        // results no matter the order of the dates
        if (start.after(end))
        {
            _360DateIfc temp = start;
            // set a flag to negate the response
            negative = true;
            start = end;
            end = temp;
        }

        int startYear = start.getYear();
        int startMonth = start.getMonth();
        int startDay = start.getDay();
        int startHour = start.getHour();
        int startMinute = start.getMinute();

        int endYear = end.getYear();
        int endMonth = end.getMonth();
        int endDay = end.getDay();
        int endHour = end.getHour();
        int endMinute = end.getMinute();

        long minutes = 0;
        /*
         * Start with the start date and work forward minute by minute until the start minute
         * date is equal to the end minute date and then return the number minutes.
         */
        while (!(startYear == endYear && startMonth == endMonth
                && startDay == endDay && startHour == endHour && startMinute == endMinute))
        {
            // Minute and hour steps may be negative. Example: 10:50 to 11:10 adds -40 (now 10:10),
            // then 60 for the hour, giving 20.
            if (startMinute != endMinute)
            {
                // Jump to the next even minute date
                minutes += endMinute - startMinute;
                startMinute = endMinute;

            }
            // now to the even minutes, try to jump hours
            else if (startHour != endHour)
            {
                minutes += 60 * (endHour - startHour);
                startHour = endHour;
            }
            // now to the even hours, jump days
            else
            {
                // Whole days count as 1440 minutes, and the day advances through add so month and
                // year ends carry over. Example: Jan 31 23:50 to Feb 1 00:10 gives -40, then
                // -1380, then +1440, for 20.
                minutes += 1440; // this is the number of minutes in a
                // day

                start.add(Calendar.DAY_OF_MONTH, 1);
                startYear = start.getYear();
                startMonth = start.getMonth();
                startDay = start.getDay();
            }
        }

        // Negative when this date is after endParm.
        if (negative)
        {
            minutes = -minutes;
        }

        return minutes;
    }

    /**
     * This method returns the object as an ISO 8601 date string. That is the
     * returned string conforms to the following format: YYYY-MM-dd<br>
     * For example 1916-09-01
     *
     * @return The ISO 8601 date string representation of the object
     */
    @Override
    public String asISODate()
    {
        // Pads to two digits only: 2016-3-7 gives "2016-03-07", but year 5 gives "05", not "0005".
        String year = getString(getYear());
        String month = getString(getMonth());
        String day = getString(getDay());

        return year + "-" + month + "-" + day;
    }

    /**
     * Return a formatted value that is at least 2 characters wide and 0-padded
     * on the left.
     *
     * @param i
     *            the integer value to return
     * @return The 2 character string representation for the given value
     */
    private static String getString(int i)
    {
        String s = Integer.toString(i);

        if (s.length() < 2)
        {
            s = "0" + s;
        }

        return s;
    }

    /**
     * Builds a formatted string value of this date based on the specified
     * SimpleDateFormat pattern and the specified Locale.
     *
     * @param format the simple date format to use
     * @param locale the locale to use
     *
     * @return string format for the specifies locale
     */
    @Override
    public String toFormattedString(String format, Locale locale)
    {
        // A fresh SimpleDateFormat per call, since that class is not thread-safe; an invalid
        // pattern throws IllegalArgumentException.
        DateFormat reqFormat = new SimpleDateFormat(format, locale);
        return reqFormat.format(dateValue());
    }

    /**
     * Builds a formatted string value of this date based on the specified
     * SimpleDateFormat pattern.
     *
     * @param arg the simple date format to use
     * @return formatted string
     */
    @Override
    public String toFormattedString(String arg)
    {
        DateFormat reqFormat = new SimpleDateFormat(arg);
        return reqFormat.format(dateValue());
    }

    /**
     * Builds a formatted string value of this date using the default
     * SimpleDateFormat pattern.
     *
     * @return default formatted string
     */
    @Override
    public String toFormattedString()
    {
        // HH is the 0-23 hour, and SSSS pads milliseconds to four digits: 2016-03-07 14:05:09.007
        // formats as "03/07/2016 14:05:09.0007".
        return toFormattedString(DEFAULT_FORMAT);
    }

    /**
     * Builds a accurate string value for this date
     *
     * @return date in string format
     */
    @Override
    public String toString()
    {
        // Built from calendarValue, so the result ignores type and follows java.util.Date.toString
        // in the default time zone.
        return dateValue().toString();
    }


}
