package oracle.retail.stores.datafilters;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Default superclass for the filters to modify SQL and other scripts between database systems. Subclasses that
 * perform database specific filtering override the conversion methods called from filter(String). This is written
 * to be a reusable filter class with utility functions to convert the most common dbs.
 */
public class DataFilter
{
	// ---------------------------------------------------------------------------------
	// Class Variables
	// ---------------------------------------------------------------------------------

	protected static final String TIMESTAMP = "TIMESTAMP(";
	protected static final String DATE = "DATE(";
	protected static final String TIME = "TIME(";
	protected static final String CURRENTTIMESTAMP = "NOW(*)";
	protected static final String TABLETIMESTAMP = "TIMESTAMP";
	protected static final String LONGVARCHAR = "LONG VARCHAR";
	protected static final String VARCHAR = "VARCHAR";
	protected static final String VARCHAR2 = "VARCHAR2";
	protected static final String CLOB = "CLOB";
	protected static final String TEXT = "TEXT";
	protected static final String DATETIME = " DATETIME";
	protected static final String BLOBDEFAULT = " DEFAULTBLOB";
	protected static final String BIGINT = "BIGINT";
	protected static final String LASTSUNDAY = "LASTSUNDAY";
	protected static final String DATE_TIME_FROM_NOW = "DATE_TIME_FROM_NOW";

	/**
	 * Millisecond precision on a 24-hour clock. Used for the timestamps built by
	 * convertVariableDateTime.
	 */
	protected static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

	// ---------------------------------------------------------------------------------
	// Instance Variables
	// ---------------------------------------------------------------------------------

	private Vector<String> alterPrimary = new Vector<String>();
	/**
	 * writeAlterSQL writes all alterPrimary entries before these.
	 */
	private Vector<String> alterForeign = new Vector<String>();

    /**
     * DateFormatter is used to format time stamps for variable dates
     */
	private SimpleDateFormat dateFormatter = null;

	// ---------------------------------------------------------------------------------
	// Constructor(s)
	// ---------------------------------------------------------------------------------

	// The default constructor is just fine.

	// ---------------------------------------------------------------------------------
	// Method(s)
	// ---------------------------------------------------------------------------------

	public static void main(String[] args)
	{
		// Filters standard input to standard output with the platform default encoding.
		DataFilter filter = new DataFilter();
		try
		{
			filter.filter(System.in, System.out);
		} 
		catch (IOException e)
		{
			System.err.println("DF Exception: e");
			e.printStackTrace();
		}
	}

    /**
     * Reads each line from the input stream, filters it with filter(String) and writes it to the output stream.
     */
	public void filter(InputStream in, OutputStream out) throws IOException
	{
		// Both sides use the platform default charset. Both given streams are closed at the end,
		// including System.out when called from main.
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out));
		String s;

		// loop through, filtering each line
		while ((s = reader.readLine()) != null)
		{
		    // Each input line yields exactly one output line, even when the filter returns "".
		    writer.write(filter(s));
		    writer.newLine();
		}

		reader.close();
		writer.close();

	}

	/**
     * Applies all conversions to a single line.<br>
     * Subclasses (like those found in this package) should override this method
     * to make proper modifications. If they don't override this method with their own,
     * they should always call this superclass method to ensure the filtering is done properly.
	 */
	public String filter(String line)
	{
		// Each step works on the previous step's result, so moving a call changes which patterns
		// later steps can still see.
		String s = line;
		
		// It is important to filter these conversions in order, because potential overlaps could occur
		s = convertDates(s);
	
		// Handle dates built from the present time in varying ways before handling time stamps.
		s = convertVariableDateTime(s);
		
	    // This strips the TIMESTAMP(...) wrapper that convertVariableDateTime just produced, so in
	    // this class a DATE_TIME_FROM_NOW token ends up as a bare quoted literal. Swapping the two
	    // calls would leave the wrapper in place.
	    s = convertTimestamps(s);
	    s = convertTimes(s);

	    // This call transitions TIMESTAMP('1900-01-01 00:00:00') to NOW()
	    s = convertCurrentTimestamp(s);
	    // This call transitions NOW() to LASTSUNDAY
	    s = convertToLastSundayTimestamp(s);
		s = convertTimestamp(s);
		
	    s = convertLongVarchar(s);
	    s = convertVarcharToVarchar2(s);
	    s = convertDefaultBlob(s);
	    s = convertBigInt(s);
        s = autoIncrementFix(s);
	    s = convertConcat(s);
        s = convertBlob(s);
	    
	    return s;
	}

	/**
	 * Converts all objects of the form
	 * <CODE>TIMESTAMP</CODE><VAR>xxx</VAR>
	 * where "xxx" is a sequence of characters free of right-parens ")".
	 * Typically, <CODE><VAR>xxx</VAR></CODE> would be a
	 * timestamp of the form "yyyy-mm-dd hh:mm:ss", but this method
	 * makes no formatting checks of its own.
	 * 
	 * <P>
	 * <I>This method is normally called from within filter(String).</I>
	 * 
	 * @param source input string, perhaps from the filter(String) method
	 * @return formatted string
	 */
	public String convertTimestamps(String source)
	{
		return stripTag(source, TIMESTAMP);
	}

	/**
	 * Converts all objects of the form
	 * <CODE>DATE</CODE><VAR>xxx</VAR>
	 * where "xxx" is a sequence of characters free of right-parens ")".
	 * Typically, <CODE><VAR>xxx</VAR></CODE> would be a
	 * timestamp of the form "yyyy-mm-dd hh:mm:ss", but this method
	 * makes no formatting checks of its own.
	 * 
	 * <P>
	 * <I>This method is normally called from within filter(String).</I>
	 * 
	 * @param source input string, perhaps from the filter(String) method
	 * @return formatted string
	 */
	public String convertDates(String source)
	{
		return stripTag(source, DATE);
	}

	/**
	 * Converts all objects of the form 
	 * <CODE>TIME</CODE><VAR>xxx</VAR> 
	 * where "xxx" is a sequence of characters free of right-parens ")". 
	 * Typically, <CODE><VAR>xxx</VAR></CODE> would be a
	 * timestamp of the form "yyyy-mm-dd hh:mm:ss", but this method 
	 * makes no formatting checks of its own.
	 * 
	 * <P><I>This method is normally called from within
	 * filter(String).</I>
	 * 
	 * @param source input string, perhaps from the filter(String) method
	 * @return formatted string
	 */
	public String convertTimes(String source)
	{
		return stripTag(source, TIME);
	}

   /**
    * Converts all objects of the form
    * <CODE>TIMESTAMP(\'1900-01-01 00:00:00\')</CODE>
    * to the equivalent now timestamp.
    * <br> <CODE>NOW() </CODE>
    * <br>Overridden by subclasses; always calls this method.<br>
    *
    * <i>This method is normally called from within filter(String).</i>
    * @param line input string, perhaps from the filter(String) method
    * @return formatted string
    */
	public String convertCurrentTimestamp(String line)
	{
        return(line);
	}

   /**
    * Converts all objects of the form
    * <CODE>TIMESTAMP(\'1900-01-01 00:03:01\')</CODE>
    * to the special timestamp indicating the last sunday of the year.
    * <br> <CODE>LASTSUNDAY</CODE>
    * <br>Overridden by subclasses; always calls this method.<br>
    *
    * <i>This method is normally called from within filter(String).</i>
    * @param value input string, perhaps from the filter(String) method
    * @return formatted string
    */
    public String convertToLastSundayTimestamp(String value)
	{
        return(value);
	}
		
    /**
     * Converts all TIMESTAMP and TIMESTAMP()
     * <br>Overridden by subclasses; always calls this method.<br>
     * 
     * <P><I>This method is normally called from within
     * filter(String).</I>
     * 
     * @param value input string, perhaps from the filter(String) method
     * @return formatted string
     */
     public String convertTimestamp(String value)
    {
         return(value);
    }

    /**
     * Converts all objects of the form LONG VARCHAR to the equivalent varchar<br>
     * Overridden by subclasses; always calls this method.<br>
     *
     * <i>This method is normally called from within filter(String).</i>
     * @param value input string, perhaps from the filter(String) method
     * @return the string unchanged.
     */
	public String convertLongVarchar(String value)
	{
        return(value);
	}

    /**
     * Converts all objects of the form VARCHAR to the equivalent VARCHAR2<br>
     * Overridden by subclasses; always calls this method.<br>
     *
     * <i>This method is normally called from within filter(String).</i>
     * @param value input string, perhaps from the filter(String) method
     * @return the string unchanged.
     */
    public String convertVarcharToVarchar2(String value)
    {
        return(value);
    }

    /**
     * Converts all objects of the form BIGINT to the equivalent dependent db implementation.
     * Overridden by subclasses; always calls this method.<br>
     *
     * <i>This method is normally called from within filter(String).</i>
     * @param value input string, perhaps from the filter(String) method
     * @return the string unchanged.
     */
    public String convertBigInt(String value)
    {
        return(value);
    }

    /**
     * This method provides a convenient implementation of 
     * stripping a tag construct from a string.  This
     * method strips any text of the form<br>
     * <code><var>tag</var><var>xxx</var>)</code>
     * 
     * @param source text string to search
     * @param tag token to search for in the text
     * @return text string with tags stripped
     */
	public String stripTag(String source, String tag)
	{
		// Example: "X = DATE('D1') AND Y" becomes "X = 'D1' AND Y". The tag is matched anywhere,
		// so "TO_DATE('A')" becomes "TO_'A'". Only the first ")" after each tag is removed.
		StringBuffer s = new StringBuffer(source.length());
		int begin = 0;
		int end;
		while ((end = source.indexOf(tag, begin)) >= 0)
		{
			s.append(source.substring(begin, end));
			begin = end + tag.length();
			if ((end = source.indexOf(")", begin)) < 0)
			{
				System.err.println("INPUT ERROR: No trailing parenthesis for " + tag + "...");
				System.err.println(source);
				// A tag with no later ")" ends the whole JVM with status 1, not just this line.
				System.exit(1);
			}			
			s.append(source.substring(begin, end));
			// Skips the closing parenthesis itself.
			begin = end + 1;
		}
		s.append(source.substring(begin));
		return s.toString();
	}
	
    /**
     * This method strips off DEFAULTBLOB from a CREATE statement.<br>
     * Overridden by subclasses; always calls this method.<br>
     *
     * <i>This method is normally called from within filter(String).</i>
     * @param line input string, perhaps from the filter(String) method
     * @return the string without DEFAULTBLOB.
     */
	public String convertDefaultBlob(String line)
	{
	    // Removes every "DEFAULTBLOB" but keeps the space before it, so "B BLOB DEFAULTBLOB,"
	    // becomes "B BLOB ,". Matching is case-sensitive.
	    StringBuffer s = new StringBuffer(line.length());
	    int end;
	    int begin = 0;
	    while ((end = line.indexOf("DEFAULTBLOB", begin)) >= 0)
		{
			s.append(line.substring(begin, end));
			begin = end + "DEFAULTBLOB".length();
		}
		s.append(line.substring(begin));
		return s.toString();
	}
	
    /**
	 * Converts all objects of the form text to CLOB. Subclasses for an overview of the
	 * clob/blob issue. Overridden by subclasses; always calls this method.<br>
	 *
	 * <i>This method is normally called from within filter(String).</i>
	 * @param line input string, perhaps from the filter(String) method
	 * @return the string unchanged.
	 */
	public String convertBlob(String line)
	{
		return line;
	}
	
	/**
	 * Strips the auto_increment from key columns, to comply to oracle.
	 * @param line input string
	 * @return the string without auto_increment
	 */
	public String autoIncrementFix(String line)
	{
		int begin = 0;
	    StringBuffer s = new StringBuffer(line.length());
	    int end;
	    // Lower case is checked first; mixed case is never matched. Only the first occurrence is
	    // removed.
	    if ((end = line.indexOf(" auto_increment")) == -1)
	    {
	    	end = line.indexOf(" AUTO_INCREMENT");
	    }
	    if (end == -1)
	    {
	    	return line;
	    }
		s.append(line.substring(begin, end));
		// Both spellings are 15 characters long, so this skips either one; "ID INT
		// AUTO_INCREMENT," becomes "ID INT,".
		begin = end + " auto_increment".length();
		s.append(line.substring(begin));
		return s.toString();
	}

    /**
     * Converts the CONCAT() function.<br>
     * Overridden by subclasses; always calls this method.<br>
     * @param value input string, perhaps from the filter(String) method
     * @return the string unchanged.
     */
    public String convertConcat(String value)
    {
        return(value);
    }

    /**
     *  Rip out CREATE / DROP SEQUENCE SQL.<br>
	 * Overridden by subclasses; always calls this method.<br>
     *  This is normally called before alterTableFix to prevent ends of lines
     *  from missing their commas.
     *  @param line input string, perhaps from the filter(String) method
     *  @return an empty string for sequence statements, otherwise the string unchanged.
     */
	public String stripSequenceSQL(String line)
	{
		if (line.indexOf("CREATE SEQUENCE") >= 0 || line.indexOf("DROP SEQUENCE") >= 0)
		{
			// Returns an empty string, not null, so the line is still written out as a blank line.
			return "";
		} 
		else
		{
			return line;
		}
	}
	
    /**
     *  Moves all DROP TABLE and DROP VIEW statements ahead of the other statements.
     *  Overridden by subclasses; always calls this method.<br>
     *  @param file the SQL lines
     *  @return the reordered SQL lines.
     */   
	public Vector<String> dropTableFix(Vector<String> file)
	{
		Vector<String> newSQL = new Vector<String>();
		Vector<String> dropSQL = new Vector<String>();
		int count = 0;
        try
        {
	        ListIterator<String>e = file.listIterator(); 
			while (e.hasNext())
			{
				count = e.nextIndex();
				String line = e.next();
				// Uses startsWith, so indented or lower-case DROP lines are not moved. Relative
				// order within each group is kept.
				if (line.startsWith("DROP TABLE") || line.startsWith("DROP VIEW"))
				{
					dropSQL.add(line);
				}
				else
				{
					newSQL.add(line);
				}
			}
			dropSQL.addAll(newSQL);
        }
		catch (Exception e)
		{
			System.err.println("+++Exception from input line: " + count);
			e.printStackTrace();
		}
		return dropSQL;
	}


	/**
	 * Reorders ALTER TABLE statements: primary keys, foreign keys, CREATE INDEX statements
	 * and other RENAME / DROP alterations are moved behind the remaining statements, in that order.
	 * 
	 * @param file the SQL lines
     * @return the reordered SQL lines.
	 */
	public Vector<String> alterTableFix(Vector<String> file)
	{
        Vector<String> newSQL = new Vector<String>();
        Vector<String> primarySQL = new Vector<String>();
        Vector<String> foreignSQL = new Vector<String>();
        Vector<String> otherSQL = new Vector<String>();
        Vector<String> createIndexSQL = new Vector<String>();

        int count = 0;
        try
        {
            ListIterator<String>e = file.listIterator();
            while(e.hasNext())
            {
                count = e.nextIndex();
                String line = e.next();
                // Uses startsWith, so indented or lower-case ALTER lines stay where they are. The
                // order of checks decides the group, and PRIMARY KEY wins over FOREIGN KEY.
                if (line.startsWith("ALTER TABLE"))
                {
                    if (line.indexOf("PRIMARY KEY") != -1)
                    {
                        primarySQL.add(line);
                    }
                    else if (line.indexOf("FOREIGN KEY") != -1)
                    {
                        foreignSQL.add(line);
                    }
                    else if (line.indexOf("ADD") != -1)
                    {
                        // "ADD" matches anywhere, including in a name such as ADDRESS. Such lines
                        // stay in place before the RENAME and DROP checks are reached.
                        newSQL.add(line);
                    }
                    else if (line.indexOf("RENAME COLUMN") != -1) // Check this first because it has the word 'RENAME' also.
                    {
                        newSQL.add(line);
                    }
                    else if (line.indexOf("RENAME") != -1)
                    {
                        otherSQL.add(line);
                    }
                    else if (line.indexOf("DROP COLUMN") != -1)  // Check this first because it has the word 'DROP' also.
                    {
                        newSQL.add(line);
                    }
                    else if (line.indexOf("DROP") != -1)
                    {
                        otherSQL.add(line);
                    }
                    else if (line.indexOf("MODIFY") != -1)
                    {
                        newSQL.add(line);
                    }
                    else
                    {
                        // Unclassified ALTER TABLE lines are logged on standard error, which keeps
                        // them out of a script written to standard output, and stay in place.
                        System.err.println("+++THIS WASN'T CAUGHT!!!: " + line);
                        newSQL.add(line);
                    }
                }
                else if (line.startsWith("CREATE INDEX"))
                {
                    // Only lines starting "CREATE INDEX" are moved; CREATE UNIQUE INDEX lines stay
                    // in place.
                    createIndexSQL.add(line);
                }
                else
                {
                    newSQL.add(line);
                }
            }
            // Final order is the remaining lines, then primary keys, foreign keys, indexes, and
            // finally renames and drops. Foreign keys thus follow the primary keys they refer to.
            newSQL.addAll(primarySQL);
            newSQL.addAll(foreignSQL);
            newSQL.addAll(createIndexSQL);
            newSQL.addAll(otherSQL);
        }
        catch (Exception e)
        {
            System.err.println("+++Exception from input line: " + count);
            e.printStackTrace();
        }
        return newSQL;
	}

	/**
	 * Writes the alter primary and foreign key constraints to an
	 * output stream, after converting it to a <CODE>BufferedWriter</CODE>
	 * with the default character encoding.
	 * 
	 * <p>If the ouputStream is <CODE>System.out</CODE>,
	 * writeAlterSQL(OutputStream, String) may be called for
	 * better results.</p>
	 * 
	 * <P><I>This method should normally be called after filter(String)
	 * has been called upon every filtered line.</I>
	 * 
	 * @param out the OutputStream to write the alter SQL out to
	 */
	public void writeAlterSQL(OutputStream out)
	{
		// Uses the platform default charset. The stream is closed by
		// writeAlterSQL(BufferedWriter).
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out));
		writeAlterSQL(writer);
	}

	/**
	 * Writes the alter primary and foreign key constraints to an output
	 * stream after converting it to a <CODE>BufferedWriter</CODE>
	 * with a user-defined character encoding.
	 * A user defined character encoding should always be used
	 * with <CODE>System.out</CODE>.
	 * 
	 * <P><I>This method should normally be called after filter(String)
	 * has been called upon every filtered line.</I>
	 * 
	 * @param out the OutputStream to write the alter SQL out to
	 * @param charsetName a character set name
	 */
	public void writeAlterSQL(OutputStream out, String charsetName)
	{
		try
		{
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, charsetName));
			writeAlterSQL(writer);
		} 
		catch (UnsupportedEncodingException e)
		{
			// With an unknown charset nothing is written and out stays open.
			System.err.println("writeAlterSQL Exception: " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Writes the alter primary and foreign key constraints to the
	 * given <CODE>BufferedWriter</CODE> and closes it.
	 * 
	 * <P><I>This method should normally be called after filter(String)
	 * has been called upon every filtered line.</I>
	 * 
	 * @param writer the BufferedWriter to write the alter SQL out to
	 */
	public void writeAlterSQL(BufferedWriter writer)
	{
		// write the primary and foreign key constraints
		Iterator<String> i = alterPrimary.iterator();
		try
		{
			while (i.hasNext())
			{
				writer.write(i.next().toString());
				writer.newLine();
			}
			i = alterForeign.iterator();
			while (i.hasNext())
			{
				writer.write(i.next().toString());
				writer.newLine();
			}
			// Closes the writer and the stream beneath it, so later writes to that stream fail.
			writer.close();
		}
		catch (IOException e)
		{
			System.err.println("writeAlterSQL Exception: " + e);
			e.printStackTrace();
		}
	}

    /**
     * Converts date variations in the dialect
     * <code>DATE_TIME_FROM_NOW+<var>xxx</var>,</code> (or <code>)</code> in place of the comma)
     * to a timestamp <var>xxx</var> days from now.
     *
     * @param source input string
     * @return the converted string
     */
	public String convertVariableDateTime(String source)
	{
		StringBuffer s = new StringBuffer(source.length());
		int end;
		int begin = 0;

		// loop through any date start points
		String variableAmount;
	
		while ((end = source.indexOf(DATE_TIME_FROM_NOW, begin)) >= 0)
		{
			// copy source char data to current place
			s.append(source.substring(begin, end));
			begin = end + DATE_TIME_FROM_NOW.length();
			// The day count ends at the next comma or, as the last value, at the next ")",
			// whichever comes first. With neither, end is -1 and substring throws.
			end = indexOfValueEnd(source, begin);
			
			variableAmount = source.substring(begin,end);
			
			// Example: "DATE_TIME_FROM_NOW+3," becomes "TIMESTAMP('<now plus 3 days>'),". The
			// comma or ")" is kept because begin is set back to it.
			s.append(computeAndFormatVariableDate(variableAmount));
			// continue from the comma or ")" after the day count
			begin = end;
		}
		s.append(source.substring(begin));
		return s.toString();
	}
	
	/**
	 * Returns the index of the next "," or ")" from begin, whichever comes first, where a value
	 * in a list ends.
	 *
	 * @param source the text
	 * @param begin where the value starts
	 * @return the index of the end of the value, or -1 when there is neither
	 */
	protected static int indexOfValueEnd(String source, int begin)
	{
		int end = source.indexOf(",", begin);
		int paren = source.indexOf(")", begin);
		return (end < 0 || (paren >= 0 && paren < end)) ? paren : end;
	}

	/**
	 * Returns the index of the first "--" outside a quoted literal: a "--" after an odd number
	 * of quotes is inside a literal.
	 *
	 * @param line the text
	 * @return the index where the comment starts, or -1 when there is none
	 */
	protected static int indexOfComment(String line)
	{
		int mark = line.indexOf("--");
		while (mark > 0 && line.substring(0, mark).replaceAll("[^']", "").length() % 2 == 1)
		{
			mark = line.indexOf("--", mark + 1);
		}
		return mark;
	}

	/**
	 * Returns TIMESTAMP('...') relative to the moment of the call, so output differs from run to
	 * run.
	 */
	private String computeAndFormatVariableDate(String numberOfDays)
	{
		 String nod = null;
		 int days = 0;
		 
		 try{
			 // An empty count makes charAt throw, and an unparseable one makes parseInt throw.
			 // Both are caught, so days stays 0 and the current time is used.
			 if(numberOfDays.charAt(0)=='+'){
				 nod = numberOfDays.substring(1);
			 }else{
				 nod = numberOfDays;
			 }
			 days = Integer.parseInt(nod);
		 }
		 catch(Exception e){
			 System.err.println("Variable date generateion: e");
	         e.printStackTrace();	 
		 }
		 // Uses the default time zone. Adding to DAY_OF_YEAR rolls over into adjacent years, and a
		 // negative count goes back in time.
		 Calendar cal= Calendar.getInstance();
		 cal.add(Calendar.DAY_OF_YEAR, days);
		 return "TIMESTAMP('"+getSimpleDateFormat().format(cal.getTime())+"')";
	}
	
    /**
     * Gets the dateFormatter
     * Creates a date formatter if needed
     * 
     * @return The dateFormatter
     */
	private SimpleDateFormat getSimpleDateFormat()
	{
		// Created once per filter and reused. SimpleDateFormat is not thread-safe, so one
		// DataFilter should not convert dates on several threads at once.
		if(dateFormatter ==null)
			dateFormatter = new SimpleDateFormat(DATE_FORMAT);
		return dateFormatter;
	}

}
