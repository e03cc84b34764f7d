/*
 * Uploads six numbered JPEG images into a database blob column, one row per image. main passes the
 * two command-line arguments to load, which opens a connection from the properties file, gets a
 * BlobLoader for that connection and uploads files 1 to 6. Any failure prints the error, closes
 * the connection and ends the JVM with status -1.
 */
package oracle.retail.stores.common.utility;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

import oracle.retail.stores.blob.utility.BlobLoader;
import oracle.retail.stores.blob.utility.BlobLoaderUtil;

/**
 * load scan sheet images into the blob repository.
 */
public class ScanSheetImageLoader
{

    /**
     * <p>
     * loads BLOB files into blob repository.
     * 
     * 
     * @param args
     *            two elements are required in the passed String array
     *            <ul>
     *            <li>the database context properties file
     *            <li>the base location of the image files
     *            </ul>
     * @throws Exception
     */
    public static void main(String[] args) throws Exception
    {
        ScanSheetImageLoader imageLoader = new ScanSheetImageLoader();
        // args[0] is the database properties file and args[1] is the image path prefix; with fewer
        // than two arguments this throws before any connection is opened.
        imageLoader.load(args[0], args[1]);
    }

    void load(String dbProps, String imageLocation)
    {
        Connection con = null;
        try
        {
            con = BlobLoaderUtil.getConnection(dbProps);
            BlobLoader blobLoader = BlobLoaderUtil.getBlobLoader(con);
            String tableName = "CO_CFG_SC_SHT_I8";
            String columnName = "DO_SC_COM_IMG";
            String idName = "ID_SC_SHT_COM";

            for (int i=1; i<=6; i++)
            {
                HashMap<String, Integer> keys = new HashMap<String, Integer>(1);
                keys.put(idName, i);

                // The number is appended directly to the prefix, so imageLocation must carry its
                // own trailing separator: a prefix "/img/" gives /img/3.jpeg for key 3.
                String filePath = imageLocation+i+".jpeg";
                blobLoader.uploadBlob(tableName, columnName, filePath, keys);

            }

        }
        catch (Throwable eth)
        {
            eth.printStackTrace();
            System.out.println(eth);
            try
            {
                if (con != null)
                {
                    con.close();
                }
            }
            catch (SQLException e)
            {
                System.out.println("Exception closing connection - " + e);
            }
            // System.exit halts the JVM, so the finally block below does not run on this path;
            // that is why the connection is closed just above.
            System.exit(-1);
        }
        finally
        {
            if (con != null)
            {
                try
                {
                    con.close();
                }
                catch (Throwable eth)
                {
                    System.out.println("Exception closing connection - " + eth);
                }
            }

        }

    }

}
