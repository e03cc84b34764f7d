package oracle.retail.stores.foundation.utility.xml;

import oracle.retail.stores.foundation.utility.BaseException;

/**
 * Basic Exception class for anything having to do with XMLConversion
 *
 */
public class XMLConversionException extends BaseException
{
    /**
     * Serial version unique id.
     */
    static final long serialVersionUID = -1007147909472397717L;

    
    public XMLConversionException(String msg)
    {
        // A cause can be attached only later, through setNestedException, and only once.
        super(msg);
    }
    
}
