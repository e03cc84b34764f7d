/*
 * Rewrites a SQL script, line by line, into SQL Server syntax: column comments become
 * sp_addextendedproperty calls, and DATE/TIMESTAMP/CLOB/BLOB/LONG VARCHAR types, NOW(*), CONCAT(
 * and LENGTH( get SQL Server forms. filter runs every line through a fixed chain of string
 * rewrites and collects the results in a Vector. It then runs whole-script passes that name
 * foreign keys, put DROP statements first and prepend a CONCAT function, and writes the result.
 * The order of the rewrites matters, because later steps match text that earlier steps produce or
 * remove.
 */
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
import java.util.Collections;
import java.util.ListIterator;
import java.util.StringTokenizer;
import java.util.Vector;

public class SqlServerDataFilter extends DataFilter
{

    /**
     * With fewer than two arguments it filters standard input to standard output; otherwise
     * args[0] is read and args[1] written, and try-with-resources closes both streams. Any
     * IOException is printed to standard error rather than thrown.
     */
    public static void main(String[] args)
    {
        SqlServerDataFilter filter = new SqlServerDataFilter();
        try
        {
            if (args.length < 2)
            {
                filter.filter(System.in, System.out);
            }
            else
            {
                try (FileInputStream fis = new FileInputStream(args[0]); FileOutputStream fos = new FileOutputStream(args[1]);)
                {
                    System.out.println("input file is" + args[0]);
                    System.out.println("output file is" + args[1]);
                    filter.filter(fis, fos);
                }
            }
        }
        catch (IOException e)
        {
            System.err.println(e.toString());
        }
    }

    /**
     * Returns the text between the first single quote and the next quote found from two characters
     * after it, so "COMMENT ON COLUMN ITEM.ID IS 'Item id';" gives "Item id".
     */
    public String getColumnCommentComment(String line)
    {
        int start = line.indexOf("'");
        String comment = line.substring(start + 1, line.indexOf("'", start + 2));
        return comment.trim();
    }

    /**
     * Slices from the end of the "COMMENT ON COLUMN" prefix to the first dot, so the keyword must
     * begin the line; "COMMENT ON COLUMN ITEM.ID IS 'x'" gives "ITEM". The lower-case keyword has
     * the same length, so it works too.
     */
    public String getColumnCommentTable(String line)
    {
        String table = line.substring("COMMENT ON COLUMN".length(), line.indexOf("."));
        return table.trim();
    }

    /**
     * works tablename.colname
     */
    public String getColumnCommentColumn(String line)
    {
        // Takes the text after the first dot up to the nearest space or tab; indexOf gives -1 when
        // a delimiter is missing, and the checks below then use the line end. "ITEM.ID IS 'x'"
        // gives "ID".
        int start = line.indexOf(".");
        int spaceEnd = line.indexOf(" ", start + 1);
        int tabEnd = line.indexOf("\t", start + 1);

        if (spaceEnd <= 0)
        {
            spaceEnd = line.length();
        }
        if (tabEnd <= 0)
        {
            tabEnd = line.length();
        }

        int end = Math.min(tabEnd, spaceEnd);
        String column = line.substring(start + 1, end);
        return column.trim();
    }

    /**
     * Column comments become one sp_addextendedproperty statement built from the comment text,
     * table and column. Any other COMMENT ON line, such as a table comment, becomes an empty
     * string, and all other lines pass through unchanged.
     */
    public String columnCommentFix(String line)
    {
        String fixedLine = "";
        if (isCommentOn(line))
        {
            if (isColumnCommentOn(line))
            {
                fixedLine = "exec sp_addextendedproperty " + "'MS_Description', " + "'"
                        + getColumnCommentComment(line) + "', " + "'user', " + "'dbo', "
                        + "'table', " + "'" + getColumnCommentTable(line) + "', " + "'column', "
                        + "'" + getColumnCommentColumn(line) + "';";
            }
        }
        else
        {
            fixedLine = line;
        }

        return fixedLine;
    }

    @Override
    public void filter(InputStream in, OutputStream out) throws IOException
    {
        String line;
        int count = 0;
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out));

        Vector source = new Vector();

        while ((line = reader.readLine()) != null)
        {
            try
            {
                // Counted before the rewrites so the error message below reports the 1-based input
                // line.
                count++;

                // Column comments are converted before SQL comments are removed, and the rewrite
                // keeps only the quoted text.
                line = columnCommentFix(line);
                line = removeSqlComments(line);
                // The DATE( and TIMESTAMP( wrappers must be removed here, before the type
                // conversions below, or those would turn them into DATETIME(.
                line = dateFormatFix(line);
                line = timestampFormatFix(line);
                line = convertDefaultBlob(line);
                line = blobFix(line);
                line = convertConcat(line);
                line = convertLength(line);
                line = convertLongVarcharToText(line);
                line = convertClobToText(line);
                line = convertDateToDateTime(line);
                line = convertTimestampToDateTime(line);

                line = convertCurrentTimestamp(line);

                line = autoIncrementFix(line);

                source.add(line);
            }
            catch (Exception e)
            {
                System.err.println("+++Died on line " + count);
                e.printStackTrace();
            }
        }

        // These passes need the whole script. alterTableFix names each foreign key as "ADD
        // CONSTRAINT ... FOREIGN KEY", which is the text dropTableFix looks for to build its DROP
        // CONSTRAINT lines.
        source = alterTableFix(source);
        source = dropTableFix(source);
        // Runs after the per-line rewrites, so the prepended CREATE FUNCTION CONCAT line is not
        // turned into DBO.CONCAT.
        source = insertConcatFunction(source);

        ListIterator e = source.listIterator();
        while (e.hasNext())
        {
            // toString is needed because dropTableFix stores StringBuffer objects for its DROP
            // CONSTRAINT lines.
            writer.write(e.next().toString());
            writer.newLine();
        }

        reader.close();
        // Closing the writer flushes its buffer and also closes the underlying stream, including
        // System.out when called with no file arguments.
        writer.close();
    }

    /**
     * Convert timestamp constants by removing the TIMESTAMP( ... ) wrapper.
     * Transform from: TIMESTAMP('2001-10-17:00.00.00')
     * 
     * To '2001-10-17:00.00.00'
     */
    public String timestampFormatFix(String line)
    {
        // Each TIMESTAMP( is dropped along with the first ")" after it, and the text between is
        // kept: "X TIMESTAMP('a') Y" becomes "X 'a' Y". A missing ")" ends the whole program with
        // status 1.
        StringBuffer s = new StringBuffer(line.length());
        int begin = 0;
        int end;

        while ((end = line.indexOf("TIMESTAMP(", begin)) >= 0)
        {
            s.append(line.substring(begin, end));
            begin = end + "TIMESTAMP(".length();
            if ((end = line.indexOf(")", begin)) < 0)
            {
                System.err.println("INPUT ERROR: No trailing parenthesis for TIMESTAMP(...");
                System.err.println(line);
                System.exit(1);
            }
            else
            {
                s.append(line.substring(begin, end));
                begin = end + 1;
            }
        }
        s.append(line.substring(begin));
        return s.toString();
    }

    /**
     * Convert date constants by removing the DATE( ... ) wrapper.
     * Transform from: DATE('2001-10-17-00.00.00')
     * 
     * To '2001-10-17-00.00.00'
     */
    public String dateFormatFix(String line)
    {
        // Works like timestampFormatFix for DATE(: "DATE('2001-10-17')," becomes "'2001-10-17',",
        // and a missing ")" exits with status 1.
        StringBuffer s = new StringBuffer(line.length());
        int begin = 0;
        int end;

        while ((end = line.indexOf("DATE(", begin)) >= 0)
        {
            s.append(line.substring(begin, end));
            begin = end + "DATE(".length();
            if ((end = line.indexOf(")", begin)) < 0)
            {
                System.err.println("INPUT ERROR: No trailing parenthesis for DATE(...");
                System.err.println(line);
                System.exit(1);
            }
            else
            {
                s.append(line.substring(begin, end));
                begin = end + 1;
            }
        }
        s.append(line.substring(begin));
        return s.toString();
    }

    /**
     * Convert all timestamp types to datetime type
     */
    public String convertTimestampToDateTime(String line)
    {
        // Upper case is searched first and lower case only when none is left. Both spellings are
        // nine characters, so advancing by "TIMESTAMP".length() steps past either form; mixed case
        // is not matched.
        StringBuffer s = new StringBuffer(line.length());
        int begin = 0, end = 0;

        while ((line.indexOf("TIMESTAMP", begin) != -1) || line.indexOf("timestamp", begin) != -1)
        {
            end = line.indexOf("TIMESTAMP", begin);
            if (end == -1)
            {
                end = line.indexOf("timestamp", begin);
            }

            s.append(line.substring(begin, end));
            s.append("DATETIME");
            /* Reset begin to just beyond text found */
            begin = end + "TIMESTAMP".length();
        }
        s.append(line.substring(begin));

        return s.toString();
    }

    /**
     * Only the first DATE (or, failing that, date) is replaced, and both are four characters long.
     * "BEGIN DATE NOT NULL," becomes "BEGIN DATETIME NOT NULL,". Any listed marker anywhere on the
     * line leaves the whole line as it is.
     */
    public String convertDateToDateTime(String line)
    {
        StringBuffer sb = new StringBuffer(line);
        int start = 0;

        if ((line.indexOf("DATE") != -1) || (line.indexOf("date") != -1))
        {
            if (line.indexOf("DATETIME") != -1 || line.indexOf("datetime") != -1
                    || line.indexOf("_DATE") != -1 || line.indexOf("_date") != -1
                    || line.indexOf("update") != -1 || line.indexOf("UPDATE") != -1
                    || line.indexOf("DATE_") != -1 || line.indexOf("date_") != -1
                    || line.indexOf("CREATEDATE") != -1 || line.indexOf("createdate") != -1)
            {
                /*
                 * Already a datetime or DATE is part of another name: leave the line unchanged
                 */
            }
            else
            {
                /*
                 * Only do this line if it has DATE in it
                 */
                {
                    start = sb.toString().indexOf("DATE");
                    if (start == -1)
                    {
                        start = sb.toString().indexOf("date");
                    }

                    if (start != -1)
                    {
                        sb.replace(start, start + 4, "DATETIME");
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Remove SQL comments. Transform from: column DATE not null, -- comment
     * 
     * To column DATE not null,
     */
    public String removeSqlComments(String line)
    {
        StringBuffer sb = new StringBuffer(line.length());
        int end = 0;

        // Everything from the first "--" outside a quoted literal is dropped.
        if (((end = indexOfComment(line)) != -1))
        {
            // A line that holds only a comment becomes an empty string and still takes an output
            // line.
            sb.append(line.substring(0, end));
        }
        else
        {
            sb.append(line);
        }

        return sb.toString();
    }

    /**
     * Convert LONG VARCHAR types to text.
     */
    public String convertLongVarcharToText(String line)
    {
        // Matches only upper case with a single space, so "DESC LONG VARCHAR" becomes "DESC TEXT".
        StringBuffer s = new StringBuffer(line.length());
        int begin = 0;
        int end;

        while ((end = line.indexOf("LONG VARCHAR", begin)) >= 0)
        {
            s.append(line.substring(begin, end));
            s.append("TEXT");
            /* Reset begin to just beyond text found */
            begin = end + "LONG VARCHAR".length();
        }
        s.append(line.substring(begin));

        return s.toString();
    }

    /**
     * Convert clob types to text.
     */
    public String convertClobToText(String line)
    {
        // Every upper-case CLOB is replaced: "NOTE CLOB," becomes "NOTE TEXT,". This runs after
        // the LONG VARCHAR conversion in filter.
        StringBuffer s = new StringBuffer(line.length());
        int begin = 0;
        int end;

        while ((end = line.indexOf("CLOB", begin)) >= 0)
        {
            s.append(line.substring(begin, end));
            s.append("TEXT");
            /* Reset begin to just beyond text found */
            begin = end + "CLOB".length();
        }
        s.append(line.substring(begin));

        return s.toString();
    }

    @Override
    public String convertCurrentTimestamp(String line)
    {
        // Replaces the literal NOW(*) with CURRENT_TIMESTAMP, so "DEFAULT NOW(*)" becomes "DEFAULT
        // CURRENT_TIMESTAMP".
        StringBuffer s = new StringBuffer(line.length());
        int begin = 0;
        int end;

        while ((end = line.indexOf("NOW(*)", begin)) >= 0)
        {
            s.append(line.substring(begin, end));
            s.append("CURRENT_TIMESTAMP");
            /* Reset begin to just beyond text found */
            begin = end + "NOW(*)".length();
        }
        s.append(line.substring(begin));

        return s.toString();
    }

    public boolean isCommentOn(String line)
    {
        boolean commentOn = false;

        // Only all-upper or all-lower case is recognised; isColumnCommentOn below has the same
        // rule.
        if (line.indexOf("COMMENT ON") != -1 || line.indexOf("comment on") != -1)
        {
            commentOn = true;
        }

        return commentOn;
    }

    public boolean isColumnCommentOn(String line)
    {
        boolean commentOn = false;

        if (line.indexOf("COMMENT ON COLUMN") != -1 || line.indexOf("comment on column") != -1)
        {
            commentOn = true;
        }

        return commentOn;
    }

    /**
     * Add foreign key constraint names
     */
    @Override
    public Vector alterTableFix(Vector file)
    {
        // The superclass pass runs first, and foreign keys are then named on the lines it returns.
        file = super.alterTableFix(file);

        Vector newSQL = new Vector();
        ListIterator e = file.listIterator();

        while (e.hasNext())
        {
            String line = e.next().toString();

            // Only unnamed foreign keys carry "ADD FOREIGN KEY"; named ones read "ADD CONSTRAINT"
            // and are left as they are.
            if (line.indexOf("ADD FOREIGN KEY") != -1)
            {
                line = foreignKeyLabel(line);
            }
            newSQL.add(line);
        }
        return newSQL;
    }

    /**
     * Put a DROP CONSTRAINT statement for every added foreign key constraint first, then the
     * sorted DROP TABLE and DROP VIEW statements, then the remaining statements.
     */
    @Override
    public Vector dropTableFix(Vector file)
    {
        Vector newSQL = new Vector();
        Vector alterSQL = new Vector();
        Vector dropSQL = new Vector();
        int count = 0;

        try
        {
            ListIterator e = file.listIterator();
            while (e.hasNext())
            {
                count = e.nextIndex();
                String line = e.next().toString();

                // Drop statements are kept apart so they can be sorted and moved ahead of the
                // rest; every other line keeps its relative order.
                if (!(line.startsWith("DROP TABLE")) && !(line.startsWith("DROP VIEW")))
                {
                    newSQL.add(line);
                }
                else
                {
                    dropSQL.add(line);
                }

                /* For ALTER TABLE DROP CONSTRAINT, must drop all foreign key constraints */
                if (line.indexOf("ADD CONSTRAINT") != -1 && line.indexOf("FOREIGN KEY") != -1)
                {
                    /* Stop at foreign key phrase */
                    StringBuffer newline = new StringBuffer(line.substring(0, line
                            .indexOf("FOREIGN KEY")));
                    newline.append(";");
                    /* Replace ADD keyword with DROP */
                    int index = line.indexOf("ADD CONSTRAINT");
                    newline.replace(index, index + 3, "DROP");
                    line = newline.toString();
                    alterSQL.add(newline);
                }
            }
            // The drop lines are Strings, so they are sorted alphabetically. The result order is
            // DROP CONSTRAINT lines, then sorted DROP TABLE/VIEW lines, then all other statements.
            Collections.sort(dropSQL);
            alterSQL.addAll(dropSQL);
            alterSQL.addAll(newSQL);
        }
        catch (Exception e)
        {
            System.err.println("+++Exception from input line: " + count);
            e.printStackTrace();
            // The statements stay as they came, so none is lost.
            return file;
        }

        return alterSQL;
    }

    /**
     * Convert BLOB types to IMAGE.
     */
    public String blobFix(String line)
    {
        // Every upper-case BLOB becomes IMAGE; this runs after convertDefaultBlob in filter.
        StringBuffer s = new StringBuffer(line.length());
        int begin = 0;
        int end;

        while ((end = line.indexOf("BLOB", begin)) >= 0)
        {
            s.append(line.substring(begin, end));
            s.append("IMAGE");
            /* Reset begin to just beyond text found */
            begin = end + "BLOB".length();
        }
        s.append(line.substring(begin));

        return s.toString();
    }

    /**
     * @param line
     * @return line with label and fixed constraint
     */
    private String foreignKeyLabel(String line)
    {
        // The fixed offset 12 skips "ALTER TABLE ", so the table name runs up to " ADD ". Trace:
        // "ALTER TABLE ORD ADD FOREIGN KEY (A, B) REFERENCES CUST (X);" gives the columns "A, B",
        // then "A_ B" after the comma swap, then "A_B" once the tokenizer drops the spaces.
        String fk = " CONSTRAINT FK__" + line.substring(12, line.indexOf(" ADD ")) + "__";
        int left = line.indexOf("(");
        int right = line.indexOf(")");
        String columns = line.substring(left + 1, right);
        columns = columns.replace(',', '_');

        StringTokenizer st = new StringTokenizer(columns, " ");
        while (st.hasMoreElements())
        {
            fk += st.nextElement().toString();
        }

        // The search is case-insensitive and skips the eleven characters of "references ". The
        // referenced table ends at the first space, semicolon or "(", whichever comes first, so
        // the trace gives "CUST".
        left = line.toLowerCase().indexOf("references ") + 11;
        int spaceEnd = line.indexOf(" ", left);
        int semicolonEnd = line.indexOf(";", left);
        int parenEnd = line.indexOf("(", left);

        // indexOf returns -1 when a delimiter is absent, which is below left, so the line end is
        // used instead.
        if (spaceEnd < left)
        {
            spaceEnd = line.length();
        }
        if (semicolonEnd < left)
        {
            semicolonEnd = line.length();
        }
        if (parenEnd < left)
        {
            parenEnd = line.length();
        }

        right = Math.min(spaceEnd, semicolonEnd);
        right = Math.min(right, parenEnd);
        fk += "__" + line.substring(left, right);

        StringBuffer sb = new StringBuffer(line);
        int index = line.indexOf(" FOREIGN KEY");

        // The length counts the leading " CONSTRAINT " too; longer labels are cut to their first
        // 127 characters.
        if (fk.length() > 128)
        {
            fk = fk.substring(0, 127);
        }
        // Inserting before " FOREIGN KEY" turns the trace into "ALTER TABLE ORD ADD CONSTRAINT
        // FK__ORD__A_B__CUST FOREIGN KEY (A, B) REFERENCES CUST (X);".
        sb.insert(index, fk);
        return sb.toString();
    }

    public Vector insertConcatFunction(Vector source)
    {
        Vector newSQL = new Vector();

        // These eight lines start the output. The function joins two varchar(1000) values with +
        // into a varchar(2000), and the calls rewritten by convertConcat refer to it.
        newSQL.add("DROP FUNCTION CONCAT;");

        newSQL.add("CREATE FUNCTION CONCAT (@s1 varchar(1000), @s2 varchar(1000))");
        newSQL.add("RETURNS varchar(2000) AS");
        newSQL.add("BEGIN");
        newSQL.add("DECLARE @cs varchar(2000)");
        newSQL.add("SET @cs = @s1+@s2");
        newSQL.add("RETURN (@cs)");
        newSQL.add("END;");

        newSQL.addAll(source);

        return newSQL;
    }

    @Override
    public String convertConcat(String line)
    {
        StringBuffer s = new StringBuffer(line.length());
        int begin = 0;
        int end;
        // Prefixing the schema makes the calls use the prepended function. begin moves past each
        // match, so the inserted "CONCAT(" is not found again.
        while ((end = line.indexOf("CONCAT(", begin)) >= 0)
        {
            s.append(line.substring(begin, end));
            s.append("DBO.CONCAT(");
            /* Reset begin to just beyond text found */
            begin = end + "CONCAT(".length();
        }
        s.append(line.substring(begin));

        return s.toString();
    }

    public String convertLength(String line)
    {
        StringBuffer s = new StringBuffer(line.length());
        int begin = 0;
        int end;
        // Upper-case LENGTH( becomes LEN(, so "LENGTH(NAME)" becomes "LEN(NAME)"; the argument and
        // closing parenthesis are kept.
        while ((end = line.indexOf("LENGTH(", begin)) >= 0)
        {
            s.append(line.substring(begin, end));
            s.append("LEN(");
            /* Reset begin to just beyond text found */
            begin = end + "LENGTH(".length();
        }
        s.append(line.substring(begin));

        return s.toString();
    }

}
