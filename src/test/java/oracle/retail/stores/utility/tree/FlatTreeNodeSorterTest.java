package oracle.retail.stores.utility.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * Sorts flat nodes by sequence and builds their tree.
 */
public class FlatTreeNodeSorterTest
{
    /**
     * Helper reading id, parent id and sequence from string arrays.
     */
    private static final FlatTreeNodeHelperIfc<String[]> HELPER = new FlatTreeNodeHelperIfc<String[]>()
    {
        /** {@inheritDoc} */
        @Override
        public String getId(String[] node)
        {
            return node[0];
        }

        /** {@inheritDoc} */
        @Override
        public String getParentId(String[] node)
        {
            return node[1];
        }

        /** {@inheritDoc} */
        @Override
        public int getSequence(String[] node)
        {
            return Integer.parseInt(node[2]);
        }
    };

    /**
     * Returns the ids of the nodes under the tree node.
     */
    private static List<String> childIds(TreeNodeIfc<String[]> parent)
    {
        List<String> ids = new ArrayList<String>();
        for (TreeNodeIfc<String[]> child : parent.getChildren())
        {
            assertSame(parent, child.getParent());
            ids.add(child.getNode()[0]);
        }
        return ids;
    }

    /**
     * Nodes come out in sequence order, and each lands under its parent in that order.
     */
    @Test
    public void buildsTree()
    {
        List<String[]> nodes = Arrays.asList(new String[] {"shoes", "", "2"}, new String[] {"boots", "shoes", "2"},
                new String[] {"hats", null, "1"}, new String[] {"sandals", "shoes", "1"},
                new String[] {"caps", "hats", "1"}, new String[] {"hiking", "boots", "1"});
        FlatTreeNodeSorter<String[]> sorter = new FlatTreeNodeSorter<String[]>(HELPER, nodes);

        StringBuilder order = new StringBuilder();
        for (Iterator<String[]> it = sorter.iterator(); it.hasNext();)
        {
            order.append(it.next()[0]).append(' ');
        }
        assertEquals("hats sandals caps hiking shoes boots ", order.toString());

        TreeNodeIfc<String[]> root = sorter.getRoot();
        assertNull(root.getNode());
        assertEquals(Arrays.asList("hats", "shoes"), childIds(root));
        TreeNodeIfc<String[]> shoes = root.getChildren().get(1);
        assertEquals(Arrays.asList("sandals", "boots"), childIds(shoes));
        assertEquals(Arrays.asList("hiking"), childIds(shoes.getChildren().get(1)));
        assertEquals(Arrays.asList("caps"), childIds(root.getChildren().get(0)));
    }

    /**
     * A node whose parent is not in the collection lands under the root.
     */
    @Test
    public void putsOrphanUnderRoot()
    {
        List<String[]> nodes = Arrays.asList(new String[] {"boots", "shoes", "2"}, new String[] {"hats", "", "1"},
                new String[] {"hiking", "boots", "1"});
        TreeNodeIfc<String[]> root = new FlatTreeNodeSorter<String[]>(HELPER, nodes).getRoot();
        assertEquals(Arrays.asList("hats", "boots"), childIds(root));
        assertEquals(Arrays.asList("hiking"), childIds(root.getChildren().get(1)));
    }
}
