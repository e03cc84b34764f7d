package oracle.retail.stores.commerceservices;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Checks whether the database given on the command line can be connected to
 * and prints instructions for creating it by hand. Only db2 is supported.
 */
public class DBSetup
{

    /**
     * Database vendor (only db2 is supported).
     */
    private String databaseVendor = "";

    /**
     * Operating System (UNIX or Windows).
     */
    private String os = "";

    /**
     * Name of the database to check.
     */
    private String databaseName = "";

    /**
     * Path of the database executable.
     */
    private String executable = "";

    /**
     * Jdbc driver class.
     */
    private String jdbcDriver = "";

    /**
     * Jdbc database connection string.
     */
    private String jdbcURL = "";

    /**
     * User name to connect to the database.
     */
    private String userName = "";

    /**
     * Password to connect to the database.
     */
    private String password = new String();

    /**
     * Message set if an error occurs while connecting to the database.
     */
    private String errorMessage;

    /**
     * Tries to connect to the database and prints whether it exists or
     * how to create it by hand.
     * 
     * @param args vendor, os, database name, executable, jdbc driver,
     *        jdbc url, user name, password
     */
    public static void main(final String[] args)
            throws Exception
    {
        // Arguments are positional and optional. Any argument not given keeps its empty-string
        // default. With no arguments at all, the vendor is empty, so the not-supported message is
        // printed.
        DBSetup dbSetup = new DBSetup();
        if (args.length > 0)
        {
            dbSetup.setDatabaseVendor(args[0]);
        }
        if (args.length > 1)
        {
            dbSetup.setOs(args[1]);
        }
        if (args.length > 2)
        {
            dbSetup.setDatabaseName(args[2]);
        }
        // The os must already be set here, because setExecutable reads it to decide whether to
        // convert slashes. The os comes from args[1], which is set above.
        if (args.length > 3)
        {
            dbSetup.setExecutable(args[3]);
        }
        if (args.length > 4)
        {
            dbSetup.setJdbcDriver(args[4]);
        }
        if (args.length > 5)
        {
            dbSetup.setJdbcURL(args[5]);
        }
        if (args.length > 6)
        {
            dbSetup.setUserName(args[6]);
        }
        if (args.length > 7)
        {
            dbSetup.setPassword(args[7]);
        }

        System.out.println("Database type: " + dbSetup.getDatabaseVendor());

        Connection conn = null;
        try
        {
            // The connection is attempted before the vendor check. So even an unsupported vendor
            // tries to connect with the given driver and url.
            conn = dbSetup.getDBConnection();
            if (dbSetup.getDatabaseVendor().equalsIgnoreCase("db2"))
            {
                // A null connection means the connect failed; the cause is recorded in
                // errorMessage rather than thrown. The code only prints commands here and never
                // runs them.
                if (conn == null)
                {
                    System.out.println("The database "
                            + dbSetup.getDatabaseName()
                            + " cannot be automatically created for you");
                    System.out
                            .println("You will have to create it from the command prompt by hand");
                    // The comparison ignores case. Any os value other than "windows" gets the UNIX
                    // commands.
                    if (dbSetup.getOs().equalsIgnoreCase("windows"))
                    {
                        System.out
                                .println("If you are logged on as a database administrator:");
                        System.out
                                .println("    db2cmd db2 create database "
                                        + dbSetup.getDatabaseName());
                        System.out
                                .println("If you are not logged on as a database administrator:");
                        // Java does not expand $hostname; it is printed exactly as written.
                        System.out
                                .println("    runas /user:$hostname\\db2admin \"db2cmd db2 create database "
                                        + dbSetup.getDatabaseName() + "\"");
                    }
                    else
                    {
                        System.out
                                .println("If you are logged on as a database administrator:");
                        System.out
                                .println("    db2 drop database "
                                        + dbSetup.getDatabaseName()
                                        + " ; db2 create database "
                                        + dbSetup.getDatabaseName()
                                        + " ; db2 disconnect "
                                        + dbSetup.getDatabaseName());
                        System.out
                                .println("If you are not logged on as a database administrator:");
                        System.out
                                .println("    su db2admin -lc \"db2 drop database "
                                        + dbSetup.getDatabaseName()
                                        + " ; db2 create database "
                                        + dbSetup.getDatabaseName()
                                        + " ; db2 disconnect "
                                        + dbSetup.getDatabaseName() + "\"");
                    }
                }
                else
                {
                    System.out.println("Db2 already contains a database named "
                            + dbSetup.getDatabaseName());
                    System.out
                            .println("If you want to drop and recreate it, you must do so by hand.");
                }
            }
            else
            {
                System.out.println(dbSetup.getDatabaseVendor()
                        + " is not supported by the DBSetup utility");
            }

            if (conn != null)
            {
                System.out.println("Database successfully initialized");
            }
            else
            {
                System.out
                        .println("Database creation failed, you will have to create the db manually");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // The stack trace is printed here because the rethrown exception carries only the
            // message kept by getDBConnection. That message is null unless a connect attempt
            // failed.
            throw new Exception(dbSetup.getErrorMessage());
        }
        finally
        {
            // Runs on every path, including after the rethrow, so an opened connection is always
            // closed.
            if (conn != null)
            {
                conn.close();
            }
        }
    }

    /**
     * Loads the jdbc driver and opens a connection. On failure the error
     * message is recorded and null is returned.
     * 
     * @return Connection
     */
    private Connection getDBConnection()
    {
        try
        {
            // Loading the class first lets drivers that register themselves in a static
            // initializer be found by DriverManager. Any failure returns null, including a missing
            // driver class, a bad url or refused credentials.
            Class.forName(getJdbcDriver());
            return DriverManager.getConnection(getJdbcURL(),
                    getUserName(), getPassword());
        }
        catch (Exception e)
        {
            // getMessage may itself be null, in which case errorMessage stays null.
            setErrorMessage(e.getMessage());
            return null;
        }
    }

    /**
     * @return the databaseName
     */
    public String getDatabaseName()
    {
        return databaseName;
    }

    /**
     * @param databaseName the databaseName to set
     */
    public void setDatabaseName(String databaseName)
    {
        this.databaseName = databaseName;
    }

    /**
     * @return the databaseVendor
     */
    public String getDatabaseVendor()
    {
        return databaseVendor;
    }

    /**
     * @param databaseVendor the databaseVendor to set
     */
    public void setDatabaseVendor(String databaseVendor)
    {
        this.databaseVendor = databaseVendor;
    }

    /**
     * @return the executable
     */
    public String getExecutable()
    {
        return executable;
    }

    /**
     * @param executable the executable to set
     */
    // change / to \\ for Windows
    public void setExecutable(String executable)
    {
        // On windows each '/' becomes two backslash characters, so a/b becomes a\\b with both
        // backslashes kept. For any other os the string is copied unchanged. A null executable
        // throws NullPointerException.
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < executable.length(); i++)
        {
            if ((executable.charAt(i) == '/')
                    && getOs().equalsIgnoreCase("windows"))
            {
                buf.append("\\\\");
            }
            else
            {
                buf.append(executable.charAt(i));
            }
        }
        this.executable = buf.toString();
    }

    /**
     * @return the jdbcDriver
     */
    public String getJdbcDriver()
    {
        return jdbcDriver;
    }

    /**
     * @param jdbcDriver the jdbcDriver to set
     */
    public void setJdbcDriver(String jdbcDriver)
    {
        this.jdbcDriver = jdbcDriver;
    }

    /**
     * @return the jdbcURL
     */
    public String getJdbcURL()
    {
        return jdbcURL;
    }

    /**
     * @param jdbcURL the jdbcURL to set
     */
    public void setJdbcURL(String jdbcURL)
    {
        this.jdbcURL = jdbcURL;
    }

    /**
     * @return the os
     */
    public String getOs()
    {
        return os;
    }

    /**
     * @param os the os to set
     */
    public void setOs(String os)
    {
        this.os = os;
    }

    /**
     * @return the password
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * @param password the password to set
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * @return the userName
     */
    public String getUserName()
    {
        return userName;
    }

    /**
     * @param userName the userName to set
     */
    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    /**
     * @return the errorMessage
     */
    public String getErrorMessage()
    {
        return errorMessage;
    }

    /**
     * @param errorMessage the errorMessage to set
     */
    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }
}
