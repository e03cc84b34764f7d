package oracle.retail.stores.blob.utility;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import org.junit.Test;

/**
 * Picks the blob loader by the database product name the driver reports.
 */
public class BlobLoaderUtilTest
{
    /**
     * SQL Server's drivers report "Microsoft SQL Server", which selects the SQL Server loader; an
     * unknown product is refused.
     */
    @Test
    public void picksLoaderByProductName() throws Exception
    {
        assertEquals(MsSqlBlobLoader.class, BlobLoaderUtil.getBlobLoader(connection("Microsoft SQL Server")).getClass());
        try
        {
            BlobLoaderUtil.getBlobLoader(connection("MariaDB"));
            throw new AssertionError("accepted MariaDB");
        }
        catch (SQLException expected)
        {
            assertEquals("Unknown database product name: MARIADB", expected.getMessage());
        }
    }

    /**
     * A connection whose metadata reports the product name.
     */
    private static Connection connection(String productName)
    {
        DatabaseMetaData metaData = (DatabaseMetaData)Proxy.newProxyInstance(BlobLoaderUtilTest.class.getClassLoader(),
                new Class<?>[] {DatabaseMetaData.class}, (proxy, method, args) -> productName);
        return (Connection)Proxy.newProxyInstance(BlobLoaderUtilTest.class.getClassLoader(),
                new Class<?>[] {Connection.class}, (proxy, method, args) -> metaData);
    }
}
