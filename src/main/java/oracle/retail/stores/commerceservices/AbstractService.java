/*
 * Empty abstract base for services that fixes only the serialization version id.
 */
package oracle.retail.stores.commerceservices;

abstract public class AbstractService implements ServiceIfc {

	static final long serialVersionUID = -2551220568290164248L;

	
}
