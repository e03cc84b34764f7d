/*
 * Exposes the shared common LocaleMapLoader in this package and adds no members.
 */
package oracle.retail.stores.commerceservices.common.utility;

public class LocaleMapLoader extends oracle.retail.stores.common.utility.LocaleMapLoader implements LocaleMapLoaderIfc
{
}
