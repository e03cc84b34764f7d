package oracle.retail.stores.blob.utility;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import oracle.retail.stores.common.utility.StringEncryptionUtility;

import org.apache.log4j.Logger;

/**
 * Static helpers shared by the database specific loaders: reading the file, choosing a loader and
 * opening the connection.
 */
public class BlobLoaderUtil {
    
    private static final Logger logger = Logger.getLogger(BlobLoaderUtil.class);

    /**
     * This method returns the Byte Array INput stream from the file location.
     * @param docPath - file location
     * @return
     * @throws IOException
     */
    public static ByteArrayInputStream getByteArrayInputStream(String docPath) throws IOException {
        
        ByteArrayInputStream bais = null;
        try (FileInputStream docStrm = new FileInputStream(docPath)) {
            // The buffer length is available(), capped at MAX_FILE_SIZE (200 * 1024 * 1024 =
            // 209,715,200 bytes). An empty file gives an empty stream.
            int size = docStrm.available();

            byte[] bytes;

            if (size < MAX_FILE_SIZE) {
                bytes = new byte[size];
            } else {
                bytes = new byte[MAX_FILE_SIZE];
            }
            docStrm.read(bytes);
            bais = new ByteArrayInputStream(bytes);
        }
        // Callers pass bais.available() as the stream length, which here equals the buffer length.
        return bais;
    }
    
    

    
    
    private static final int MAX_FILE_SIZE = 200 * 1024 * 1024;

    /**
     * Return a database specific blob helper
     * 
     * @param con  db connection
     * @return BlobLoader
     * @throws SQLException
     */
    public static BlobLoader getBlobLoader(Connection con) throws SQLException
    {                                                               
     
      BlobLoader databaseBlobHelper = null;
      // The name is upper-cased. ORACLE and MYSQL must match the whole name, a name starting with
      // MICROSOFT ("Microsoft SQL Server") selects the SQL Server loader, and any name containing
      // DB2 selects the DB2 loader.
      String database = con.getMetaData().getDatabaseProductName().toUpperCase();

      if (database.equalsIgnoreCase("ORACLE"))
      {
         databaseBlobHelper = new OracleBlobLoader();
      }
      else
      {
         if (database.indexOf("DB2") > -1)
         {
               databaseBlobHelper = new DB2BlobLoader();
         }
         else
         {
               if (database.startsWith("MICROSOFT"))
               {
                  databaseBlobHelper = new MsSqlBlobLoader();
               }
               else
               {
                  if (database.equalsIgnoreCase("MYSQL"))
                  {
                     databaseBlobHelper = new MySqlBlobLoader();
                  }
                  else
                  {
                     // Any other product fails here, so a loader is only ever returned with its
                     // connection set.
                     throw new SQLException("Unknown database product name: " + database);
                  }
               }

         }
      }

      // Initialize the connection and set it it the blob loader helper
      // before returning it to the client
      databaseBlobHelper.setConnection(con);

      return databaseBlobHelper;
    }

    
    /**
     * This method will return the connection object based on the properties files configured.
     * @param configPath --  config properties file
     * @return Connection object 
     * @throws Exception
     */
    public static Connection getConnection(String configPath)
            throws Exception
    {
        Connection con = null;
        FileInputStream propStrm = null;
    
        try
        {
            propStrm = new FileInputStream(configPath);
            Properties dbProps = new Properties();
            dbProps.load(propStrm);
            String dbPassword = null;
            String dbDriver = null;
            String dbUrl = null;
            String dbUser = null;
            String dbPasswordEncrypted = null;
            StringEncryptionUtility stringEncryptionUtility = new StringEncryptionUtility();
    
    
            // POS selects the inst.db.* keys, with the password decrypted by getCSFPassword. Any
            // other value uses the db.* keys and getDecodedString. If db.app.product is absent,
            // getProperty returns null and this call throws, which the catch rethrows.
            if (dbProps.getProperty("db.app.product").equalsIgnoreCase("POS"))
            {
                dbDriver = dbProps.getProperty("inst.db.jdbc-driver");
                dbUrl = dbProps.getProperty("inst.db.jdbc-url");
                dbUser = dbProps.getProperty("inst.db.owner.user");
                dbPasswordEncrypted = dbProps.getProperty("inst.db.owner.password-encrypted");
                dbPassword = new String(stringEncryptionUtility.getCSFPassword(dbPasswordEncrypted));
    
            }
            else
            {
                dbDriver = dbProps.getProperty("db.jdbc-driver");
                dbUrl = dbProps.getProperty("db.jdbc-url");
                dbUser = dbProps.getProperty("db.owner.user");
                dbPasswordEncrypted = dbProps.getProperty("db.owner.password-encrypted");
                dbPassword = stringEncryptionUtility.getDecodedString(dbPasswordEncrypted);
            }
    
    
            // Loads the driver class by name so DriverManager can find it.
            Class.forName(dbDriver);
            con = DriverManager.getConnection(dbUrl, dbUser, dbPassword);
            // With auto-commit off, each loader must call commit after its update or the change is
            // not kept.
            con.setAutoCommit(false);
            return con;
        }
        catch (Exception e)
        {
            // On any failure the connection, if one was opened, is closed and the original
            // exception is rethrown to the caller.
            System.out.println(e);
            if (con != null)
            {
                try
                {
                    con.close();
                }
                catch (SQLException e1)
                {
                    logger.error("Exception thrown while closing the connection", e1);
                }
            }
            throw e;
        }
        finally
        {
            if (propStrm != null)
            {
                try
                {
                    propStrm.close();
                }
                catch (Throwable eth)
                {
                    // a failure to close the properties file is ignored
                }
            }
        }
    
    }
}
