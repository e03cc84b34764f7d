/*
 * Uploads a file into an Oracle blob column in two steps: an UPDATE first resets the column to an
 * empty blob for the rows the keys select, then a SELECT with the same WHERE clause fetches each
 * row's blob and the file is streamed into it, with one commit at the end. The SQL text and the
 * bound values both follow the key map's iteration order, so they line up. The Oracle BLOB comes
 * either straight from the result set or, for a WebLogic wrapper class, from the wrapper's public
 * fields by reflection.
 */
package oracle.retail.stores.blob.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.sql.Blob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;

import oracle.sql.BLOB;

/**
 * Oracle specific blob loader.
 */
public class OracleBlobLoader extends BlobLoader {
    
    /**
     * This method implements the Database specific blob upload.
     */
    @Override
    public void uploadBlob(String table,String col, String path,Map<String,Integer> keys) throws SQLException,IOException {

        StringBuffer updateSQL = new StringBuffer("UPDATE "+table+" SET "+col+ " = EMPTY_BLOB() WHERE ");
        StringBuffer selectSQL = new StringBuffer("SELECT "+col+" FROM "+table+" WHERE ");
        // Shared by both statements; keys {A=1, B=2} give "   A = ? AND  B = ?".
        StringBuffer whereClause = new StringBuffer(" ");
        
        for (Iterator<String> iterator = keys.keySet().iterator(); iterator.hasNext();)
        {
            String key = iterator.next();
            whereClause.append(" ").append(key).append(" = ?");
            if(iterator.hasNext()){
                whereClause.append(" AND ");
            }
         }
        
        updateSQL.append(whereClause);
        selectSQL.append(whereClause);
        
        // Create a new empty blob
        PreparedStatement stmt = con.prepareStatement(updateSQL.toString());
        // Binding starts at 1 because this UPDATE has no other placeholder, unlike updateBlob,
        // where index 1 holds the blob.
        setKeysOnStmt(stmt,1,keys);
        stmt.execute();
        stmt.close();
        stmt = con.prepareStatement(selectSQL.toString());
        try {
        
            setKeysOnStmt(stmt,1,keys);
        
            // Get the blob and write it to the output stream                 
            ResultSet lobDetails = stmt.executeQuery();
            // Every matched row gets the whole file; when no row matches, nothing is written but
            // the commit still runs.
            while (lobDetails.next()) {
                /*
                 * Get the Blob object from the result set cast it to
                 * oracle.sql.BLOB type and write the file into it
                 */
                Blob mapBlob = lobDetails.getBlob(1);
                OutputStream blobOutputStream = null;
                BLOB oracleBLOB = null;
                Field fields[] = null;

                if (mapBlob.getClass().getName().equalsIgnoreCase("weblogic.jdbc.wrapper.Blob_oracle_sql_BLOB")) {
                    try {
                        fields = mapBlob.getClass().getFields();
                        Object obj = null;
                        if (fields != null) {
                            // Setting i to fields.length stops the search at the first public
                            // field that holds a BLOB.
                            for (int i = 0; i < fields.length; i++) {
                                obj = fields[i].get(mapBlob);
                                if (obj instanceof BLOB) {
                                    oracleBLOB = (BLOB) obj;
                                    i = fields.length;
                                }
                            }
                        }
                    } catch (Exception ex) {
                        throw new SQLException("Error extracting oracle blob from weblogic wrapper");
                    }
                } else {
                    if (mapBlob instanceof BLOB) {
                        oracleBLOB = (BLOB) mapBlob;
                    } else {
                        throw new SQLException("Error: BLOB is not an instance of oracle.sql.BLOB");
                    }
                }

                // Stays null when the wrapper has no public BLOB field; that row is then skipped
                // without an error.
                if (oracleBLOB != null) {
                    blobOutputStream = oracleBLOB.getBinaryOutputStream();
                    // Closing the blob's output stream here ends the write to that row before the
                    // next row is read.
                    try (final OutputStream outStream = blobOutputStream){
                        File mapFile = new File(path);
                        try (InputStream sampleFileStream = new FileInputStream(mapFile)){
                            // The file is copied in 10 KB chunks, so it is never held whole in
                            // memory and has no size cap, unlike updateBlob.
                            byte[] buffer = new byte[10 * 1024];
                            int nread = 0;
                            while ((nread = sampleFileStream.read(buffer)) != -1)
                                outStream.write(buffer, 0, nread);
                        }
                    }
                }
            }
            // One commit covers the empty-blob update and all the writes.
            con.commit();
        } finally {
            // Closing the statement also closes its result set, when the upload fails as well.
            stmt.close();
        }
    }

}
