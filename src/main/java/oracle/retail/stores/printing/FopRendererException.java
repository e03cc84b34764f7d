package oracle.retail.stores.printing;

import oracle.retail.stores.foundation.utility.BaseException;

/**
 *  Exception class for Fop Renderer 
 */
public class FopRendererException extends BaseException
{
    /**  Generated serialVersionUID */
    private static final long serialVersionUID = 498247029585468583L;

    /**
     * Constructs an exception without a detail message.
     */
    public FopRendererException()
    {
        super();
    }
    
    /**
     * @param message  
     * @param nestedException
     */
    public FopRendererException(String message, Throwable nestedException)
    {
        // The cause is kept through BaseException, so getMessage() appends the nested message.
        super(message, nestedException);
    }

    /**
     * @param message
     */
    public FopRendererException(String message)
    {
        super(message);
    }

    /**
     * @param nestedException
     */
    public FopRendererException(Throwable nestedException)
    {
        // With only a cause, the detail message becomes cause.toString() when the cause is not
        // null.
        super(nestedException);
    }
}
