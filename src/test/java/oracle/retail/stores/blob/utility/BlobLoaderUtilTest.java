package oracle.retail.stores.blob.utility;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;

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
        assertEquals(MsSqlBlobLoader.class, BlobLoaderUtil.getBlobLoader(connection("Microsoft SQL Server", new int[1])).getClass());
        try
        {
            BlobLoaderUtil.getBlobLoader(connection("MariaDB", new int[1]));
            throw new AssertionError("accepted MariaDB");
        }
        catch (SQLException expected)
        {
            assertEquals("Unknown database product name: MARIADB", expected.getMessage());
        }
    }

    /**
     * The Oracle loader closes both statements it prepares for an upload.
     */
    @Test
    public void oracleLoaderClosesItsStatements() throws Exception
    {
        int[] open = {0};
        BlobLoaderUtil.getBlobLoader(connection("Oracle", open)).uploadBlob("T", "C", "none", Collections.singletonMap("ID", 1));
        assertEquals(0, open[0]);
    }

    /**
     * A connection whose metadata reports the product name. Its statements find no rows and count
     * themselves in open until they are closed.
     */
    private static Connection connection(String productName, int[] open)
    {
        ClassLoader loader = BlobLoaderUtilTest.class.getClassLoader();
        DatabaseMetaData metaData = (DatabaseMetaData)Proxy.newProxyInstance(loader,
                new Class<?>[] {DatabaseMetaData.class}, (proxy, method, args) -> productName);
        ResultSet rows = (ResultSet)Proxy.newProxyInstance(loader, new Class<?>[] {ResultSet.class}, (proxy, method, args) -> false);
        return (Connection)Proxy.newProxyInstance(loader, new Class<?>[] {Connection.class}, (proxy, method, args) ->
        {
            if (!method.getName().equals("prepareStatement"))
            {
                return metaData;
            }
            open[0]++;
            return Proxy.newProxyInstance(loader, new Class<?>[] {PreparedStatement.class}, (statement, call, values) ->
            {
                open[0] -= call.getName().equals("close") ? 1 : 0;
                return call.getName().equals("executeQuery") ? rows : false;
            });
        });
    }
}
