/*
 * Fetches one page of IMAP message summaries, either by page number and page size or by running a
 * MailQuery search and paging through its matches. execute takes the query path when a PageInfo
 * was given and the index path otherwise, and stores the returned ImapPageInfo as the result. It
 * then re-sorts the page items in place by sequence number, following the descending flag from
 * MessageListFetcher. Both paths can open a folder first, using the given name, else the session's
 * selected folder, else the inbox.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.collections.generic.List;

class ImapPagedMessagesOperation extends MessageListFetcher {

    /**
     * Set only by the query constructors; whether it is null decides which path execute takes.
     */
    private PageInfo pageInfo;
    /**
     * Used only by the index path; the query constructors leave this and itemsPerPage at zero.
     */
    private int pageNumber;
    private int itemsPerPage;

    public ImapPagedMessagesOperation(IConnection connection, String folderName, int pageNumber, int itemsPerPage,
            long flags, Iterable<String> fields, boolean descending) {
        super(connection, folderName, flags, false, fields, descending);
        this.pageNumber = pageNumber;
        this.itemsPerPage = itemsPerPage;
    }

    public ImapPagedMessagesOperation(EmailClient client, String folderName, int pageNumber, int itemsPerPage,
            long flags, Iterable<String> fields, boolean descending) {
        super(client, folderName, flags, false, fields, descending);
        this.pageNumber = pageNumber;
        this.itemsPerPage = itemsPerPage;
    }

    public ImapPagedMessagesOperation(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo,
            long flags, Iterable<String> fields, boolean descending) {
        super(connection, folderName, query, 0L, flags, fields, descending);
        this.pageInfo = pageInfo;
    }

    public ImapPagedMessagesOperation(EmailClient client, String folderName, MailQuery query, PageInfo pageInfo,
            long flags, Iterable<String> fields, boolean descending) {
        super(client, folderName, query, 0L, flags, fields, descending);
        this.pageInfo = pageInfo;
    }

    @Override
    void execute() {
        ImapPageInfo pageInfo2 = null;
        if (this.pageInfo != null) {
            pageInfo2 = fetchPageByQuery(this.query, this.pageInfo, this.flags, this.fields);
            setResult(pageInfo2);
        } else {
            pageInfo2 = fetchPageByIndex(this.pageNumber, this.itemsPerPage, this.flags, this.fields);
            setResult(pageInfo2);
        }

        // The items are copied into a List so they can be sorted, and are wrapped in a new
        // collection and set back on the page afterwards.
        List<ImapMessageInfo> items = new List<ImapMessageInfo>(pageInfo2.getItems());
        items.sort(new Comparison() {

            public int compare(ImapMessageInfo x, ImapMessageInfo y) {
                // Equal sequence numbers compare as 0; for the rest the direction of the order
                // follows the descending flag.
                if (x.getSequenceNumber() == y.getSequenceNumber())
                    return 0;
                if (ImapPagedMessagesOperation.this.descending) {
                    return x.getSequenceNumber() > y.getSequenceNumber() ? 1 : -1;
                } else {
                    return x.getSequenceNumber() < y.getSequenceNumber() ? 1 : -1;
                }
            }

            @Override
            public int invoke(Object x0, Object x1) {
                // The untyped entry point of the Comparison; it casts both arguments and forwards
                // to the typed compare.
                return compare((ImapMessageInfo) x0, (ImapMessageInfo) x1);
            }
        });

        pageInfo2.setItems(new ImapMessageInfoCollection(items));
    }

    private ImapPageInfo fetchPageByQuery(MailQuery query, PageInfo pageInfo, long flags, Iterable<String> fields) {
        // Need to preselect some folder to run SEARCH.
        if (pageInfo.getPageOffset() == 0 || this.getSession().getSelectedFolder() == null) {
            String folder = this.folderName;
            if (folder == null) {
                folder = "";
            }
            // A null or blank folder name falls back to the selected folder's name when that is
            // non-blank, else to the inbox; the choice is stored in folderName for later calls.
            if ("".equals(StringHelper.trim(folder))) {
                String name = this.getSession().getSelectedFolder() != null
                        ? this.getSession().getSelectedFolder().getName() : null;
                if (name == null) {
                    name = "";
                }
                this.folderName = this.getSession().getSelectedFolder() != null
                        && !"".equals(StringHelper.trim(name)) ? this.getSession().getSelectedFolder().getName()
                                : ImapFolderInfo.IN_BOX;
            }
            new OpenFolderCommand(this, this.folderName).run();
        }

        List<Long> searchResult;
        ImapPageInfo ip = ResponseCodeFormatter.tryCast(pageInfo, ImapPageInfo.class);
        // If the caller passes an ImapPageInfo that already carries UIDs, those are paged over and
        // no new SEARCH is sent.
        if (ip != null && ip.getUids() != null) {
            searchResult = ip.getUids();
        } else {
            // Otherwise the query is compiled into search criteria, searched on the server, and
            // the resulting list is sorted according to the descending flag.
            SearchCriterion[] searchTerms = this.compileQuery(query);
            SearchCommand searchCommand = new SearchCommand(this, searchTerms);
            searchCommand.run();
            searchResult = searchCommand.getSearchResults();
            searchResult.sort(new Comparison() {
                public int compare(Long x, Long y) {
                    if (x == y)
                        return 0;
                    if (ImapPagedMessagesOperation.this.descending) {
                        return x > y ? 1 : -1;
                    } else {
                        return x < y ? 1 : -1;
                    }
                }

                @Override
                public int invoke(Object x0, Object x1) {
                    return compare((Long) x0, (Long) x1);
                }
            });
        }

        // With absolute offset 0, 10 items per page and page offset 2, start is 20 and end is 30,
        // so the window covers result indexes 20 to 29.
        int start = pageInfo.getAbsoluteOffset() + pageInfo.getItemsPerPage() * pageInfo.getPageOffset();
        int end = start + pageInfo.getItemsPerPage();

        // The page is marked last when end reaches the result count; for 25 results and end 30
        // this is true.
        ip = new ImapPageInfo(searchResult.size(), pageInfo.getItemsPerPage(),
                pageInfo.getPageOffset(), end >= searchResult.size(), searchResult);

        List<Long> currentPage = new List<Long>();

        int overlapCount;
        do {
            overlapCount = 0;
            currentPage.clear();
            for (int i = start; i < end; i++) {
                // Indexes outside the result range are skipped, so a window running past the end
                // yields a short or empty page.
                if (i >= 0 && i < searchResult.size()) {
                    currentPage.addItem(searchResult.get_Item(i));
                }
            }

            // An empty window ends the loop, which also covers a start at or beyond the end of the
            // results.
            if (currentPage.size() == 0) {
                return ip;
            }

            // All messages in the window are fetched in one command, and that command follows this
            // operation's continue-on-error setting.
            ImapFetchCommand2 fetchCommand = new ImapFetchCommand2(this, currentPage, flags, fields, 1);
            fetchCommand.setContinueOnError(isContinueOnError());
            fetchCommand.run();

            for (ImapMessageInfo i : fetchCommand.getMessageInfos()) {
                // Each fetched message is checked against the query again; matches go into the
                // page, and non-matches are counted.
                if (this.matches(i, query)) {
                    ip.getItems().add(i);
                } else {
                    overlapCount++;
                }
            }

            // Each non-match leaves a gap in the page, so the window slides just past the fetched
            // range by that many indexes. For example, window 20 to 29 with 3 misses next fetches
            // 30 to 32. The loop repeats until a pass has no misses or the window is empty.
            if (overlapCount > 0) {
                start = end;
                end = end + overlapCount;
            }

        } while (overlapCount != 0);

        return ip;
    }

    private ImapPageInfo fetchPageByIndex(int pageNumber, int itemsPerPage, long flags, Iterable<String> fields) {
        // With a non-zero page size and a folder already selected, that folder is used as it is;
        // otherwise a folder is chosen and opened the same way as in the query path.
        if (itemsPerPage != 0 && this.getSession().getSelectedFolder() != null) {
            // do nothing
        } else {
            String folder = this.folderName;
            if (folder == null) {
                folder = "";
            }
            if ("".equals(StringHelper.trim(folder))) {
                String name = this.getSession().getSelectedFolder() != null
                        ? this.getSession().getSelectedFolder().getName() : null;
                if (name == null) {
                    name = "";
                }
                this.folderName = this.getSession().getSelectedFolder() != null
                        && !"".equals(StringHelper.trim(name)) ? this.getSession().getSelectedFolder().getName()
                                : ImapFolderInfo.IN_BOX;
            }
            new OpenFolderCommand(this, this.folderName).run();
        }

        ImapFetchCommand2 fetchCommand;

        if (descending) {
            // Page 0 with 10 per page starts at sequence number 1; a start beyond the folder's
            // message count returns an empty page marked last.
            int firstMsg = pageNumber * itemsPerPage + 1;
            if (firstMsg > this.getSession().getSelectedFolder().getTotalMessageCount()) {
                return new ImapPageInfo(this.getSession().getSelectedFolder().getTotalMessageCount(), pageNumber,
                        itemsPerPage, true, new ImapMessageInfoCollection());
            }

            int lastMsg = firstMsg + pageNumber - 1;
            // The end of the range is clamped to the folder's message count.
            if (lastMsg > this.getSession().getSelectedFolder().getTotalMessageCount()) {
                lastMsg = this.getSession().getSelectedFolder().getTotalMessageCount();
            }
            fetchCommand = new ImapFetchCommand2(this, firstMsg, lastMsg, flags, fields);
            fetchCommand.setContinueOnError(isContinueOnError());
            fetchCommand.run();
            ImapMessageInfoCollection infoList = fetchCommand.getMessageInfos();
            return new ImapPageInfo(this.getSession().getSelectedFolder().getTotalMessageCount(), pageNumber,
                    itemsPerPage, this.getSession().getSelectedFolder().getTotalMessageCount() <= lastMsg, infoList);
        } else {
            // This branch counts back from the newest message: with 100 messages, 10 per page and
            // page 2, the highest sequence number is 80; a value below 1 gives an empty page
            // marked last.
            int firstMsg = this.getSession().getSelectedFolder().getTotalMessageCount() - pageNumber * itemsPerPage;
            if (firstMsg < 1) {
                return new ImapPageInfo(this.getSession().getSelectedFolder().getTotalMessageCount(), pageNumber,
                        itemsPerPage, true, new ImapMessageInfoCollection());
            }

            int lastMsg = firstMsg;
            firstMsg = firstMsg - pageNumber + 1;
            // The low end is clamped to 1, and a page that reaches message 1 is marked last.
            if (firstMsg < 1) {
                firstMsg = 1;
            }

            fetchCommand = new ImapFetchCommand2(this, firstMsg, lastMsg, flags, fields);
            fetchCommand.setContinueOnError(isContinueOnError());
            fetchCommand.run();
            ImapMessageInfoCollection infoList = fetchCommand.getMessageInfos();
            return new ImapPageInfo(this.getSession().getSelectedFolder().getTotalMessageCount(), pageNumber,
                    itemsPerPage, firstMsg <= 1, infoList);
        }
    }
}
