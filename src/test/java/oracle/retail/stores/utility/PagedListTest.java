package oracle.retail.stores.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

/**
 * Places a page of results within the whole result set.
 */
public class PagedListTest
{
    /**
     * The end row is clamped to the total, and lists holding the same rows differ by their paging.
     */
    @Test
    public void placesPageInResults()
    {
        PagedList<String> last = new PagedList<String>(25, 10, 20, Arrays.asList("u", "v", "w", "x", "y"));
        assertEquals(25, last.getEndRowIndex());
        assertEquals(10, new PagedList<String>(100, 10, 0).getEndRowIndex());
        assertEquals(last, new PagedList<String>(25, 10, 20, last.getPageData()));
        assertFalse(last.equals(new PagedList<String>(30, 10, 20, last)));
        assertFalse(last.equals(Arrays.asList("u", "v", "w", "x", "y")));
    }
}
