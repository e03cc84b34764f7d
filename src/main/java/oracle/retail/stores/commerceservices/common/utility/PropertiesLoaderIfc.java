/*
 * Extends the common PropertiesLoaderIfc under this package and declares nothing further.
 */
package oracle.retail.stores.commerceservices.common.utility;

public interface PropertiesLoaderIfc extends oracle.retail.stores.common.utility.PropertiesLoaderIfc
{
}
