package oracle.retail.stores.codegen.dao;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 *	Convenience class to add javadoc to generated source files.
 */
public final class DAODoc
{
    /**
     *	"oracle.retail.stores.codegen.dao.DAODoc" Logger.
     */
    private static final Logger LOG = Logger.getLogger(DAODoc.class);

    /**
     *	End of line separator.
     */
    private static String eol = System.getProperty("line.separator");



    /**
     *	Private constructor
     */
    private DAODoc()
    {
    }

    /**
     *	Log the given time as a formatted date.
     *
     *      @params		java.lang.String[] args - must be the time in milliseconds since the epoch
     */
    public static void main(String[] args)
    throws
        Exception
    {
	// Formats in the JVM default time zone, so 0 prints 01/01/1970 00:00 only when that zone is
	// UTC.
	SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	// A missing argument throws ArrayIndexOutOfBoundsException and a non-numeric one throws
	// NumberFormatException, and either leaves main.
	long millis = Long.parseLong(args[0]);
	if (LOG.isInfoEnabled())
	{
	    LOG.info(dateFormatter.format(new Date(millis)));
	}
    } //--> end main

    /**
     * 	Add the javadoc to the file.
     *
     *  	@param		java.lang.String file name
     *	@param		String			doc			// the javadoc
     *	@exception          IOException
     */
    static public String addJavaDoc(String fileName,  String doc) throws IOException
    {
	// A null doc returns null and leaves the file untouched.
	if(doc==null) return null;
	
	StringBuilder sb = new StringBuilder();
	FileReader reader = new FileReader(fileName);
	BufferedReader br = new BufferedReader(reader);
 	try
 	{
		 	String line = null;
		 	boolean eof = false;
		 	while (!eof)
		 	{
		 		line = br.readLine();  
		 		if (line == null)
		 		{
		 	    	eof = true;
		 		}
		 		else
		 		{
		 			// The doc goes in before every line that starts with "public class " after
		 			// trimming, so a file with two such lines gets it twice.
		 			if(line.trim().startsWith("public class ")) sb.append(doc);
		 			sb.append(line);
		 			// Lines are rejoined with the platform separator, so the rewritten file takes
		 			// this platform's line endings and always ends with one.
		 			sb.append(eol);
		 		}
		 	}
 	}
 	finally
 	{
 		// The reader must be closed here, before the same file is reopened for writing below.
 		br.close();
 	}
 	String source = sb.toString();
 	writeToFile(fileName,source);	
 		
 	return source;
    }
    
 	/**
 	 * Attempt to convert java name to database name.
 	 * <br/>
 	 * It simply add _ for upper case. 
 	 * <br/>
 	 *
 	 * @param   String	java name - mixed case java name (first character is always lower case)
 	 * @return  String	A just in case best effort to map the java name to a db name.
 	 */
 	public static String javaNameToDbName(String javaName) 
 	{
 		// For example, "itemId" gives "ITEM_ID" and "itemID" gives "ITEM_I_D". A leading capital
 		// gets no underscore.
 		char[] javaNamechars = javaName.trim().toCharArray(); 
 		
 		StringBuilder sb = new StringBuilder();
 		
 		for(int i = 0; i < javaNamechars.length; i++)
 		{
 			String s = "" + javaNamechars[i];
 			
 			if(Character.isUpperCase(javaNamechars[i]) && (i != 0))
 			{
 				s = "_" + s;
 			}
 			
 			sb.append(s.toUpperCase());
 		}
 		
 		final String returnString = sb.toString();
 		
 		// Only the text after the first "(" is kept, so "count(itemId" gives "ITEM_ID".
 		if (returnString.indexOf("(") > -1)
 		{
 		    return returnString.substring(returnString.indexOf("(") + 1);
 		}

 		return returnString;
 	}
    
	/**
	 * Writes source string to file
	 */
	static public void writeToFile(String fileName, String source) throws IOException
	{
		// Overwrites any existing file. The writer is closed even when the write fails.
		File f = new File(fileName);
		FileWriter fw = new FileWriter(f);
		try
		{
			fw.write(source);
		}
		finally
		{
			fw.close();
		}

		if (LOG.isInfoEnabled())
		{
			LOG.info("Write to file : " + f);
		}
	} //--> end writeToFile

} //--> EOF
