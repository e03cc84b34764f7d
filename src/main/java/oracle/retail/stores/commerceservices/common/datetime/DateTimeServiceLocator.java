package oracle.retail.stores.commerceservices.common.datetime;

import oracle.retail.stores.commerceservices.ServiceLocator;

/**
 * This class takes care of locating a DateTimeService.
 */
public class DateTimeServiceLocator extends ServiceLocator
{
	/**
	 * Obtains the DateTimeService implementation registered
	 * in the service registry.
	 * 
	 * @return DateTimeServiceIfc
	 */
	public static DateTimeServiceIfc getDateTimeService()
	{
		// Casting throws ClassCastException if something other than a DateTimeServiceIfc is
		// registered under this token.
		return((DateTimeServiceIfc)getService(DateTimeServiceIfc.SERVICE_DATE_TIME));
	}
}
