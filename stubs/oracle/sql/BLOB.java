/*
 * Stand-in for the database vendor's JDBC driver class oracle.sql.BLOB, which is not used here.
 * It holds only the one member that OracleBlobLoader calls, so that the loader compiles; it
 * writes to no database.
 */
package oracle.sql;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * Stand-in for the vendor driver's BLOB.
 */
public class BLOB
{
    /** What was written to this stand-in. */
    private final ByteArrayOutputStream content = new ByteArrayOutputStream();

    /**
     * Returns a stream that writes the BLOB's bytes.
     *
     * @return the output stream
     * @throws java.sql.SQLException never in this stand-in
     */
    public OutputStream getBinaryOutputStream() throws java.sql.SQLException
    {
        return content;
    }
}
