package oracle.retail.stores.datafilters;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.ListIterator;
import java.util.Vector;

/**
 * This subclass of DataFilter is for making data extract files
 * suitable for MySQL.
 */
public class MySQLDataFilter extends DataFilter
{
	//this is true for the duration of processing a create table statement
    private boolean insideCreateTableSequence = false;
	//contains the current table name
    private String currentTableName = "";
    
    /**
     * Empty means no trigger file is written. Static, so it is shared by all instances and keeps
     * its value between runs in one process.
     */
    private static String generatedOutputFileName = "";

    public static void main(String[] args)
    {
        MySQLDataFilter dataFilter = new MySQLDataFilter();

        try
        {
            // With fewer than two arguments, standard input and output are used and the trigger
            // file name stays empty.
            if (args.length < 2)
            {
                dataFilter.filter(System.in, System.out);
                
                // Append ALTER TABLE statements.
                dataFilter.writeAlterSQL(System.out);
            }
            else
            {
                try (
                	FileInputStream inFile = new FileInputStream(args[0]); 
                	FileOutputStream outFile = new FileOutputStream(args[1]); 
                	FileOutputStream appendFile = new FileOutputStream(args[1], true)) 
                {
                    // Must be set before filter, which writes the trigger file at its end. In the
                    // stdin branch the name stays empty and no trigger file is written.
                    determineGeneratedTriggerFilename(args[1]);
                    dataFilter.filter(inFile, outFile);
                    // Append ALTER TABLE statements.
                    dataFilter.writeAlterSQL(appendFile);
                }
            }
        }
        catch (IOException e)
        {
            System.err.println("Exception: " + e);
            e.printStackTrace();
        }

    }//end main

    /**
     * get name of the generated trigger file name 
     */
    private static void determineGeneratedTriggerFilename(String outFileName)
    {
        // build the name of the generated trigger script file name
        int lastPeriodIndex = outFileName.lastIndexOf('.');
        if(lastPeriodIndex>0)
        {
            // Example: "extract.sql" gives "extractGeneratedTriggers.sql".
            generatedOutputFileName = outFileName.substring(0,lastPeriodIndex) + "GeneratedTriggers" + outFileName.substring(lastPeriodIndex);
        }
        else
        {
            // Used when there is no dot, or only one at index 0: ".sql" gives
            // ".sqlGeneratedTriggers".
            generatedOutputFileName = outFileName+"GeneratedTriggers";
        }
    }
    
    /**
     * 
     * @param in InputStream containing the Oracle SQL
     * @param out OutputStream 
     * @throws IOException 
     */
    @Override
    public void filter(InputStream in, OutputStream out) throws IOException
    {
        BufferedReader reader = 
            new BufferedReader(new InputStreamReader(in));
        BufferedWriter writer = 
            new BufferedWriter(new OutputStreamWriter (out));
        String line;
        int count = 0;
        Vector fixedSQL = new Vector();
        Vector generatedColumns = new Vector();
        Vector generatedSQL = new Vector();

        while ((line = reader.readLine()) != null)
        {
            // If any step throws, the line is reported and never reaches fixedSQL, so it is left
            // out of the output.
            try {
            	count++;
                // InnoDBFix must run first on each line. It sets insideCreateTableSequence on the
                // CREATE TABLE line and clears it on the closing ");" line, so later steps that
                // test the flag treat the CREATE TABLE line as inside the table and the closing
                // line as outside. On the closing line it also leaves the table name in
                // generatedColumns for buildGeneratedTrigger at the end of this iteration.
                line = InnoDBFix(line, generatedColumns, fixedSQL);
                line = TimeStampToDateTimeFix(line);
                line = timestampFormatFix (line); // leave this line before dateFormatFix(line)
                // Must stay before fixDefaultNow. Inside a CREATE TABLE this turns NOW(*) into
                // NOW(), which is the form fixDefaultNow looks for as DEFAULT NOW().
                line = convertCurrentTimestamp(line);
                line = convertToLastSundayTimestamp (line);
                line = dateFormatFix (line);
                line = convertVariableDateTime(line);
                line = longVarcharFix (line);
                line = clobFix (line);
                line = convertDefaultBlob (line); // leave this line before blobFix(line)
                line = blobFix (line);

           
            
                line = dropTableFix(line);
                line = removeAutoIncrementDefault(line);
                line = fixDefaultNow(line);
                // stripSequenceSQL trims every line, so output lines lose their indentation. Steps
                // before it see the untrimmed line, which is why InnoDBFix needs the closing line
                // to be exactly ");" with no surrounding spaces.
                line = stripSequenceSQL(line); // strip out and convert sequence sql into sql to populate the orpos_sequence table
                line = stripGeneratedTag(line, generatedColumns);
                fixedSQL.add (line);
                // Runs after every line but only emits triggers once the closing line has cleared
                // currentTableName and put the table name last in generatedColumns. While a table
                // is still open, the column/function pairs just accumulate.
                buildGeneratedTrigger(generatedColumns, generatedSQL);

            } catch (Exception e) {
                System.err.println ("+++Died on line " + count);
                e.printStackTrace();
            }
        }

        fixedSQL = alterTableFix(fixedSQL);
        fixedSQL = dropTableFix (fixedSQL);
        fixedSQL = commentStatementFix(fixedSQL);
        // addCommits runs last so its count is taken over the final list, including the moved DROP
        // statements and the SET FOREIGN_KEY_CHECKS lines.
        addCommits(fixedSQL);

        // Nothing is written until the whole input has been read and post-processed. A System.exit
        // from one of the line fixes therefore leaves the output without any converted SQL.
        ListIterator iter = fixedSQL.listIterator();

        while (iter.hasNext())
        {
            writer.write(iter.next().toString());
            writer.newLine();
            writer.flush();
        }

        writeGeneratedTriggers(generatedSQL);
        
        reader.close();
        writer.close();
    }


    /**
     * Writes the generated insert and update trigger SQL
     * to a separate output file.
     */
    private void writeGeneratedTriggers(Vector generatedSQL) throws FileNotFoundException, IOException
    {
        // if the generatedSQL vector is not empty then write a separate output file
        // that contains the insert and update generated triggers
        if (generatedOutputFileName.length()>0 && generatedSQL.size()>0 ) 
        {// do this only if the filename is set and there is SQL to write
            // Opened without append, so an existing trigger file is overwritten.
            try ( FileOutputStream gout = new FileOutputStream(generatedOutputFileName, false);
                  BufferedWriter gwriter = new BufferedWriter(new OutputStreamWriter (gout)); )
            {
                ListIterator iter = generatedSQL.listIterator();
                while (iter.hasNext())
                {
                    gwriter.write(iter.next().toString());
                    gwriter.newLine();
                    gwriter.flush();
                }
            }
        }
    }

    /**
     * Build the trigger
     */
    private void buildGeneratedTrigger(Vector generatedColumns, Vector generatedSQL)
    {
        // we need to check the currentTableName. This will be empty if we encountered a closing paren but this is a regular commit
        // or it will be set if we actually have a table creation step that is finished
        // the idea is that we will get this far twice and we really only want to process the 
        // second instance when there is something in generatedColumns
        if(!generatedColumns.isEmpty() && currentTableName.equals(""))
        {
            // This table has generated columns so we need to make the triggers
            String tableName = (String)(generatedColumns.remove(generatedColumns.size()-1));
            // The table name has been taken off the end of the list, leaving only pairs for
            // createTrigger.
            createTrigger(generatedColumns, generatedSQL, tableName, "update");
            createTrigger(generatedColumns, generatedSQL, tableName, "insert");
            // Cleared so the next table starts with no pairs.
            generatedColumns.clear();
        }
    }

    
    /**
     * Emits a drop and a create for a BEFORE trigger named <table>_trigger_<event>, each followed
     * by a "go" line.
     */
    private void createTrigger(Vector generatedColumns, Vector generatedSQL, String tableName, String event)
    {
        String current;
        String function;
        String functionParams;

        generatedSQL.add ("drop trigger if exists "+tableName+"_trigger_"+event);
        generatedSQL.add ("go");
        generatedSQL.add ("create trigger "+tableName+"_trigger_"+event+" before "+event+" on "+tableName);
        generatedSQL.add ("for each row begin");
        
        // generatedColumns holds column/function pairs, so i+1 is always the function for column
        // i.
        for(int i=0;i<generatedColumns.size();i+=2)
        {
            current = (String)generatedColumns.get(i);
            String functionString = ((String)generatedColumns.get(i+1)).trim();
            // Example: "UPPER(NM)" splits into "UPPER(" and "NM)", giving "set NEW.NM_UP =
            // UPPER(NEW.NM);". Only the text right after the first '(' gets the NEW. prefix. With
            // no '(', as in "NM", function is empty and the result is "set NEW.NM_UP = NEW.NM;".
            function = functionString.substring(0, functionString.indexOf('(')+1);
            functionParams = functionString.substring(functionString.indexOf('(')+1);
            
            generatedSQL.add("set NEW."+current+" = "+function+"NEW."+functionParams+";");
        }
        generatedSQL.add("end");
        generatedSQL.add("go");    
    }

    public void addCommits(Vector input)
    {
        String COMMIT_STRING = "COMMIT;";
        int commitCount = 1;
        
        ListIterator it = input.listIterator();
        while (it.hasNext())
        {
            String line = (String) it.next();
            
            //only try to commit when we are on a commit boundary
            if (commitCount % 100 == 0)
            {
                if (eligibleForCommit(line))
                {
                    // ListIterator.add puts the COMMIT after the line just returned, and next()
                    // does not return it, so it is neither counted nor checked.
                    it.add (COMMIT_STRING);
                    commitCount++;
                }
            }
            else
            {
                commitCount++;
                
            }
        }
        
        //always be sure to have a commit at the end of our file
        input.add(COMMIT_STRING);
    }

    public boolean eligibleForCommit(String line)
    {
        boolean eligible = false;
        
        //don't commit on comments
        if (line.endsWith(";") && !line.startsWith("--"))
        {
            eligible = true;
        }
        
        return eligible;
    }



    /**
     * Convert Oracle's LONG VARCHAR columns into MySQL TEXT
     */
    public String longVarcharFix(String line)
    {
        StringBuffer s = new StringBuffer (line.length());
        int begin = 0;
        final String longSearchString = "LONG VARCHAR";
        final String replacementString = "TEXT";
        int end;
        
        // Case-sensitive substring match; every occurrence in the line is replaced, even inside
        // longer words.
        while ((end = line.indexOf (longSearchString, begin)) >= 0)
        {
            s.append (line.substring (begin, end));
            s.append (replacementString);
            begin = end + longSearchString.length();
        }

        s.append (line.substring (begin));
        return s.toString();
    }



    /**
     * Convert Oracle's CLOB columns into MySQL TEXT
     */
    public String clobFix (String line)
    {
        StringBuffer s = new StringBuffer (line.length());
        int begin = 0;
        final String largeStringObjectSearchString = "CLOB";
        final String replacementString = "TEXT";
        int end;
        
        while ((end = line.indexOf (largeStringObjectSearchString, begin)) >= 0)
        {
            s.append (line.substring (begin, end));
            s.append (replacementString);
            begin = end + largeStringObjectSearchString.length();
        }

        s.append (line.substring (begin));
        return s.toString();
    }


    /**
     * Convert Oracle's BLOB columns into MySQL MEDIUMBLOB
     */
    public String blobFix (String line)
    {
        StringBuffer s = new StringBuffer (line.length());
        int begin = 0;
        final String mediumBlobSearchString = "MEDIUMBLOB(";
        final String largeBlobSearchString = "BLOB(";
        int end;

        // The MEDIUMBLOB( test must come first, because "MEDIUMBLOB(" also contains "BLOB(". Both
        // parenthesized forms drop the wrapper and keep the text up to the first ')': "BLOB(v)"
        // gives "v". A missing ')' ends the process with status 1.
        if (line.indexOf ("MEDIUMBLOB(") >= 0)
        {
            while ((end = line.indexOf (mediumBlobSearchString, begin)) >= 0)
            {
                s.append (line.substring (begin, end));
                begin = end + mediumBlobSearchString.length();
                end = line.indexOf (")", begin);

                if (end < 0)
                {
                    System.err.println ("INPUT ERROR: No trailing parenthesis for "+mediumBlobSearchString+" ...");
                    System.err.println (line);
                    System.exit (1);
                }

                s.append (line.substring (begin, end));

                begin = end + ")".length();
            }

            s.append (line.substring(begin));
        }
        else if (line.indexOf ("BLOB(") >= 0)
        {
            while ((end = line.indexOf (largeBlobSearchString, begin)) >= 0)
            {
                s.append (line.substring (begin, end));
                begin = end + largeBlobSearchString.length();
                end = line.indexOf (")", begin);

                if (end < 0)
                {
                    System.err.println ("INPUT ERROR: No trailing parenthesis for "+largeBlobSearchString+" ...");
                    System.err.println (line);
                    System.exit (1);
                }

                s.append (line.substring (begin, end));

                begin = end + ")".length();
            }

            s.append(line.substring(begin));
        }
        else
        {
            // Only a line with neither parenthesized form has its bare BLOB words rewritten.
            while ((end = line.indexOf ("BLOB",begin)) >= 0)
            {
                s.append (line.substring (begin, end));
                s.append ("MEDIUMBLOB");
                begin = end + "BLOB".length();
            }

            s.append (line.substring(begin));
        }

        return s.toString();
    }

    /**
     * Convert DROP TABLE <table> into DROP TABLE IF EXISTS <table>
     */
    public String dropTableFix(String line)
    {
        StringBuffer s = new StringBuffer(line.length());
        String dropTableString = "DROP TABLE";
        String dropViewString= "DROP VIEW";
        
        // makeDropConditional() returns false if there's nothing to replace
        if (!makeDropConditional(line, s, dropTableString))
        {// so if makeDropConditional() returned false, then try the view
            // makeDropConditional copies the unchanged line into s even when it returns false. The
            // buffer must be replaced before trying the view, or the line would be written twice.
            s = new StringBuffer(line.length());
            makeDropConditional(line, s, dropViewString);
        }

        return s.toString();
    }

    /**
     * Look for a string and add 'if exists' if found
     */
    private boolean makeDropConditional(String line, StringBuffer s, String dropString)
    {
        boolean changed = false;
        int begin = 0;
        int end = 0;

        // Only a line that starts with dropString is rewritten, and then every occurrence in it:
        // "DROP TABLE FOO;" becomes "DROP TABLE if exists FOO;".
        if(line.startsWith(dropString))
        {
            while ((end = line.indexOf(dropString, begin)) >= 0)
            {
                s.append(line.substring(begin, end));
                s.append(dropString + " if exists");
                begin = end + dropString.length();                
            }
            // if we get here then we replaced at least one
            changed = true;
        }
        // Runs on both paths, so s always ends up holding the full line, rewritten or not.
        s.append(line.substring(begin));

        return changed;
    }
    
    public Vector commentStatementFix(Vector file)
    {
        Vector newTable = new Vector();
        String line;
        int count = 0;

        try
        {
            ListIterator iter = file.listIterator();

            while (iter.hasNext())
            {
                count = iter.nextIndex();
                line = iter.next().toString();
                // Only lines that start with COMMENT are removed; further lines of a multi-line
                // COMMENT statement are kept.
                if (!line.startsWith("COMMENT"))
                {
                    newTable.add (line);
                }
            }
        }
        catch (Exception e)
        {
            System.err.println ("+++Exception from input line: " + count);
            e.printStackTrace();
        }
        return newTable;
    }

    /**
     * look for oracle's NOW(*) and may replace with MySQL's CURRENT_TIMESTAMP
     */
    @Override
    public String convertCurrentTimestamp(String line)
    {
        StringBuffer s = new StringBuffer (line.length());
        int begin = 0;
        final String currentTimeSearchString = "NOW(*)";
        final String replacementString = "CURRENT_TIMESTAMP";
        int end;

        while ((end = line.indexOf (currentTimeSearchString, begin)) >= 0)
        {
            s.append (line.substring (begin, end));

            // NOW() inside a table definition, CURRENT_TIMESTAMP elsewhere.
            if (insideCreateTableSequence)
            {
                s.append ("NOW()");
            }
            else
            {
                s.append (replacementString);            
            }
        
        begin = end + currentTimeSearchString.length();
        }
        //append the remaining unsearched substring
        s = s.append(line.substring(begin));

        return s.toString();
    }


    /**
     * Converts DATE_TIME_FROM_NOW(+|-)#, statements into
     * mysql: DATE_ADD(NOW(), INTERVAL (+|-)# DAY), and likewise with ")" in place of the comma
     */
    @Override
    public String convertVariableDateTime (String source)
    {

        StringBuffer s = new StringBuffer (source.length());
        int begin = 0;
        final String variableDateSearchString = "DATE_TIME_FROM_NOW";
        int end;
        
        while ((end = source.indexOf (variableDateSearchString,begin)) >= 0)
        {
            s.append(source.substring(begin,end));
            
            begin = end + variableDateSearchString.length();

            // The amount is the text up to the next comma or, as the last value, the next ")",
            // whichever comes first. With neither, substring throws and filter drops the line.
            end = indexOfValueEnd(source, begin);

            String variableAmount = source.substring(begin,end);

            
            // The amount must begin with '+' or '-', otherwise the process exits with status 1.
            if (variableAmount.charAt(0) == '+' || variableAmount.charAt(0) == '-')
            {
                s.append ("DATE_ADD(NOW(), INTERVAL ");
            }
            else
            {
                System.err.println ("INPUT ERROR: missing '+' or '-' from "+variableDateSearchString+"...");
                System.err.println (source);
                System.exit (1);
            }
            s.append (variableAmount);
            s.append (" DAY)");
            // continue from the comma or ")" after the day count
            begin = end;
        }
            
        //append the remaining unsearched substring
        s.append(source.substring(begin));

        return s.toString();
    }

    
    
    /**
     * Oracle's TIMESTAMP(value) ---> value
     */
    public String timestampFormatFix (String line)
    {
        StringBuffer s = new StringBuffer (line.length ());
        int begin = 0;
        int end;

        // "TIMESTAMP(v)" gives "v", keeping the text up to the first ')'. A missing ')' ends the
        // process with status 1.
        while ((end = line.indexOf ("TIMESTAMP(", begin)) >= 0)
        {
            s.append (line.substring (begin, end));

            begin = end + "TIMESTAMP(".length();
            end = line.indexOf (")", begin);

            if (end < 0)
            {
                System.err.println ("INPUT ERROR: No trailing parenthesis for TIMESTAMP(...");
                System.err.println (line);
                System.exit (1);
            }
            
            s.append (line.substring (begin, end));            
            begin = end + 1;
        }
       
            s.append (line.substring (begin));
            
       
        return s.toString ();
    }
    
    

    /**
     * Oracle's DATE(value) ---> value
     */
    public String dateFormatFix (String line)
    {
        StringBuffer s = new StringBuffer (line.length ());
        int begin = 0;
        int end;

        // Matching is by substring, so any word ending in DATE followed by '(' is unwrapped too.
        while ((end = line.indexOf ("DATE(", begin)) >= 0)
        {
            s.append (line.substring (begin, end));

            begin = end + "DATE(".length();
            end = line.indexOf (")", begin);

            if (end < 0)
            {
                System.err.println ("INPUT ERROR: No trailing parenthesis for DATE(...");
                System.err.println (line);
                System.exit (1);
            }
            
            s.append (line.substring (begin, end));            
            begin = end + 1;
        }
       
            s.append (line.substring (begin));
       
        return s.toString ();
    }
    
    
    
    

    /**
     * Ensure that all table are created with the InnoDB
     * engine so that they allow us to use transactions
     */
    public String InnoDBFix (String line, Vector generatedColumns, Vector fixedSQL)
    {
        StringBuffer s = new StringBuffer (line.length ());
        
        if (line.startsWith("CREATE TABLE"))
        {
            insideCreateTableSequence = true;
            
                // Keeps everything after "CREATE TABLE", leading space included: "CREATE TABLE
                // FOO" gives " FOO". Being non-empty while the table is open is what keeps
                // buildGeneratedTrigger from firing on column lines.
                currentTableName = line.substring("CREATE TABLE".length());
                s.append(line);
        }
        else if (insideCreateTableSequence && line.equals (");"))
        {
            s.append(") ENGINE=InnoDB;");
            // The table name is added last, and only when pairs exist, so buildGeneratedTrigger
            // can take it off the end.
            if(!generatedColumns.isEmpty())
            {
                //If no generated columns then this just won't add anything to the Vector, so this step is only if we actually have generated columns.
                generatedColumns.add(currentTableName);
            }

            insideCreateTableSequence = false;
            currentTableName = "";
        }
        else
        {
            s.append(line);
        }
        
        return s.toString();
    }


    public String TimeStampToDateTimeFix (String line)
    {
        StringBuffer s = new StringBuffer (line.length ());
        int begin = 0;
        int end;
        
        // Convert TIMESTAMP to DATETIME
        if (insideCreateTableSequence && line.indexOf("_MDF_RCRD") == -1)
        {
            while ((end = line.indexOf ("TIMESTAMP", begin)) >= 0)
            {
                s.append (line.substring (begin, end));
                s.append ("DATETIME");
                begin = end + "TIMESTAMP".length();
            }
        }
            
        s.append(line.substring(begin));
        
        return s.toString();
    }

    /**
     * Move the DROP TABLE and DROP VIEW statements to the top of the file.
     * Also, turn off the foreign_key check and make that the first 
     * statement in the file to enable dropings before creating tables.
     * @param file Vector to be processed
     * @return fixed Vector 
     */
    @Override
    public Vector dropTableFix(Vector file)
    {
        Vector newSQL = new Vector();
        Vector dropSQL = new Vector();
        String line;
        int count = 0;


        try
        {
            ListIterator iter = file.listIterator();

            while (iter.hasNext())
            {
                count = iter.nextIndex();
                line = iter.next().toString();
                // Lines are already trimmed, so indented drops match too. The drops keep their
                // relative order.
                if (line.startsWith("DROP TABLE") || line.startsWith("DROP VIEW"))
                {
                    dropSQL.add (line);
                }
                else
                {
                    newSQL.add (line);
                }
            }

            // Add foreignKeyCheck and all dropped tables to the top of the file
            dropSQL.add (0, "SET FOREIGN_KEY_CHECKS=0;");
            // Checks are switched back on before any CREATE or ALTER that follows.
            dropSQL.add ("SET FOREIGN_KEY_CHECKS=1;");
            dropSQL.addAll (newSQL);
        }
        catch (Exception e)
        {
            System.err.println ("+++Exception from input line: " + count);
            e.printStackTrace();
        }
        return dropSQL;
    }

    /**
     * Take out the DEFAULT value on auto increment columns
     */
    public String removeAutoIncrementDefault (String line)
    {
        int begin = 0;
        int end;
        StringBuffer s = new StringBuffer (line.length ());

        if (line.indexOf(" auto_increment") == -1 && line.indexOf(" AUTO_INCREMENT") == -1)
            return line;
        
        // Lower-case " default" is looked for first. A line without an auto_increment marker or a
        // default is returned as is.
        if ((end = line.indexOf(" default") ) == -1)
            if ((end = line.indexOf(" DEFAULT")) == -1)
                return line;

        //copy up to the default keyword
        s.append (line.substring (begin, end));

        // skip the default keyword, the space and one more character
        end += " default ".length() + 1;
            
        // find the next space
        begin = line.indexOf (" ", end);

        // copy the rest of the line
        s.append (line.substring (begin));
        return s.toString ();        
    }

    /**
     * Finds the first instance of a white space character.
     * @param sqlStatement SQL substring to be processed
     * @return int index of the first whitespace character in the substring
     */
    private int findSqlWhitespace(String sqlStatement)
    {
        // Index of the first space or tab, whichever comes first, or -1. Example: "NOT\tNULL"
        // gives 3.
        int sqlWhitespace;
        int sqlSpaceWhitespace = sqlStatement.indexOf(" ");
        int sqlTabWhitespace = sqlStatement.indexOf("\t");
        
        if(sqlSpaceWhitespace >= 0 || sqlTabWhitespace >= 0)
        {
            sqlWhitespace = 0;
        }
        else
        {
            sqlWhitespace = -1;
        }
        if(sqlWhitespace > -1)
        {
            if(sqlSpaceWhitespace > -1 && sqlTabWhitespace < 0)
            {
                sqlWhitespace = sqlSpaceWhitespace;    
            }
            else if (sqlTabWhitespace > -1 && sqlSpaceWhitespace < 0)
            {
                sqlWhitespace = sqlTabWhitespace;
            }
            else
            {
                sqlWhitespace = sqlSpaceWhitespace < sqlTabWhitespace ? sqlSpaceWhitespace : sqlTabWhitespace;
            }
        }
        return sqlWhitespace;
    }
    /**
     * Finds the first non-whitespace character in a given string.
     *@param line String with prefixed white space
     *@param startIndex Index of the first whitespace character within the string
     *@return int 
     */
    private int findNextNonWhitespace(String line, int startIndex)
    {
        if(line == null)
        {
            return -1;
        }
        // startIndex must be below line.length(), because the character there is read before any
        // bounds check; -1 passes through. Example: ("A  B", 1) gives 3. The result is -1 when
        // only whitespace remains.
        int indexOf = startIndex;
        if(indexOf > -1) // nothing was found
        {
            char currentChar = line.charAt(indexOf);
            int lineLength = line.length();
            while(indexOf < lineLength && (currentChar == ' ' || currentChar == '\t'))
            { // loop through whitespace... (speed up by ensuring the particular character is tested only once)
                indexOf++;
                if(indexOf < lineLength)
                {
                    currentChar = line.charAt(indexOf);
                }
            }
            if(indexOf >= lineLength)
            {// nothing left
                indexOf = -1;
            }
            
        }
        return indexOf;
    }
    /**
     * Finds the first non-whitespace character following the whitespace in the specified string.
     * Note that this MUST be a string that starts with white-space.
     *@param line String with prefixed white space
     *@param startIndex Index of the first whitespace character within the string
     *@return int 
     */
    private int findNextNonWhitespaceAfterWhitespace(String line, int startIndex)
    {
        if(line == null)
        {
            return -1;
        }
        // Skips the rest of the current word and the whitespace after it, giving the start of the
        // next word: ("DEFAULT NOW()", 0) gives 8. The result is -1 when no later word exists.
        int indexOf = startIndex > -1 && startIndex < line.length() ? findSqlWhitespace(line.substring(startIndex)) : -1;
        if(indexOf > -1)
        {
            indexOf = startIndex + indexOf;
            indexOf = findNextNonWhitespace(line, indexOf);
        }
        return indexOf;
    }
    /**
     * Attempts to find the first instance of the SQL statement, ignoring extra whitespace.
     * @param sqlStatement The SQL snippet being searched for.
     * @param line Line of data being searched.
     * @return int Index of the first matching instance of the sqlStatement
     */
    private int indexOfLineContents(String sqlStatement, String line)
    {
        // trim away leading and trailing whitespace
        // uppercase the entire string, we will be ignoring string 
        // case in general because the SQL is not case sensitive
        
        if((sqlStatement == null) || (line == null))
        {
            return -1;
        }
        int indexOf;
        String upperLine = line.trim().toUpperCase();
        String upperStatement = sqlStatement.trim().toUpperCase();
        
        // Both sides are trimmed and upper-cased, so case is ignored. Example: in "  ts DEFAULT
        // NOW() NOT NULL" the direct search for "DEFAULT NOW()" fails on the extra spaces. The
        // trace below then matches word by word and finds 3 in the trimmed line.
        indexOf = upperLine.indexOf(upperStatement);
        
        int searchIndex = 0;
        //loop through further matching and tracing to find any nonstandard whitespace characters
        //matches will resume immediately before the nonstandard whitespace
        int lineLength = upperLine.length();
        while(indexOf < 0 && searchIndex < lineLength)
        {
            int sqlWhitespaceIndex = findSqlWhitespace(upperStatement);
            if(sqlWhitespaceIndex > -1)
            {
                indexOf = upperLine.indexOf(upperStatement.substring(0,sqlWhitespaceIndex),searchIndex);
                if(indexOf > -1) // we found a match of the beginning, now trace it through
                {
                    String lineSnippet = upperLine.substring(searchIndex);
                    String statementSnippet = upperStatement;
                    int nextLineIndexof = findNextNonWhitespaceAfterWhitespace(lineSnippet, indexOf);
                    int nextStatementIndexof = findNextNonWhitespace(statementSnippet, sqlWhitespaceIndex);
            
                    while(nextStatementIndexof > -1 && nextLineIndexof > -1) 
                    {// we found another word so, trace it out...
                        //trim them down to just the text after the whitespace that we are currently testing
                        lineSnippet = lineSnippet.substring(nextLineIndexof);
                        statementSnippet = statementSnippet.substring(nextStatementIndexof);
    
                        if(lineSnippet.startsWith(statementSnippet))
                        {                                        
                            // we still match, try to go on further to the next word
                            nextLineIndexof = findNextNonWhitespaceAfterWhitespace(lineSnippet, 0);
                            nextStatementIndexof = findNextNonWhitespaceAfterWhitespace(statementSnippet, 0);
                        }
                        else
                        {// we hit the end of this particular text string, so nix it!
                            searchIndex = indexOf + 1;
                            nextStatementIndexof = -1;
                            indexOf = -1;
                        }
                    }
                    if(nextStatementIndexof > -1)
                    {// there are still more words in the SQL statement so nix it, and search on past it
                        searchIndex = indexOf + 1;
                        indexOf = -1;
                    }
                }
                else
                {// the first word is not in the rest of the line
                    break;
                }
            }
        }
        if(indexOf > -1) // adjust for leading space
        {
            // Adds the leading whitespace back, so the example yields 5 in the original line.
            indexOf = indexOf + findNextNonWhitespace(line, 0);
        }
        return indexOf;
    }
    /**
     * Attempts to find the length of the SQL statement if it were in the given line of text.
     * This method will ignore any extra white space or nonstandard whitespace characters.
     * This method is to be used without calling indexOfLineContents(), it computes the location of whatever text it finds.
     * @param sqlStatement The SQL snippet being searched for.
     * @param line Line of data being searched.
     * @return int Length of the sqlStatement
     */
    private int indexOfLineContentsLength(String sqlStatement, String line)
    {
        int contentLength = 0;
        if((sqlStatement == null) || (line == null))
        {
            return 0;
        }
        int startIndex = indexOfLineContents(sqlStatement, line);
        if(startIndex > -1)
        {
            // once we found the index of the base statement..
            // we start from there and tick along the line until we either find the end of the statement or we hit an obvious non-match

            int endIndex = startIndex;
            int nextLineStartIndex = endIndex;
            int nextStatementStartIndex = 0;
            //initialize the end locations
            
            while(nextLineStartIndex > -1 && nextStatementStartIndex > -1)
            {// loop through words until we hit the end of one or both... either yes all of one is all or we are already looking for the end word
                endIndex = nextLineStartIndex;
                nextLineStartIndex = findNextNonWhitespaceAfterWhitespace(line, nextLineStartIndex);
                nextStatementStartIndex = findNextNonWhitespaceAfterWhitespace(sqlStatement, nextStatementStartIndex);
                // if the statement has ended but the line has more words in it, we just want to forward the end index...
                if(nextLineStartIndex < 0)
                {// if there are no more words, tack on the length of the rest of the line
                    endIndex = line.length();//set the end point to the end of the string
                }
                else if(nextStatementStartIndex < 0)
                {// if there are no more words in the SQL statement, set the endIndex to the last known word of the line that could be any whitespace
                    // and get out
                    endIndex = nextLineStartIndex;
                }
            }
            // For the same example, the span runs from 5 to 21, where NOT starts, giving 16. That
            // covers "DEFAULT   NOW() " with its trailing space.
            contentLength = endIndex - startIndex;
        }
        return contentLength;
    }

    
    private String fixDefaultNow(String line)
    {
        String newLine = line;
        
        if(insideCreateTableSequence)
        {
            String defaultNow = "DEFAULT NOW()";
            int defaultBeginIndex = indexOfLineContents(defaultNow, newLine);
            
            if(defaultBeginIndex > -1)
            {
                // Check for NOT NULL.
                // If NOT NULL, then set the default to 1970-01-01, otherwise drop the default
                String newContents = "";
                // NOT NULL counts anywhere in the line, before or after the default.
                if (indexOfLineContents("NOT NULL", line) >= 0)
                {
                    newContents = "DEFAULT '1970-01-01 01:00:00' ";
                }

                // Example: "  ts DEFAULT   NOW() NOT NULL" becomes "  ts DEFAULT '1970-01-01
                // 01:00:00' NOT NULL". Without NOT NULL, the clause and its trailing whitespace
                // are removed.
                newLine = line.substring(0, defaultBeginIndex) + newContents + line.substring(defaultBeginIndex + indexOfLineContentsLength(defaultNow, line));
            }
        }
        return newLine;
    }
    
    /**
     * This is a test method to give access to the fixDefaultNow method 
     * without having to put it through the "insideCreateTableSequence" fork
     * in the data filtering algorithm.
     *
     *@param line Is a test string to be processed out for separate functional testing purposes.
     *@return String
     */
    public String fixDefaultNowTest(String line)
    {
        boolean insideCreateTableSequenceSave = insideCreateTableSequence;
        insideCreateTableSequence = true;
        
        line = fixDefaultNow(line);
        
        // Restored so a test call leaves the stream filter's table state as it was.
        insideCreateTableSequence = insideCreateTableSequenceSave;
        
        return line;
    }

    /**
     * Converts LASTSUNDAY into an interval from CURRENT_DATE back to the most
     * recent Sunday, plus the number of weeks given after a following '-'.
     */
    @Override
    public String convertToLastSundayTimestamp(String line)
    {
        Calendar now = Calendar.getInstance();
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so day-1 is the number of days since the
        // most recent Sunday, 0 on a Sunday.
        int day = now.get(Calendar.DAY_OF_WEEK);

        StringBuffer s = new StringBuffer (line.length ());
        int begin = 0;
        int end;
        final String toSearchString = "LASTSUNDAY";
        int weeks = 0;

        while ((end = line.indexOf (toSearchString, begin)) >= 0)
        {
            weeks = 0;
            s.append (line.substring (begin, end));
            begin = end + toSearchString.length();

            // weeks is the single character after a '-' that directly follows the marker.
            if ((end = line.indexOf ("-", begin)) == begin)
            {
                weeks = Character.getNumericValue(line.charAt (end + 1));
                begin = end + 2;
            }

            // Example: on a Wednesday, "LASTSUNDAY-2" gives "CURRENT_DATE - INTERVAL 17 DAY". The
            // number is fixed when the filter runs, not when the SQL is executed.
            s.append ("CURRENT_DATE - INTERVAL " + (day - 1 + 7*weeks) + " DAY");
        
        }

        //Append whatever escaped the searched for
        s = s.append(line.substring(begin));

        return s.toString();
    }

    /**
     * Applies the MySQL conversions to a single line.
     */
    @Override
    public String filter(String line)
    {
        // This single-line path applies a different set of conversions from the stream filter and
        // never calls InnoDBFix. The create-table flag is whatever the last stream run left.
        String s = convertDates(line);

System.out.println ( " \n\n^^^^^^^ in MySQLDataFilter.filter(String) - about to call convertVariableDateTime() on string "+s+" ^^^^^^^" );

        s = convertVariableDateTime(s);
        s = convertTimestamps (s);
        s = convertTimes (s);
        s = convertCurrentTimestamp (s);
        s = convertToLastSundayTimestamp (s);
        s = convertTimestamp (s);

        s = convertLongVarchar(s);
        s = convertDefaultBlob(s);
        s = convertBigInt(s);
        
        s = autoIncrementFix(s);
        s = convertConcat(s);
        s = stripSequenceSQL(s); // strip out and convert sequence sql into sql to populate the orpos_sequence table
       
        s = convertBlob(s); 

        return s;
    }
 
    public String stripGeneratedTag(String line, Vector generatedColumns)
    {
        final String GENERATED_STRING = "generated always as";
        String s = line;
        // Example: "NM_UP VARCHAR(40) generated always as (UPPER(NM))," becomes "NM_UP VARCHAR(40)
        // ,", and the pair "NM_UP", "UPPER(NM)" is added. The tag is matched in lower case only.
        // The function call runs from the first '(' after the tag to the last ')' on the line.
        if(line.indexOf(GENERATED_STRING)>-1)
        {
            int generatedIndex = line.indexOf(GENERATED_STRING);
            int lastParenthIndex = line.lastIndexOf(')');
            s = line.substring(0,generatedIndex);
            s = s + line.substring(lastParenthIndex+1);
            String columnName = line.trim();
            int spaceIndex = columnName.indexOf(' ');
            // The column name is the first space-delimited token, so a space must follow it.
            columnName = columnName.substring(0,spaceIndex);
            int functionIndex = line.indexOf('(',generatedIndex);
            String functionCall = line.substring(functionIndex+1,lastParenthIndex);
            
            generatedColumns.add(columnName);
            generatedColumns.add(functionCall);
        }
        return s;
    }

    /**
     * This method will look for CREATE SEQUENCE statements and convert them to Insert statements.
     * These insert statements will load sequence data into a separate table that can be used to emulate an oracle sequence.
     * Any line in the input file that contains "DROP SEQUENCE" will just be stripped out.
     *@param line The line being processed.
     *@return The line being processed, or a modified line.
     */
    @Override
    public String stripSequenceSQL(String line)
    {// will strip sequence SQL out and convert to insert statements
        line = line.trim();

        if (line.startsWith("CREATE SEQUENCE")) {
            // convert
            /*
             * convert this sql:
             * from:
             * CREATE SEQUENCE AXST_ADT_ID_SEQ
             * START WITH 1
             * INCREMENT BY 1
     
             * to:
             * INSERT INTO ORPOS_SEQUENCE values (CONCAT(database(),'.','AXST_ADT_ID_SEQ'),1,1);
             */
            String lineUpper = line.toUpperCase();
            // Each begin index points at the space ending its keyword, which the trims remove. The
            // statement must sit on one line containing " START ", " INCREMENT " and ';'.
            // Otherwise the line is printed to standard output and the process exits with -1.
            int beginTableIndex = lineUpper.indexOf(" SEQUENCE ") + " SEQUENCE ".length() - 1;
            int endTableIndex = lineUpper.indexOf(" START ");
            int beginStartIndex = lineUpper.indexOf(" WITH ") + " WITH ".length() - 1;
            int endStartIndex = lineUpper.indexOf(" INCREMENT ");
            int beginIncrementIndex = lineUpper.indexOf(" BY ") + " BY ".length() - 1;
            int endIncrementIndex = lineUpper.indexOf(";");
            if (beginIncrementIndex > 0 && beginStartIndex > 0 && beginTableIndex > 0 && endIncrementIndex > 0 && endStartIndex > 0 && endTableIndex > 0) {
                String table = line.substring(beginTableIndex, endTableIndex).trim();
                String startValue = line.substring(beginStartIndex, endStartIndex).trim();
                String incrementValue = line.substring(beginIncrementIndex, endIncrementIndex).trim();
                line = "INSERT INTO ORPOS_SEQUENCE VALUES (CONCAT(DATABASE(),'.','" + table + "')," + startValue + "," + incrementValue + ");";
            } else {// stop on invalid statement
                System.out.println("invalid input:" + line);
                System.exit(-1);
            }
        } else if (line.indexOf("DROP SEQUENCE")>=0) {
            // return empty string
            line="";
        }
        return line;
    }
}//end class MySQLDataFilter
