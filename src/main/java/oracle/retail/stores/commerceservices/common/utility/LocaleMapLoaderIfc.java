/*
 * Extends the common LocaleMapLoaderIfc under this package and declares nothing further.
 */
package oracle.retail.stores.commerceservices.common.utility;

public interface LocaleMapLoaderIfc extends oracle.retail.stores.common.utility.LocaleMapLoaderIfc
{
}
