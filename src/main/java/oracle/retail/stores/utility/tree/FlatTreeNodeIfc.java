package oracle.retail.stores.utility.tree;

/**
 * To be implemented by an object in a flat hierarchy, belonging to a tree.
 * This interface defines the ID of the node, and optionally the ID of the parent
 * node and the order sequence of the nodes.
 * 
 */
public interface FlatTreeNodeIfc
{
    /**
     * Returns the ID of the node.
     * @return
     */
    public String getId();
    
    /**
     * Returns the parent ID of the node.
     * @return
     */
    public String getParentId();
    
    /**
     * Returns the order sequence of the node.
     * @return
     */
    public int getSequence();
}
