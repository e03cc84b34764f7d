/*
 * Holds one wrapped object with links to its parent and its children in insertion order; the
 * sorter sets a node's parent and then adds it to that parent's children, so both links agree.
 */
package oracle.retail.stores.utility.tree;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T> implements TreeNodeIfc<T>
{
    private TreeNodeIfc<T> parent;
    private ArrayList<TreeNodeIfc<T>> children;
    private T node;
    
    public TreeNode()
    {
        children = new ArrayList<TreeNodeIfc<T>>();
    }
    
    @Override
    public TreeNodeIfc<T> getParent()
    {
        return parent;
    }

    @Override
    public void setParent(TreeNodeIfc<T> parent)
    {
        this.parent = parent;
    }

    @Override
    public T getNode()
    {
        return node;
    }

    @Override
    public void setNode(T node)
    {
        this.node = node;
    }

    @Override
    public List<TreeNodeIfc<T>> getChildren()
    {
        // Returns the list itself, so changes made through it alter this node's children.
        return children;
    }
    
    @Override
    public void addChild(TreeNodeIfc<T> child)
    {
        children.add(child);
    }
}
