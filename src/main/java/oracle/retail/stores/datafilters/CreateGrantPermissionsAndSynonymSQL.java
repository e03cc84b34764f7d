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

// Java class to create SQL for granting permissions to tables, views, sequences and procedures, or for creating
// synonyms for them.
//
// To compile:
//     javac -d . CreateGrantPermissionsAndSynonymSQL.java
//
// To run:
//     java -cp . CreateGrantPermissionsAndSynonymSQL inputfile outputfile encoding operation user owner vendor
//   
//     inputfile - full path to file with SQL containing "DROP" statements (ex. /tmp/drop.sql)
//
//     outputfile - full path to output SQL file (ex. /tmp/out.sql)
//
//     encoding - character encoding for input and output files (ex. UTF-16)
//
//     operation - what type of SQL to create: GRANT_PERMISSIONS, GRANT_SEQUENCE_PERMISSIONS, CREATE_SYNONYM,
//                 GRANT_PROC_PERM or CREATE_PROC_SYN.
//
//     user - string, should represent the user read-only DB user (ex. RSTACC)
//
//     owner - string, should represent db schema name (ex. RSTDBA)
//
//     vendor - database vendor; IBM changes the GRANT syntax for sequences and procedures.
//
public class CreateGrantPermissionsAndSynonymSQL
{
    /**
     * Compared with equalsIgnoreCase, so "ibm" also selects the IBM syntax.
     */
    private static final String IBM = "IBM";
    public static void main(String[] args)
    {
        CreateGrantPermissionsAndSynonymSQL main = new CreateGrantPermissionsAndSynonymSQL();

        // Both files are opened before the operation is checked. An unknown operation, or a user
        // equal to the owner, therefore leaves an empty output file.
        try(FileInputStream fis = new FileInputStream(args[0]);
                FileOutputStream fos = new FileOutputStream(args[1]);)
        {
            System.out.println("input file is: " + args[0]);
            System.out.println("output file is: " + args[1]);
            System.out.println("Operation create " + args[3]);

            String encoding = args[2];
            String operation = args[3];
            String dbUser = args[4];
            String dbOwner = args[5];
            String dbVendor = args[6];

            // These three operations read DROP statements. The two procedure operations read DROP
            // PROCEDURE or CREATE OR REPLACE PROCEDURE lines.
            if (operation.equals("GRANT_PERMISSIONS") || operation.equals("GRANT_SEQUENCE_PERMISSIONS") ||
                    operation.equals("CREATE_SYNONYM"))
            {
                main.createSql(fis, fos, encoding, operation, dbUser, dbOwner, dbVendor);
            }
            else if (operation.equals("GRANT_PROC_PERM") || operation.equals("CREATE_PROC_SYN"))
            {
                main.createProcedureSql(fis, fos, encoding, operation, dbUser, dbOwner, dbVendor);
            }
        }
        catch (Exception e)
        {
            System.err.println("Exception:");
            e.printStackTrace();
        }

    }


    /**
     * Writes one statement per DROP TABLE, DROP VIEW or DROP SEQUENCE line, or two for
     * CREATE_SYNONYM. Nothing is read when user or owner is null or both are equal. Closes both
     * streams when done.
     */
    public void createSql(InputStream in, OutputStream out, String encoding, String operation, String dbUser,
            String dbOwner, String dbVendor) throws IOException
    {
        BufferedReader reader;
        BufferedWriter writer;
        if (encoding == null)
        {
            reader = new BufferedReader(new InputStreamReader(in));
            writer = new BufferedWriter(new OutputStreamWriter(out));
        }
        else
        {
            reader = new BufferedReader(new InputStreamReader(in, encoding));
            writer = new BufferedWriter(new OutputStreamWriter(out, encoding));
        }

        String line;
        Vector<String> fixedSQL = new Vector<>();
        int count = 0;

        //Does not add any USER/OWNER statements if they are the same. NO need for them.
        if (dbUser != null && dbOwner != null && !dbUser.equals(dbOwner))
        {
            while ((line = reader.readLine()) != null)
            {
                // Counted before the line is parsed, so reported line numbers start at 1.
                count++;
                try
                {
                    String entityName = getEntityName(line);

                    if (entityName == null)
                    {
                        // Lines that are not DROP statements produce no output.
                        continue;
                    }

                    // isSequence and isTable read the kind after DROP in any letter case, as
                    // getEntityName does.
                    boolean isSequence = isSequence(line);

                    if (operation.equals("GRANT_PERMISSIONS") && (!isSequence))
                    {
                        // Tables get SELECT, INSERT, UPDATE and DELETE. Any other non-sequence
                        // object, such as a view, gets SELECT only.
                        line = createGrantPermSQl(entityName, dbUser, !isTable(line));
                        fixedSQL.add(line);
                    }

                    // GRANT_PERMISSIONS is handled by the separate if above, so this chain covers
                    // only the other two operations.
                    if (operation.equals("GRANT_SEQUENCE_PERMISSIONS") && isSequence)
                    {
                        line = createGrantSeqPermSQl(entityName, dbUser, dbVendor);
                        fixedSQL.add(line);
                    }
                    else if (operation.equals("CREATE_SYNONYM") && (!isSequence))
                    {
                        // The drop is written ahead of the create so the script can replace a
                        // synonym that already exists.
                        String dropSyn = dropSynonymSQL(entityName);
                        line = createSynonymSQL(entityName, dbOwner);
                        fixedSQL.add(dropSyn);
                        fixedSQL.add(line);
                    }
                }
                catch (Exception e)
                {
                    System.err.println("Problem on line " + count);
                    e.printStackTrace();
                }
            }
        }

        ListIterator<String> iterator = fixedSQL.listIterator();

        while (iterator.hasNext())
        {
            writer.write(iterator.next().toString());
            writer.newLine();
        }

        reader.close();
        writer.close();
    }

    public void createProcedureSql(InputStream in, OutputStream out, String encoding, String operation, String dbUser,
            String dbOwner, String dbVendor) throws IOException
    {
        BufferedReader reader;
        BufferedWriter writer;
        if (encoding == null)
        {
            reader = new BufferedReader(new InputStreamReader(in));
            writer = new BufferedWriter(new OutputStreamWriter(out));
        }
        else
        {
            reader = new BufferedReader(new InputStreamReader(in, encoding));
            writer = new BufferedWriter(new OutputStreamWriter(out, encoding));
        }

        String line;
        Vector<String> fixedSQL = new Vector<>();
        int count = 0;

        //Does not add any USER/OWNER statements if they are the same. NO need for them.
        if (dbUser != null && dbOwner != null && !dbUser.equals(dbOwner))
        {
            while ((line = reader.readLine()) != null)
            {
                count++;
                try
                {
                    line = getProcedureName(line);

                    // Lines that are neither procedure statement yield "" and are skipped, as is
                    // any one-character name.
                    if (line.trim().length() <= 1)
                    {
                        continue;
                    }

                    if (operation.equals("GRANT_PROC_PERM"))
                    {
                        line = createGrantProcedurePermSQl(line, dbUser, dbVendor);
                    }
                    else if (operation.equals("CREATE_PROC_SYN"))
                    {
                        String dropSyn = dropSynonymSQL(line);
                        line = createSynonymSQL(line, dbOwner);
                        fixedSQL.add(dropSyn);
                    }

                    fixedSQL.add(line);
                }
                catch (Exception e)
                {
                    System.err.println("Problem on line " + count);
                    e.printStackTrace();
                }
            }
        }

        ListIterator<String> iterator = fixedSQL.listIterator();

        while (iterator.hasNext())
        {
            writer.write(iterator.next().toString());
            writer.newLine();
        }
        reader.close();
        writer.close();
    }

    /**
     * Example: "drop table Foo cascade constraints purge;" gives "FOO". Returns null for any line
     * not starting with DROP.
     */
    public String getEntityName(String line)

    {
        line = line.trim().toUpperCase();
        if (line.startsWith("DROP "))
        {
            line = line.substring(5);
            if (line.startsWith("TABLE "))
            {
                line = line.substring(6);
            }
            else if (line.startsWith("VIEW "))
            {
                line = line.substring(5);
            }
            else if (line.startsWith("SEQUENCE "))
            {
                line = line.substring(9); //substring of length of 'SEQUENCE ' string.
            }
            line = line.replace(';', ' ');
            line = line.replaceAll(" CASCADE CONSTRAINTS PURGE", "");
            // All spaces are removed, so an object name cannot contain one. A schema prefix such
            // as "RSTDBA.FOO" is kept as it is.
            line = line.replaceAll(" ", "");

            return line.trim();
        }
        return null;
    }


    /**
     * Extracts the procedure name from a DROP PROCEDURE or CREATE OR REPLACE PROCEDURE statement.
     * @param line input SQL line
     * @return the procedure name, or an empty string if the line is neither statement
     **/
    public String getProcedureName(String line)
    {
        // Matched case-sensitively and without trimming; 14 is the length of "DROP PROCEDURE".
        // The ";" after the name is dropped.
        if (line.startsWith("DROP PROCEDURE"))
        {
            return line.substring(14).replace(";", "").trim();
        }

        if (line.startsWith("CREATE OR REPLACE PROCEDURE"))
        {
            int index = line.indexOf("(");
            if (index != -1)
            {
                // 27 is the length of "CREATE OR REPLACE PROCEDURE". For example, "CREATE OR
                // REPLACE PROCEDURE P1 (A IN INT)" gives "P1".
                line = line.substring(27, line.indexOf("(")).trim();
            }
            else
            {
                line = line.substring(27).trim();
                // Without a parameter list the name is followed by AS, e.g. "CREATE OR REPLACE
                // PROCEDURE P1 AS" gives "P1".
                line = line.replace(" AS", "");
            }
            return line;
        }

        return "";
    }

    /**
     * Pads the name to 30 characters so that " TO" lines up; "FOO" gets 27 spaces. Names of 30 or
     * more characters get only the single space from " TO ".
     */
    public String createGrantPermSQl(String entityName, String dbUser, boolean selectOnly)
    {
        StringBuilder sb = new StringBuilder("GRANT SELECT");

        if (!selectOnly)
        {
            sb.append(", INSERT, UPDATE, DELETE");
        }

        sb.append(" ON ").append(entityName);

        int i = 0;
        // minimum 1 space required. Always add one less than the desired length.
        for (i = 0; i < 30 - entityName.length(); i++)
        {
            sb.append(" ");
        }

        sb.append(" TO ").append(dbUser).append(";");

        return sb.toString();
    }

    public String createGrantSeqPermSQl(String entityName, String dbUser, String dbVendor)
    {
        StringBuilder sb = null;
        if (IBM.equalsIgnoreCase(dbVendor))
        {
            // For IBM the object kind is named in the GRANT, and USAGE replaces SELECT.
            sb = new StringBuilder("GRANT USAGE ON SEQUENCE ");
        }
        else
        {
            sb = new StringBuilder("GRANT SELECT ON ");
        }

        sb.append(entityName);

        int i = 0;
        // minimum 1 space required. Always add one less than the desired length.
        for (i = 0; i < 30 - entityName.length(); i++)
        {
            sb.append(" ");
        }

        sb.append(" TO ").append(dbUser).append(";");

        return sb.toString();
    }

    public String createGrantProcedurePermSQl(String entityName, String dbUser, String dbVendor)
    {
        StringBuilder sb = null;
        if (IBM.equalsIgnoreCase(dbVendor))
        {
            sb = new StringBuilder("GRANT execute ON PROCEDURE ");
        }
        else
        {
            sb = new StringBuilder("GRANT execute ON ");
        }
        sb.append(entityName);

        int i = 0;
        // minimum 1 space required. Always add one less than the desired length.
        for (i = 0; i < 30 - entityName.length(); i++)
        {
            sb.append(" ");
        }

        sb.append(" TO ").append(dbUser).append(";");

        return sb.toString();
    }

    /**
     * Output for FOO and owner RSTDBA: "CREATE SYNONYM  FOO", then 27 spaces, then " FOR
     * RSTDBA.FOO;". The double spaces are part of the output.
     */
    public String createSynonymSQL(String entityName, String dbOwner)
    {
        StringBuilder sb = new StringBuilder("CREATE SYNONYM  ");

        sb.append(entityName);

        int i = 0;
        // minimum 1 space required. Always add one less than the desired length.
        for (i = 0; i < 30 - entityName.length(); i++)
        {
            sb.append(" ");
        }

        sb.append(" FOR  ").append(dbOwner).append(".").append(entityName).append(";");

        return sb.toString();
    }


    public String dropSynonymSQL(String entityName)
    {
        StringBuilder sb = new StringBuilder("DROP SYNONYM  ");

        sb.append(entityName).append(";");

        return sb.toString();
    }

    public boolean isTable(String line)
    {
        // Only the kind after DROP counts, so "drop table Foo" is a table and a view whose name
        // contains TABLE is not.
        return line.trim().toUpperCase().startsWith("DROP TABLE ");
    }

    public boolean isSequence(String line)
    {
        return line.trim().toUpperCase().startsWith("DROP SEQUENCE ");
    }
}
