/*
 * Fetches one page of message summaries from an IMAP folder in one of two modes. With a PageInfo
 * it searches the folder for UIDs matching a MailQuery, fetches a window of them and refilters
 * each message locally with matchesQuery. Without one it lists a range of message sequence numbers
 * from the selected folder. doExecute picks the mode by whether pageInfo was set and stores the
 * resulting ImapPageInfo as the command result.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class ImapPagedFetch extends ImapMessageSearch
{
    private PageInfo pageInfo;
    private int itemsPerPage;
    private int pageNumber;
	
	/**
	 * List mode: pageNo is zero-based and pageInfo stays null.
	 */
	public ImapPagedFetch(BaseConnection connection, String folder, int itemsPerPage, int pageNo, long maxSize, Iterable fields)
    {
        super(connection, folder, 1, -1, maxSize, false, fields);
        this.itemsPerPage = itemsPerPage;
        this.pageNumber = pageNo;
    }
	
	/**
	 * Search mode; itemsPerPage and pageNumber are not used on this path.
	 */
	public ImapPagedFetch(BaseConnection connection, String folder, MailQuery query, PageInfo pageInfo, long maxSize, Iterable fields)
    {
        super(connection, folder, query, 0, maxSize, fields);
        this.pageInfo = pageInfo;
    }
	
    @Override
    void doExecute()
    {
        if (this.pageInfo != null)
        {
            setResult(searchPage(this.folderName, this.query, this.pageInfo, this.maxSize, this.fields));
        }
        else
        {
            setResult(this.listPage(this.itemsPerPage, this.pageNumber, this.maxSize, this.fields));
        }
    }
    
    private ImapPageInfo searchPage(String folder, MailQuery query, PageInfo pageInfo, long maxSize, Iterable fields)
    {
        ImapConnection connection = (ImapConnection)getClient();
        // Falls back to the selected folder's name, then to a decoded default when no folder is
        // selected.
        folder = (folder == null) ? ((connection.getSelectedFolder() == null) ? StringDecoder.decode(new byte[]{}) : connection.getSelectedFolder().getName()) : folder;
        (new FolderRemoveTask(this, folder)).execute();
        ImapArgument[] context = buildSearchArguments(query);
        FetchUidListTask task = new FetchUidListTask(this, context);
        task.execute();
        List uids = task.getUids();
        // E.g. absolute offset 5, 10 per page and page offset 2 give the window 25 up to, but not
        // including, 35.
        int startIndex = pageInfo.getAbsoluteOffset() + pageInfo.getItemsPerPage() * pageInfo.getPageOffset();
        int numResults = startIndex + pageInfo.getItemsPerPage();
        // Total and end-of-data come from the unfiltered UID count and the first window, so they
        // ignore messages rejected later.
        boolean eof = numResults >= uids.size();
        ImapPageInfo imapPageInfo = new ImapPageInfo(uids.size(), pageInfo.getPageOffset(), eof, pageInfo.getItemsPerPage());
        List subset = new List();
        int len = 0;
        // Messages rejected by the query are replaced by the following ones until the page is full.
        do
        {
            len = 0;
            subset.clear();
            for (int i = startIndex; i < numResults; ++i)
            {
                // Indexes outside the UID list are skipped, and an empty window ends the loop, so
                // a page can hold fewer than itemsPerPage items.
                if (i >= 0 && i < uids.size())
                {
                    subset.addItem(uids.get_Item(i));
                }
            }

            if (subset.size() == 0)
            {
                break;
            }

            FetchMessageInfoCommand command = new FetchMessageInfoCommand(this, subset, maxSize, fields, 1);
            command.setIgnoreErrors(ignoreError());
            command.execute();
            ImapMessageInfoCollection result = command.getMessageInfos();
            Iterator iterator = result.iterator();
            while (iterator.hasNext())
            {
                ImapMessageInfo message = (ImapMessageInfo)iterator.next();
                if (matchesQuery(message, query))
                {
                    imapPageInfo.getItems().add(message);
                }
                else
                {
                    ++len;
                }
            }

            if (len > 0)
            {
                // The next window is the len UIDs right after the previous one; e.g. 3 rejected in
                // 25..34 gives 35..37.
                startIndex = numResults;
                numResults += len;
            }
        }
        while (len != 0);

        return imapPageInfo;
    }

    private ImapPageInfo listPage(int itemsPerPage, int pageNumber, long maxSize, Iterable fields)
    {
        ImapConnection connection = (ImapConnection)getClient();
        ImapFolderInfo folder = connection.getSelectedFolder();
        // Message numbers are 1-based: 10 per page and page 2 give 21 to 30, clamped to 25 if the
        // folder holds 25 messages, which also marks the last page.
        int startIndex = itemsPerPage * pageNumber + 1;
        int endIndex = startIndex + itemsPerPage;
        --endIndex;
        if (endIndex > folder.getTotalMessageCount())
        {
            endIndex = folder.getTotalMessageCount();
        }

        ImapMessageInfoCollection collection = listMessages(connection, null, startIndex, endIndex, maxSize, false, fields);
        return new ImapPageInfo(collection, (connection.getSelectedFolder()).getTotalMessageCount(), pageNumber, (connection.getSelectedFolder()).getTotalMessageCount() <= endIndex, itemsPerPage);
    }
}
