/*
 * Wraps one object as a tree node; parent and child links are set by separate calls.
 */
package oracle.retail.stores.utility.tree;

import java.util.List;

public interface TreeNodeIfc<T>
{
    public TreeNodeIfc<T> getParent();

    public void setParent(TreeNodeIfc<T> parent);

    public T getNode();

    public void setNode(T node);

    public List<TreeNodeIfc<T>> getChildren();

    public void addChild(TreeNodeIfc<T> child);
}
