/*
 * Builds one ImapPageInfo from a single search. An ImapSearchTask returns all matching messages of
 * folderName with the requested fields and order. startCore then cuts the page out of that list in
 * memory, drops messages larger than maxSize, and reports the total count and whether this is the
 * last page. Two constructors take the page size and number directly. The other two take them from
 * a PageInfo, whose absolute offset also shifts where the page starts.
 */
package com.aspose.email;

/**
 * Lists one page of the messages of a folder (optionally those matching a query): the messages are
 * searched in the folder and the page is cut from them by its offset and size.
 */
class ListMessagesByPageTask extends ImapCommandBase2
{
    private final String folderName;
    private final MailQuery query;
    private final PageInfo pageInfo;
    private final int itemsPerPage;
    private final int pageOffset;
    // the largest message size to list (0 for any size)
    private final long maxSize;
    private final Iterable<String> fields;
    private final boolean ascending;
    private boolean ignoreExceptions;

    public ListMessagesByPageTask(EmailClient client, String folderName, int itemsPerPage, int pageOffset, long maxSize,
                                  Iterable<String> fields, boolean ascending)
    {
        // Without a PageInfo, the search runs with no query and the page starts at absolute offset
        // 0.
        super("ListMessagesByPage", client);
        this.folderName = folderName;
        this.query = null;
        this.pageInfo = null;
        this.itemsPerPage = itemsPerPage;
        this.pageOffset = pageOffset;
        this.maxSize = maxSize;
        this.fields = fields;
        this.ascending = ascending;
    }

    public ListMessagesByPageTask(IConnection connection, String folderName, int itemsPerPage, int pageOffset, long maxSize,
                                  Iterable<String> fields, boolean ascending)
    {
        super("ListMessagesByPage", connection);
        this.folderName = folderName;
        this.query = null;
        this.pageInfo = null;
        this.itemsPerPage = itemsPerPage;
        this.pageOffset = pageOffset;
        this.maxSize = maxSize;
        this.fields = fields;
        this.ascending = ascending;
    }

    public ListMessagesByPageTask(EmailClient client, String folderName, MailQuery query, PageInfo pageInfo, long maxSize,
                                  Iterable<String> fields, boolean ascending)
    {
        super("ListMessagesByPage", client);
        this.folderName = folderName;
        this.query = query;
        this.pageInfo = pageInfo;
        // pageInfo is read at once here, so it must not be null.
        this.itemsPerPage = pageInfo.getItemsPerPage();
        this.pageOffset = pageInfo.getPageOffset();
        this.maxSize = maxSize;
        this.fields = fields;
        this.ascending = ascending;
    }

    public ListMessagesByPageTask(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo, long maxSize,
                                  Iterable<String> fields, boolean ascending)
    {
        super("ListMessagesByPage", connection);
        this.folderName = folderName;
        this.query = query;
        this.pageInfo = pageInfo;
        this.itemsPerPage = pageInfo.getItemsPerPage();
        this.pageOffset = pageInfo.getPageOffset();
        this.maxSize = maxSize;
        this.fields = fields;
        this.ascending = ascending;
    }

    /** Whether messages that fail to parse are skipped instead of failing the listing. */
    public final void setIgnoreExceptions(boolean value)
    {
        // Handed to the search as continue-on-error, so it has to be set before the task runs.
        ignoreExceptions = value;
    }

    @Override
    void startCore()
    {
        ImapSearchTask search = new ImapSearchTask(this, folderName, 0L, false, fields, ascending);
        search.query = query;
        search.setContinueOnError(ignoreExceptions);
        search.execute();
        // A non-collection result counts as no messages: the page is empty, the total is 0 and it
        // is reported as the last page.
        ImapMessageInfoCollection all = search.getResult() instanceof ImapMessageInfoCollection
                ? (ImapMessageInfoCollection) search.getResult()
                : new ImapMessageInfoCollection();

        // the first message of the page: the page's absolute offset plus the pages before it
        int first = (pageInfo != null ? pageInfo.getAbsoluteOffset() : 0) + itemsPerPage * pageOffset;
        // Example: offset 0, 10 per page, pageOffset 2 and 25 messages give first 20 and end
        // min(30, 25) = 25, so messages 20 to 24 are listed.
        int end = Math.min(first + itemsPerPage, all.size());
        ImapMessageInfoCollection items = new ImapMessageInfoCollection();
        // Math.max keeps a negative start inside the list; when first is at or past end, the page
        // is empty.
        for (int i = Math.max(first, 0); i < end; i++)
        {
            ImapMessageInfo message = all.get_Item(i);
            // A maxSize of 0 or less accepts every size. Dropped messages are not replaced, so a
            // page can hold fewer than itemsPerPage items.
            if (maxSize <= 0 || message.getSize() <= maxSize)
            {
                items.addItem(message);
            }
        }

        // The total and the last-page flag come from the full search result, before any size
        // filtering.
        setResult(new ImapPageInfo(all.size(), itemsPerPage, pageOffset, end >= all.size(), items));
    }
}
