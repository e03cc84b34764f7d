package oracle.retail.stores.common.identifier;

import java.sql.Connection;

import oracle.retail.stores.commerceservices.ServiceIfc;

/**
 * This abstraction represents access to the Identifier service.
 */
public interface IdentifierServiceIfc extends ServiceIfc
{
    /**
     * Lookup name of this service.
     */
    public static final String SERVICE_IDENTIFIER = "service_IdentifierService";
    
    public int getNextID(String pstrCounterName);

    public int getNextID(Connection pconnection, String pstrCounterName);
}
