package oracle.retail.stores.blob.utility;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Map;

/**
 * MySQL specific blob loader.
 */
public class MySqlBlobLoader extends BlobLoader
{

    /**
     * This method implements the Database specific blob upload.
     */
    @Override
    public void uploadBlob(String table, String blobColumn, String blobPath,Map<String,Integer> keys) throws SQLException,IOException {
        
        updateBlob(table, blobColumn, blobPath, keys);
    }

}
