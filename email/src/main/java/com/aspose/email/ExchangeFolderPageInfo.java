package com.aspose.email;

/** 
 Represents a page of Exchange folder information.
*/
public class ExchangeFolderPageInfo extends PageInfo
{
    private final ExchangeFolderInfoCollection items = new ExchangeFolderInfoCollection();

    /** 
     Creates the first page with the given number of items per page.
    */
    public ExchangeFolderPageInfo(int itemsPerPage)
    {
        super(itemsPerPage);
    }

    /** 
     Creates the page at the given offset with the given number of items per page.
    */
    public ExchangeFolderPageInfo(int itemsPerPage, int pageOffset)
    {
        super(itemsPerPage, pageOffset);
    }

    /** 
     Gets the folders of the page.
    */
    public final ExchangeFolderInfoCollection getItems()
    {
        return items;
    }

    @Override
    public PageInfo getNextPage()
    {
        if (!getLastPage() && next == null)
        {
            next = new ExchangeFolderPageInfo(getItemsPerPage(), getPageOffset() + 1);
        }

        return next;
    }
}
