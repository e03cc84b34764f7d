package oracle.retail.stores.common.utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Generates per locale copies of the insert sql. Columns marked in the create sql with
 * @Translatable or @Mockable have their values copied for every locale; for the mock
 * locales the values are padded in front and back with the mock prefix and suffix.
 * Columns named LCL receive the current locale.
 */
public  class SQLFilePadder
{
   /** text representing metadata for column that is to have locale */
    public static final String LOCALE        = "@Locale";

    /** text representing metadata for column that is to have locale and can be mocked */
    public static final String TRANSLATABLE = "@Translatable";

    /** text representing metadata for column that is to be mocked */
    public static final String MOCKABLE     = "@Mockable";
    
    /** indicator that an argument is to be treated as empty */
    private static final String NONE = "none";

    /** sql directory containing the create and the insert sql */
    private File sqlDir;

    /** locale list */
    private String localeList;
    
    /** mock locale list */
    private String mockLocaleList;
    
    /** current locale */
    private String currentLocale;
    
    /** flag indicating current process is mock padding */
    private boolean  mockPadFlag;

    /** prefix to be used, if any */
    protected String prefix;

    /** suffix to be used, if any */
    protected String suffix;
    
    /** mock prefix to be used, if any */
    protected String mockPrefix;

    /** mock suffix to be used, if any */
    protected String mockSuffix;

    /** file filter */
    private FileFilter  fileFilter;

    /**
     * main method of SQLFilePadder
     * @param args locales, mock locales, mock prefix, mock suffix and sql directory
     */
    public static void main(String[] args)
    {
        SQLFilePadder main = new SQLFilePadder();
        try
        {
            if ((args == null) || (args.length != 5))
            {
                throw new IndexOutOfBoundsException("An invalid number of arguments were specified.");
            }

            // Arguments fill the first field that is still null, in the order locales, mock
            // locales, mock prefix, mock suffix, directory. "none" becomes "", which is not null,
            // so it still takes up its slot.
            for (int i = 0; i < args.length; i++)
            {
   				if(args[i].equals(NONE))
				{
					// "none" is treated as an empty argument
					args[i]="";
				}
             	if (main.localeList == null)
                {
                    main.localeList = args[i];
                }
             	else if (main.mockLocaleList == null)
                {
                    main.mockLocaleList = args[i];
                }
                else if (main.mockPrefix == null)
                {
                    main.mockPrefix = getPad(args[i]); 
                }
                else if (main.mockSuffix == null)
                {
                    main.mockSuffix = getPad(args[i]); 
                }
                else
                {
                    File file = new File(args[i]);
                    if (main.sqlDir == null)
                    {
                        if (!file.exists())
                        {
                            throw new java.io.FileNotFoundException("A valid directory must be specified.");
                        }
                        if (!file.isDirectory())
                        {
                            throw new java.io.FileNotFoundException("A directory must be specified.");
                        }
                        main.sqlDir = file.getAbsoluteFile();
                    }
                } 
            }
             
            main.execute();

        }
        catch (Throwable t)
        {
            t.printStackTrace();
            System.out.println(getHelpString());
            System.exit(t.hashCode());
        }
        finally
        {
            System.out.println("\ndone");
            System.exit(0);
        }

    }

    /**
     * @return String
     */
    public static String getHelpString()
    {
        StringBuilder buff = new StringBuilder();
        buff.append("Usage: " + SQLFilePadder.class.getName() + " <locales> <mockLocales> <prefix> <suffix> <dirpath>\n");
        buff.append("\n");
        buff.append("where args are:\n");
        buff.append("    locales:  A comma delimited list of locale strings.\n");
        buff.append("    mockLocales:  A comma delimited list of mock locale strings.\n");
        buff.append("    prefix:   The mock char to prefix with.\n");
        buff.append("    suffix:   The mock char to sufffix with.\n");
        buff.append("    dirpath:  The /db/sql directory to scan for DDL.\n");
        return buff.toString();
    }

    /**
     * tables having translatable or mockable columns
     */
    private Set<String>   tables               = new HashSet<String>();

    /**
     * translatable or mockable column names by table name
     */
    private Map<String, List<String>>  translatableColumns = new HashMap<String, List<String>>(1);

    /**
     * locale column name by table name
     */
    private Map<String, String>        localeColumns       = new HashMap<String, String>(1);

    /**
     * 
     * @throws IOException
     */
    public void execute() throws IOException
    {
        System.out.println("sql dir = " + this.sqlDir);
        System.out.print("Scanning create dll");

        // first scan create ddl
        scanCreateDDL(new File(this.sqlDir, "Create"));

        // save locale set for mock replace
        StringTokenizer mockLocales = new StringTokenizer(this.mockLocaleList, ",");
        // A mock locale is generated only if it is also in the locale list, because only that list
        // is iterated below.
        HashSet<String> mockLocaleSet = new HashSet<String>();
        
        while (mockLocales.hasMoreTokens())
        {
            String locale = mockLocales.nextToken();
            System.out.print("\nmocking insert sql for " + locale);
            mockLocaleSet.add(locale);
        }

        // now parse
        StringTokenizer locales = new StringTokenizer(this.localeList, ",");
        while (locales.hasMoreTokens())
        {
            this.currentLocale =  locales.nextToken();
            
            //Determine if we are doing a mock replace 
            this.mockPadFlag = mockLocaleSet.contains(this.currentLocale);
            if(this.mockPadFlag)
            {
            	this.prefix=this.mockPrefix;
            	this.suffix=this.mockSuffix;
            }
            else
            {
            	// Non-mock locales get an empty prefix and suffix. Values in locale-specific files
            	// still receive the "In <locale> " text.
            	this.prefix="";
            	this.suffix="";
            }
            System.out.print("\ngenerating insert sql for " + this.currentLocale);
            // The whole sql tree is rescanned for every locale, and each pass writes into that
            // locale's own generated tree.
            scanInsertSQL(this.sqlDir);
        }
    }

    /**
     * 
     * @param sqlDir
     * @throws IOException
     */
    private void scanInsertSQL(File sqlDir) throws IOException
    {
        // under the locales dir only the en dir is used
        boolean isUnderLocalesDir = sqlDir.getName().equals("locales");
        File[] files = sqlDir.listFiles();
        if (files.length > 0)
        {
            for (int i = files.length - 1; i >= 0; i--)
            {
                if (files[i].isDirectory())
                {
                    // skip the logs dir
                    if (files[i].getName().equals("logs"))
                    {
                        continue;
                    }
                    // if this is in locales dir skip all dir other than en
                    if (!isUnderLocalesDir || files[i].getName().equals("en"))
                    {
                        scanInsertSQL(files[i]);
                    }
                }
                else
                {
                    String filename = files[i].getName().toLowerCase();
                    // The name is lowercased first, so the suffix and the excluded prefixes match
                    // in any case.
                    if (filename.endsWith(".sql") &&
                            !filename.startsWith("raw") &&
                            !filename.startsWith("filtered") &&
                            !filename.startsWith("createprocedure"))
                    {
                        System.out.print(".");
                        if (containsTranslatableColumns(files[i]))
                        {
                            // make a copy
                            File translated = copyAsTranslation(files[i]);
                            // Null means the copy already existed. It is not padded again, so a
                            // rerun does not pad values twice.
                            if(translated != null)
                            {
                                pad(translated);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Pads the translatable values of every insert in the given sql file and
     * writes the result back to the file.
     * 
     * @param sqlFile
     * @throws IOException
     */
    private void pad(File sqlFile)
            throws IOException
    {
        System.out.println("\npadding " + sqlFile.getName());
        // This tests the full path, so "locales" anywhere in it makes the file locale specific.
        boolean localeSpecific = sqlFile.toString().contains("locales");
        try (RandomAccessFile file = new RandomAccessFile(sqlFile, "rw");
            FileChannel fc = file.getChannel())
        {
            // create the Unicode CharSet decoder.
            //
            ByteBuffer bbuf = fc.map(FileChannel.MapMode.READ_WRITE, 0, fc.size());
            // The whole file is decoded as UTF-8, and malformed input throws.
            CharBuffer cbuf = Charset.forName("UTF-8").newDecoder().decode(bbuf);
            
            int pos = 0;
            // get the rest of the text
            StringBuilder padded = null; 
            StringBuilder results = new StringBuilder(cbuf);
            // Each match returns the index where the table name starts. The next search begins
            // there, inside text that may already have been changed.
            while ((pos = getInsertIntoPosition(results, pos)) > -1)
            {
                // Null means this insert was left unchanged, so the current text is kept.
                padded = pad(results, pos, localeSpecific);
                if(padded != null)
                {
                    results = padded;
                }
            }
    
            // replace the old content with the padded text
            // the text needs to start at the beginning of the file
            bbuf = Charset.forName("UTF-8").newEncoder().encode(CharBuffer.wrap(results));
            // The channel position was never moved, so the new bytes are written starting at
            // offset 0; the file is then cut where they end, as the text may have got shorter.
            fc.write(bbuf);
            fc.truncate(fc.position());
            fc.force(true);
        }
    }

    /***
     * Pads the translatable values of the insert whose table name starts at pos
     * and sets the current locale into the LCL column.
     * 
     * @param text
     * @param pos
     * @param localeSpecific 
     * @return the changed text, or null if nothing was changed
     */
    private StringBuilder pad(StringBuilder text, int pos, boolean localeSpecific)
    {
        // set index of prefix and suffix
        int idxLocale = -1;
        List<Integer> indexes = new ArrayList<Integer>();

        // The column list is the first parenthesised group after the table name; the values group
        // comes after it.
        int posOpen = text.indexOf("(", pos);
        int posClose = text.indexOf(")", posOpen);

        // get the table name
        String tableName = text.substring(pos, posOpen).trim();
		// The table name must match, case sensitively, the name collected from the create DDL.
		if (this.tables.contains(tableName))
        {
            List<String> columns = this.translatableColumns.get(tableName);
            if(columns == null || columns.size() == 0)
            {
                return null;
            }

            String columnString = text.substring(posOpen + 1, posClose);
            StringTokenizer tokens = new StringTokenizer(columnString, ",");
            int count = 0;
            while (tokens.hasMoreTokens())
            {
                String columnName = tokens.nextToken().trim();
                // LCL is matched in any case, but marked columns are matched case sensitively.
                if (columnName.equalsIgnoreCase("LCL"))
                {
                    idxLocale = count;
                }
                else if(columns.contains(columnName))
                {
                    // found a column that needs padding
                    indexes.add(Integer.valueOf(count));
                }
                count++;
            }
             
            // LCL is only rewritten when the insert also has at least one marked column.
            if(indexes.size() > 0)
            {
                int[] newPosOpenClose = new int[2];
                // The array returns the positions of the parentheses around the values, so they
                // can be replaced below.
                String valuesString = getInsertValueString(text, posClose, newPosOpenClose);
                posOpen = newPosOpenClose[0];
                posClose = newPosOpenClose[1];

                // split the values into the column values
                List<String> columnValueList = splitColumnValues(valuesString);
                count = 0;
                String newValuesString = "";
                for (String columnValue :  columnValueList)
                {
                    String newColumnValue = columnValue;
                    if (count == idxLocale)
                    {
                        newColumnValue = "'" + currentLocale + "'";
                    }
                    else if(indexes.contains(count))
                    {
                        newColumnValue = getTranslation(columnValue, localeSpecific);
                    }
                    if (newValuesString == null || newValuesString.trim().length() == 0)
                    {
                    	newValuesString = newColumnValue;
                    }
                    else
                    {
                    	newValuesString = newValuesString + ',' + newColumnValue;
                    }
                    count++;
                }
                // replace the old value string with the new one
                return text.replace(posOpen + 1, posClose, newValuesString);
            }
        }
        return null;
    }

    /**
     * @param text
     * @param posClose
     * @param newPosOpenClose
     * @return String
     */
    private String getInsertValueString(StringBuilder text, int posClose, int[] newPosOpenClose)
    {
        int posStartSearch;
        int posOpen = text.indexOf("(", posClose);
        posStartSearch = posOpen;
        // the values may contain nested parentheses, so search for the
        // closing parenthesis that balances the opening one
        while (true)
        {
            // Parentheses are counted between the open parenthesis and each candidate close. For
            // "('a', NVL(x,1), 'b')" the first ')' leaves one '(' unmatched, so the search
            // continues to the last ')'. Parentheses inside quoted text are counted too.
            posClose = text.indexOf(")", posStartSearch);

            // get the string values
            String valueString = text.substring(posOpen + 1, posClose);

            // now check if the parentheses are balanced
            int leftParenthesisCount = 0;
            int rightParenthesisCount = 0;
            for (int i = 0; i < valueString.length(); i++)
            {
                if(valueString.charAt(i) == '(')
                {
                    leftParenthesisCount++;
                }
                else if (valueString.charAt(i) == ')')
                {
                    rightParenthesisCount++;
                }
            }

            if (leftParenthesisCount == rightParenthesisCount)
            {
                // matching closing parenthesis found
                newPosOpenClose[0] = posOpen;
                newPosOpenClose[1] = posClose;
                return valueString;
            }
            else
            {
                // re execute
                posStartSearch = posClose + 1;
            }
        }
    }

    /**
     * @param valuesString
     * @return List&lt;String&gt;
     */
    private List<String> splitColumnValues(String valuesString)
    {
        StringTokenizer tokens = new StringTokenizer(valuesString, ",");
        ArrayList<String> columnValueList = new ArrayList<String>();
        String columnValue = "";
        while (tokens.hasMoreTokens())
        {
            String tokenValue = tokens.nextToken();
            // Tokens are joined back until the quote count is even and the parentheses outside
            // quotes are closed, so commas inside quoted text or a function call stay in one
            // value. "'a,b', 'c'" yields "'a,b'" and " 'c'", "NVL(x,1), 'c'" yields "NVL(x,1)"
            // and " 'c'", and a doubled quote keeps the count even.
            if (columnValue == null || columnValue.trim().length() == 0)
            {
                columnValue = tokenValue;
            }
            else
            {
                columnValue =  columnValue + ',' + tokenValue; 
            }

            int quoteCount = 0;
            int openCount = 0;
            for (int i = 0; i < columnValue.length(); i++)
            {
                char ch = columnValue.charAt(i);
                if(ch == '\'')
                {
                    quoteCount++;
                }
                else if (quoteCount % 2 == 0 && ch == '(')
                {
                    openCount++;
                }
                else if (quoteCount % 2 == 0 && ch == ')')
                {
                    openCount--;
                }
            }
            if(quoteCount % 2 == 0 && openCount == 0)
            {
                columnValueList.add(columnValue);
                columnValue = "";

            }
        }
        return columnValueList;
    }

    /**
     * @param text
     * @param pos
     * @return int
     */
    private int getInsertIntoPosition(StringBuilder text, int pos)
    {
        // Only these three spellings are found, each with a space on both sides.
        int idx = text.indexOf(" INTO ", pos);
        int lowerCaseIdx = text.indexOf(" into ", pos);
        int capitalizedIdx = text.indexOf(" Into ", pos);

        if(lowerCaseIdx != -1)
        {
            if(idx == -1 || idx > lowerCaseIdx)
            {
                idx = lowerCaseIdx;
            }
        }
        if(capitalizedIdx != -1)
        {
            if(idx == -1 || idx > capitalizedIdx)
            {
                idx = capitalizedIdx;
            }
        }
        // found the first index of INTO
        if(idx != -1)
        {
            // Skips the six characters of " INTO ". In "INSERT INTO T (" the match is at 6, so 12
            // is returned, which is where 'T' starts.
            idx += 6;
        }
        return idx;
    }

    /**
     * Pads the quoted text of a column value with the prefix and suffix.
     * 
     * @param columnValue
     * @param localeSpecific 
     * @return the padded column value
     */
    private String getTranslation(String columnValue, boolean localeSpecific)
    {
        StringBuilder builder = new StringBuilder(columnValue);
        int indexEnd = -1;
        //find index of last single quote
        for (int i = columnValue.length() - 1; i >= 0; i--)
        {
            if (columnValue.charAt(i) == '\'')
            {
                indexEnd = i;
                break;
            }
        }
        if (indexEnd > -1)
        {
            // find the index of first single quote
            for (int i = 0; i < columnValue.length(); i++)
            {
                if (columnValue.charAt(i) == '\'')
                {
                    // found the first single quote, now pad
                    if (this.suffix != null)
                    {
                        // The suffix goes in first, before the last quote, so index i of the first
                        // quote is still valid for the prefix. With prefix "[" and suffix "]",
                        // "'Sale'" becomes "'[Sale]'". A value without a quote is returned
                        // unchanged.
                        builder.insert(indexEnd, this.suffix);
                    }
                    String strPrefix = this.prefix;
                    if (localeSpecific)
                    {
                        strPrefix = this.prefix + "In " + this.currentLocale + " ";
                    }
                    builder.insert(i + 1, strPrefix);
                    break; // don't pad second time
                }
            }
        }
        return builder.toString();
    }

    /***
     * Copies the sql file into the generated sql directory of the current locale.
     * 
     * @param sqlFile
     * @return the copy, or null if it already exists
     * @throws IOException
     */
    private File copyAsTranslation(File sqlFile) throws IOException
    {
        // make a translation directory if not present
        String dirPath = sqlFile.getParent().toString().replace('\\', '/');
        if(this.mockPadFlag)
        {
	        // String.replace changes every occurrence of "/sql/"; only whole "en" folders take the
	        // locale. For example "db/sql/locales/en" becomes "db/mockgensql/locales/fr".
	        dirPath = dirPath.replace("/sql/", "/mockgensql/");
	        dirPath = dirPath.replaceAll("/en(?=/|$)", "/" + this.currentLocale);
        }
        else
        {
            dirPath = dirPath.replace("/sql/", "/gensql/");
            dirPath = dirPath.replaceAll("/en(?=/|$)", "/" + this.currentLocale);
        }
        File translationDir = new File(dirPath);
        translationDir.mkdirs();
        
        // copy the file in
        File copyFile = new File(translationDir, sqlFile.getName());
        // An existing copy is left as it is, which keeps a file from being padded a second time.
        if (copyFile.exists())
        {
            return null;
        }
        
        // copy file contents from source to destination
        try (FileChannel ic = new FileInputStream(sqlFile).getChannel();
             FileChannel oc = new FileOutputStream(copyFile).getChannel())
        {
            ic.transferTo(0, ic.size(), oc);
        }
       
        return copyFile;
    }

    /**
     * @param sqlFile
     * @return boolean
     * @throws IOException
     */
    private boolean containsTranslatableColumns(File sqlFile) throws IOException
    {
        try (RandomAccessFile file = new RandomAccessFile(sqlFile, "r");
                FileChannel fc = file.getChannel())
           {
               // create the Unicode CharSet decoder.
               //
               ByteBuffer bbuf = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
               CharBuffer cbuf = Charset.forName("UTF-8").newDecoder().decode(bbuf);
               String text = cbuf.toString();
               // A quick text check so that files with no insert are not searched table by table.
               if((text.contains("INSERT ") || text.contains("insert ") || text.contains("Insert "))
                   &&
                  (text.contains(" INTO ") || text.contains("into ") || text.contains("Into ")))
               {
                return containsTranslatableColumns(text);
               }
           }
        return false;
    }

    /**
     * @param insertSQLText
     * @return boolean
     */
    private boolean containsTranslatableColumns(String insertSQLText)
    {
        // search for table
        for (String tableName : this.tables)
        {
            // These are plain substring tests, so a file can match here and still be copied even
            // though pad changes nothing in it.
            if (insertSQLText.contains(tableName))
            {
                //found table
                List<String> columns = this.translatableColumns.get(tableName);
                if(columns != null)
                {
                    for (String columnName : columns)
                    {
                        if (insertSQLText.contains(columnName))
                        {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Collects the marked table and column names from the create sql.
     * 
     * @param createDir
     * @throws IOException
     */
    private void scanCreateDDL(File createDir) throws IOException
    {
        BufferedReader reader = null;
        String readln = null;
        String[] columnNames = null;
        // Only .sql files directly inside Create are read; the filter rejects directories.
        File[] files = createDir.listFiles(getFileFilter());
        if (files.length > 0)
        {
            for (int i = files.length - 1; i >= 0; i--)
            {
                System.out.print(".");
                try
                {
                    reader = new BufferedReader(new FileReader(files[i]));
                    while ((readln = reader.readLine()) != null)
                    {
                        // A line marked both ways is treated as translatable, because this test
                        // comes first.
                        if (readln.contains(TRANSLATABLE) || readln.contains(MOCKABLE) )
                        {
                            // get table and column names
                            columnNames = parseColumnName(readln);

                            // save the table and column name
                            this.tables.add(columnNames[0]);
                            addToTranslatableColumns(columnNames[0], columnNames[1]);
                        }
                        else if (readln.contains(LOCALE))
                        {
                            // get table and column names
                            columnNames = parseColumnName(readln);
                            this.localeColumns.put(columnNames[0], columnNames[1]);
                        }
                        
                    }

                }
                finally
                {
                    if (reader != null)
                    {
                        reader.close();
                    }
                }
            }
        }
    }

    /**
     * @param sqlText
     * @return String[]
     */
    private String[] parseColumnName(String sqlText)
    {
        // The table and column come from the first "TABLE.COLUMN" on the line, bounded by spaces.
        // For "COMMENT ON COLUMN CO_ITM.NM_ITM IS '@Translatable'" this gives CO_ITM and NM_ITM.
        int idxPeriod = sqlText.indexOf('.');
        int idxSpace = sqlText.lastIndexOf(' ', idxPeriod);
        String tableName = sqlText.substring(idxSpace + 1, idxPeriod);

        idxSpace = sqlText.indexOf(' ', idxPeriod);
        String columnName = sqlText.substring(idxPeriod + 1, idxSpace);
        return new String[] { tableName, columnName };
    }

    /**
     * @param tableName
     * @param columnName
     */
    private void addToTranslatableColumns(String tableName, String columnName)
    {
        List<String> columns = this.translatableColumns.get(tableName);
        if(columns == null)
        {
            columns = new ArrayList<String>(2);
            this.translatableColumns.put(tableName, columns);
        }
        // A column marked twice is listed twice; lookups use contains, so this does not change the
        // result.
        columns.add(columnName);
    }

    /**
     * setup a file name filter
     */
    private FileFilter getFileFilter()
    {
        if (this.fileFilter == null)
        {
            this.fileFilter = new FileFilter()
            {

                @Override
                public boolean accept(File pathname)
                {
                    int idx = pathname.getName().lastIndexOf('.');
                    // Requires at least two characters before the last dot, the same rule as the
                    // filter in SQLFileFilter.
                    if (idx > 1)
                    {
                        String extension = pathname.getName().substring(idx);
                        return ".sql".equalsIgnoreCase(extension);
                    }
                    return false;
                }
            };
        }
        return this.fileFilter;
    }

    private static String getPad(String argument)
    {
        if(argument != null)
        {
            argument = Util.convertUnicode(argument);
            if(argument != null && argument.contains("\\u"))
            {
                StringTokenizer chars = new StringTokenizer(argument, "\\u");
                StringBuilder builder = new StringBuilder();
                while (chars.hasMoreTokens())
                {
                    String hex = chars.nextToken();
                    int ch = Integer.parseInt(hex, 16);
                    builder.append((char) ch);
                }
                argument = builder.toString();
            }

        }
        return argument;
    }
}
