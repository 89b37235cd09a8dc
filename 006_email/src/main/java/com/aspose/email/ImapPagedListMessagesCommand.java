/*
 * Loads one page of an IMAP folder's messages, either by page index and size or by a MailQuery
 * with a PageInfo giving the position. send picks the mode, and either path may first run a
 * SELECT, then fetches message infos. The result is then sorted by sequence number in the
 * direction set by the inherited ascending flag. The query path searches for unique ids, sorts
 * them and widens its fetch window until rejected messages are replaced. The index path fetches
 * one contiguous range of sequence numbers.
 */
package com.aspose.email;

import com.aspose.email.internal.casting.TypeCast;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.collections.generic.List;

class ImapPagedListMessagesCommand extends ImapListMessagesCommand
{
    /**
     * When non-null, send takes the query path and pageIndex and pageSize go unused.
     */
    private PageInfo pageInfo;

    private int pageIndex;

    private int pageSize;

    public ImapPagedListMessagesCommand(IConnection connection, String folderName, int pageIndex, int pageSize,
        long preFetchHeadersSize, Iterable fieldsToFetch, boolean useRangeCommands)
    {
        super(connection, folderName, preFetchHeadersSize, false, fieldsToFetch, useRangeCommands);
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public ImapPagedListMessagesCommand(EmailClient client, String folderName, int pageIndex, int pageSize,
        long preFetchHeadersSize, Iterable fieldsToFetch, boolean useRangeCommands)
    {
        super(client, folderName, preFetchHeadersSize, false, fieldsToFetch, useRangeCommands);
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public ImapPagedListMessagesCommand(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo,
        long prefetchHeadersSize, Iterable fieldsToFetch, boolean useRangeCommands)
    {
        super(connection, folderName, query, 0L, prefetchHeadersSize, fieldsToFetch, useRangeCommands);
        this.pageInfo = pageInfo;
    }

    public ImapPagedListMessagesCommand(EmailClient client, String folderName, MailQuery query, PageInfo pageInfo,
        long prefetchHeadersSize, Iterable fieldsToFetch, boolean useRangeCommands)
    {
        super(client, folderName, query, 0L, prefetchHeadersSize, fieldsToFetch, useRangeCommands);
        this.pageInfo = pageInfo;
    }

    /**
    Executes the commands needed for get paged messages.
    */
    @Override
    void send()
    {
        ImapPageInfo pageInfo;
        // The PageInfo constructors leave pageIndex and pageSize at 0 and the index constructors
        // leave pageInfo null, so this null test alone chooses the mode.
        if (this.pageInfo != null)
            setResult(pageInfo = loadPageFromQuery(query, this.pageInfo, batchSize, fields));
        else
            setResult(pageInfo = loadPage(pageIndex, pageSize, batchSize, this.fields));

        // Items are copied out, sorted with MessageInfoSequenceComparison and written back as a
        // new collection into the page object already passed to setResult.
        List<ImapMessageInfo> imapMessageInfos = new List<ImapMessageInfo>(pageInfo.getItems());
        imapMessageInfos.sort(new MessageInfoSequenceComparison(this));
        pageInfo.setItems(new ImapMessageInfoCollection(imapMessageInfos));
    }

    private ImapPageInfo loadPageFromQuery(MailQuery query, PageInfo pageInfo, long preFetchHeadersSize,
        Iterable fieldsToFetch)
    {
        // A SELECT runs for the first page or when the session has no selected folder; later pages
        // reuse the earlier selection.
        if (pageInfo.getPageOffset() == 0 || getSession().getFolderInfo() == null)
        {
            // A blank or null folder name falls back to the session's current folder name, or to
            // INBOX when there is none or its name is blank.
            if ("".equals(StringExtensions.trim((folderName == null ? "" : folderName))))
            {
                String currentName = getSession().getFolderInfo() == null ? null
                    : getSession().getFolderInfo().getName();
                folderName = getSession().getFolderInfo() != null
                    && !"".equals(StringExtensions.trim(currentName == null ? "" : currentName))
                        ? getSession().getFolderInfo().getName()
                        : ImapFolderInfo.IN_BOX;
            }

            ImapSelectCommand selectCommand = new ImapSelectCommand(this, folderName);
            selectCommand.execute();
        }

        List<Long> uniqueIds;
        ImapPageInfo cachedPage = (ImapPageInfo) TypeCast.tryCast(pageInfo, ImapPageInfo.class);
        // An ImapPageInfo from an earlier call may carry its pending id list, which is reused
        // instead of running a new SEARCH.
        if (cachedPage != null && cachedPage.getPendingItems() != null)
        {
            uniqueIds = cachedPage.getPendingItems();
        }
        else
        {
            EncodedText[] queryTerms = buildSearchTerms(query);

            ImapSearchCommand commad = new ImapSearchCommand(this, queryTerms);
            commad.execute();
            uniqueIds = commad.getCollected();
            // Ids are ordered by the ascending flag, and the page window below indexes into that
            // order.
            uniqueIds.sort(new LongSortComparison(this));
        }

        // Get range from UniqueID collection.
        int startIndex = pageInfo.getAbsoluteOffset() + pageInfo.getItemsPerPage() * pageInfo.getPageOffset();
        // Example: absolute offset 0, 10 items per page and page offset 2 give the window 20 to
        // 30, end exclusive.
        int endIndex = startIndex + pageInfo.getItemsPerPage();

        // The page is marked last when the window end reaches the id count, and it receives the
        // whole id list so a later call can reuse it.
        ImapPageInfo result = new ImapPageInfo(uniqueIds.size(), pageInfo.getItemsPerPage(), pageInfo.getPageOffset(),
            endIndex >= uniqueIds.size(), uniqueIds);
        List<Long> idsPart = new List<Long>();

        while (true)
        {
            int shift = 0;
            idsPart.clear();
            for (int i = startIndex; i < endIndex; i++)
            {
                // Positions outside the id list are skipped, so a window past the end yields no
                // ids.
                if (i < 0 || i >= uniqueIds.size())
                    continue;
                idsPart.addItem(uniqueIds.get_Item(i));
            }

            // An empty window ends the loop, which also stops the refill once every id is used.
            if (idsPart.size() == 0)
                break;

            ImapFetchCommand fetchCommand = new ImapFetchCommand(this, idsPart, preFetchHeadersSize, fieldsToFetch, 1);
            fetchCommand.setIgnoreErrors(isIgnoreErrors());
            fetchCommand.execute();
            for (ImapMessageInfo item : fetchCommand.getMessageInfos())
            {
                // Each fetched message is checked again against the query; each rejected one adds
                // one to shift.
                if (matches(item, query))
                    result.getItems().add(item);
                else
                    shift++;
            }

            // Rejected messages are replaced from the next ids: window 20 to 30 with 3 rejected
            // fetches 30 to 33 next. A pass with no rejections ends the loop.
            if (shift > 0)
            {
                startIndex = endIndex;
                endIndex += shift;
            }
            else
            {
                break;
            }
        }

        return result;
    }

    private ImapPageInfo loadPage(int pageIndex, int pageSize, long headersPreFetchSize, Iterable fieldsToFetch)
    {
        // Same selection rule as the query path, but triggered by a page size of 0 instead of page
        // offset 0.
        if (pageSize == 0 || getSession().getFolderInfo() == null)
        {
            if ("".equals(StringExtensions.trim(folderName == null ? "" : folderName)))
            {
                String currentName = getSession().getFolderInfo() == null ? null
                    : getSession().getFolderInfo().getName();
                // Can be trying to get default (INBOX) folder
                folderName = getSession().getFolderInfo() != null
                    && !"".equals(StringExtensions.trim(currentName == null ? "" : currentName))
                        ? getSession().getFolderInfo().getName()
                        : ImapFolderInfo.IN_BOX;
            }

            ImapSelectCommand selectCommand = new ImapSelectCommand(this, folderName);
            selectCommand.execute();
        }

        if (useRangeFetch)
        {
            // Range mode counts from the oldest message: page 2 of size 10 starts at sequence
            // number 21.
            int fetchStartIndex = pageIndex * pageSize + 1;
            // A start past the folder's message count returns an empty page marked last.
            if (fetchStartIndex > getSession().getFolderInfo().getTotalMessageCount())
            {
                return new ImapPageInfo(getSession().getFolderInfo().getTotalMessageCount(), pageIndex, pageSize, true,
                    new ImapMessageInfoCollection());
            }
            else
            {
                int fetchEndIndex = fetchStartIndex + pageIndex - 1;
                // The end is clamped to the message count so the range never names a missing
                // message.
                if (fetchEndIndex > getSession().getFolderInfo().getTotalMessageCount())
                {
                    fetchEndIndex = getSession().getFolderInfo().getTotalMessageCount();
                }

                ImapFetchCommand fetchCommand = new ImapFetchCommand(this, fetchStartIndex, fetchEndIndex,
                    headersPreFetchSize, fieldsToFetch);
                fetchCommand.setIgnoreErrors(isIgnoreErrors());
                fetchCommand.execute();

                ImapMessageInfoCollection messageInfoCollection = fetchCommand.getMessageInfos();

                // The page is last when the message count does not exceed the range end.
                return new ImapPageInfo(getSession().getFolderInfo().getTotalMessageCount(), pageIndex, pageSize,
                    getSession().getFolderInfo().getTotalMessageCount() <= fetchEndIndex, messageInfoCollection);
            }
        }
        else
        {
            int fetchEndIndex = 0;
            // Pages here count back from the newest message: 50 messages, page 2 of size 10 gives
            // an end of 30; a non-positive end returns an empty last page.
            if ((fetchEndIndex = getSession().getFolderInfo().getTotalMessageCount() - pageIndex * pageSize) <= 0)
            {
                return new ImapPageInfo(getSession().getFolderInfo().getTotalMessageCount(), pageIndex, pageSize, true,
                    new ImapMessageInfoCollection());
            }
            else
            {
                int fetchStartmessageIndex = 0;
                if ((fetchStartmessageIndex = fetchEndIndex - pageIndex + 1) <= 0)
                {
                    // The start is clamped to 1, the first sequence number.
                    fetchStartmessageIndex = 1;
                }

                ImapFetchCommand fetchCommand = new ImapFetchCommand(this, fetchStartmessageIndex, fetchEndIndex,
                    headersPreFetchSize, fieldsToFetch);
                fetchCommand.setIgnoreErrors(isIgnoreErrors());
                fetchCommand.execute();
                ImapMessageInfoCollection messageInfoCollection = fetchCommand.getMessageInfos();
                // The page is last when its range begins at message 1.
                return new ImapPageInfo(getSession().getFolderInfo().getTotalMessageCount(), pageIndex, pageSize,
                    fetchStartmessageIndex <= 1, messageInfoCollection);
            }
        }
    }
}
