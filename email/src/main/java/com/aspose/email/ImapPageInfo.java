/*
 * Holds one page of IMAP message infos plus a list of pending items. It builds the following page
 * on demand with the same totals and the offset advanced by one.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 Represents a page of IMAP message information.
*/
public class ImapPageInfo extends PageInfo
{
    private ImapMessageInfoCollection items;

    /** 
     Gets the email info
    
    @return A Collection of <see cref="ImapMessageInfo"/> objects.
    */
    public final ImapMessageInfoCollection getItems()
    {
        return items;
    }

    final void setItems(ImapMessageInfoCollection value)
    {
        items = value;
    }

    private List pendingItems;

    final List getPendingItems()
    {
        return pendingItems;
    }

    /**
     * Items start empty, and pendingItems is kept as given.
     */
    ImapPageInfo(int totalCount, int itemsPerPage, int pageOffset, boolean lastPage, List pendingItems)
    {
        super(totalCount, itemsPerPage, pageOffset, lastPage);
        items = new ImapMessageInfoCollection();
        this.pendingItems = pendingItems;
    }

    ImapPageInfo(int totalCount, int itemsPerPage, int pageOffset, boolean lastPage, ImapMessageInfoCollection resultItems)
    {
        super(totalCount, itemsPerPage, pageOffset, lastPage);
        // A null result collection becomes an empty one, so getItems returns a collection either
        // way; pendingItems stays null with this constructor.
        if (resultItems == null)
        {
            resultItems = new ImapMessageInfoCollection();
        }

        items = resultItems;
    }

    @Override
    public PageInfo getNextPage()
    {
        // The next page is built once and cached; on the last page, next is returned as it stands.
        // For example, offset 2 gives a page at offset 3 that shares this page's pending list.
        if (!getLastPage() && next == null)
        {
            getTotalCount();
            getPageOffset();
            getItemsPerPage();
            next = new ImapPageInfo(getTotalCount(), getItemsPerPage(), getPageOffset() + 1, getLastPage(), getPendingItems());
        }

        return next;
    }

}
