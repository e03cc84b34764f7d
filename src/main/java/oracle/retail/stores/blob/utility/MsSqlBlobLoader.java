package oracle.retail.stores.blob.utility;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Map;

/**
 * Microsoft MS SQL Server specific blob loader.
 */
public class MsSqlBlobLoader extends BlobLoader
{
    /**
     * This method implements the Database specific blob upload.
     */
    @Override
    public void uploadBlob(String table, String blobColumn, String blobPath,Map<String,Integer> keys) throws SQLException,IOException {
        // Upload does nothing here: no row is written or committed, and no exception reaches the
        // caller.
        System.out.println("Report/Blob Import not supported for SQLSERVER");
        
    }
    
}
