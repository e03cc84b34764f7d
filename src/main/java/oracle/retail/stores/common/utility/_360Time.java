package oracle.retail.stores.common.utility;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Objects;

/**
 * A class used to model time. It basically extends the _360Date
 * class, but it can be added here to prevent the use of old
 * methods from _360Date which no longer make sense in a time
 * context.
 * <P>
 */
public class _360Time extends _360Date
implements _360TimeIfc, _360TimeConstantsIfc, Serializable
{
    /**
     * Serial Version UID
     */
    static final long serialVersionUID = 5719968787943516497L;
    /**
     * revision number supplied by source-code-control system
     */
    public static final String revisionNumber = "$Revision: /rgbustores_13.4x_generic_branch/2 $";

    /**
     * Default format of toString method
     */
    public static String DEFAULT_FORMAT = "HH:mm:ss.SSSS";
    /**
     * Same pattern as DEFAULT_FORMAT without the millisecond field; get_360TimeNoMs parses with
     * it.
     */
    public static String DEFAULT_FORMAT_NO_MS = "HH:mm:ss";

	/**
	 * Constructor for this class.
	 * <p>
	 */
    public _360Time()
    {
        super();
        // when default constructor called default type is set for type
        setType(TYPE_TIME_ONLY);
    }
    /**
     * Millisecond is forced to 0, so two instances built from the same hour, minute and second
     * compare equal.
     */
    public _360Time(int h, int m, int s)
    {
        super();
        setType(TYPE_TIME_ONLY);
        setHour(h);
        setMinute(m);
        setSecond(s);
        setMillisecond(0);
    }
    public _360Time(Date d)
    {
        super();
        // The calendar uses the default time zone, so the hour taken below is the local wall-clock
        // hour of d.
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(d);
        // clear the date portion
        setYear(0);
        setMonth(0);
        setDay(0);
        // set the time portion
        setHour(c.get(c.HOUR_OF_DAY));
        setMinute(c.get(c.MINUTE));
        setSecond(c.get(c.SECOND));
        setMillisecond(c.get(c.MILLISECOND));
    }

    /**
     * Only the time fields of d are copied; this object's date part is set to fixed values.
     */
    public _360Time(_360Date d)
    {
        super();
        // clear the date portion
        setYear(0);
        setMonth(1);
        setDay(1);
        // set the time portion
        setHour(d.getHour());
        setMinute(d.getMinute());
        setSecond(d.getSecond());
        setMillisecond(d.getMillisecond());
    }

    /**
     * Returns duplicated instance of the current object.
     * @return _360Time duplicated object
     */
    public Object clone()
    {
        // The no-argument constructor makes the copy start as TYPE_TIME_ONLY before the inherited
        // attributes are copied onto it.
        _360Time d =new _360Time();
        setCloneAttributes(d);
        return(d);
    }

    /**
     * Used for cloning objects
     */
    protected void setCloneAttributes(_360Time newClass)
    {
        // _360Time adds no fields of its own, so the superclass copy is all that is needed.
        super.setCloneAttributes(newClass);
    }

    /**
     * Sets the time fields from the given GregorianCalendar.
     * @param cal the instance of GregorianCalendar
     * that will be used to get the data
     */
    public void fromGregorianCalendar(GregorianCalendar cal)
    {
        // _360Time only cares about time
        hour        = (short)cal.get(cal.HOUR_OF_DAY);
        // The hour above uses HOUR_OF_DAY (0-23); year, month and day of this object are left as
        // they were.
        minute      = (short)cal.get(cal.MINUTE);
        second      = (short)cal.get(cal.SECOND);
        millisecond = (short)cal.get(cal.MILLISECOND);
    }


    /**
     * Overrides, Java's Object  equality
     */
    public boolean equals(Object when)
    {
        // Only hour, minute, second and millisecond are compared; date fields and type are
        // ignored. A null or non-_360Time argument throws inside the try and yields false.
        boolean isEqual = false;
        try
        {
            _360Time date = (_360Time) when;
            if(hour == date.getHour() && minute == date.getMinute() &&
            second == date.getSecond() && millisecond == date.getMillisecond())
            {
                isEqual = true;
            }
        }
        catch(Exception e)
        {
            isEqual = false;
        }

        return isEqual;
    }

    /**
     * Returns a hash code built from the time fields that equals compares.
     *
     * @return the hash code
     */
    public int hashCode()
    {
        return Objects.hash(hour, minute, second, millisecond);
    }

    /**
     * Converts the current _360Time object to a GregorianCalendar object.
     * @return GregorianCalendar result
     */
    public GregorianCalendar toGregorianCalendar()
    {
        GregorianCalendar c = new GregorianCalendar(0,0,1,hour,minute,second);  // January 1, 0000 in 0 month based 
        // The six-argument constructor has no millisecond parameter, so milliseconds must be set
        // separately.
        c.set(c.MILLISECOND,millisecond);

        return c;
    }

    /**
     * Converts a string to a _360Time object based on
     * the default time format.
     *
     * @param value string to be converted
     * @return _360Time result
     */
    public static _360Time get_360Time(String value)
    {
        // The pattern requires the fraction, so "10:15:30" fails to parse and gives null; use
        // get_360TimeNoMs for such values.
        return(get_360Time(value,DEFAULT_FORMAT));
    }
    public static _360Time get_360TimeNoMs(String value)
    {
    	return(get_360Time(value,DEFAULT_FORMAT_NO_MS));
    }

    /**
     * Converts a string to a _360Time object based on
     * the specified time format. An empty value gives midnight;
     * a value that cannot be parsed gives null.
     *
     * @param value string to be converted
     * @param format to be used during the conversion
     * @return _360Time result
     */
    public static _360Time get_360Time(String value, String format)
	{
	    _360Time returnTime = null;
	    // Null or empty input gives midnight, 00:00:00.000, not null.
	    if (Util.isEmpty(value))
	    {
	    	returnTime = new _360Time(0,0,0);
	    }
	    else
	    {
	    	// A new formatter is built per call because SimpleDateFormat is not thread-safe.
	    	DateFormat form = new SimpleDateFormat(format);
	    	// This parse overload returns null on failure instead of throwing, and ignores any
	    	// text after the matched part.
	    	Date dTime = form.parse(value, new ParsePosition(0));

	    	if (dTime != null)
	    	{
	    		// The parsed Date carries a default date; the Date constructor keeps only its time
	    		// fields.
	    		returnTime = new _360Time(dTime);
	    	}
	    }
	    return returnTime;
	}

    /**
     * Returns a verbose representation of this class
     *
     * @return String representation of this class
     */
    public String toVerboseString()
    {
        StringBuilder strResult = new StringBuilder("Class:  _360Time (Revision ");
        strResult.append(getRevisionNumber()).append(") @").append(hashCode()).append(Util.EOL)
        	.append("Hour:                            [").append(hour).append("]").append(Util.EOL)
        	.append("Minute:                          [").append(minute).append("]").append(Util.EOL)
        	.append("Second:                          [").append(second).append("]").append(Util.EOL)
        	.append("Millisecond:                     [").append(millisecond).append("]");

        return(strResult.toString());
    }

    /**
     * Convenience returns a _360Time in the default format
     * @return    String     _360Time in a string in default format
     */
    public String toString()
    {
        return(toFormattedString(DEFAULT_FORMAT));
    }

    /**
     * Convenience returns the revision string.
     *
     * @return  String     revision string
     */
    public String getRevisionNumber ()
    {
        // return string
        return ( revisionNumber + " Type = " + type);

    }
}
