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
import java.util.Calendar;
import java.util.ListIterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This tool converts SQL scripts to Derby format.
 * 
 */
public class DerbyDataFilter extends DataFilter
{
    /** The version number for this class **/
    public static final String revisionNumber = "$Revision: /main/5 $";

    
    /** The token indicating the current date. */
    protected static final String CURRENT_DATE = "CURRENT_DATE";
    
	/**
	 * Entry point for DerbyDataFilter
	 * @param args args[0] is input file. args[1] is output file for schema. args[2]
	 * is output file for schema constraints, standard output when absent. args[3] is desired encoding
	 */
    public static void main(String [] args)
	{
		DerbyDataFilter derby = new DerbyDataFilter();

		try
		{
            // With fewer than two arguments the tool reads standard input and writes to standard
            // output; with two, the constraints go to standard output. The three try blocks close
            // the files in reverse order once filtering ends.
            if(args.length < 2)
            {
                derby.filter(System.in, System.out);
                derby.writeAlterSQL(System.out);
            }
            else
            {
				System.out.println ("input file is: " + args[0]);
                System.out.println ("output file for schema is: " + args[1]);
                System.out.println ("output file for schema constraints is: " + (args.length < 3 ? "standard output" : args[2]));
                System.out.println ("encoding is: " + (args.length < 4 ? null : args[3]));
                try (FileInputStream fis = new FileInputStream(args[0]))
                {
                    try (FileOutputStream fos = new FileOutputStream(args[1]))
                    {
                        try (OutputStream fosc = args.length < 3 ? System.out : new FileOutputStream(args[2]))
                        {
                            String encoding = args.length < 4 ? null : args[3];
                            derby.filter(fis, fos, fosc, encoding);
                        }
                    }
                }
            }
		}
		catch (Exception e)
		{
			System.err.println("+++Exception:");
			e.printStackTrace ();
		}

	}

    /** Filters a stream converting it to derby format. The original stream
     * is read and the converted streams are written in the desired encoding.
     * If the desired encoding is null, the platform default encoding is used.
     * 
     * @param in original filter stream.
     * @param outschema first filtered stream.
     * @param outconstraints second filter stream.
     * @param encoding is desired character encoding of filter files
     * @throws java.io.IOException
     */
    public void filter(InputStream in, OutputStream outschema, OutputStream outconstraints, String encoding)
                throws IOException
	{
        BufferedReader reader;
		BufferedWriter schemaWriter;
		BufferedWriter constraintsWriter;
        
        Vector schemafile;
        Vector constraintsfile;
        
        if(encoding == null)
        {
            reader = new BufferedReader(new InputStreamReader(in));
            schemaWriter = new BufferedWriter(new OutputStreamWriter(outschema));
            constraintsWriter = new BufferedWriter(new OutputStreamWriter(outconstraints));
        }
        else
        {
            reader = new BufferedReader(new InputStreamReader(in, encoding));
            schemaWriter = new BufferedWriter(new OutputStreamWriter(outschema, encoding));
            constraintsWriter = new BufferedWriter(new OutputStreamWriter(outconstraints, encoding));
        }
			
		String string = "";
        Vector file = new Vector();
        schemafile = new Vector();
        constraintsfile = new Vector();
		
        int i = 0;
		while ((string = reader.readLine()) != null)
		{
			// i counts the lines read so far, so an error message shows the line number in the
			// input file, starting at 1.
			i++;
			try
			{
                // Each line passes through these conversions in this order. blobFix runs after
                // convertDefaultBlob, and concatFix works on text that the earlier steps have
                // already rewritten.
                string = convertDatetimeToTimestamp(string);
                string = convertCurrentTimestamp(string);
                string = convertToLastSundayTimestamp(string);
                string = convertDefaultBlob(string);                      
				string = blobFix(string);
                string = autoIncrementFix(string);
                string = concatFix(string);  
                string = stripSequenceSQL(string);
			}
			catch (Exception e)
			{
				// The line is kept as far as it was converted, and reading goes on.
				System.err.println ("+++Problem on line " + i);
				System.err.println ("+++Last line read " + string);
				e.printStackTrace ();
			}
			file.add(string);
		}
		
        // Both outputs start from the same converted lines with trailing comments removed. The
        // schema output keeps everything except ALTER TABLE and CREATE INDEX statements. The
        // constraints output keeps only those statements, with DROP TABLE and DROP VIEW lines
        // removed first.
        schemafile = commentsFix(file);
        schemafile = dropTableFix(schemafile);
        schemafile = alterTableFix(schemafile);
        
        constraintsfile = commentsFix(file);
        constraintsfile = dropTableFixForDerby(constraintsfile);
        constraintsfile = alterTableFixForDerby(constraintsfile);
        
        
        ListIterator schemaliterator = schemafile.listIterator();
		while (schemaliterator.hasNext())
		{
			schemaWriter.write(schemaliterator.next().toString());
			schemaWriter.newLine();
		}
        ListIterator constraintliterator = constraintsfile.listIterator();
		while (constraintliterator.hasNext())
		{
			constraintsWriter.write(constraintliterator.next().toString());
			constraintsWriter.newLine();
		}        		
                
		// Closing the writers flushes their buffers and also closes the streams passed in by the
		// caller.
		reader.close();
		schemaWriter.close();
        constraintsWriter.close();
	}

    /**
     * Removes the ALTER and CREATE INDEX sql statements from the main create table
     * sql.
     */
    @Override
    public Vector alterTableFix(Vector<String> file)
    {
        int i=0;    // Index counter, so we can report what line of the file 
                    // we crashed on (which line of output of this function)
                    
        Vector newSQL = new Vector();
        Vector primarySQL = new Vector();
        Vector foreignSQL = new Vector();
        Vector otherSQL = new Vector();
        Vector createIndexSQL = new Vector();
                    
        try
        {
            ListIterator l = file.listIterator();
            while (l.hasNext())
            {
                i=l.nextIndex();
                String string = l.next().toString();            

                // ALTER TABLE lines and CREATE INDEX lines are collected here but never returned,
                // so the schema output keeps every other line. The PRIMARY KEY test comes first,
                // so a line naming both key kinds counts as primary. The prefix test is
                // case-sensitive and fails on leading whitespace.
                if (string.startsWith("ALTER TABLE"))
                {
                    if ( string.indexOf("PRIMARY KEY") != -1)
                    {
                        primarySQL.add(string);
                    }
                    else if ( string.indexOf("FOREIGN KEY") != -1)
                    {
                        foreignSQL.add(string);                        
                    }
                    else if ( string.indexOf("ADD") != -1)
                    {
                        otherSQL.add(string);
                    } 
                    else
                    {
                        // An ALTER TABLE line that matches none of the keywords is reported and
                        // dropped.
                        System.out.println("+++THIS WASN'T CAUGHT!!!: " + string);                        
                    }                    
                }
                else if (string.startsWith("CREATE INDEX"))
                {
                    createIndexSQL.add(string);
                } 
                else
                {
                    newSQL.add(string);
                }
            }
             
        }
        catch (Exception e)
        {
            System.err.println ("+++Exception from input line: "+ i);
            e.printStackTrace ();
        }
                             
        return newSQL;
    }
    
    /**
     * This method filters out DROP TABLE and DROP VIEW statements for Derby
     */
    public Vector dropTableFixForDerby(Vector<String> file)
    {
        int i=0;    // Index counter, so we can report what line of the file 
                    // we crashed on (which line of output of this function)
                    
        Vector newSQL = new Vector();
                    
        try
        {
            ListIterator l = file.listIterator();
            while (l.hasNext())
            {
                i=l.nextIndex();
                String string = l.next().toString();

                if (!string.startsWith("DROP TABLE") && !string.startsWith("DROP VIEW"))
                {
                    newSQL.add(string);
                }
            }
            
        }
        catch (Exception e)
        {
            System.err.println ("+++Exception from input line: "+ i);
            e.printStackTrace ();
        }
                             
        return newSQL;
    }

    /**
     * Collects only the CREATE INDEX and ALTER TABLE statements, ordered as
     * indexes, other additions, primary keys and foreign keys.
     */
    public Vector alterTableFixForDerby(Vector<String> file)
    {
        int i=0;    // Index counter, so we can report what line of the file 
                    // we crashed on (which line of output of this function)
                    
        Vector newSQL = new Vector();
        Vector primarySQL = new Vector();
        Vector foreignSQL = new Vector();
        Vector otherSQL = new Vector();
        Vector createIndexSQL = new Vector();
                    
        // The lists are merged inside the try, so an exception partway through returns an empty
        // result rather than a partial one.
        try
        {
            ListIterator l = file.listIterator();
            while (l.hasNext())
            {
                i=l.nextIndex();
                String string = l.next().toString();            

                if (string.startsWith("ALTER TABLE"))
                {
                    if ( string.indexOf("PRIMARY KEY") != -1)
                    {
                        primarySQL.add(string);
                    }
                    else if ( string.indexOf("FOREIGN KEY") != -1)
                    {
                        foreignSQL.add(string);                        
                    }
                    else if ( string.indexOf("ADD") != -1)
                    {
                        otherSQL.add(string);
                    } 
                    else
                    {
                        System.out.println("+++THIS WASN'T CAUGHT!!!: " + string);                        
                    }                    
                }
                else if (string.startsWith("CREATE INDEX"))
                {
                    createIndexSQL.add(string);
                }
            }
            
            // Indexes come first, then other additions, then primary keys, and foreign keys come
            // last. A foreign key can then rely on the referenced primary key already existing.
            newSQL.addAll(createIndexSQL);
            newSQL.addAll(otherSQL);
            newSQL.addAll(primarySQL);
            newSQL.addAll(foreignSQL);
             
        }
        catch (Exception e)
        {
            System.err.println ("+++Exception from input line: "+ i);
            e.printStackTrace ();
        }
                             
        return newSQL;
    }
   
	/***********************************************************
	 * Convert an auto_increment field to a DB2 IDENTITY column	 *
	 ***********************************************************/
	@Override
	public String autoIncrementFix(String string)
	{
		int current=0;
		int nextToken = 0;

		String db2AutoIncKeywords = " GENERATED BY DEFAULT AS IDENTITY";

		// Look for an auto_increment token
		if ((nextToken = string.indexOf(" auto_increment")) == -1  
				&& (nextToken = string.indexOf(" AUTO_INCREMENT")) == -1)
			return string;

		// The capacity is the input length minus 15 plus 33. For example, "ID INT auto_increment
		// NOT NULL" becomes "ID INT GENERATED BY DEFAULT AS IDENTITY NOT NULL".
		StringBuffer s = new StringBuffer(string.length() - " auto_increment".length() + db2AutoIncKeywords.length());

		// Copy up to the token string
		s.append(string.substring(current,nextToken));
		
		// Place the new auto increment keywords
		s.append(db2AutoIncKeywords);

		current = nextToken + " auto_increment".length();

		// Copy the rest across
		s.append(string.substring(current));

		return s.toString();
	}

	/********************************************************
	 * Strip trailing comments from each line.
	 ********************************************************/
	public Vector commentsFix(Vector file)
	{

        int i=0;    // Index counter, so we can report what line of the file 
                    // we crashed on (which line of output of this function)
                    
        Vector newtable = new Vector();
                    
        try
        {
			ListIterator l = file.listIterator();
			while (l.hasNext())
            {
                i=l.nextIndex();
                String string = l.next().toString();            

                // The first "--" outside a quoted literal cuts the rest of the line. The space
                // before the "--" is kept. A "--" after an odd number of quotes is inside a literal.
                int mark = indexOfComment(string);
                
                if (mark > 0)    // mark can be zero if the comment is at start of string, in which case we'll just push the comment alone as the line                
                {
                    string = string.substring(0,mark);
                }
                
                newtable.add (string);                
            }

        }
        catch (Exception e)
        {
            System.err.println ("+++Exception from input line: "+ i);
            e.printStackTrace ();
        }
                             
        return newtable;

	}

	/*******************************************************
	 * Change all DATETIME fields to be TIMESTAMP equivalent
	 *******************************************************/
	public String convertDatetimeToTimestamp(String string)
	{
		int temp_end;
		int begin = 0;

		StringBuffer s = new StringBuffer(string.length());
		
		// The match ignores case and needs a leading space. Because the test is > 0, a line whose
		// only match starts at position 0 is left unchanged. For example, "  CREATED datetime"
		// becomes "  CREATED TIMESTAMP".
		if (string.toUpperCase().lastIndexOf(" DATETIME") > 0)
		{
			while ( (temp_end = (string.toUpperCase().indexOf (" DATETIME", begin))) >= 0 )
			{
				s.append(string.substring(begin,temp_end));
				s.append(" TIMESTAMP");
				begin = temp_end + " DATETIME".length();
			}
		}
		s.append(string.substring(begin));
		return s.toString();
	}

    /**
     * Change all current timestamp functions into current timestamp for Derby
     */
    @Override
    public String convertCurrentTimestamp(String string)
    {
        int temp_end = 0;
        int begin = 0;
        StringBuffer s = new StringBuffer(string.length());

        // The match is case-sensitive and needs the literal "NOW(*)".
        while ( (temp_end = (string.indexOf ("NOW(*)", begin))) >= 0 )
        {
            s.append(string.substring(begin,temp_end));
            s.append("CURRENT TIMESTAMP");
            begin = temp_end + "NOW(*)".length();           
        }

        s.append(string.substring(begin));
        return s.toString();        
    }
    
    /*****************************************************
	 * Convert all BLOB fields to DB2 LOB column equivalents
	 *****************************************************/

	public String blobFix(String string)
	{
		int tmp_end;
		int begin = 0;
		String returnString = string;
		
        // If any "BLOB(" appears, the whole line is left as it is, even if it also contains
        // unsized BLOB words.
        if (string.indexOf("BLOB(") != -1)
		{
			return returnString;	// If already configured correctly
		}

        StringBuffer s = new StringBuffer(string.length());
		// Every run of the four letters gets "(1000M)", including one inside a longer name, so
		// "MY_BLOB_COL" becomes "MY_BLOB(1000M)_COL".
		while ( (tmp_end = (string.indexOf ("BLOB", begin))) >= 0 )
		{
			s.append(string.substring(begin,tmp_end));
			s.append("BLOB(1000M)");
			begin = tmp_end + 4;
		}
		s.append(string.substring(begin));
		returnString = s.toString();

		return returnString;
	}
	
	public String concatFix(String string)
	{
		  // Lines without CONCAT( are returned unchanged.
		  if (string.indexOf("CONCAT(") == -1)
		  			return string;
		  
		  int temp_end;
		  int begin = 0;
		  
		  StringBuffer s = new StringBuffer(string.length());

		  String commastringhack = "', '";

		  // Looking for any occurrences of the column separator in a sql stmt
		  while ( (temp_end = (string.indexOf (commastringhack, begin))) >= 0 )
		  {
		    s.append(string.substring(begin,temp_end));
		    s.append("COMMASTRINGHACK");
		    begin = temp_end + commastringhack.length();
		   }
		  s.append(string.substring(begin));
		  
		  // Only the CONCAT call, up to the ')' that closes it, is split; the text before and
		  // after it is kept as it is.
		  int first = s.indexOf("CONCAT(");
		  int last = first + "CONCAT(".length();
		  for (int depth = 1; depth > 0 && last < s.length(); last++)
		  {
		  	depth += s.charAt(last) == '(' ? 1 : s.charAt(last) == ')' ? -1 : 0;
		  }
		  String temp = s.substring(first, last);
		  
		  StringTokenizer st = new StringTokenizer(temp,",");
		  
		  temp = st.nextToken();
		  
		  // Worked example: "SELECT CONCAT(A, B) FROM T" becomes "SELECT CONCAT(VALUE(A,''),
		  // VALUE( B,'')) FROM T". The first comma token gets VALUE inserted before its last '('
		  // and ",'')" appended.
		  begin = temp.lastIndexOf("(");
		  
		  StringBuffer returnLine = new StringBuffer(s.substring(0, first));

		  returnLine.append(temp.substring(0,begin));
		  returnLine.append("(VALUE"); 

		  returnLine.append(temp.substring(begin));
		  returnLine.append(",'')");
		  		  
		  while(st.hasMoreElements())
		  {
		  	returnLine.append(", VALUE(");

		  	temp = st.nextToken();
		  	
		  	// With a single ')', the text ",'')" is inserted just before it, which closes the
		  	// VALUE( opened above. A middle argument, as in "CONCAT(A, B, C)", has no ')' and is
		  	// wrapped whole.
		  	begin = temp.indexOf(')') == -1 ? temp.length() : temp.indexOf(')');
			
		  	if(temp.indexOf(")") != temp.lastIndexOf(")"))
		  	{
		  		int openParnsPos = temp.indexOf("(");
		  		begin = temp.indexOf(')');
		  		
		  		// Both positions step forward together, so begin ends on the k-th ')', where k is
		  		// the number of '(' in the token. ",'')" is then placed after that ')'.
		  		while(openParnsPos<temp.lastIndexOf("("))
		  		{
		  			openParnsPos = temp.indexOf('(', openParnsPos + 1);
		  			begin = temp.indexOf(')',begin + 1);
		  		}
		  		
		  		returnLine.append(temp.substring(0,begin+1));
		  		returnLine.append(",'')");
		  		returnLine.append(temp.substring(begin+1));
		  	}
		  	else
		  	{
			  	returnLine.append(temp.substring(0,begin));
			  	returnLine.append(",'')");
			  	returnLine.append(temp.substring(begin));
		  	}
		  
		  }
		  returnLine.append(s.substring(last));
		  
		  s = new StringBuffer(returnLine.length());

		  begin = 0;
		  // Restoring the column separators replaced above
		  while ( (temp_end = (returnLine.toString().indexOf ("COMMASTRINGHACK", begin))) >= 0 )
		  {
		    s.append(returnLine.substring(begin,temp_end));
		    s.append(commastringhack);
		    begin = temp_end + "COMMASTRINGHACK".length();
		  }

		  s.append(returnLine.substring(begin));
		  return s.toString();
	}
	
	public String currentDateToTimestamp(String string)
	{
		int temp_end;
		int begin = 0;

		StringBuffer s = new StringBuffer(string.length());
		
		// Only lines that begin with VALUES are changed.
		if (string.indexOf("VALUES") == 0)
		{
			while ((temp_end = (string.indexOf(CURRENT_DATE, begin))) >= 0 )
			{
				s.append(string.substring(begin,temp_end));
				s.append("TIMESTAMP_ISO(CURRENT DATE)");
				begin = temp_end + CURRENT_DATE.length();
			}
		}
        
		s.append(string.substring(begin));
		return s.toString();
	}
    
    /**
     * Convert LASTSUNDAY tokens to a date expression. Use the current day of the week to calculate previous sunday.
     * 
     * @return generated timestamp.
     */
    
    @Override
    public String convertToLastSundayTimestamp(String string)
    {
        // The weekday is read once, when the tool runs, so the day count written into the output
        // changes with the day the script is converted.
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_WEEK);

		StringBuffer s = new StringBuffer(string.length());
		int temp_end;
		int begin = 0;
		int weeks = 0;
        
        // LASTSUNDAY becomes "CURRENT DATE - n DAYS", where n is (day - 1) + 7 * weeks.
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so day - 1 is the number of days since
        // Sunday. On a Wednesday (4), "LASTSUNDAY-2" gives "CURRENT DATE - 17 DAYS", and on a
        // Sunday a bare LASTSUNDAY gives 0 days.
        while ( (temp_end = (string.indexOf("LASTSUNDAY", begin))) >= 0 )
        {
            weeks = 0;
            
            s.append(string.substring(begin,temp_end));
            
            begin = temp_end + "LASTSUNDAY".length();
            
            // check for a - right after the marker, since - is optional meaning use 0
            if ( (temp_end = (string.indexOf("-", begin))) == begin  )
            {
                // If number of weeks specified
                weeks = Character.getNumericValue(string.charAt(temp_end + 1));
                begin = temp_end + 2;
            }
            
            s.append("CURRENT DATE - " + (day - 1 + (7 * weeks)) + " DAYS");
        }
        
		s.append(string.substring(begin));
		return s.toString();  
    }
}
