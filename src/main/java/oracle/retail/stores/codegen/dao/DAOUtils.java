package oracle.retail.stores.codegen.dao;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.owasp.esapi.reference.crypto.ReferenceEncryptedProperties;

/**
 *	DAOUtils is the utility class of the DAO code generator.
 *
 */
public final class DAOUtils
implements
DAOConstants
{

    /**
     *	"oracle.retail.stores.codegen.dao.DAOUtils" Logger.
     */
    private static final Logger LOG = Logger.getLogger(DAOUtils.class);

    public static final int CURRENCY_LENGTH = 75;
    public static final int CALENDAR_LENGTH = 96;

    /**
     *	Private constructor
     */
    private DAOUtils()
    {
    }
    /**
     *	Generate the DAO interface code
     *
     *	@param daoTable dao table
     *	@param prefix table prefix.
     *	@param noPrefixOnClassName trim prefix from database table names if possible
     */
    public static void generateDAOInterface(DAOTable daoTable, String prefix, boolean noPrefixOnClassName)
    {
        if (LOG.isInfoEnabled())
        {
            LOG.info("Generate DAO Interface " + daoTable.getName());
        }
    }

    /**
     *	Generate the DAO code
     *
     *	@param daoTable dao table
     *	@param packageName package name
     *	@param prefix table prefix.
     *	@param noPrefixOnClassName trim prefix from database table names if possible
     */
    public static void generateDAOCode(DAOTable daoTable, String packageName, String prefix, boolean noPrefixOnClassName)
    throws
    Exception
    {
        if (LOG.isInfoEnabled())
        {
            LOG.info("Generate DAO Code for " + daoTable.getName());
        }
    }

    /**
     *	Generate the corresponding Databean code
     *
     *      @param daoTable dao table
     *	@param packageName java code package name
     *	@param superClass java code super class name
     *	@param prefix table prefix.
     *	@param noPrefixOnClassName trim prefix from database table names if possible
     */
    public static String generateDatabeanCode(DAOTable daoTable, String packageName, String superClass, String prefix, boolean noPrefixOnClassName)
    throws
    Exception
    {

	return "";

    }

    /**
     *	Get the Java class name of a database table name.
     *
     *      @param tableName The database table name.
     */
    public static String getClassName(String tableName, String prefix)
    {
        // Every "_"-separated token equal to the prefix is dropped, wherever it occurs, and the
        // match is case-sensitive. Empty tokens from "__" are skipped. For example,
        // "ABC_ITEM_PRICE" with prefix "ABC" gives "ItemPrice".
        StringTokenizer st = new StringTokenizer(tableName, "_");
        String className = "";
        String token;

        while (st.hasMoreTokens())
        {
            token = st.nextToken();
            if (!token.equals(prefix))
            {
                className = className + capWord(token);
            }
        }

        return className;
    }

    /**
     *      Get the Java attribute name of a database column name.
     *
     *      @param tableName The database table name.
     */
    public static String getAttributeName(String tableName, String prefix, String columnName)
    {
        // Removes the prefix and one separator, so table "ABC_ITEM" with prefix "ABC" gives
        // "ITEM". The table name must be longer than the prefix plus one character.
        String unprefixedTableName = tableName.substring(prefix.length() + 1);

        String name = "";

        if (columnName.startsWith(unprefixedTableName))
        {
            // Drops the stripped table name and the separator after it, so "ITEM_PRICE" gives
            // "PRICE" and the attribute becomes "price". A column such as "ID_ITEM" keeps its full
            // name and becomes "idItem".
            name = columnName.substring(tableName.length() - prefix.length());
        }
        else
        {
            name = columnName;
        }

        StringTokenizer st = new StringTokenizer(name, "_");

        // The remaining name must hold at least one character other than "_", or nextToken throws
        // NoSuchElementException.
        String attributeName = st.nextToken().toLowerCase();

        while (st.hasMoreTokens())
        {
            attributeName = attributeName + capWord(st.nextToken());
        }

        return attributeName;
    }

    /**
     *      Capitalize the first letter of a word.
     *
     *      @param  s   the word
     *      @return      java.lang.String the word with the first letter capitalized
     */
    public static String capWord(String s)
    {
        // The rest of the word is lower-cased, so "pRICE" gives "Price". An empty string throws
        // StringIndexOutOfBoundsException.
        String lowerCase = s.toLowerCase();
        return lowerCase.substring(0, 1).toUpperCase() + lowerCase.substring(1);
    }

    /**
     *      Capitalize the first letter of a string.
     *
     *      @param  s   the string
     *      @return      java.lang.String the string with the first letter capitalized
     */
    public static String capString(String s)
    {
        // The rest is kept as is, so "itemId" gives "ItemId". An empty string throws here too.
        return s.substring(0,1).toUpperCase() + s.substring(1);
    }

    /**
     *      Get the corresponding java type name of a database column type.
     *
     *      @param daoColumn    The DAOColumn contains database column info.
     */
    public static String getJavaType(DAOColumn daoColumn)
    throws
    SQLException
    {
        String columnName = daoColumn.getName();
        String databaseType = daoColumn.getType();
        int decDigits = daoColumn.getDecDigits();
        int columnSize = daoColumn.getSize();
        // flag columns are always Boolean, whatever their size
        if(columnName.toUpperCase().startsWith("FL_"))
        {
            return "Boolean";
        }
        // The type is looked at only after the FL_ name test, so a VARCHAR flag column still maps
        // to Boolean.
        databaseType = databaseType.toUpperCase();
        if (databaseType.equals("NUMBER") ||
                databaseType.equals("DECIMAL") ||
                databaseType.equals("NUMERIC")||
                databaseType.equals("LONG") ||
                databaseType.equals("SMALLINT"))
        {
            // single digit numbers are treated as Boolean
            if (columnSize == 1)
            {
                return "Boolean";
            }

            // This runs after the size test, so NUMBER(1,1) is still Boolean. Otherwise
            // NUMBER(10,2) gives Double and NUMBER(10) gives Long.
            if (decDigits > 0)
            {
                return "Double";
            }
            else
            {
                return "Long";
            }
        }
        else if (databaseType.startsWith("VARCHAR"))
        {
            // This is a prefix match, so VARCHAR2 also maps to String.
            return "String";
        }
        else if (databaseType.equals("CHAR"))
        {
            return "String";
        }
        else if (databaseType.equals("DATE"))
        {
            return "Date";
        }
        else if (databaseType.startsWith("TIMESTAMP"))
        {
            // The prefix match also covers sized forms such as "TIMESTAMP(6)".
            return "Timestamp";
        }
        else if (databaseType.equals("BLOB"))
        {
            return "Blob";
        }
        else if (databaseType.equals("CLOB"))
        {
            return "Clob";
        }
        else
        {
            LOG.error("Undefined database type " + databaseType);
            // Any other type, such as FLOAT or RAW, ends with this exception.
            throw new SQLException("Unsupported database type: " + databaseType);
        }
    }

    /**
     *  Header comment for generated source.
     *
     */
    public static String getHead()
    {
        StringBuilder source = new StringBuilder();

        source.append("//");
        // Lines end with "\n", not the platform separator that DAODoc uses.
        source.append("\n");
        source.append("// Copyright 2003, Sample Vendor Ltd. All Rights Reserved.");
        source.append("\n");
        source.append("//");
        source.append("\n");
        return source.toString();
    }

    /**
     *      Writes source string to file
     */
    static public void writeToFile(String source, String fileName) throws IOException
    {
        // The argument order is (source, fileName), the reverse of DAODoc.writeToFile. Both are
        // Strings, so a swapped call still compiles.
        try
        {
            try(FileWriter fw = new FileWriter(new File(fileName)) ) {
            	fw.write(source);            
            }

        }
        catch (IOException ioe)
        {
            // Logged and rethrown. The writer is already closed by try-with-resources.
            LOG.error("IOException", ioe);
            throw ioe;
        }
    }

    /**
     *      Map the actual database type to the database type used in class names.
     */
    public static String getDatabaseType(String actualDatabaseType)
    {
        // UPPERCASE FOR CONSISTENCY
        if (actualDatabaseType.toUpperCase().equals("ORACLE"))
        {
            return "Oracle";
        }
        // CLOUDSCAPE and any unknown type share the Oracle naming, and only DB2 gets its own. A
        // null argument throws NullPointerException.
        if (actualDatabaseType.toUpperCase().equals("CLOUDSCAPE"))
        {
            return "Oracle";
        }
        else if (actualDatabaseType.toUpperCase().equals("DB2"))
        {
            return "DB2";
        }

        return "Oracle";
    }

    /**
     *  Get package name of specific database.
     */
    public static String getPackageName(String actualDatabaseType)
    {
        // Same mapping as getDatabaseType, but lower-cased for use in package names.
        if (actualDatabaseType.toUpperCase().equals("ORACLE"))
        {
            return "oracle";
        }
        if (actualDatabaseType.toUpperCase().equals("CLOUDSCAPE"))
        {
            return "oracle";
        }
        else if (actualDatabaseType.toUpperCase().equals("DB2"))
        {
            return "db2";
        }

        return "oracle";
    }

    /**
     *      Load user settings.
     *      User settings are saved into the ini file when the window closes.
     */
    public static void loadUserSettings(final Window window)
    {
        try
        {
            // The settings file is read here and written on close through the same ESAPI encrypted
            // properties class.
            ReferenceEncryptedProperties props = new ReferenceEncryptedProperties();
            File ini = new File(INI_FILE_NAME);
            // A missing file is not an error. Every setting then falls back to its default from
            // DAOConstants.
            if (ini.exists())
            {
                try(FileInputStream fis = new FileInputStream(ini))
                {
                    props.load(fis);
                }
            }

            // Each setting is published as a system property. Only the system property values are
            // saved on close, so changes must be made there to persist.
            System.setProperty(EU_SETTINGS + "." + DATABASES_PROPERTY,
                    props.getProperty(EU_SETTINGS + "." + DATABASES_PROPERTY, DEFAULTS_DATABASES));
            System.setProperty(EU_SETTINGS + "." + DRIVERS_PROPERTY,
                    props.getProperty(EU_SETTINGS + "." + DRIVERS_PROPERTY, DEFAULTS_DRIVERS));
            System.setProperty(EU_SETTINGS + "." + OPTION_NO_PREFIX_ON_CLASSNAME_PROPERTY, 
            			  props.getProperty(EU_SETTINGS + "." + OPTION_NO_PREFIX_ON_CLASSNAME_PROPERTY, DEFAULTS_OPTION_NO_PREFIX_ON_CLASSNAME));
            System.setProperty(EU_SETTINGS + "." + OPTION_PREFIX_ONLY_PROPERTY,
            			  props.getProperty(EU_SETTINGS + "." + OPTION_PREFIX_ONLY_PROPERTY, DEFAULTS_OPTION_PREFIX_ONLY));
            System.setProperty(EU_SETTINGS + "." + OPTION_BEAN_ONLY_PROPERTY,
            			  props.getProperty(EU_SETTINGS + "." + OPTION_BEAN_ONLY_PROPERTY, DEFAULTS_OPTION_BEAN_ONLY));
            System.setProperty(EU_SETTINGS + "." + OWNERS_PROPERTY,
            			  props.getProperty(EU_SETTINGS + "." + OWNERS_PROPERTY, DEFAULTS_OWNERS));
            System.setProperty(EU_SETTINGS + "." + PACKAGES_PROPERTY,
            			  props.getProperty(EU_SETTINGS + "." + PACKAGES_PROPERTY, DEFAULTS_PACKAGES));
            System.setProperty(EU_SETTINGS + "." + SUPERCLASSES_PROPERTY,
            			  props.getProperty(EU_SETTINGS + "." + SUPERCLASSES_PROPERTY, DEFAULTS_SUPERCLASSES));
            System.setProperty(EU_SETTINGS + "." + URLS_PROPERTY,
            			  props.getProperty(EU_SETTINGS + "." + URLS_PROPERTY, DEFAULTS_URLS));
            System.setProperty(EU_SETTINGS + "." + USERS_PROPERTY,
            			  props.getProperty(EU_SETTINGS + "." + USERS_PROPERTY, DEFAULTS_USER));

            // Reached only when loading succeeded. An IOException above skips both this listener
            // and the window sizing, so nothing is saved on close.
            window.addWindowListener(new WindowAdapter()
            {
                /**
                 *  Save user settings.
                 */
                @Override
                public void windowClosing(WindowEvent e)
                {
                    int exitCode = 0; // 1 for error

                    try
                    {
                        ReferenceEncryptedProperties props = new ReferenceEncryptedProperties();
                        // The window geometry is saved into the same file as the settings.
                        setWindowSizeAndLocationProperties(window, props);
                        props.setProperty(EU_SETTINGS + "." + DATABASES_PROPERTY, System.getProperty(EU_SETTINGS + "." + DATABASES_PROPERTY));
                        props.setProperty(EU_SETTINGS + "." + DRIVERS_PROPERTY, System.getProperty(EU_SETTINGS + "." + DRIVERS_PROPERTY));
                        props.setProperty(EU_SETTINGS + "." + OPTION_NO_PREFIX_ON_CLASSNAME_PROPERTY, System.getProperty(EU_SETTINGS + "." + OPTION_NO_PREFIX_ON_CLASSNAME_PROPERTY));
                        props.setProperty(EU_SETTINGS + "." + OPTION_PREFIX_ONLY_PROPERTY, System.getProperty(EU_SETTINGS + "." + OPTION_PREFIX_ONLY_PROPERTY));
                        props.setProperty(EU_SETTINGS + "." + OPTION_BEAN_ONLY_PROPERTY, System.getProperty(EU_SETTINGS + "." + OPTION_BEAN_ONLY_PROPERTY));
                        props.setProperty(EU_SETTINGS + "." + OWNERS_PROPERTY, System.getProperty(EU_SETTINGS + "." + OWNERS_PROPERTY));
                        props.setProperty(EU_SETTINGS + "." + PACKAGES_PROPERTY, System.getProperty(EU_SETTINGS + "." + PACKAGES_PROPERTY));
                        props.setProperty(EU_SETTINGS + "." + SUPERCLASSES_PROPERTY, System.getProperty(EU_SETTINGS + "." + SUPERCLASSES_PROPERTY));
                        props.setProperty(EU_SETTINGS + "." + URLS_PROPERTY, System.getProperty(EU_SETTINGS + "." + URLS_PROPERTY));
                        props.setProperty(EU_SETTINGS + "." + USERS_PROPERTY, System.getProperty(EU_SETTINGS + "." + USERS_PROPERTY));

                        try(FileOutputStream fos = new FileOutputStream(INI_FILE_NAME)) {
                        	// ESAPI refuses entrySet, which store uses on JDK 9+, so the encrypted
                        	// values are copied into plain Properties for writing.
                        	Properties stored = new Properties();
                        	for (Object key : props.keySet())
                        	{
                        		stored.put(key, props.get(key));
                        	}
                        	stored.store(fos, INI_FILE_NAME);
                        }
                        
                    }
                    catch (IOException ex)
                    {
                        LOG.error("Exception", ex);
                        exitCode = 1;
                    }
                    finally
                    {
                        // Closing the window always ends the JVM, with status 1 only when saving
                        // failed.
                        System.exit(exitCode);
                    } //--> end finally
                } //--> end windowClosing
            });

            initializeWindowSizeAndLocation(window, props);
        }
        catch (IOException ex)
        {
            LOG.error("Error in loadUserSettings method.", ex);
        }
    }

    /**
     *      Set window location and size properties in props object.
     */
    public static void setWindowSizeAndLocationProperties(final Window window, final ReferenceEncryptedProperties props)
    {
        // Size and location are stored in their toString forms, for example
        // "java.awt.Dimension[width=800,height=600]" and "java.awt.Point[x=10,y=20]", which
        // initializeWindowSizeAndLocation parses back.
        props.setProperty("gui.state", isWindowMaximized(window) ? "MAXIMIZED" : "NORMAL");
        props.setProperty("gui.size", window.getSize().toString());
        props.setProperty("gui.location", window.getLocation().toString());
    }

    /**
     *      Initialize window location and size parameters from props object.
     */
    public static void initializeWindowSizeAndLocation(Window window, ReferenceEncryptedProperties props)
    {
        StringTokenizer tok = null;
        Dimension frameSize = new Dimension(640, 640);
        String value = props.getProperty("gui.state", "NORMAL");
        // The size step below still runs and sets the final size. A maximized window was saved at
        // screen size, so it comes back at that size.
        if (value != null && value.equals("MAXIMIZED")) window.setSize(Toolkit.getDefaultToolkit().getScreenSize());
        try
        {
            value = props.getProperty("gui.size", frameSize.toString());
            // Each character of the second argument is a separate delimiter, so only the numbers
            // remain: "...[width=800,height=600]" yields "800" and "600". A minus sign is kept.
            tok = new StringTokenizer(value, "java.awt.Dimension[width=,height]");
            // Anything other than two numbers falls back to 640 by 640.
            if (tok.countTokens() != 2) throw new NumberFormatException("should be java.awt.Dimension[width=W,height=H]");
            frameSize.width = Integer.parseInt(tok.nextToken());
            frameSize.height = Integer.parseInt(tok.nextToken());
            window.setSize(frameSize);
        }
        catch (NumberFormatException nfe)
        {
            nfe.printStackTrace();
            window.setSize(frameSize);
        }
        catch (RuntimeException exception)
        {
            window.setSize(frameSize);
            // Other runtime failures still apply the default size before the exception is passed
            // on.
            throw exception;
        }

        Point location = new Point();
        value = props.getProperty("gui.location", location.toString());
        tok = new StringTokenizer(value, "java.awt.Point[x=,y]");
        // A location that does not split into two numbers leaves the window at 0,0. If only y
        // fails to parse, the parsed x is kept.
        if (tok.countTokens() == 2)
        {
            try
            {
                location.x = Integer.parseInt(tok.nextToken());
                location.y = Integer.parseInt(tok.nextToken());
            }
            catch (NumberFormatException nfe)
            {
                nfe.printStackTrace();
            }
        }
        window.setLocation(location);
    }

    /**
     *      Determine if a Frame is maximized.
     */
    public static boolean isWindowMaximized(Window window)
    {
        // Only an exact match with the screen size counts as maximized.
        return window.getSize().equals(Toolkit.getDefaultToolkit().getScreenSize());
    }

} //--> EOF
