package oracle.retail.stores.utility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * List that supports paging. The page of data may be a subset of the entire list of data. This
 * class may be expanded to accommodate more archetype of pages. However, this class restricts the list to having a
 * contiguous block of data.
 */
public class PagedList<E>
        extends ArrayList<E>
{
    private static final long serialVersionUID = 3656923242584598687L;

    /** Value to set for fields when not used. */
    private int totalResultCount = -1;
    private int startRowIndex = -1;
    private int pageSize = -1;

    /**
     * Instantiates a new instance with size of zero.
     */
    public PagedList()
    {
        // Unlike the -1 field defaults, a list made this way reports 0 for total, page size and
        // start row, so getEndRowIndex() returns 0.
        this(0, 0, 0);
    }

    /**
     * Instantiates a new instance with a capacity of the specified page size.
     *
     * @param pageSize the capacity of the page.
     * @param startRow the start index for the page.
     */
    public PagedList(int pageSize, int startRow)
    {
        // With a total of 0, getEndRowIndex() returns 0 until setTotalResultCount is called, since
        // the end is clamped to the total.
        this(0, pageSize, startRow);
    }

    /**
     * Instantiates a new instance with a capacity of the specified page size.
     *
     * @param totalCount the total size of the data set.
     * @param pageSize the capacity of the page.
     * @param startRow the start index for the page.
     */
    public PagedList(int totalCount, int pageSize, int startRow)
    {
        setTotalResultCount(totalCount);
        setPageSize(pageSize);
        setStartRowIndex(startRow);
    }

    /**
     * Instantiates a new instance with an original page of data.
     *
     * @param totalResultCount the total size of the data set.
     * @param pageSize the page size of this list.
     * @param startRowIndex the index of the first element in this list from the full data set.
     * @param page the original page data.
     */
    public PagedList(int totalResultCount, int pageSize, int startRowIndex, Collection<? extends E> page)
    {
        // The elements of page are copied into this list, so later changes to page do not show
        // here. A null page throws.
        super(page);
        setTotalResultCount(totalResultCount);
        setPageSize(pageSize);
        setStartRowIndex(startRowIndex);
    }

    /**
     * Retrieves the total size of the data set.
     *
     * @return the total size of the data set.
     */
    public int getTotalResultCount()
    {
        return this.totalResultCount;
    }

    /**
     * Sets the total size of the data set.
     *
     * @param totalResultCount the total size of the data set.
     */
    public void setTotalResultCount(int totalResultCount)
    {
        this.totalResultCount = totalResultCount;
    }

    /**
     * Retrieves the page size of this list.
     *
     * @return the page size of this list.
     */
    public int getPageSize()
    {
        return this.pageSize;
    }

    /**
     * Sets the page size of this list.
     *
     * @param pageSize the page size of this list.
     */
    protected void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }

    /**
     * Retrieves the index of the first element in this list of the full data set.
     *
     * @return the index of the first element in this list.
     */
    public int getStartRowIndex()
    {
        return this.startRowIndex;
    }

    /**
     * Sets the start index of this page.
     *
     * @param startRow the start index of this page.
     */
    protected void setStartRowIndex(int startRow)
    {
        this.startRowIndex = startRow;
    }

    /**
     * Retrieves the list of data of this page.
     *
     * @return An unmodifiable list of data for this page.
     */
    public List<E> getPageData()
    {
        // This is a read-only view, not a copy, so later changes made through this list show
        // through it.
        return Collections.unmodifiableList(this);
    }

    /**
     * Sets the data page. This method clears any previous data and sets the new data collection.
     *
     * @param page the list of data of this page.
     */
    protected void setPageData(Collection<? extends E> page)
    {
        // Clearing first makes this a replacement, not an append.
        clear();
        addAll(page);
    }

    /**
     * Retrieves the index of the last element in this list of the full data set. If the page size were to cause the
     * list of elements to exceed the total result count, the total result count will be returned instead. This method
     * does not account for cases when the full index value may exceed the full set of data.
     *
     * @return an integer index.
     */
    public int getEndRowIndex()
    {
        int startIndex = getStartRowIndex();
        int pageSize = getPageSize();
        int totalCount = getTotalResultCount();
        // Example: start 20, page size 10, total 25 gives 30, clamped to 25. Start 0, size 10,
        // total 100 gives 10.
        int endIndex = startIndex + pageSize;
        endIndex = endIndex > totalCount ? totalCount : endIndex;
        return endIndex;
    }

    /**
     * Tests whether this list compares to another object. This method performs a deep equality check comparing contained
     * elements of both lists.
     *
     * @param obj the object to be tested.
     * @return {@code true} if the lists are equivalent, {@code false} otherwise.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        // ArrayList.equals accepts any List with equal elements, so the instanceof check stops a
        // plain List from matching, and the paging fields must then agree too. The inherited
        // element-based hashCode stays consistent, since equal PagedLists have equal elements.
        if (super.equals(obj) && (obj instanceof PagedList<?>))
        {
            PagedList<?> other = (PagedList<?>) obj;
            return getPageSize() == other.getPageSize()
                    && getStartRowIndex() == other.getStartRowIndex()
                    && getTotalResultCount() == other.getTotalResultCount();
        }

        return false;
    }

    /**
     * Generates a String representation of this object.
     *
     * @return a String.
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this);

        builder.append("startRowIndex", getStartRowIndex());
        builder.append("pageSize", getPageSize());
        builder.append("totalResultCount", getTotalResultCount());
        // super.toString() prints the elements in the usual bracketed list form.
        builder.append("contents", super.toString());

        return builder.toString();
    }
}
