package oracle.retail.stores.common.utility;

/**
 * Character encoding names.
 */
public interface EncodingIfc
{
    /**
     * Standard charset name accepted by String.getBytes and similar APIs.
     */
    public static final String UTF8 = "UTF-8";
}
