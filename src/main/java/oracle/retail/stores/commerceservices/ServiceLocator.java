/*
 * Lets subclasses look up service beans by id through BeanLocator.
 */
package oracle.retail.stores.commerceservices;

import oracle.retail.stores.common.context.BeanLocator;

abstract public class ServiceLocator {
	

	protected static ServiceIfc getService(String beanId) {
		// The cast throws ClassCastException if the bean found is not a ServiceIfc.
		return (ServiceIfc)BeanLocator.getServiceBean(beanId);
	}
	
}
