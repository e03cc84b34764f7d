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
import java.util.ListIterator;
import java.util.Vector;

/**
 * Converts SQL scripts for PostgreSQL. Each line passes through the fixes in filter, and then the
 * whole script is rearranged.
 */
public class PostgresqlDataFilter extends DataFilter
{

    private Vector dropSQL = new Vector();

    /**
     * Main method to run filter
     * 
     * @param args with fewer than two arguments, filters standard input to standard output;
     *            otherwise input file and output file
     */
    public static void main(String[] args)
    {
        PostgresqlDataFilter filter = new PostgresqlDataFilter();
        try
        {
            if(args.length < 2)
            {
                // With no file names, standard input is filtered to standard output.
                filter.filter(System.in, System.out);
            }
            else
            // user specified file names
            {
                try (InputStream in = new FileInputStream(args[0]);
                        OutputStream out = new FileOutputStream(args[1]);)
                {
                	System.out.println("input file is"+args[0]);
                	System.out.println("output file is"+args[1]);
                    filter.filter(in, out);
                }
            }
        }
        catch(IOException e)
        {
            System.err.println("+++Exception: e");
        }
    }

    /**
     * Does the actual conversion on the given filters using the platform default encoding.
     *
     * @param in - input stream (reader wraps it)
     * @param out - output stream (writer wraps it)
     */
    @Override
    public void filter(InputStream in, OutputStream out) throws IOException
    {
        BufferedReader inReader;
        BufferedWriter outWriter;

        inReader = new BufferedReader(new InputStreamReader(in));
        outWriter = new BufferedWriter(new OutputStreamWriter(out));

        Vector result = new Vector();
        int lineNumber = 0;
        String line = null;
        while((line = inReader.readLine()) != null)
        {
            try
            {
                lineNumber++;
                line = dropTableFix(line);
                line = convertCurrentTimestamp(line);
                line = longVarcharFix(line);
                line = timestampFormatFix(line);
                // This must run before blobFix, which replaces every uppercase BLOB and would turn
                // DEFAULTBLOB into DEFAULTBYTEA before this call saw it.
                line = convertDefaultBlob(line);
                line = blobFix(line);
                line = autoIncrementFix(line);
                line = concatFix(line);
                result.add(line);
            }
            catch (Exception e)
            {
                // A line that throws is reported and left out of the output, and later lines are
                // still processed.
                System.err.println("+++Died on line " + lineNumber);
                e.printStackTrace();
            }
        }
        // Both rearrangements always run, and only after every line is collected.
        result = dropTableFix(result); 
        result = alterTableFix(result);

        ListIterator output = result.listIterator();
        while(output.hasNext())
        {
            outWriter.write(output.next().toString());
            outWriter.newLine();
        }

        // flush streams
        inReader.close();
        // Closing the writer flushes the buffered lines and closes out.
        outWriter.close();
    }

    /**
     * Removes trailing "--" comments that do not start at the beginning of a line.
     *
     * @param file lines to fix
     * @return fixed lines
     */
    public Vector commentsFix(Vector file)
    {
        Vector newTable = new Vector();
        int lineNum = 0;
        // A failure ends the whole loop, so the returned vector holds only the lines before it.
        try
        {
            ListIterator iter = file.listIterator();
            while(iter.hasNext())
            {
                lineNum = iter.nextIndex();
                String line = iter.next().toString();
                int index = line.indexOf("--");
                // index > 0 keeps lines that start with -- whole.
                if(index > 0)
                {
                    line = line.substring(0, index);
                }
                newTable.add(line);
            }
        }
        catch(Exception e)
        {
            System.err.println("+++Exception from input line: " + lineNum);
            e.printStackTrace();
        }
        return newTable;
    }
    
    /**
     * Changes NOW(*) key to CURRENT_TIMESTAMP key. </br>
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
            // replace NOW(*) with CURRENT_TIMESTAMP
            buffer.append(line.substring(begin, end));
            buffer.append("CURRENT_TIMESTAMP");

            begin = end + "NOW(*)".length();
        }

        // always append the rest of the string
        buffer.append(line.substring(begin)); // copies characters after the current limit of string
        return buffer.toString();
    }
    
    /**
     * Postgres long text data type</br>
     *
     * @param line to fix.
     * @return fixed line
     */
    public String longVarcharFix(String line)
    {
        StringBuffer buffer = new StringBuffer(line.length()); // to avoid reallocs
        int begin = 0, end;
        while((end = line.indexOf("LONG VARCHAR", begin)) >= 0)
        {
            // create string buffer output
            buffer.append(line.substring(begin, end));
            buffer.append("TEXT");
            begin = end + "LONG VARCHAR".length();
        }

        // always just append the rest of the line
        buffer.append(line.substring(begin)); // copies characters after the current limit of string
        return buffer.toString();
    }

    /**
    * Postgres binary data type </br>
    *
    * @param line to fix.
    * @return fixed line
    */
   public String blobFix(String line)
   {
       StringBuffer buffer = new StringBuffer(line.length()); // to avoid reallocs
       int begin = 0, end;
       while((end = line.indexOf("BLOB", begin)) >= 0)
       {
           // create string buffer output
           buffer.append(line.substring(begin, end));
           buffer.append("BYTEA");
           begin = end + "BLOB".length();
       }

       // always just append the rest of the line
       buffer.append(line.substring(begin)); // copies characters after the current limit of string
       return buffer.toString();
   }


    /**
     * Replaces the parentheses of TIMESTAMP('...') with spaces.
     *
     * @param line to fix
     * @return fixed line
     */
    public String timestampFormatFix(String line)
    {
        StringBuffer buffer = new StringBuffer(line.length());
        int begin;

        // Each pass blanks the '(' after TIMESTAMP, so the search from the start stops finding it
        // and the loop ends. TIMESTAMP('x') becomes TIMESTAMP 'x' followed by a space.
        while ((begin = line.indexOf("TIMESTAMP('")) >= 0)
        {
            buffer = new StringBuffer(line);
            begin = begin + "TIMESTAMP".length();
            buffer.setCharAt(begin, ' ');
            int end = 1 + line.indexOf("')", begin);
            buffer.setCharAt(end, ' ');
            line = buffer.toString();
        }
        return line;
    }

    /**
     * Appends CASCADE to DROP TABLE statements.
     *
     * @param line to fix
     * @return fixed line
     */
    public String dropTableFix(String line)
    {
        // Only lines starting with uppercase DROP TABLE match. Every ';' turns into a space first,
        // so "DROP TABLE T;" becomes "DROP TABLE T CASCADE;".
        if (line.startsWith("DROP TABLE"))
        {
            line = line.replace(';', ' ');
            line += "CASCADE;";
        }
        return line;
    }

    public String concatFix(String line)
    {
        // The line is returned unchanged, and only a warning is printed to standard error, which
        // keeps it out of a script written to standard output.
        if (line.indexOf("CONCAT(") != -1)
        {
            System.err.println(line);
            System.err.println("CONCAT not properly handled yet!");
        }
        return line;
    }
    
}
