package oracle.retail.stores.foundation.manager.data;

/**
 * This type of exception is used to raise those data exceptions, which are problem related to
 * SQLExceptions, not meaningful business exceptions.
 * 
 */
public class TechnicianHandledDataException extends DataException
{
    /** Serial Version UID */
    private static final long serialVersionUID = 5546501585082116233L;

    /**
     * <p>
     * Constructor to catch technical data exceptions.
     * 
     * @param edata the data exception whose details are copied
     */
    public TechnicianHandledDataException(DataException edata)
    {
       // The source's code has already passed setErrorCode, so it is kept unchanged. The query
       // string is not copied and stays "".
       super(edata.getErrorCode(), edata.getMessage(), edata.getCause()); 
       errorCodeExtended = edata.getErrorCodeExtended();
       // Reading the field directly works because protected members are visible within the same
       // package.
       transactionName = edata.transactionName;
    }
}
