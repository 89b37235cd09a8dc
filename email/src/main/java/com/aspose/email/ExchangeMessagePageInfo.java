package com.aspose.email;

/** 
 Represents a page of Exchange message information.
*/
public class ExchangeMessagePageInfo extends PageInfo
{
    private final ExchangeMessageInfoCollection items = new ExchangeMessageInfoCollection();

    /** 
     Creates the first page with the given number of items per page.
    */
    public ExchangeMessagePageInfo(int itemsPerPage)
    {
        super(itemsPerPage);
    }

    /** 
     Creates the page at the given offset with the given number of items per page.
    */
    public ExchangeMessagePageInfo(int itemsPerPage, int pageOffset)
    {
        super(itemsPerPage, pageOffset);
    }

    /** 
     Gets the messages of the page.
    */
    public final ExchangeMessageInfoCollection getItems()
    {
        return items;
    }

    @Override
    public PageInfo getNextPage()
    {
        if (!getLastPage() && next == null)
        {
            next = new ExchangeMessagePageInfo(getItemsPerPage(), getPageOffset() + 1);
        }

        return next;
    }
}
