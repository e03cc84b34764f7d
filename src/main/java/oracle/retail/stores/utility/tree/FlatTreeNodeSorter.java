package oracle.retail.stores.utility.tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Accepts a collection of objects that are in a flat hierarchy belonging to a
 * tree and sort them.
 * 
 * @param <T> the type of object to sort
 */
public class FlatTreeNodeSorter<T>
{
    private Collection<T> flatNodes;
    private FlatTreeNodeHelperIfc<T> helper;
    private TreeNodeIfc<T> root = null;
    private ArrayList<T> sortedFlatNodes = null;

    /**
     * Constructor to use if the flat nodes to sort belong to objects that
     * implement the FlatTreeNodeIfc interface
     * 
     * @param flatNodes
     */
    public FlatTreeNodeSorter(Collection<T> flatNodes)
    {
        // Without a helper, every element must implement FlatTreeNodeIfc, or sorting and tree
        // building throw.
        setFlatNodes(flatNodes);
    }

    /**
     * Constructor to use if the flat nodes to sort belong to objects that don't
     * implement the FlatTreeNodeIfc interface
     * 
     * @param helper
     *            the helper object to use
     * @param flatNodes
     *            flat nodes to sort
     */
    public FlatTreeNodeSorter(FlatTreeNodeHelperIfc<T> helper,
            Collection<T> flatNodes)
    {
        setFlatNodes(flatNodes);
        setHelper(helper);
    }

    /**
     * Returns an iterator to easily iterate through the node tree in order.
     * 
     * @return
     */
    public Iterator<T> iterator()
    {
        // Built once and cached, so a later setFlatNodes does not change the order returned here.
        return getSortedFlatNodes().iterator();
    }

    public TreeNodeIfc<T> getRoot()
    {
        // The tree is built on first call only; the root is a holder with a null node whose
        // children are the top-level nodes.
        if (root == null)
        {
            root = new TreeNode<T>();

            // Contruct the tree
            contructTree(root);
        }

        return root;
    }

    /**
     * Returns a table with all nodes objects by id
     * @return
     */
    protected Hashtable<String, TreeNodeIfc<T>> getTreeNodeTable()
    {
        FlatTreeNodeHelperIfc<T> helper = getHelper();
        
        Iterator<T> nodeIt = iterator();

        Hashtable<String, TreeNodeIfc<T>> treeNodeTable = 
            new Hashtable<String, TreeNodeIfc<T>>(1);

        while (nodeIt.hasNext()) 
        {
            T node = nodeIt.next();

            String nodeId = null;
            
            // A helper, when present, takes precedence over the FlatTreeNodeIfc methods.
            if (helper != null)
            {
                nodeId = helper.getId(node);
            }
            else if (node instanceof FlatTreeNodeIfc)
            {
                nodeId = ((FlatTreeNodeIfc)node).getId();
            }
            else
            {
                throw new IllegalArgumentException("Unable to sort the flat " +
                    "nodes. The node has to be an instance of FlatTreeNodeIfc " +
                    "interface, or specify a helper");
            }       

            // Blank IDs are left out of the table, so such nodes can never be parents. With
            // duplicate IDs, the node later in sequence order replaces the earlier one.
            if (!StringUtils.isBlank(nodeId))
            {
                TreeNodeIfc<T> treeNode = new TreeNode<T>();
                treeNode.setNode(node);
    
                treeNodeTable.put(nodeId, treeNode);
            }
        }
        
        return treeNodeTable;
    }
    
    /**
     * Contructs the tree.
     */
    protected void contructTree(TreeNodeIfc<T> root)
    {
        FlatTreeNodeHelperIfc<T> helper = getHelper();

        // Contruct the tree node objects and get the table by ID
        Hashtable<String, TreeNodeIfc<T>> treeNodeTable = getTreeNodeTable();

        // Put each node in properly into the tree
        Iterator<T> nodeIt = iterator();

        // Walking in sequence order means each child list ends up ordered by sequence.
        while (nodeIt.hasNext()) {
            T node = nodeIt.next();

            String nodeId = null;
            String parentNodeId = null;

            if (helper != null) {
                nodeId = helper.getId(node);
                parentNodeId = helper.getParentId(node);
            } else if (node instanceof FlatTreeNodeIfc) {
                nodeId = ((FlatTreeNodeIfc) node).getId();
                parentNodeId = ((FlatTreeNodeIfc) node).getParentId();
            } else {
                throw new IllegalArgumentException("Unable to sort the flat " +
                        "nodes. The node has to be an instance of FlatTreeNodeIfc " +
                        "interface, or specify a helper");
            }
            
            TreeNodeIfc<T> treeNode = null;
            // If the ID is blank then we create a new tree node
            if (StringUtils.isBlank(nodeId)) {
                // A node with a blank ID is not in the table, so it gets a fresh tree node here.
                treeNode = new TreeNode<T>();
                treeNode.setNode(node);
            } else {
                // Get the tree node object of the current node
                treeNode = treeNodeTable.get(nodeId);
            }

            TreeNodeIfc<T> parentTreeNode = null;
            // Get the tree node of the parent. If null then we add the node to
            // the root
            if (StringUtils.isBlank(parentNodeId)) {
                // Nodes with a blank parent ID become top-level children of the root.
                parentTreeNode = root;
            } else {
                // Get the node from the table
                parentTreeNode = treeNodeTable.get(parentNodeId);
                // A parent ID that matches no node in the collection also puts the node under the
                // root.
                if (parentTreeNode == null) {
                    parentTreeNode = root;
                }
            }

            // Set the parent for the node and add it to the children of the parent.
            treeNode.setParent(parentTreeNode);
            parentTreeNode.addChild(treeNode);
        }
    }

    protected Collection<T> getFlatNodes() {
        return flatNodes;
    }

    protected void setFlatNodes(Collection<T> flatNodes) {
        this.flatNodes = flatNodes;
    }

    protected FlatTreeNodeHelperIfc<T> getHelper() {
        return helper;
    }

    protected void setHelper(FlatTreeNodeHelperIfc<T> helper) {
        this.helper = helper;
    }

    /**
     * Compares two flat tree nodes and return -1 if element at index1 comes
     * before element at index2; 0 if element1 and element2 is the same; and 1
     * if element1 comes after element2.
     * 
     * 
     */
    protected class FlatTreeNodeComparator implements Comparator<T>
    {
        private FlatTreeNodeHelperIfc<T> helper;

        public FlatTreeNodeComparator(FlatTreeNodeHelperIfc<T> helper)
        {
            this.helper = helper; 
        }

        /**
         * Returns -1 if element at index1 comes before element at index2; 0 if
         * element1 and element2 is the same; 1 if element1 comes after element2
         */
        @Override
        public int compare(T node1, T node2)
        {
            int sequence1;
            int sequence2;

            if (helper != null)
            {
                sequence1 = helper.getSequence(node1);
                sequence2 = helper.getSequence(node2);
            }
            else if (node1 instanceof FlatTreeNodeIfc && 
                     node2 instanceof FlatTreeNodeIfc)
            {
                sequence1 = ((FlatTreeNodeIfc)node1).getSequence();
                sequence2 = ((FlatTreeNodeIfc)node2).getSequence();
            }
            else
            {
                // Reached on the first comparison, so with two or more elements this fires before
                // the IllegalArgumentException in the tree code.
                throw new ClassCastException ("Unable to cast to a flat tree" +
                    " node");
            }
            
            // Comparing through Integer avoids the overflow that subtraction would hit with values
            // such as Integer.MIN_VALUE.
            return Integer.compare(sequence1, sequence2);
        }
    }

    public List<T> getSortedFlatNodes()
    {
        if (sortedFlatNodes == null)
        {
            // Clone all nodes to the sorted list
            sortedFlatNodes = new ArrayList<T>(getFlatNodes());

            // Sort the nodes
            FlatTreeNodeComparator comparator = 
                new FlatTreeNodeComparator(getHelper());
            
            // The sort is stable, so nodes with equal sequences keep their original collection
            // order.
            Collections.sort(sortedFlatNodes, comparator);
        }

        return sortedFlatNodes;
    }
}
