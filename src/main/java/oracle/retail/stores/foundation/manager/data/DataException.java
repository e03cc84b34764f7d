package oracle.retail.stores.foundation.manager.data;

import java.util.HashMap;

import oracle.retail.stores.foundation.utility.BaseException;

/**
 * This exception extends {@link oracle.retail.stores.foundation.utility.BaseException BaseException}.
 * This exception is most often used by the data transactions.
 */
public class DataException extends BaseException
{
    /**
     * This value is fixed so that serialized instances stay readable. Changing it makes earlier
     * serialized forms fail to deserialize.
     */
    static final long serialVersionUID = -5803360941239382148L;

    /** Revision number **/
    public static final String revisionNumber = "$Revision: /main/19 $";

    // final String for the contact string
    /** constant for contacting the help desk **/
    public static final String CONTACT = "Contact your help desk to resolve this problem.";

    /** constant for an error code which is not recognized */
    public static final int INVALID_TYPE = -99;

    // Error Codes

    /** Data Exception Error Code - No Exception. */
    public static final int NONE = -1;

    /** constant for unknown error **/
    public static final int UNKNOWN = 0;

    /** constant for SQLError **/
    public static final int SQL_ERROR = 1;

    /** constant for warning **/
    public static final int WARNING = 2;

    /** constant for Connection error **/
    public static final int CONNECTION_ERROR = 3;

    /** constant for Transaction error **/
    public static final int TRANSACTION_SEQUENCE = 4;

    /** constant for configuration error **/
    public static final int CONFIG_ERROR = 5;

    /** constant for no data **/
    public static final int NO_DATA = 6;

    /** constant for data format error **/
    public static final int DATA_FORMAT = 7;

    /** constant for failure writing to the persistent queue **/
    public static final int QUEUE_OP_FAILED = 8;

    /** constant for key violation error **/
    public static final int KEY_VIOLATION_ERROR = 9;

    /** constant for referential integrity error **/
    public static final int REFERENTIAL_INTEGRITY_ERROR = 10;

    /** application needs to warn user that limited offline storage space remains **/
    public static final int QUEUE_THRESHOLD_WARNING = 11;

    /** application needs to warn user that no offline storage space remains **/
    public static final int QUEUE_FULL_ERROR = 12;

    /** application was unable to write data to the queue **/
    public static final int QUEUE_LOCK = 13;

    /** returned result set size was not within the expected limit **/
    public static final int RESULT_SET_SIZE = 14;

    /** An unexpected error occurred while executing the command **/
    public static final int UNEXPECTED_ERROR = 15;

    /** The customer info was not found. **/
    public static final int CUSTOMER_INFO_NOT_FOUND_ERROR = 16;

    /** The register storage space is filled. */
    public static final int STORAGE_SPACE_ERROR = 17;

    /** The pricing info record was not found. **/
    public static final int ADVANCED_PRICING_INFO_NOT_FOUND_ERROR = 18;

    /** returned result set size for ordering was not within the expected limit **/
    public static final int ORDER_RESULT_SET_SIZE = 19;

    /** connection could not be made to the database */
    public static final int DATABASE_CONNECTION_ERROR = 20;

    /**
     * constant for extended error code used for Extended offline access. Used for setting or retrieving the values.
     **/
    public static final int ERROR_CODE_EXTENDED_OFFLINE = 101;

    // Description Strings

    /** error description 'No Error' **/
    public static final String MSG_NONE = "No database error has occurred.";

    /** error description 'Unkown error' **/
    public static final String MSG_UNKNOWN = "An unknown exception occurred.";

    /** error description 'SQL error' **/
    public static final String MSG_SQL_ERROR = "A Structured Query Language error occurred during database access.";

    /** error description 'Warning' **/
    public static final String MSG_WARNING = "A warning condition occurred during database access.";

    /** error description 'Connection error' **/
    public static final String MSG_CONNECTION_ERROR = "A connection error occurred during database access.";
    
    /** error description 'Database Connection error' **/
    public static final String MSG_DATABASE_CONNECTION_ERROR = "A database connection error occurred during database access.";

    /** error description 'Transaction sequence' **/
    public static final String MSG_TRANSACTION_SEQUENCE = "An error has occurred in the sequence of database operations.";

    /** error description 'Configuration' **/
    public static final String MSG_CONFIG_ERROR = "A Data Manager or Technician configuration error has occurred.";

    /** error description 'No data found' error **/
    public static final String MSG_NO_DATA = "The query did not find a record or records that matches your search criteria.";

    /** error description 'Data format' **/
    public static final String MSG_DATA_FORMAT = "A formating error occurred during the database lookup.";

    /** error description 'persistent queue op failed' **/
    public static final String MSG_QUEUE_OP_FAILED = "Writing to the persistent queue failed.";

    /** error description 'Key violation' error **/
    public static final String MSG_KEY_VIOLATION_ERROR = "The database generated a key violation error";

    /** error description 'Referential integrity' error **/
    public static final String MSG_REFERENTIAL_INTEGRITY_ERROR = "A referential integrity error occurred during database access.";

    /** error description 'Queue threshold warning' **/
    public static final String MSG_QUEUE_THRESHOLD_WARNING = "Offline storage is has reached the warning level.  Please contact your supervisor to resolve this problem.";

    /** error description 'Queue full error' **/
    public static final String MSG_QUEUE_FULL_ERROR = "Offline storage is full.  No more sales can be made at this workstation until this problem is resolved.";

    /** failure message */
    public static final String MSG_QUEUE_LOCK = "The application was unable to write data to the queue.";

    /** message when result size exceeds limit */
    public static final String MSG_RESULT_SET_SIZE = "The size of the result set was not within expected limits";

    /** message when the result is missing or some unexpected error */
    public static final String MSG_UNEXPECTED_ERROR = "An error occurred while executing the command";

    /** message when the Customer info was not found */
    public static final String MSG_CUSTOMER_INFO_NOT_FOUND_ERROR = "Cust. Info Not Found";

    /** message when register storage is full **/
    public static final String MSG_STORAGE_SPACE_ERROR = "The register storage space is filled. The POS system will not operate until the problem is corrected. Please inform your supervisor.";

    /** xml attribute strings **/
    public static final String VAL_PRIM_TYPE_BOOLEAN = "BOOLEAN";

    /** xml attribute strings **/
    public static final String VAL_PRIM_TYPE_BYTE = "BYTE";

    /** xml attribute strings **/
    public static final String VAL_PRIM_TYPE_CHARACTER = "CHARACTER";

    /** xml attribute strings **/
    public static final String VAL_PRIM_TYPE_DOUBLE = "DOUBLE";

    /** xml attribute strings **/
    public static final String VAL_PRIM_TYPE_FLOAT = "FLOAT";

    /** xml attribute strings **/
    public static final String VAL_PRIM_TYPE_INTEGER = "INTEGER";

    /** xml attribute strings **/
    public static final String VAL_PRIM_TYPE_LONG = "LONG";

    /** xml attribute strings **/
    public static final String VAL_PRIM_TYPE_SHORT = "SHORT";

    /** xml attribute strings **/
    public static final String VAL_PRIM_TYPE_STRING = "STRING";

    /** xml attribute strings **/
    public static final String VAL_EXCEPTION_TYPE_ALWAYS = "ALWAYS";

    /** xml attribute strings **/
    public static final String VAL_EXCEPTION_TYPE_NEVER = "NEVER";

    /** xml attribute strings **/
    public static final String VAL_EXCEPTION_TYPE_UNKNOWN = "UNKNOWN";

    /** xml attribute strings **/
    public static final String VAL_EXCEPTION_TYPE_SQL_ERROR = "SQL_ERROR";

    /** xml attribute strings **/
    public static final String VAL_EXCEPTION_TYPE_WARNING = "WARNING";

    /** xml attribute strings **/
    public static final String VAL_EXCEPTION_TYPE_CONNECTION_ERROR = "CONNECTION_ERROR";
    
    /** xml attribute strings **/
    public static final String VAL_EXCEPTION_TYPE_DATABASE_CONNECTION_ERROR = "DATABASE_CONNECTION_ERROR";

    /** xml attribute strings **/
    public static final String VAL_EXCEPTION_TYPE_TRANSACTION_SEQUENCE = "TRANSACTION_SEQUENCE";

    /** xml attribute strings **/
    public static final String VAL_EXCEPTION_TYPE_CONFIG_ERROR = "CONFIG_ERROR";

    /** xml attribute strings **/
    public static final String VAL_EXCEPTION_TYPE_NO_DATA = "NO_DATA";

    /** xml attribute strings **/
    public static final String VAL_EXCEPTION_TYPE_DATA_FORMAT = "DATA_FORMAT";

    /** xml attribute strings **/
    public static final String VAL_EXCEPTION_TYPE_QUEUE_OP_FAILED = "QUEUE_OP_FAILED";

    /** xml attribute strings **/
    public static final String VAL_EXCEPTION_TYPE_KEY_VIOLATION = "KEY_VIOLATION";

    /** xml attribute strings **/
    public static final String VAL_EXCEPTION_TYPE_REFERENTIAL_INTEGRITY_ERROR = "REFERENTIAL_INTEGRITY_ERROR";

    /** xml attribute strings **/
    public static final String VAL_EXCEPTION_TYPE_QUEUE_THRESHOLD_WARNING = "QUEUE_THRESHOLD_WARNING";

    /** xml attribute strings **/
    public static final String VAL_EXCEPTION_TYPE_QUEUE_FULL_ERROR = "QUEUE_FULL_ERROR";

    /** xml attribute strings **/
    public static final String VAL_EXCEPTION_TYPE_QUEUE_LOCK = "QUEUE_LOCK";

    /** xml attribute strings **/
    public static final String VAL_EXCEPTION_TYPE_RESULT_SET_SIZE = "RESULT_SET_SIZE";

    /** xml attribute strings **/
    public static final String VAL_EXCEPTION_TYPE_UNEXPECTED_ERROR = "UNEXPECTED_ERROR";

    /** xml attribute strings **/
    public static final String VAL_EXCEPTION_TYPE_CUSTOMER_INFO_NOT_FOUND_ERROR = "CUSTOMER_INFO_NOT_FOUND_ERROR";

    /**
     * xml attribute strings
     */
    public static final String VAL_EXCEPTION_TYPE_STORAGE_SPACE_ERROR = "STORAGE_SPACE_ERROR";

    /** The hash table storing error type strings and the corresponding codes */
    protected static final HashMap<String, Integer> exceptionLookup = new HashMap<String, Integer>(20);

    /** The hash table storing error codes and the corresponding messages */
    protected static final HashMap<Integer, String> exceptionMsg = new HashMap<Integer, String>(20);

    /** The hash table storing error strings and the corresponding codes */
    protected static final HashMap<String, Integer> exceptionCode = new HashMap<String, Integer>(20);

    /** Fill the hash tables */
    static
    {
        // This table serves stringToErrorCode. Only the type texts put here are recognized, and
        // any other text, including "ALWAYS" and "NEVER", yields INVALID_TYPE. Keys are
        // case-sensitive.
        exceptionLookup.put(VAL_EXCEPTION_TYPE_UNKNOWN, Integer.valueOf(UNKNOWN));
        exceptionLookup.put(VAL_EXCEPTION_TYPE_SQL_ERROR, Integer.valueOf(SQL_ERROR));
        exceptionLookup.put(VAL_EXCEPTION_TYPE_WARNING, Integer.valueOf(WARNING));
        exceptionLookup.put(VAL_EXCEPTION_TYPE_CONNECTION_ERROR, Integer.valueOf(CONNECTION_ERROR));
        exceptionLookup.put(VAL_EXCEPTION_TYPE_DATABASE_CONNECTION_ERROR, Integer.valueOf(DATABASE_CONNECTION_ERROR));
        exceptionLookup.put(VAL_EXCEPTION_TYPE_TRANSACTION_SEQUENCE, Integer.valueOf(TRANSACTION_SEQUENCE));
        exceptionLookup.put(VAL_EXCEPTION_TYPE_CONFIG_ERROR, Integer.valueOf(CONFIG_ERROR));
        exceptionLookup.put(VAL_EXCEPTION_TYPE_NO_DATA, Integer.valueOf(NO_DATA));
        exceptionLookup.put(VAL_EXCEPTION_TYPE_DATA_FORMAT, Integer.valueOf(DATA_FORMAT));
        exceptionLookup.put(VAL_EXCEPTION_TYPE_QUEUE_OP_FAILED, Integer.valueOf(QUEUE_OP_FAILED));
        exceptionLookup.put(VAL_EXCEPTION_TYPE_KEY_VIOLATION, Integer.valueOf(KEY_VIOLATION_ERROR));
        exceptionLookup.put(VAL_EXCEPTION_TYPE_REFERENTIAL_INTEGRITY_ERROR, Integer.valueOf(REFERENTIAL_INTEGRITY_ERROR));
        exceptionLookup.put(VAL_EXCEPTION_TYPE_QUEUE_THRESHOLD_WARNING, Integer.valueOf(QUEUE_THRESHOLD_WARNING));
        exceptionLookup.put(VAL_EXCEPTION_TYPE_QUEUE_FULL_ERROR, Integer.valueOf(QUEUE_FULL_ERROR));
        exceptionLookup.put(VAL_EXCEPTION_TYPE_QUEUE_LOCK, Integer.valueOf(QUEUE_LOCK));
        exceptionLookup.put(VAL_EXCEPTION_TYPE_RESULT_SET_SIZE, Integer.valueOf(RESULT_SET_SIZE));
        exceptionLookup.put(VAL_EXCEPTION_TYPE_UNEXPECTED_ERROR, Integer.valueOf(UNEXPECTED_ERROR));
        exceptionLookup.put(VAL_EXCEPTION_TYPE_CUSTOMER_INFO_NOT_FOUND_ERROR, Integer.valueOf(CUSTOMER_INFO_NOT_FOUND_ERROR));
        exceptionLookup.put(VAL_EXCEPTION_TYPE_STORAGE_SPACE_ERROR, Integer.valueOf(STORAGE_SPACE_ERROR));

        // This table serves getErrorCodeString. A code that setErrorCode accepts but that has no
        // entry here still gets generated text, e.g. 19 gives "Supplied error code 19 was not
        // recognized".
        exceptionMsg.put(Integer.valueOf(NONE), MSG_NONE);
        exceptionMsg.put(Integer.valueOf(UNKNOWN), MSG_UNKNOWN);
        exceptionMsg.put(Integer.valueOf(SQL_ERROR), MSG_SQL_ERROR);
        exceptionMsg.put(Integer.valueOf(WARNING), MSG_WARNING);
        exceptionMsg.put(Integer.valueOf(CONNECTION_ERROR), MSG_CONNECTION_ERROR);
        exceptionMsg.put(Integer.valueOf(DATABASE_CONNECTION_ERROR), MSG_DATABASE_CONNECTION_ERROR);
        exceptionMsg.put(Integer.valueOf(TRANSACTION_SEQUENCE), MSG_TRANSACTION_SEQUENCE);
        exceptionMsg.put(Integer.valueOf(CONFIG_ERROR), MSG_CONFIG_ERROR);
        exceptionMsg.put(Integer.valueOf(NO_DATA), MSG_NO_DATA);
        exceptionMsg.put(Integer.valueOf(DATA_FORMAT), MSG_DATA_FORMAT);
        exceptionMsg.put(Integer.valueOf(QUEUE_OP_FAILED), MSG_QUEUE_OP_FAILED);
        exceptionMsg.put(Integer.valueOf(KEY_VIOLATION_ERROR), MSG_KEY_VIOLATION_ERROR);
        exceptionMsg.put(Integer.valueOf(REFERENTIAL_INTEGRITY_ERROR), MSG_REFERENTIAL_INTEGRITY_ERROR);
        exceptionMsg.put(Integer.valueOf(QUEUE_THRESHOLD_WARNING), MSG_QUEUE_THRESHOLD_WARNING);
        exceptionMsg.put(Integer.valueOf(QUEUE_FULL_ERROR), MSG_QUEUE_FULL_ERROR);
        exceptionMsg.put(Integer.valueOf(QUEUE_LOCK), MSG_QUEUE_LOCK);
        exceptionMsg.put(Integer.valueOf(RESULT_SET_SIZE), MSG_RESULT_SET_SIZE);
        exceptionMsg.put(Integer.valueOf(UNEXPECTED_ERROR), MSG_UNEXPECTED_ERROR);
        exceptionMsg.put(Integer.valueOf(CUSTOMER_INFO_NOT_FOUND_ERROR), MSG_CUSTOMER_INFO_NOT_FOUND_ERROR);
        exceptionMsg.put(Integer.valueOf(STORAGE_SPACE_ERROR), MSG_STORAGE_SPACE_ERROR);

        // Build an inverted hash table to convert final String messages back to error codes.
        exceptionCode.put(MSG_NONE, Integer.valueOf(NONE));
        // Keys are the exact message texts, so editing a MSG_ constant changes which string
        // getErrorCodeFromMessage recognizes. If two codes shared one message, only the code put
        // later would remain.
        exceptionCode.put(MSG_UNKNOWN, Integer.valueOf(UNKNOWN));
        exceptionCode.put(MSG_SQL_ERROR, Integer.valueOf(SQL_ERROR));
        exceptionCode.put(MSG_WARNING, Integer.valueOf(WARNING));
        exceptionCode.put(MSG_CONNECTION_ERROR, Integer.valueOf(CONNECTION_ERROR));
        exceptionCode.put(MSG_DATABASE_CONNECTION_ERROR, Integer.valueOf(DATABASE_CONNECTION_ERROR));
        exceptionCode.put(MSG_TRANSACTION_SEQUENCE, Integer.valueOf(TRANSACTION_SEQUENCE));
        exceptionCode.put(MSG_CONFIG_ERROR, Integer.valueOf(CONFIG_ERROR));
        exceptionCode.put(MSG_NO_DATA, Integer.valueOf(NO_DATA));
        exceptionCode.put(MSG_DATA_FORMAT, Integer.valueOf(DATA_FORMAT));
        exceptionCode.put(MSG_QUEUE_OP_FAILED, Integer.valueOf(QUEUE_OP_FAILED));
        exceptionCode.put(MSG_KEY_VIOLATION_ERROR, Integer.valueOf(KEY_VIOLATION_ERROR));
        exceptionCode.put(MSG_REFERENTIAL_INTEGRITY_ERROR, Integer.valueOf(REFERENTIAL_INTEGRITY_ERROR));
        exceptionCode.put(MSG_QUEUE_THRESHOLD_WARNING, Integer.valueOf(QUEUE_THRESHOLD_WARNING));
        exceptionCode.put(MSG_QUEUE_FULL_ERROR, Integer.valueOf(QUEUE_FULL_ERROR));
        exceptionCode.put(MSG_QUEUE_LOCK, Integer.valueOf(QUEUE_LOCK));
        exceptionCode.put(MSG_RESULT_SET_SIZE, Integer.valueOf(RESULT_SET_SIZE));
        exceptionCode.put(MSG_UNEXPECTED_ERROR, Integer.valueOf(UNEXPECTED_ERROR));
        exceptionCode.put(MSG_CUSTOMER_INFO_NOT_FOUND_ERROR, Integer.valueOf(CUSTOMER_INFO_NOT_FOUND_ERROR));
        exceptionCode.put(MSG_STORAGE_SPACE_ERROR, Integer.valueOf(STORAGE_SPACE_ERROR));
    }

    // Class Definitions

    /** The error code for this exception */
    protected int errorCode = UNKNOWN;
    
    /** The name of the current running query/transaction **/
    protected String transactionName;
    
    /** Extended error code for data exception informations */
    protected int errorCodeExtended = UNKNOWN;
    
    /** This member variable holds the query string that was running at the time of the exception */
    protected String queryString = "";

    // ---------------------------------------------------------------------
    /**
     * Create a data exception with the specified description.
     * <P>
     * 
     * @param description the exception description
     */
    // ---------------------------------------------------------------------
    public DataException(String description)
    {
        // The error code stays UNKNOWN. Use a constructor that takes a code to record anything
        // else.
        super(description);
        errorCode = UNKNOWN;
    }

    // ---------------------------------------------------------------------
    /**
     * Create a data exception with the specified error code.
     * <P>
     * 
     * @param errorCode
     * @see #setErrorCode
     */
    // ---------------------------------------------------------------------
    public DataException(int errorCode)
    {
        // getMessage() returns the fixed text "DataException" for this constructor. The readable
        // meaning comes from getErrorCodeString instead.
        super("DataException");
        // Codes that are not recognized are stored as UNKNOWN instead of raising an error. For
        // example, passing 101 here stores 0.
        setErrorCode(errorCode);
    }
    
    // ---------------------------------------------------------------------
    /**
     * Create a data exception with the specified error code, error code extended<P>
     * 
     * @param errorCode
     * @param errorCodeExtended
     * @see #setErrorCode
     */
    // ---------------------------------------------------------------------
    public DataException(int errorCode, int errorCodeExtended)
    {
        super("DataException");
        setErrorCode(errorCode);
        // The extended code is stored as given, without the validation applied to errorCode.
        // ERROR_CODE_EXTENDED_OFFLINE (101) belongs here, not in errorCode.
        this.errorCodeExtended = errorCodeExtended;
    }

    // ---------------------------------------------------------------------
    /**
     * Construct a DataException
     * <P>
     * 
     * @param errorCode
     * @param description
     */
    // ---------------------------------------------------------------------
    public DataException(int errorCode, String description)
    {
        super(description);
        setErrorCode(errorCode);
    }

    // ---------------------------------------------------------------------
    /**
     * Construct a DataException
     * <P>
     * 
     * @param errorCode
     * @param errorCodeExtended
     * @param description
     */
    // ---------------------------------------------------------------------
    public DataException(int errorCode, int errorCodeExtended, String description)
    {
        super(description);
        setErrorCode(errorCode);
        this.errorCodeExtended = errorCodeExtended;
    }

    // ---------------------------------------------------------------------
    /**
     * Construct a DataException
     * <P>
     * 
     * @param errorCode
     * @param description
     * @param origException
     */
    // ---------------------------------------------------------------------
    public DataException(int errorCode, String description, Throwable origException)
    {
        super(description, origException);
        setErrorCode(errorCode);
    }

    // ---------------------------------------------------------------------
    /**
     * Construct a DataException
     * <P>
     * 
     * @param errorCode
     * @param extErrorCode
     * @param description
     * @param origException
     */
    // ---------------------------------------------------------------------
    public DataException(int errorCode, int extErrorCode, String description, Throwable origException)
    {
        super(description, origException);
        setErrorCode(errorCode);
        this.errorCodeExtended = extErrorCode;
    }

    // ---------------------------------------------------------------------
    /**
     * Sets the current transaction name
     * <P>
     * 
     * @param name
     */
    // ---------------------------------------------------------------------
    public void setTransactionName(String name)
    {
        transactionName = name;
    }

    // ---------------------------------------------------------------------
    /**
     * Returns current transaction name
     * <P>
     * 
     * @return transaction name
     */
    // ---------------------------------------------------------------------
    public String getTransactionName()
    {
        return transactionName;
    }

    // ---------------------------------------------------------------------
    /**
     * Retrieve the error code.
     * <P>
     * 
     * @return int the error code
     * @see #setErrorCode
     */
    // ---------------------------------------------------------------------
    public int getErrorCode()
    {
        return errorCode;
    }

    // ---------------------------------------------------------------------
    /**
     * Retrieve the error code string
     * <P>
     * 
     * @return String the error code string
     */
    // ---------------------------------------------------------------------
    public String getErrorCodeString()
    {
        return getErrorCodeString(getErrorCode());
    }

    // ---------------------------------------------------------------------
    /**
     * Return the error code string associated to the error code.
     * <P>
     * 
     * @param code the error code
     * @return String the error code string
     */
    // ---------------------------------------------------------------------
    public static String getErrorCodeString(int code)
    {
        // The int is autoboxed to match the Integer keys. A missing entry produces generated text
        // instead of null, e.g. -99 gives "Supplied error code -99 was not recognized".
        String text = exceptionMsg.get(code);

        if (text == null)
        {
            text = "Supplied error code " + code + " was not recognized";
        }

        return (text);
    }

    // ---------------------------------------------------------------------
    /**
     * <p>
     * Return the error code int from an error code string
     * 
     * @param msg error message
     * @return int error code
     */
    // ---------------------------------------------------------------------
    public static int getErrorCodeFromMessage(String msg)
    {
        // Only an exact, case-sensitive match of the whole message is found. A null or unmatched
        // msg gives INVALID_TYPE.
        Integer errCode = exceptionCode.get(msg);
        if (errCode != null)
        {
            return (errCode.intValue());
        }

        // this means was not found
        return (DataException.INVALID_TYPE);
    }

    // ---------------------------------------------------------------------
    /**
     * Get extended error code value
     * <P>
     * 
     * @return errorExtendedCode
     */
    // ---------------------------------------------------------------------
    public int getErrorCodeExtended()
    {
        return errorCodeExtended;
    }

    // ---------------------------------------------------------------------
    /**
     * Set the error code.
     * <P>
     * Validate that the error code corresponds to a valid error code value.
     * <P>
     * 
     * @param errCode the error code
     */
    // ---------------------------------------------------------------------
    protected void setErrorCode(int errCode)
    {
        // Only the codes listed here are kept, and every other value becomes UNKNOWN. A new code
        // constant must also be added here or it is silently stored as 0. For example, 18 and 101
        // are not listed, so both store UNKNOWN.
        switch (errCode)
        {
            case NONE:
            case UNKNOWN:
            case SQL_ERROR:
            case WARNING:
            case CONNECTION_ERROR:
            case DATABASE_CONNECTION_ERROR:
            case TRANSACTION_SEQUENCE:
            case CONFIG_ERROR:
            case NO_DATA:
            case DATA_FORMAT:
            case QUEUE_OP_FAILED:
            case KEY_VIOLATION_ERROR:
            case REFERENTIAL_INTEGRITY_ERROR:
            case QUEUE_THRESHOLD_WARNING:
            case QUEUE_FULL_ERROR:
            case QUEUE_LOCK:
            case RESULT_SET_SIZE:
            case UNEXPECTED_ERROR:
            case CUSTOMER_INFO_NOT_FOUND_ERROR:
            case STORAGE_SPACE_ERROR:
            case ORDER_RESULT_SET_SIZE:
                errorCode = errCode;
                break;
            default:
                this.errorCode = UNKNOWN;
                break;
        }
    }

    // ---------------------------------------------------------------------
    /**
     * getQueryString() This method returns a string that contains the query was running when the exception happened.
     * <P>
     * 
     * @return the queryString.
     */
    // ---------------------------------------------------------------------
    public String getQueryString()
    {
        return this.queryString;
    }

    // ---------------------------------------------------------------------
    /**
     * setQueryString(String qryStr) This method stores the query string in this exception.
     * <P>
     * 
     * @param qryStr the queryString to set.
     */
    // ---------------------------------------------------------------------
    public void setQueryString(String qryStr)
    {
        // A null or empty query string is accepted. toString then omits the query line.
        this.queryString = qryStr;
    }

    // ---------------------------------------------------------------------
    /**
     * Returns a string representing this exception.
     * <P>
     * 
     * @return String representing this exception.
     */
    // ---------------------------------------------------------------------
    @Override
    public String toString()
    {
        StringBuilder buffer = new StringBuilder(super.toString());

        // A transaction name that was never set prints as "[null]", because StringBuilder appends
        // the text "null".
        buffer.append("\n")
              .append("Transaction Name:                   [")
              .append(transactionName)
              .append("]\n")
              .append("Error code:                         [")
              .append(errorCode)
              .append("] [")
              .append(getErrorCodeString())
              .append("]")
              .append("\n")
              .append("Error code (extended):              [")
              .append(errorCodeExtended)
              .append("]")
              .append("\n")
              .append("Description:                        [")
              .append(getMessage())
              .append("]")
              .append("\n");

        // With the default empty query string, no query line is written.
        if (queryString != null && queryString.length() > 0)
        {
            buffer.append("Query String: ").append(queryString).append("\n");
        }
        // Only the cause's own toString is appended, not its stack trace, and no trailing newline
        // follows it.
        if (getCause() == null)
        {
            buffer.append("Original exception:                 [null]\n");
        }
        else
        {
            buffer.append(getCause().toString());
        }

        return (buffer.toString());
    }

    // ---------------------------------------------------------------------
    /**
     * Returns the revision number of the class.
     * <P>
     * 
     * @return String containing the revision number.
     */
    // ---------------------------------------------------------------------
    @Override
    public String getRevisionNumber()
    {
        return (revisionNumber);
    }

    // ---------------------------------------------------------------------
    /**
     * Get the error code given an error type string. Returns INVALID_TYPE if type can not be found.
     * <P>
     * 
     * @param errString
     * @return int
     */
    // ---------------------------------------------------------------------
    public static int stringToErrorCode(String errString)
    {
        // The match is case-sensitive, so "sql_error" and null both miss and return INVALID_TYPE.
        Integer type = exceptionLookup.get(errString);

        if (type != null)
        {
            return type.intValue();
        }

        // INVALID_TYPE (-99) differs from every error code, so callers can test for it. Passing it
        // on to a constructor stores UNKNOWN.
        return INVALID_TYPE;
    }
}
