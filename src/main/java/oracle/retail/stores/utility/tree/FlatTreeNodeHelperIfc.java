package oracle.retail.stores.utility.tree;

/**
 * Should be implemented defined if the object does not implement the 
 * FlatTreeNodeIfc interface.
 * 
 *
 * @param <T> the type of object to sort
 */
public interface FlatTreeNodeHelperIfc<T>
{
    /**
     * Returns the ID of the node.
     * @param node
     * @return
     */
    public String getId(T node);

    /**
     * Returns the parent ID of the node.
     * @param node
     * @return
     */
    public String getParentId(T node);

    /**
     * Returns the order sequence of the node.
     * @param node
     * @return
     */
    public int getSequence(T node);
}
