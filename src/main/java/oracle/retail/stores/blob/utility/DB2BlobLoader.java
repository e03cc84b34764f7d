package oracle.retail.stores.blob.utility;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;

/**
 * DB2 specific blob loader.
 */
public class DB2BlobLoader extends BlobLoader
{
    /**
     * This method implements the Database specific blob upload.
     */
    @Override
    public void uploadBlob(String table, String blobColumn, String blobPath, Map<String,Integer> keys) throws SQLException,IOException {
        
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

}
