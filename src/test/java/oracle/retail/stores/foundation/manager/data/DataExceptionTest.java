/*
 * Tests how BaseException builds its message from a nested cause, including a cause added after
 * construction. It also tests DataException's mapping between codes, message texts and type
 * strings, its padded toString report, and how TechnicianHandledDataException copies another
 * exception. The later-cause test calls setNestedException from instance initializers of anonymous
 * subclasses, which run after the superclass constructor.
 */
package oracle.retail.stores.foundation.manager.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import oracle.retail.stores.foundation.utility.BaseException;

import org.junit.Test;

/**
 * Raises data exceptions with codes and causes and reads their messages.
 */
public class DataExceptionTest
{
    /**
     * The message joins the cause's message, and the stack trace text shows the cause.
     */
    @Test
    public void reportsNestedCause()
    {
        IOException cause = new IOException("disk full");
        BaseException e = new BaseException("Save failed", cause);
        // The format is: own message, then "; nested exception is:", then a newline and tab, then
        // the cause's message.
        assertEquals("Save failed; nested exception is:\n\tdisk full", e.getMessage());
        assertSame(cause, e.getNestedException());
        assertTrue(e.getStackTraceAsString().contains("Nested exception's stack trace:\n\njava.io.IOException: disk full"));
        // With no message and no cause, getMessage gives "" rather than null.
        assertEquals("", new BaseException().getMessage());
    }

    /**
     * A cause set after either constructor was given none becomes the cause.
     */
    @Test
    public void setsCauseLater()
    {
        IOException cause = new IOException("disk full");
        BaseException e = new BaseException("Save failed", null)
        {
            {
                // This runs after the constructor was given a null cause.
                setNestedException(cause);
            }
        };
        // getCause returns the object set as the nested exception.
        assertSame(cause, e.getCause());
        assertEquals("Save failed; nested exception is:\n\tdisk full", e.getMessage());
        // The cast selects the single-argument constructor that takes a Throwable, because a bare
        // null could match more than one constructor.
        BaseException bare = new BaseException((Throwable)null)
        {
            {
                setNestedException(cause);
            }
        };
        assertSame(cause, bare.getCause());
    }

    /**
     * Known codes keep their text and type name; unknown codes become UNKNOWN.
     */
    @Test
    public void mapsErrorCodes()
    {
        DataException e = new DataException(DataException.NO_DATA, "Lookup failed", new IOException("timeout"));
        e.setTransactionName("ItemLookup");
        e.setQueryString("SELECT 1");
        assertEquals(DataException.MSG_NO_DATA, e.getErrorCodeString());
        // Round trip: the code's message text maps back to NO_DATA.
        assertEquals(DataException.NO_DATA, DataException.getErrorCodeFromMessage(e.getErrorCodeString()));
        assertEquals(DataException.NO_DATA, DataException.stringToErrorCode(DataException.VAL_EXCEPTION_TYPE_NO_DATA));
        // toString prints the numeric code 6 and its message inside padded brackets.
        assertTrue(e.toString(), e.toString().contains("Error code:                         [6] [" + DataException.MSG_NO_DATA + "]"));
        assertTrue(e.toString(), e.toString().contains("Transaction Name:                   [ItemLookup]"));
        assertTrue(e.toString(), e.toString().contains("Query String: SELECT 1\n"));

        // ERROR_CODE_EXTENDED_OFFLINE is not accepted as a main code, so the exception reports
        // UNKNOWN.
        assertEquals(DataException.UNKNOWN, new DataException(DataException.ERROR_CODE_EXTENDED_OFFLINE).getErrorCode());
        // An unrecognised type string, such as this lowercase one, gives INVALID_TYPE rather than
        // SQL_ERROR.
        assertEquals(DataException.INVALID_TYPE, DataException.stringToErrorCode("sql_error"));
        assertEquals("Supplied error code 19 was not recognized", DataException.getErrorCodeString(19));

        // The copy keeps SQL_ERROR, but it reports ERROR_CODE_EXTENDED_OFFLINE as its extended
        // code, not the 101 passed to the source.
        DataException copy = new TechnicianHandledDataException(new DataException(DataException.SQL_ERROR, 101, "Insert failed"));
        assertEquals(DataException.SQL_ERROR, copy.getErrorCode());
        assertEquals(DataException.ERROR_CODE_EXTENDED_OFFLINE, copy.getErrorCodeExtended());
    }
}
