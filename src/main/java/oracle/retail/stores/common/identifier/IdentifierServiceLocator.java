package oracle.retail.stores.common.identifier;

import oracle.retail.stores.commerceservices.ServiceLocator;

/**
 * Provides static access to the identifier service.
 * 
 * @see IdentifierServiceIfc
 */
public class IdentifierServiceLocator extends ServiceLocator
{
    /** private reference to identifier service */
    private static IdentifierServiceIfc identifierService = null;    

    /**
     * Gets the IdentifierService. If the service is not cached yet, it is
     * looked up.
     * 
     * @return IdentifierService
     */
    public static IdentifierServiceIfc getIdentifierService()
    {
        // The service is looked up once and then cached in a static field. Later calls return that
        // same instance.
        if (identifierService == null)
        {
            identifierService = (IdentifierServiceIfc)getService(IdentifierServiceIfc.SERVICE_IDENTIFIER);
        }
        return identifierService;
    }
}
