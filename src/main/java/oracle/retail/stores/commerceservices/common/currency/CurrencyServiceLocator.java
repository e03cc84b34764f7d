package oracle.retail.stores.commerceservices.common.currency;

import oracle.retail.stores.commerceservices.ServiceLocator;

public class CurrencyServiceLocator extends ServiceLocator
{
    /**
     * Accessor method for the currency service
     * 
     * @return  the currency service
     */
    public static CurrencyServiceIfc getCurrencyService()
    {
        // Throws ClassCastException if the service registered under SERVICE_CURRENCY is not a
        // CurrencyServiceIfc.
        return((CurrencyServiceIfc)getService(CurrencyServiceIfc.SERVICE_CURRENCY));
    }
}
