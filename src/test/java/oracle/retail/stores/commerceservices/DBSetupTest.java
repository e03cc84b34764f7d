package oracle.retail.stores.commerceservices;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Runs DBSetup for db2 against an embedded database it can reach and against one it cannot.
 */
public class DBSetupTest
{
    /** The embedded database's JDBC driver class. */
    private static final String DRIVER = "org.apache.derby.iapi.jdbc.AutoloadedDriver";

    /** Runs DBSetup.main for db2 on UNIX with the given JDBC url and returns the lines it printed. */
    private static List<String> run(String url) throws Exception
    {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try
        {
            DBSetup.main(new String[] {"db2", "UNIX", "STORE", "/opt/db2/bin/db2", DRIVER, url, "app", "app"});
        }
        finally
        {
            System.setOut(out);
        }
        return Arrays.asList(bytes.toString().split("\\R"));
    }

    /** A database that can be connected to is reported as existing. */
    @Test
    public void reportsReachableDatabase() throws Exception
    {
        assertEquals(Arrays.asList("Database type: db2", "Db2 already contains a database named STORE",
                "If you want to drop and recreate it, you must do so by hand.", "Database successfully initialized"),
                run("jdbc:derby:memory:STORE;create=true"));
    }

    /** A database that cannot be connected to gets the db2 commands to create it by hand. */
    @Test
    public void printsCommandsForUnreachableDatabase() throws Exception
    {
        String commands = "db2 drop database STORE ; db2 create database STORE ; db2 disconnect STORE";
        assertEquals(Arrays.asList("Database type: db2", "The database STORE cannot be automatically created for you",
                "You will have to create it from the command prompt by hand",
                "If you are logged on as a database administrator:", "    " + commands,
                "If you are not logged on as a database administrator:", "    su db2admin -lc \"" + commands + "\"",
                "Database creation failed, you will have to create the db manually"),
                run("jdbc:derby:memory:MISSING"));
    }
}
