/*
 * Marker type for services that adds nothing beyond being Serializable.
 */
package oracle.retail.stores.commerceservices;

import java.io.Serializable;

public interface ServiceIfc extends Serializable {

}
