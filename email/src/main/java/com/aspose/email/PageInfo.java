/*
 * Describes one page of a paged listing: its size, total count, page and absolute offsets, and
 * whether it is the last page. getNextPage lazily builds the following page and caches it in next,
 * and it returns null for a last page that has no cached successor.
 */
package com.aspose.email;

public class PageInfo
{
    private int itemsPerPage;
    private int totalCount;
    private int pageOffset;
    private int absoluteOffset;
    private boolean lastPage;
    protected PageInfo next;

    public PageInfo(int itemsPerPage)
    {
        // Both short constructors mark the page as last, so getNextPage on them returns null. For
        // example, new PageInfo(10).getNextPage() is null.
        this(0, itemsPerPage, 0, true);
    }

    public PageInfo(int itemsPerPage, int pageOffset)
    {
        this(0, itemsPerPage, pageOffset, true);
    }

    /**
     * flag becomes lastPage; this constructor leaves absoluteOffset at 0.
     */
    public PageInfo(int totalCount, int itemsPerPage, int pageOffset, boolean flag)
    {
        this.totalCount = totalCount;
        this.itemsPerPage = itemsPerPage;
        this.pageOffset = pageOffset;
        this.lastPage = flag;
    }

    public PageInfo(int totalCount, int itemsPerPage, int pageOffset, int absoluteOffset, boolean flag)
    {
        this.totalCount = totalCount;
        this.itemsPerPage = itemsPerPage;
        this.pageOffset = pageOffset;
        this.lastPage = flag;
        this.absoluteOffset = absoluteOffset;
    }

    public final int getPageOffset()
    {
        return this.pageOffset;
    }
    
    public final void setPageOffset(int value)
    {
        this.pageOffset = value;
    }
    
    public final int getAbsoluteOffset()
    {
        return this.absoluteOffset;
    }
    
    public final void setAbsoluteOffset(int value)
    {
        this.absoluteOffset = value;
    }
    
    public final boolean getLastPage()
    {
        return this.lastPage;
    }
    
    public final void setLastPage(boolean value)
    {
        this.lastPage = value;
    }
    
    public final int getTotalCount()
    {
        return this.totalCount;
    }
    
    public final void setTotalCount(int value)
    {
        this.totalCount = value;
    }
    
    public final int getItemsPerPage()
    {
        return this.itemsPerPage;
    }
    
    public final void setItemsPerPage(int value)
    {
        this.itemsPerPage = value;
    }	
    
    public PageInfo getNextPage()
    {
        // Example: a page with offset 2 that is not last yields a page with offset 3, the same
        // totalCount and itemsPerPage, and an unchanged absoluteOffset. It is built once and
        // cached, so later changes to this page do not reach it.
        if (!this.getLastPage() && next == null)
        {
            this.getTotalCount();
            this.getPageOffset();
            this.getItemsPerPage();
            next = new PageInfo(
                this.getTotalCount(), this.getItemsPerPage(), this.getPageOffset() + 1, this.absoluteOffset
                    , this.getLastPage());
        }
        return next;
    }
    
}
