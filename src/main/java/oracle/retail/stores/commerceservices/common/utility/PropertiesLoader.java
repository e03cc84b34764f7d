/*
 * Exposes the shared common PropertiesLoader in this package and adds no members.
 */
package oracle.retail.stores.commerceservices.common.utility;

public class PropertiesLoader extends oracle.retail.stores.common.utility.PropertiesLoader implements PropertiesLoaderIfc
{
}
