package oracle.retail.stores.blob.utility;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;

/**
 * This Class provides the database specific implementation to update the blob column 
 * This is an abstract class
 */
public abstract class BlobLoader
{

    /**
     * Connection object
     */
    Connection con;

    /**
     * This method inserts the blob into the database
     * @param table  - name of the table to be updated
     * @param blobColumn  - name of the blob column
     * @param blobPath   - blob path
     * @param keys keys  - update statement key-value pair i.e.  where key1=int_value  and key2=String_value 
     * @throws SQLException
     * @throws IOException
     */
    public abstract void uploadBlob(String table, String blobColumn, String blobPath,Map<String,Integer> keys) throws SQLException,IOException;

    /**
     * This method initializes the connection object.

     * @param con      db connection
     */
    void setConnection(Connection con)
    {
        // Subclasses run every statement on this connection and commit it themselves.
        // BlobLoaderUtil.getBlobLoader sets it before returning the loader.
        this.con = con;
    }

    /**
     * Updates the blob column of the rows that the keys select with the file's bytes, then
     * commits. The DB2 and MySQL loaders upload through this.
     * @param table  - name of the table to be updated
     * @param blobColumn  - name of the blob column
     * @param blobPath   - blob path
     * @param keys  - key value pairs of the WHERE clause
     * @throws SQLException
     * @throws IOException
     */
    void updateBlob(String table, String blobColumn, String blobPath, Map<String,Integer> keys) throws SQLException,IOException
    {
        // Construct the update statement
        StringBuffer sql = new StringBuffer("UPDATE ").append(table).append(" SET ").append(blobColumn).append("=? ").append(" WHERE ");
        // Placeholder 1 is the blob, followed by one "key = ?" per map entry joined by AND. That
        // is why setKeysOnStmt starts at 2. An empty map leaves the statement ending in WHERE.
        for (Iterator<String> iterator = keys.keySet().iterator(); iterator.hasNext();)
        {
            String key = iterator.next();
            sql.append(" ").append(key).append(" = ?");
            if(iterator.hasNext()){
                sql.append(" AND ");
            }
         }

        PreparedStatement ps = con.prepareStatement(sql.toString());            
        // The first statement is not used; it is closed at once.
        ps.close();
        
        ps = con.prepareStatement(sql.toString());         
        try
        {
            // The whole file, up to MAX_FILE_SIZE, is held in memory, and its length is passed to
            // setBinaryStream.
            ByteArrayInputStream bais = BlobLoaderUtil.getByteArrayInputStream(blobPath);

            // Use the ByteArrayInputStream
            ps.setBinaryStream(1,bais,bais.available());
        
            setKeysOnStmt(ps,2 ,keys);
        
            // commit the changes
            ps.executeUpdate();
            // Needed because getConnection turns auto-commit off.
            con.commit();
        }
        finally
        {
            ps.close();
        }
    }

    /**
     * This method is used to set the key value on the prepared statement
     * @param ps   -- prepared statement
     * @param index   -- index of the prepared statement
     * @param keys  keys   key value pair
     * @throws SQLException
     */
    void setKeysOnStmt(PreparedStatement ps,int index,Map<String,Integer> keys) throws SQLException {
        // Values are bound in the map's iteration order, which must match the order the WHERE
        // clause was built in from the same map. index is the first key placeholder: 1 when only
        // keys are bound, 2 when placeholder 1 holds the blob.
        for (Iterator<String> iterator = keys.keySet().iterator(); iterator.hasNext();)
        {
            String key = iterator.next();
            Object o = keys.get(key);
            if(o instanceof Integer) {
                ps.setInt(index++,(Integer)o);
            }
            if(o instanceof String) {
                ps.setString(index++,(String)o);
            }
        }
    }

}
