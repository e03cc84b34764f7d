package oracle.retail.stores.utility.context;

/**
 * Mappable Context Interface for methods that return an object to be mapped as a property value in an EL-based
 * expression.
 *
 *
 */
public interface MappableContextIfc
{
    /**
     * Context value key in a map object.
     */
    String DEFAULT_CONTEXT_KEY = "context";

    /**
     * Retrieves the mappable value.
     *
     * @return An object that should be considered as a mapped value in a property string within an EL expression.
     */
    Object getContextValue();
}
