package oracle.retail.stores.datafilters;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ListIterator;
import java.util.Vector;

import oracle.retail.stores.common.utility.Util;

/**
 * The following utility adds the table and index tablespace information for those SQL Datafilters that need Table
 * Space information specified. It reads from an input SQL file and creates an output SQL file with the tables written
 * to the table tablespace and the indexes and constraints written to the index tablespace.
 * 
 * <p>
 * Usage:
 * 
 * <pre>
 * 	AddTableConfiguration <b>inputFilename outputFilename encodeType table_tablespace index_tablespace</b> 
 * 
 * </pre>
 * 
 * Where: 'inputFilename' and 'outputFilename' are the input and output SQL files; 'encodeType' is the input and output
 * SQL file encoding type; 'table_tablespace' is the tablespace for all tables; 'index_tablespace' is the
 * tablespace for all indexes and key constraints.
 * 
 * <p>
 * Both 'table_tablespace' and 'index_tablespace' must be given; otherwise nothing is written. The information is
 * added to the script just before the ";" at the end of each SQL statement.
 * </p>
 */
public class AddTableConfiguration
{
    /**
     * Needs at least three arguments; a missing one throws inside the try and is only printed.
     * With exactly four arguments the index tablespace stays null, and with more than five neither
     * tablespace is set.
     */
    public static void main(String[] args)
    {
        AddTableConfiguration main = new AddTableConfiguration();
        try
        {
            System.out.println("input file is: " + args[0]);
            System.out.println("output file is: " + args[1]);

            String inputFile = args[0];
            String outputFile = args[1];
            String encoding = args[2];
            String tables_tablespace = null;
            String index_tableSpace = null;
            if (args.length == 4)
            {
                tables_tablespace = args[3];
            }

            if (args.length == 5)
            {
                tables_tablespace = args[3];
                index_tableSpace = args[4];
            }

            // Unless both tablespaces are given, createSql is never called and no output file is
            // written.
            if (!Util.isEmpty(tables_tablespace) && !Util.isEmpty(index_tableSpace))
            {
                // Both names are trimmed before they are spliced into the SQL.
                main.createSql(inputFile, outputFile, encoding, tables_tablespace.trim(), index_tableSpace.trim());
            }
        }
        catch (Exception e)
        {
            System.err.println("Exception:");
            e.printStackTrace();
        }

    }


    /**
     * The whole input is read into memory and closed before the output file is opened, so
     * outputFile may name the same file as inputFile.
     */
    public void createSql(String inputFile, String outputFile, String encoding, String tables_tablespace,
            String index_tableSpace) throws IOException
    {
        String line;
        Vector<String> fixedSQL = new Vector<String>();
        int count = 0;
        boolean tableFound = false;
        InputStreamReader input = null;
        BufferedReader reader = null;
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(inputFile);
            if (encoding == null)
            {
                input = new InputStreamReader(fis);
                reader = new BufferedReader(input);
            }
            else
            {
                input = new InputStreamReader(fis, encoding);
                reader = new BufferedReader(input);
            }

            while ((line = reader.readLine()) != null)
            {
                count++;
                try
                {
                    // Every line is written back trimmed and upper-cased. Matching below therefore
                    // ignores case, and the original indentation and letter case are not kept.
                    line = line.trim().toUpperCase();
                    // The tablespace goes on the first line from the CREATE TABLE line on that
                    // contains ");", so a table written on one line gets it on that line.
                    if (line.startsWith("CREATE TABLE"))
                    {
                        tableFound = true;
                    }

                    // While inside a table definition, lines are never checked for constraints or
                    // indexes.
                    if (tableFound)
                    {
                        int index = line.indexOf(");");
                        if (index != -1)
                        {
                            // Every ");" on the line is replaced, e.g. "COL CHAR(1));" becomes
                            // "COL CHAR(1)) TABLESPACE TS;".
                            line = line.replace(");", ") TABLESPACE " + tables_tablespace + ";");
                            tableFound = false;
                        }
                        fixedSQL.add(line);
                        continue;
                    }

                    if (line.contains("ADD CONSTRAINT") && line.matches(".*\\b(PRIMARY KEY|UNIQUE)\\b.*"))
                    {
                        // Only primary key and unique constraints have an index; a foreign key or
                        // check constraint is copied unchanged. Only a ";" on this same line is
                        // extended, e.g. "... PRIMARY KEY (A);" becomes "... PRIMARY KEY (A)
                        // USING INDEX TABLESPACE IDX;". An ADD CONSTRAINT line without ";" is
                        // copied unchanged.
                        line = line.replace(";", " USING INDEX TABLESPACE " + index_tableSpace + ";");
                        fixedSQL.add(line);
                        continue;
                    }

                    if (line.contains("CREATE INDEX") || line.contains("CREATE UNIQUE INDEX"))
                    {
                        // As above, the clause is added only if the ";" is on the CREATE INDEX
                        // line.
                        line = line.replace(";", " TABLESPACE " + index_tableSpace + ";");
                        fixedSQL.add(line);
                        continue;
                    }

                    fixedSQL.add(line);
                }
                catch (Exception e)
                {
                    // A failing line is reported and left out, and reading continues with the next
                    // line.
                    System.err.println("Problem on line " + count);
                    e.printStackTrace();
                }
            }
        }
        finally
        {
            try
            {
                if (reader != null)
                {
                    reader.close();
                }
                if (input != null)
                {
                    input.close();
                }
                if (fis != null)
                {
                    fis.close();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        OutputStreamWriter output = null;
        BufferedWriter writer = null;
        FileOutputStream ous = null;
        try
        {
            // Creates the output file or truncates an existing one.
            ous = new FileOutputStream(outputFile);
            if (encoding == null)
            {
                output = new OutputStreamWriter(ous);
                writer = new BufferedWriter(output);
            }
            else
            {
                output = new OutputStreamWriter(ous, encoding);
                writer = new BufferedWriter(output);
            }

            ListIterator<String> iterator = fixedSQL.listIterator();
            while (iterator.hasNext())
            {
                writer.write(iterator.next().toString());
                writer.newLine();
            }
        }
        finally
        {
            try
            {
                // Closing the writer flushes its buffer; without it the end of the output could be
                // lost.
                if (writer != null)
                {
                    writer.close();
                }
                if (output != null)
                {
                    output.close();
                }

                if (ous != null)
                {
                    ous.close();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

}
