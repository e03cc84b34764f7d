package oracle.retail.stores.datafilters;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Converts SQL scripts to Oracle format, as best as possible.
 */
public class OracleDataFilter extends DataFilter
{
    /**
     * Main method to run filter
     *
     * @param args with fewer than two arguments, filters standard input to standard output;
     *            otherwise input file, output file, optional encoding and optional rearrange flag
     */
    public static void main(String[] args)
    {
        OracleDataFilter df = new OracleDataFilter();
        try
        {
            if (args.length < 2)
            {
                // With no file names, rearranging is always on, and both the filtered script and
                // the alter SQL go to standard output.
                df.filter(System.in, System.out, null, true);
                df.writeAlterSQL(System.out);
            }
            else
            {
                System.out.println("input file is: " + args[0]);
                System.out.println("output file is: " + args[1]);
                // Both output streams name the same file. The second one opens in append mode, so
                // whatever writeAlterSQL writes lands after the filtered script, which filter has
                // already flushed and closed through out.
                try (InputStream in = new FileInputStream(args[0]);
                    OutputStream out = new FileOutputStream(args[1]);
                    FileOutputStream alterStream = new FileOutputStream(args[1], true))
                {
                    // A missing encoding stays null, which makes filter and writeAlterSQL use the
                    // platform default charset.
                    String encoding = (args.length < 3) ? null : args[2];
                    // Rearranging defaults to true. Boolean.parseBoolean yields false for anything
                    // but "true" in any letter case, and false also skips writeAlterSQL.
                    boolean rearrangeSql = (args.length < 4) ? true : Boolean.parseBoolean(args[3]);
                    df.filter(in, out, encoding, rearrangeSql);
                    if (rearrangeSql)
                    {
                        df.writeAlterSQL(alterStream, encoding == null ? Charset.defaultCharset().name() : encoding);
                    }
                }
            }
        }
        catch (Exception e)
        {
            System.err.println("+++Exception:");
            e.printStackTrace();
        }
    }

    /**
     * Does the actual conversion on the given filters. </br>
     * Note: if no encoding is given the platform default encoding is used.
     *
     * @param in - input stream (reader wraps it)
     * @param out - output stream (writer wraps it)
     * @param encoding - character encoding, or null for the platform default
     * @param rearrangeSql - whether alter table and drop table statements are rearranged
     */
    public void filter(InputStream in, OutputStream out, String encoding, boolean rearrangeSql) throws IOException
    {
        BufferedReader inReader;
        BufferedWriter outWriter;

        if(encoding == null)
        {
            inReader = new BufferedReader(new InputStreamReader(in));
            outWriter = new BufferedWriter(new OutputStreamWriter(out));    
        } 
        else
        {
            inReader = new BufferedReader(new InputStreamReader(in, encoding));
            outWriter = new BufferedWriter(new OutputStreamWriter(out, encoding));    
        }
        
        Vector<String> result = new Vector<String>();
        int lineNumber = 0;
        String line = null;
        while((line = inReader.readLine()) != null)
        {
            // A line that throws is reported and left out of the result, and later lines are still
            // processed. The System.exit calls in the convert methods end the JVM instead and are
            // not caught here.
            try
            {
                lineNumber++;

                line = filter(line);
                line = dropTableFix(line);
                line = autoIncrementFix(line);

                result.add(line);
            }
            catch (Exception e)
            {
                System.err.println("+++Died on line " + lineNumber);
                e.printStackTrace();
            }
        }

        // Whole-script rearrangement needs every line, so it runs only after input is exhausted.
        if (rearrangeSql)
        {
            result = alterTableFix(result);
            result = dropTableFix(result);
        }

        ListIterator<String> output = result.listIterator();
        while(output.hasNext())
        {
            outWriter.write(output.next().toString());
            outWriter.newLine();
        }

        // flush streams
        inReader.close();
        // Closing the writer flushes the buffered output and closes out. main relies on this
        // before it appends alter SQL to the same file.
        outWriter.close();
    }

    /**
     * Drops use CASCADE CONSTRAINTS PURGE.
     *
     * @param line to fix.
     * @return fixed line
     */
    public String dropTableFix(String line)
    {
        // Only lines that begin exactly with uppercase DROP TABLE match. Every ';' becomes a space
        // before the suffix is added, so "DROP TABLE T;" becomes "DROP TABLE T CASCADE CONSTRAINTS
        // PURGE;".
        if (line.startsWith("DROP TABLE"))
        {
            line = line.replace(';', ' ');
            line += "CASCADE CONSTRAINTS PURGE;";
        }
        return line;
    }

 
    /**
     * Converts all TIMESTAMP(yyyy-MM-dd HH:mm:ss.SSS) to TO_DATE(yyyy-MM-dd HH:mm:ss,'YYYY-MM-DD HH24:MI:SS').
     * Ignores TO_TIMESTAMP( calls.
     *
     * @param line to modify
     * @return modified line
     */
    @Override
    public String convertTimestamps(String line)
    {
        StringBuffer buffer = new StringBuffer(line.length()); // to avoid reallocs
        int begin = 0, end;
        while((end = line.indexOf("TIMESTAMP(", begin)) >= 0)
        {
            // The checked chunk runs from begin to the end of this match. An existing
            // TO_TIMESTAMP( is therefore copied unchanged instead of becoming TO_TO_DATE(.
            if(skipToTimestamp(line.substring(begin, end + "TIMESTAMP(".length()), "TIMESTAMP("))
            {
                // do nothing - we need to skip this because it contains syntax that is in the correct timestamp format
                buffer.append(line.substring(begin, end + "TIMESTAMP(".length()));
                begin = end + "TIMESTAMP(".length();
                continue;
            }

            // construct TO_DATE(#timestamp#,'YYYY-MM-DD HH24:MI:SS')
            buffer.append(line.substring(begin, end));
            buffer.append("TO_DATE(");

            // time stamp store in this buffer
            begin = end + "TIMESTAMP(".length();
            // Everything from the first '.' up to ')' is dropped, so TIMESTAMP('d t.fff') becomes
            // TO_DATE('d t', 'YYYY-MM-DD HH24:MI:SS'). The appended format text supplies the
            // closing quote that the dropped part held.
            end = line.indexOf(".", begin); // ignore milliseconds
            if (end < 0)
            {
                System.err.println("INPUT ERROR: No milliseconds for TIMESTAMP(...");
                System.err.println(line);
                // Malformed input ends the whole run rather than throwing, so nothing is written
                // to out.
                System.exit(1);
            }
            buffer.append(line.substring(begin, end)); // time stamp appended here

            // set at trailing parenthesis
            begin = end;
            end = line.indexOf(")", begin);
            if (end < 0)
            {
                System.err.println("INPUT ERROR: No trailing parenthesis for TIMESTAMP(...");
                System.err.println(line);
                System.exit(1);
            }

            // add oracle date string format
            buffer.append("', 'YYYY-MM-DD HH24:MI:SS')");

            // set begin for next loop
            begin = end + 1;
        }

        // always just append the rest of the line
        buffer.append(line.substring(begin)); // copies characters after the current limit of string
        return buffer.toString();
    }

    /**
     * Detects whether the key at the end of the given string is preceded by TO_.
     *
     * @param line string to check
     * @param timeType key to look for
     * @return true if skip is needed. </br>
     *         false if skip not needed.
     */
    private boolean skipToTimestamp(String line, String timeType)
    {
        boolean retVal = false;
        // Only the last 3 + key length characters are searched, 13 for TIMESTAMP(. A hit therefore
        // means the key is directly preceded by TO_. A negative start is treated by indexOf as 0.
        int lineStart = line.length() - (3 + timeType.length());
        if(line.indexOf("TO_" + timeType, lineStart) >= 0)
        {
            retVal = true;
        }
        return retVal;
    }

    /**
     * Converts all TIME(time) to TO_DATE(time, 'HH24:MI:SS').
     * 
     * @param line to modify
     * @return modified line
     */
    @Override
    public String convertTimes(String line)
    {
        StringBuffer buffer = new StringBuffer(line.length()); // to avoid reallocs
        int begin = 0, end;
        while((end = line.indexOf("TIME(", begin)) >= 0)
        {
            // construct TO_DATE(#time#,'HH24:MI:SS')
            buffer.append(line.substring(begin, end));
            buffer.append("TO_DATE(");

            // time stamp store in this buffer
            begin = end + "TIME(".length();
            // The argument is copied verbatim with its quotes, so TIME('t') becomes TO_DATE('t',
            // 'HH24:MI:SS').
            end = line.indexOf(")", begin);
            if (end < 0)
            {
                System.err.println("INPUT ERROR: No trailing parenthesis for TIME(...");
                System.err.println(line);
                System.exit(1);
            }
            buffer.append(line.substring(begin, end)); // time stamp appended here

            // add oracle date string format
            buffer.append(", 'HH24:MI:SS')");

            begin = end + 1;
        }

        // always append the rest of the string
        buffer.append(line.substring(begin)); // copies characters after the current limit of string
        return buffer.toString();
    }

    /**
     * Converts all DATE(date) to TO_DATE(date, 'YYYY-MM-DD').
     * 
     * @param line to modify
     * @return modified line
     */
    @Override
    public String convertDates(String line)
    {
        StringBuffer buffer = new StringBuffer(line.length()); // to avoid reallocs
        int begin = 0, end;
        while((end = line.indexOf("DATE(", begin)) >= 0)
        {
            // construct TO_DATE(#date#,'YYYY-MM-DD)
            buffer.append(line.substring(begin, end));
            buffer.append("TO_DATE(");

            // time stamp store in this buffer
            begin = end + "DATE(".length();
            // DATE('d') becomes TO_DATE('d', 'YYYY-MM-DD'), with the argument copied verbatim up
            // to the first ')'.
            end = line.indexOf(")", begin);
            if (end < 0)
            {
                System.err.println("INPUT ERROR: No trailing parenthesis for DATE(...");
                System.err.println(line);
                System.exit(1);
            }
            buffer.append(line.substring(begin, end)); // time stamp appended here

            // add oracle date string format
            buffer.append(", 'YYYY-MM-DD')");

            begin = end + 1;
        }

        // always append the rest of the string
        buffer.append(line.substring(begin)); // copies characters after the current limit of string
        return buffer.toString();
    }

    /**
     * Changes NOW(*) key to SYSDATE key.
     *
     * @param line to manipulate
     * @return manipulated line
     */
    @Override
    public String convertCurrentTimestamp(String line)
    {
        StringBuffer buffer = new StringBuffer(line.length()); // to avoid reallocs
        int begin = 0, end;
        while((end = line.indexOf("NOW(*)", begin)) >= 0)
        {
            // replace NOW(*) with SYSDATE
            buffer.append(line.substring(begin, end));
            buffer.append("SYSDATE");

            begin = end + "NOW(*)".length();
        }

        // always append the rest of the string
        buffer.append(line.substring(begin)); // copies characters after the current limit of string
        return buffer.toString();
    }

    /**
     * Replaces datetime and TIMESTAMP with TIMESTAMP(9).
     *
     * @param line to modify
     * @return modified line
     */
    @Override
    public String convertTimestamp(String line)
    {
        StringBuffer buffer = new StringBuffer(line.length()); // to avoid reallocs
        int begin = 0, end;

        // replace datetime with timestamp
        if(line.toUpperCase().lastIndexOf(" DATETIME") > 0)
        {
            while((end = line.toUpperCase().indexOf(" DATETIME", begin)) >= 0)
            {
                // create string buffer output
                buffer.append(line.substring(begin, end));
                buffer.append(" TIMESTAMP(9)");
                begin = end + " DATETIME".length();
            }
        }

        // replace TIMESTAMP with TIMESTAMP(9)
        if(line.lastIndexOf("TIMESTAMP") > 0)
        {
            // Searching resumes in the original line where the DATETIME pass stopped, so the
            // TIMESTAMP(9) just written to the buffer is never matched again. A TO_TIMESTAMP is
            // copied unchanged.
            while((end = line.indexOf("TIMESTAMP", begin)) >= 0)
            {
                if(skipToTimestamp(line.substring(begin, end + "TIMESTAMP".length()),
                        "TIMESTAMP"))
                {
                    buffer.append(line.substring(begin, end + "TIMESTAMP".length()));
                    begin = end + "TIMESTAMP".length();
                    continue;
                }

                // create string buffer output
                buffer.append(line.substring(begin, end));
                buffer.append("TIMESTAMP(9)");
                begin = end + "TIMESTAMP".length();
            }
        }

        // always just append the rest of the line
        buffer.append(line.substring(begin)); // copies characters after the current limit of string
        return buffer.toString();
    }

    /**
     * Changes LONG VARCHAR fields to VARCHAR(4000)
     *
     * @param line to modify
     * @return modified line
     */
    @Override
    public String convertLongVarchar(String line)
    {
        StringBuffer buffer = new StringBuffer(line.length()); // to avoid reallocs
        int begin = 0, end;
        while((end = line.indexOf("LONG VARCHAR", begin)) >= 0)
        {
            // create string buffer output
            buffer.append(line.substring(begin, end));
            // The VARCHAR produced here is itself a match for convertVarcharToVarchar2.
            buffer.append("VARCHAR(4000)");
            begin = end + "LONG VARCHAR".length();
        }

        // always just append the rest of the line
        buffer.append(line.substring(begin)); // copies characters after the current limit of string
        return buffer.toString();
    }

    /**
     * Replaces occurrences of VARCHAR with VARCHAR2
     *
     * @param line to manipulate
     * @return fixed line
     */
    @Override
    public String convertVarcharToVarchar2(String line)
    {
        StringBuffer buffer = new StringBuffer(line.length()); // to avoid reallocs
        int begin = 0, end;
        while((end = line.indexOf("VARCHAR", begin)) >= 0)
        {
            // replace VARCHAR with VARCHAR2
            buffer.append(line.substring(begin, end));
            buffer.append("VARCHAR2");
            begin = end + "VARCHAR".length();
        }

        // always just append the rest of the line
        buffer.append(line.substring(begin)); // copies characters after the current limit of string
        return buffer.toString();
    }

    /**
     * Replaces DEFAULTBLOB with DEFAULT empty_blob()
     *
     * @param line to manipulate
     * @return fixed line
     */
    @Override
    public String convertDefaultBlob(String line)
    {
        StringBuffer buffer = new StringBuffer(line.length()); // to avoid reallocs
        int begin = 0, end;
        while((end = line.indexOf("DEFAULTBLOB", begin)) >= 0)
        {
            // replace DEFAULTBLOB with DEFAULT empty_blob()
            buffer.append(line.substring(begin, end));
            buffer.append("DEFAULT empty_blob()");
            begin = end + "DEFAULTBLOB".length();
        }

        // always just append the rest of the line
        buffer.append(line.substring(begin)); // copies characters after the current limit of string
        return buffer.toString();
    }

    /**
     * Converts ODBC blob type to oracle blob inserter.
     *
     * @param line of text to manipulate
     * @return manipulated line
     */
    @Override
    public String convertBlob(String line)
    {
        StringBuffer buffer = new StringBuffer(line.length());
        int begin = 0, end;

        while ((end = line.indexOf("BLOB(", begin)) >= 0)
        {
            // Only the BLOB( prefix is replaced, and the argument and closing parenthesis stay, so
            // BLOB('ab') becomes utl_raw.CAST_TO_RAW('ab'). DEFAULTBLOB has no parenthesis and
            // does not match.
            buffer.append(line.substring(begin, end));
            buffer.append("utl_raw.CAST_TO_RAW(");

            begin = end + "BLOB(".length();
        }

        buffer.append(line.substring(begin));
        return buffer.toString();
    }
    
    /**
     * Converts BIGINT type to NUMERIC.
     *
     * @param line of text to manipulate
     * @return manipulated line
     */
    @Override
    public String convertBigInt(String line)
    {
        StringBuffer buffer = new StringBuffer(line.length());
        int begin = 0, end;
        while ((end = line.indexOf("BIGINT", begin)) >= 0)
        {
            buffer.append(line.substring(begin, end));
            buffer.append("NUMERIC");
            begin = end + "BIGINT".length();
        }
        buffer.append(line.substring(begin));
        return buffer.toString();
    }

    /**
     * Leaves sequence SQL unchanged for Oracle.
     *
     * @param line to check
     * @return the unchanged line
     */
    @Override
    public String stripSequenceSQL(String line)
    {
        return line;
    }

    /**
     * Converts all "LASTSUNDAY" elements, optionally followed by "-N" weeks, to the date of the
     * most recent Sunday minus N weeks.
     *
     * @param line to modify
     * @return modified line
     */
    @Override
    public String convertToLastSundayTimestamp(String line)
    {
        Calendar rightNow = Calendar.getInstance();
        // Calendar.SUNDAY is 1, so cDay - 1 is the number of days since the latest Sunday, 0 on a
        // Sunday.
        int cDay = rightNow.get(Calendar.DAY_OF_WEEK);
        StringBuffer buffer = new StringBuffer(line.length()); // to avoid reallocs
        int begin = 0, end;
        int weeks = 0;
        while((end = line.indexOf("LASTSUNDAY", begin)) >= 0)
        {
            // Each occurrence starts with no week offset of its own.
            weeks = 0;

            // create string buffer output
            buffer.append(line.substring(begin, end));
            begin = end + "LASTSUNDAY".length();

            // Only a '-' right after the marker counts, and only the single character after it is
            // read, so N is one digit. For example, on a Wednesday (cDay 4), LASTSUNDAY-2 yields
            // CURRENT_DATE - 17.
            if((end = line.indexOf("-", begin)) == begin)
            {
                weeks = Character.getNumericValue(line.charAt(end + 1));
                begin = end + 2; // skip '-N' if found
            }

            // The day offset is fixed when the script is filtered, while CURRENT_DATE is evaluated
            // when the script runs. The TO_CHAR/TO_DATE round trip drops the time of day.
            buffer.append("TO_DATE(TO_CHAR(CURRENT_DATE - " + ((cDay - 1) + (7 * weeks))
                    + ", 'YYYY-MM-DD'), 'YYYY-MM-DD')");
        }

        // always just append the rest of the line
        buffer.append(line.substring(begin)); // copies characters after the current limit of string
        return buffer.toString();
    }

}
