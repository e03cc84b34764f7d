/*
 * Describes a named event carrying a collection of items with effective and expiration dates;
 * EventHandlerIfc.processEvent receives it for handling.
 */
package oracle.retail.stores.common.utility.trigger;

import java.util.Collection;
import java.util.Date;

/**
 * An event concerning a collection of items.
 */
public interface ItemEventIfc
{

    /**
     * The collection is raw, so callers must cast each element themselves.
     */
    public Collection getItems();

    public void setItems(Collection items);

    public String getEventName();

    public void setEventName(String eventName);

    public void setEffectiveDate(Date effectiveDate);

    public Date getEffectiveDate();

    public void setExpirationDate(Date expirationDate);

    public Date getExpirationDate();

}
