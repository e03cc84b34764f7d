package oracle.retail.stores.common.utility.trigger;

/**
 * Handles item events.
 */
public interface EventHandlerIfc
{
    /**
     * Processes the given item event.
     *
     * @param event the event to process
     */
    public void processEvent(ItemEventIfc event);

}
