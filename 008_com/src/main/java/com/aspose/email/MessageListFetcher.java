/*
 * Lists IMAP messages for a client, either by fetching a given UID or sequence set from one
 * folder, or by scanning a folder (and, when recursive, the subfolders LIST returns), optionally
 * filtered by a MailQuery. run() chooses the path, then sorts scan results by sequence number and
 * reselects the folder that was open before. A scan goes through fetchParallel, which hands
 * folders to child fetchers on pooled connections, or through fetchSequential, which selects
 * folders one by one on this connection. For a query, compileQuery turns the query's XML form into
 * IMAP search parts, and matches re-tests fetched messages locally against the same tree. Both
 * sides decode keywords by position in the shared keywordTable.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.ai.FieldNode;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.ai.QueryStreamWriter;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/// <summary>
/// Fetches message's fields from the server.
/// </summary>
class MessageListFetcher extends ImapBaseCommand {
    /**
     * Folder to scan; null or blank makes run() fall back to the currently selected folder, or to
     * an inbox when none is selected.
     */
    protected String folderName;
    protected MailQuery query;
    /**
     * Maximum number of messages a scan collects; run() replaces any value below 1 with
     * Long.MAX_VALUE before fetching, so the range code in fetchSequential never sees 0.
     */
    protected long limit;
    /**
     * Passed unchanged to every ImapFetchCommand2 built here and to every child fetcher.
     */
    protected long flags;
    /**
     * When true, run() appends the LIST results under the destination folder to the folders to
     * scan; child fetchers created by fetchParallel get false.
     */
    protected boolean recursive;
    protected Iterable<String> fields;
    /**
     * A positive uid takes precedence over sequenceSet in run(); 0, the value left by the other
     * constructors, selects the scan path unless sequenceSet is set.
     */
    protected long uid;
    /**
     * Sent as is when uid is not positive; with uid at 0 or below and this null, run() scans
     * instead of fetching.
     */
    protected String sequenceSet;

    /**
     * Sets the sort direction of scan results and search numbers, and in fetchSequential which end
     * a range fetch starts from: true counts up from sequence number 1, false takes the newest
     * messages counting down from the total.
     */
    protected boolean descending;

    /// <summary>
    /// Constructor for class MessageListFetcher based on a specific sequence set in a folder.
    /// </summary>
    /// <param name="client">Email client.</param>
    /// <param name="sequenceSet">Set of sequence ids.</param>
    /// <param name="flags">Message flags value.</param>
    /// <param name="fields">Fields to be extracted.</param>
    public MessageListFetcher(IConnection client, String sequenceSet, long flags, Iterable<String> fields,
                              boolean descending) {
        // Only sequenceSet, flags, fields and descending are set; uid stays 0 and folderName null,
        // so run() fetches this set from the selected folder or, if none is selected, from IN_BOX.
        // A null set leads to the scan path.
        super(zbfb.a(new byte[]{}), client);
        this.flags = flags;
        this.sequenceSet = sequenceSet;
        this.fields = fields;
        this.descending = descending;
    }

    /// <summary>
    /// Constructor for class MessageListFetcher based on a specific sequence set in a folder.
    /// </summary>
    /// <param name="client">Email client.</param>
    /// <param name="sequenceSet">Set of sequence ids.</param>
    /// <param name="flags">Message flags value.</param>
    /// <param name="fields">Fields to be extracted.</param>
    public MessageListFetcher(EmailClient client, String sequenceSet, long flags, Iterable<String> fields,
                              boolean descending) {
        // Same setup as the constructor above, with the base command built on an EmailClient
        // instead of an IConnection.
        super(zbfb.a(new byte[]{}), client);
        this.flags = flags;
        this.sequenceSet = sequenceSet;
        this.fields = fields;
        this.descending = descending;
    }

    /// <summary>
    /// Constructor for class MessageListFetcher based on a unique identifier in a folder.
    /// </summary>
    /// <param name="client">Email client.</param>
    /// <param name="uid">Unique identifier.</param>
    /// <param name="flags">Message flags value.</param>
    /// <param name="fields">Fields to be extracted.</param>
    public MessageListFetcher(IConnection client, int uid, long flags, Iterable<String> fields, boolean descending) {
        // The int uid is widened to long; a value of 0 or below leaves sequenceSet null, so run()
        // scans the current folder instead of fetching one UID.
        super(zbfb.a(new byte[]{}), client);
        this.flags = flags;
        this.uid = uid;
        this.fields = fields;
        this.descending = descending;
    }

    /// <summary>
    /// Constructor for class MessageListFetcher based on a unique identifier in a folder.
    /// </summary>
    /// <param name="client">Email client.</param>
    /// <param name="uid">Unique identifier.</param>
    /// <param name="flags">Message flags value.</param>
    /// <param name="fields">Fields to be extracted.</param>
    public MessageListFetcher(EmailClient client, int uid, long flags, Iterable<String> fields, boolean descending) {
        // EmailClient variant of the UID constructor, with the same fields.
        super(zbfb.a(new byte[]{}), client);
        this.flags = flags;
        this.uid = uid;
        this.fields = fields;
        this.descending = descending;
    }

    /// <summary>
    /// Constructor for class MessageListFetcher based on a query.
    /// </summary>
    /// <param name="client">Email client.</param>
    /// <param name="query">Query to be used to fetch messages.</param>
    /// <param name="limit">Max messages to be fetched.</param>
    /// <param name="flags">Message flags value.</param>
    /// <param name="fields">Fields to be extracted.</param>
    public MessageListFetcher(IConnection client, String folderName, MailQuery query, long limit, long flags,
                              Iterable<String> fields, boolean descending) {
        // Query scan with an explicit limit; recursive stays false, so only the named folder (or
        // the fallback when the name is blank) is scanned, and mode 0 therefore uses
        // fetchSequential.
        super(zbfb.a(new byte[]{}), client);
        this.folderName = folderName;
        this.query = query;
        this.limit = limit;
        this.flags = flags;
        this.fields = fields;
        this.descending = descending;
    }

    /// <summary>
    /// Constructor for class MessageListFetcher based on a query.
    /// </summary>
    /// <param name="client">Email client.</param>
    /// <param name="query">Query to be used to fetch messages.</param>
    /// <param name="limit">Max messages to be fetched.</param>
    /// <param name="flags">Message flags value.</param>
    /// <param name="fields">Fields to be extracted.</param>
    public MessageListFetcher(EmailClient client, String folderName, MailQuery query, long limit, long flags,
                              Iterable<String> fields, boolean descending) {
        // EmailClient variant of the query-and-limit constructor.
        super(zbfb.a(new byte[]{}), client);
        this.folderName = folderName;
        this.query = query;
        this.limit = limit;
        this.flags = flags;
        this.fields = fields;
        this.descending = descending;
    }

    /// <summary>
    /// Constructor for class MessageListFetcher based on a query and flags to set.
    /// </summary>
    /// <param name="client">Email client.</param>
    /// <param name="query">Query to be used to fetch messages.</param>
    /// <param name="flags">Message flags value.</param>
    /// <param name="fields">Fields to be extracted.</param>
    /// <param name="recursive">Boolean value idicating one to indicate whether fetch should count subfolders.</param>
    public MessageListFetcher(IConnection client, String folderName, MailQuery query, long flags, boolean recursive,
                              Iterable<String> fields, boolean descending) {
        // limit stays 0, which run() turns into Long.MAX_VALUE, so with recursive true and mode 0
        // the scan qualifies for fetchParallel. fetchParallel builds its per-folder children with
        // this constructor when a query is set, passing recursive false.
        super(zbfb.a(new byte[]{}), client);
        this.folderName = folderName;
        this.query = query;
        this.recursive = recursive;
        this.flags = flags;
        this.fields = fields;
        this.descending = descending;
    }

    /// <summary>
    /// Constructor for class MessageListFetcher based on search flags.
    /// </summary>
    /// <param name="client">Email client.</param>
    /// <param name="folderName">The name of a messaging folder.</param>
    /// <param name="flags">Message flags value.</param>
    /// <param name="recursive">Boolean value idicating one to indicate whether fetch should count subfolders.</param>
    public MessageListFetcher(IConnection client, String folderName, long flags, boolean recursive,
                              Iterable<String> fields, boolean descending) {
        // Without a query, fetchSequential fetches sequence-number ranges instead of running
        // SEARCH, and the unset limit becomes Long.MAX_VALUE in run(). fetchParallel uses this
        // form for children when it has no query.
        super(zbfb.a(new byte[]{}), client);
        this.folderName = folderName;
        this.flags = flags;
        this.recursive = recursive;
        this.fields = fields;
        this.descending = descending;
    }

    /// <summary>
    /// Constructor for class MessageListFetcher based on search flags.
    /// </summary>
    /// <param name="client">Email client.</param>
    /// <param name="folderName">The name of a messaging folder.</param>
    /// <param name="flags">Message flags value.</param>
    /// <param name="recursive">Boolean value idicating one to indicate whether fetch should count subfolders.</param>
    public MessageListFetcher(EmailClient client, String folderName, long flags, boolean recursive,
                              Iterable<String> fields, boolean descending) {
        // EmailClient variant of the folder-and-flags constructor.
        super(zbfb.a(new byte[]{}), client);
        this.folderName = folderName;
        this.flags = flags;
        this.recursive = recursive;
        this.fields = fields;
        this.descending = descending;
    }

    public MessageListFetcher(CompletableImapOperation container, String folderName, long flags, boolean recursive,
                              Iterable<String> fields, boolean descending) {
        // Same fields as the folder-and-flags constructors, with the base command attached to a
        // CompletableImapOperation instead of a client.
        super(zbfb.a(new byte[]{}), container);
        this.folderName = folderName;
        this.flags = flags;
        this.recursive = recursive;
        this.fields = fields;
        this.descending = descending;
    }

    @Override
    void run() {
        // Stays empty when getMode() returns an unexpected value while cancellation is requested;
        // the empty list is then sorted and stored as the result.
        List<ImapMessageInfo> allMessages = new List<ImapMessageInfo>();
        ImapFolder fld = getFolder();
        // A null name is replaced so the trim below cannot fail; a name that trims to nothing
        // leaves destFolderInfo null and triggers the fallback.
        String folderNameValue = folderName;
        if (folderNameValue == null) {
            folderNameValue = "";
        }
        ImapFolderInfo destFolderInfo = "".equals(StringHelper.trim(folderNameValue)) ? null :
                new ImapFolderInfo(folderName);

        // Captured before any SELECT runs, so the original selection can be restored when a scan
        // ends.
        ImapFolderInfo curFolder = fld.getCurrentFolder();
        if (destFolderInfo == null) {
            // With no folder selected, a recursive scan starts at the inbox name from the settings
            // and marks it not selectable, so fetchSequential skips that start folder itself; a
            // non-recursive scan uses IN_BOX. With a folder selected, that folder is the
            // destination.
            if (fld.getCurrentFolder() == null) {
                if (recursive) {
                    destFolderInfo = new ImapFolderInfo(fld.getSettings().getInboxName());
                    destFolderInfo.setSelectable(false);
                } else {
                    destFolderInfo = new ImapFolderInfo(ImapFolderInfo.IN_BOX);
                }
            } else {
                destFolderInfo = fld.getCurrentFolder();
            }
        }

        // Scan path, taken when neither a positive UID nor a sequence set is given; the code after
        // this block handles direct fetches.
        if (uid <= 0 && sequenceSet == null) {
            // The destination is the first folder in the collection and LIST results follow it,
            // which fixes the order in which a sequential scan fills the limit.
            ImapFolderInfoCollection foldersToScan = new ImapFolderInfoCollection(destFolderInfo);
            if (recursive) {
                // LIST runs synchronously on this command's connection, since its result defines
                // the folder set before scanning starts.
                ImapListCommand cmdList = new ImapListCommand(this, null, destFolderInfo.getName(), true);
                cmdList.executeSync();
                foldersToScan.addRange(cmdList.getFolders());
            }

            // Zero or a negative limit means no limit; the recursive query constructor, for
            // example, leaves 0 here, which becomes Long.MAX_VALUE.
            if (limit < 1) {
                limit = Long.MAX_VALUE;
            }

            if (uid <= 0 && sequenceSet == null) {
                // Mode 0 goes parallel only for an unlimited recursive scan, because a bounded
                // limit is counted across folders in order, which fetchSequential does. Mode 1
                // forces sequential; any other mode throws unless cancellation was requested.
                switch (getMode()) {
                    case 0:
                        if (limit >= Long.MAX_VALUE && recursive) {
                            allMessages = fetchParallel(foldersToScan);
                        } else {
                            allMessages = fetchSequential(fld, foldersToScan);
                        }
                        break;
                    case 1:
                        allMessages = fetchSequential(fld, foldersToScan);
                        break;
                    default:
                        if (!isCancelRequested()) {
                            throw new AsposeArgumentOutOfRangeException(
                                    "Unexpected value is discovered: {0}", Integer.valueOf(getMode()));
                        }
                        break;
                }
            }

            // Equal sequence numbers compare as 0. With descending true the comparator returns 1
            // when the first number is larger, so 5, 2, 9 end up as 2, 5, 9; with false it returns
            // 1 when the first is smaller, giving 9, 5, 2.
            allMessages.sort(new Comparison() {
                                 public int compareMessages(ImapMessageInfo message1, ImapMessageInfo message2) {
                                     if (message1.getSequenceNumber() == message2.getSequenceNumber()) {
                                         return 0;
                                     }

                                     if (descending) {
                                         return message1.getSequenceNumber() > message2.getSequenceNumber() ? 1 : -1;
                                     }
                                     else {
                                         return message1.getSequenceNumber() < message2.getSequenceNumber() ? 1 : -1;
                                     }
                                 }

                                 @Override
                                 public int invoke(Object x0, Object x1) {
                                     return compareMessages((ImapMessageInfo) x0, (ImapMessageInfo) x1);
                                 }
                             }
            );

            // Go back to the folder that was selected before
            if (curFolder != null
                    && curFolder.getName() != null
                    && curFolder.getSelectable()
                    && (fld.getCurrentFolder() == null
                    || fld.getCurrentFolder().getName() == null
                    || !StringHelper.equals(curFolder.getName(),
                    fld.getCurrentFolder().getName(),
                    (short) 3))) {
                // Reopens the earlier folder only when it had a name, was selectable, and the
                // folder now selected is missing, unnamed, or differs by name under comparison
                // mode 3.
                new OpenFolderCommand(this, curFolder.getName()).executeSync();
            }
            // Wrapped in an ImapMessageInfoCollection as the command result; the return keeps the
            // direct fetch code below from running.
            setResults(ImapMessageInfoCollection.to_ImapMessageInfoCollection(allMessages));
            return;
        }

        // Direct path: the destination is opened only when it is not already selected, avoiding a
        // redundant SELECT; unlike the scan path, the earlier folder is not reselected afterwards.
        if (fld.getCurrentFolder() == null
                || !StringHelper.equals(destFolderInfo.getName(),
                fld.getCurrentFolder().getName(),
                (short) 3)) {
            new OpenFolderCommand(this, destFolderInfo.getName()).executeSync();
        }

        ImapFetchCommand2 cmdFetch;
        // When both a UID and a sequence set are present, the UID wins.
        if (uid > 0) {
            cmdFetch = new ImapFetchCommand2(this, uid, flags, fields);
        } else {
            cmdFetch = new ImapFetchCommand2(this, sequenceSet, flags, fields);
        }

        // The continue-on-error setting of the fetch mirrors this command's cancel-requested flag.
        cmdFetch.setContinueOnError(isCancelRequested());
        cmdFetch.executeSync();
        // Stored without sorting, in the order the fetch command returns them.
        setResults(cmdFetch.getMessageInfos());
    }

    /**
     * Takes up to pool-capacity connections, dispatches one child MessageListFetcher per folder on
     * whichever connection is idle, then waits for the children in dispatch order and concatenates
     * their results. No limit is applied here, which is why run() calls this only for unlimited
     * scans.
     */
    final List<ImapMessageInfo> fetchParallel(ImapFolderInfoCollection foldersToSearch) {
        final List<ImapMessageInfo> result = new List<ImapMessageInfo>();
        // Never takes more connections than there are folders; 10 folders with capacity 4 use 4
        // connections, 2 folders use 2.
        int parallelCount = foldersToSearch.size() < getPool().getCapacity() ? foldersToSearch.size() : getPool().getCapacity();
        // Pooled connections keyed by pool id; the finally block releases exactly the entries
        // added here, so an exception while acquiring still returns those already taken.
        final Dictionary<Integer, ImapFolder> workingFolders = new Dictionary<Integer, ImapFolder>();

        int index;
        // Ids of connections not running a child, shared with the completion callbacks and guarded
        // by synchronizing on this list.
        final List<Integer> idleIds = new List<Integer>();
        final List<IAsyncResult> asyncResults = new List<IAsyncResult>();
        // Starts unsignaled; each completion callback sets it so a dispatcher waiting for an idle
        // connection wakes up.
        final com.aspose.email.internal.threading.ResetEvent resetEvent = new com.aspose.email.internal.threading.ResetEvent(false);
        try {
            for (index = 0; index < parallelCount; index++) {
                final ImapFolder workingFolder = com.aspose.email.internal.hu.ResponseCodeFormatter.as(
                        getPool().acquire(false, null), ImapFolder.class);
                workingFolders.addItem(Integer.valueOf(workingFolder.getId()), workingFolder);

                idleIds.addItem(workingFolder.getId());
            }

            // Folders are dispatched in collection order, and a folder waits here until some
            // connection is idle.
            for (ImapFolderInfo folderToSearch : foldersToSearch) {
                // 0 marks that no id has been taken yet, so this loop depends on pool ids being
                // nonzero.
                index = 0;
                while (index == 0) {
                    synchronized (idleIds) {
                        if (idleIds.size() > 0) {
                            index = idleIds.get_Item(0);
                            idleIds.removeAt(0);
                        }
                    }

                    if (index == 0) {
                        // Reset before waiting so an older signal does not end the wait at once;
                        // after waking, the loop checks the idle list again.
                        resetEvent.reset();
                        // On timeout with cancellation requested the method returns quietly;
                        // results are gathered only after dispatch, so the list returned here is
                        // still empty. Without cancellation a TimeoutException reports the
                        // operation and its timeout in seconds.
                        if (!resetEvent.waitOne(getTimeout())) {
                            if (isCancelRequested()) {
                                return result;
                            } else {
                                throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), Integer.valueOf(getTimeoutSeconds()));
                            }
                        }
                    }
                }

                ImapFolder workingFolder = workingFolders.get_Item(index);

                MessageListFetcher listFetcher;
                // Children are not recursive because the LIST in run() already expanded the
                // subfolders, so each folder is fetched once. The query constructor leaves the
                // child's limit at 0, which its own run() turns into no limit.
                if (query != null) {
                    listFetcher = new MessageListFetcher(workingFolder.getConnection(), folderToSearch.getName(), query,
                            flags, false, fields, descending);
                } else {
                    listFetcher = new MessageListFetcher(workingFolder.getConnection(), folderToSearch.getName(), flags,
                            false, fields, descending);
                }

                // Timeout and cancel flag are copied so each child runs under the same terms as
                // this command, but on its own connection.
                listFetcher.setTimeout(getTimeout());
                listFetcher.setCancelRequested(isCancelRequested());
                listFetcher.setRecursive(1);

                // The pool id travels as the async state and returns to the idle list on completion
                IAsyncResult ar = listFetcher.beginAsyncOperation(new AsyncCallback() {
                    @Override
                    public void invoke(IAsyncResult ar) {
                        // Puts the id back and signals under the same lock the dispatcher uses to
                        // take ids, so an id is never taken twice.
                        int poolId = com.aspose.email.internal.hu.ResponseCodeFormatter.unbox(ar.getAsyncState(), int.class).intValue();
                        synchronized (idleIds) {
                            idleIds.addItem(poolId);
                            resetEvent.set();
                        }
                    }
                }, Integer.valueOf(index));
                // Kept in dispatch order, which becomes the folder order of the combined result.
                asyncResults.addItem(ar);
            }

            for (IAsyncResult ar : asyncResults) {
                // beginAsyncOperation hands back the child fetcher itself, which this cast relies
                // on. Waiting in order can block on a slow early folder but keeps results grouped
                // by folder.
                MessageListFetcher listFetcher = (MessageListFetcher) ar;
                listFetcher.waitForCompletion();
                result.addRange((ImapMessageInfoCollection) listFetcher.getResult());
            }

            return result;
        } finally {
            // Runs after success, early return or exception: closes the event and returns each
            // connection recorded in workingFolders to the pool by id.
            com.aspose.email.internal.ah.ScopeHelper.execute(new com.aspose.email.internal.ah.ScopeAction() {
                @Override
                public void invoke(Object tag) {
                    resetEvent.close();

                    for (ImapFolder workingFolder : workingFolders.getValues()) {
                        getPool().release(new int[]{workingFolder.getId()});
                    }
                }
            });
        }
    }

    /**
     * Walks the folders on the connection of fld, selecting each in turn, then either runs the
     * compiled SEARCH and fetches the hits or fetches sequence-number ranges, appending everything
     * to one list.
     */
    final List<ImapMessageInfo> fetchSequential(ImapFolder fld, ImapFolderInfoCollection searchFolders) {
        List<ImapMessageInfo> result = new List<ImapMessageInfo>();

        for (ImapFolderInfo searchFolder : searchFolders) {
            // The limit is checked only between folders, so the folder being processed can add
            // messages past it.
            if (result.size() >= limit) {
                break;
            }

            ImapFolderInfo destFolderInfo = searchFolder;
            // Folders marked not selectable are skipped, including the start folder run() flags
            // for recursive scans and folders that fail to open below.
            if (!destFolderInfo.getSelectable()) {
                continue;
            }

            if (fld.getCurrentFolder() != null
                    && StringHelper.equals(searchFolder.getName(),
                    fld.getCurrentFolder() == null ? "" : fld.getCurrentFolder().getName(),
                    (short) 3)) {
                // An already selected folder is selected again, so destFolderInfo becomes the info
                // returned by this SELECT, whose total message count the range fetches use.
                ImapSelectCommand cmdSelect = new ImapSelectCommand(this, fld.getCurrentFolder().getName());
                cmdSelect.executeSync();
                destFolderInfo = cmdSelect.getFolderInfo();
            } else {
                try {
                    // A folder that cannot be opened is marked not selectable and skipped, so one
                    // failing folder does not stop the scan.
                    new OpenFolderCommand(this, destFolderInfo.getName()).executeSync();
                } catch (AsposeException e) {
                    destFolderInfo.setSelectable(false);
                    continue;
                }
            }

            if (query != null) {
                // The query is compiled again for each folder, and SEARCH returns the matching
                // message numbers in the selected folder.
                TextContent[] contents = compileQuery(query);
                SearchCommand cmdSearch = new SearchCommand(this, contents);
                cmdSearch.executeSync();
                List<Long> messageIds = cmdSearch.getSearchResults();

                // Same direction rule as the sort in run(): with descending true, larger numbers
                // go last.
                messageIds.sort(new Comparison() {
                    public int compareIds(Long left, Long right) {
                        if (left == right) {
                            return 0;
                        }

                        if (descending) {
                            return left.longValue() > right.longValue() ? 1 : -1;
                        }
                        else {
                            return left.longValue() < right.longValue() ? 1 : -1;
                        }
                    }

                    @Override
                    public int invoke(Object x0, Object x1) {
                        return compareIds((Long) x0, (Long) x1);
                    }
                });

                if (messageIds.size() == 0) {
                    return ImapMessageInfoCollection.to_List(new ImapMessageInfoCollection());
                }

                // Keeps the first limit numbers in sorted order; 50 hits with limit 20 keep the
                // first 20. The int casts cannot overflow because limit is below the list size
                // here.
                if (limit > 0 && messageIds.size() > limit) {
                    Long[] elements = new Long[(int) limit];
                    messageIds.copyTo(0, elements, 0, (int) limit);

                    messageIds.clear();
                    messageIds.addRange(Array.toGenericList(Array.boxing(elements)));
                }

                // Fetches the possibly trimmed number list with the requested flags and fields.
                ImapFetchCommand2 cmdFetch = new ImapFetchCommand2(this, messageIds, flags, fields, 1);
                cmdFetch.setContinueOnError(isCancelRequested());
                cmdFetch.executeSync();
                ImapMessageInfoCollection messageInfos = new ImapMessageInfoCollection();

                // Server hits are re-tested locally against the same query, which can only remove
                // messages; fields matchesCondition does not evaluate pass when case is ignored.
                for (ImapMessageInfo messageInfo : cmdFetch.getMessageInfos()) {
                    if (matches(messageInfo, query)) {
                        result.addItem(messageInfo);
                    }
                }
            } else {
                // Without a query, sequence-number ranges are fetched. Counting up: 100 messages
                // with limit 30 fetch 1 to 30; if 28 come back, the next pass fetches 31 to 32,
                // and the loop stops at the total or when the range becomes empty.
                if (descending) {
                    long endIndex = 1;
                    long startIndex = limit < destFolderInfo.getTotalMessageCount() ? limit : destFolderInfo.getTotalMessageCount();
                    ImapFetchCommand2 cmdFetch = new ImapFetchCommand2(this, endIndex, startIndex, flags, fields);
                    cmdFetch.setContinueOnError(isCancelRequested());
                    cmdFetch.executeSync();
                    result.addRange(cmdFetch.getMessageInfos());

                    while (result.size() < limit) {
                        // addon is the shortfall; the next range starts right after the previous
                        // one and extends by that shortfall, capped at the folder's total.
                        long addon = limit - result.size();
                        endIndex = startIndex + 1;
                        startIndex += addon;

                        if (startIndex > destFolderInfo.getTotalMessageCount()) {
                            startIndex = destFolderInfo.getTotalMessageCount();
                        }

                        if (endIndex >= startIndex) {
                            break;
                        }

                        // A failed range fetch is swallowed; the next pass starts after that
                        // range, so its numbers are not retried.
                        try {
                            cmdFetch = new ImapFetchCommand2(this, endIndex, startIndex, flags, fields);
                            cmdFetch.setContinueOnError(isCancelRequested());
                            cmdFetch.executeSync();
                            result.addRange(cmdFetch.getMessageInfos());

                            // Reaching the folder's last message ends the loop even if the limit
                            // is not met.
                            if (startIndex == destFolderInfo.getTotalMessageCount()) {
                                break;
                            }
                        } catch (RuntimeException ex) {
                        }
                    }
                }
                else {
                    // Newest-first window: 100 messages with limit 30 fetch 71 to 100.
                    long endIndex = destFolderInfo.getTotalMessageCount();
                    long startIndex = endIndex - limit + 1;

                    ImapFetchCommand2 cmdFetch = new ImapFetchCommand2(this, startIndex, endIndex, flags, fields);
                    cmdFetch.setContinueOnError(isCancelRequested());
                    cmdFetch.executeSync();
                    result.addRange(cmdFetch.getMessageInfos());
                    // remind is the shortfall after the first fetch and is not recomputed; 28 of
                    // 30 received gives 2, so the next range ends at 70 and starts at 68, clamped
                    // to 1.
                    long remind = limit - result.size();

                    while (result.size() < limit) {
                        endIndex = startIndex - 1;
                        startIndex = endIndex - remind;
                        if (startIndex < 1) {
                            startIndex = 1;
                        }

                        if (startIndex >= endIndex) {
                            break;
                        }

                        // Failed fetches are swallowed and the window keeps moving down; the loop
                        // ends once it reaches message 1 or the range is empty.
                        try {
                            cmdFetch = new ImapFetchCommand2(this, startIndex, endIndex, flags, fields);
                            cmdFetch.setContinueOnError(isCancelRequested());
                            cmdFetch.executeSync();
                            result.addRange(cmdFetch.getMessageInfos());

                            if (startIndex == 1) {
                                break;
                            }
                        } catch (RuntimeException ex) {
                        }
                    }
                }
            }
        }
        return result;
    }

    /// <summary>
    /// Compiles query in IMAP "search" expression.
    /// </summary>
    /// <returns>IMAP search command parts.</returns>
    final TextContent[] compileQuery(MailQuery mailQuery) {
        // Writes the query as XML under the root element, reloads it as an XmlDocument, reads an
        // encoding from the root attributes, and turns the selected query node into TextContent
        // parts, with literal bytes in DataContent parts between them. searchExpr is the path that
        // selects the query node.
        String searchExpr = StringHelper.format(zbfb.a(new byte[]{}), new Object[]{ImapTokens.ROOT_ELEMENT, ImapTokens.QUERY_NODE});

        // Convert to XML document
        XmlDocument doc = new XmlDocument();
        // The stream exists only for this round trip; the finally block disposes it even when
        // writing or loading fails.
        MemoryStream ms = new MemoryStream();
        try {
            QueryStreamWriter writer = QueryStreamWriter.create(ms);
            writer.writeStartElement(ImapTokens.ROOT_ELEMENT);
            mailQuery.writeTo(writer);
            writer.writeEndElement();
            writer.flush();

            // The writer leaves the position at the end, so the stream is rewound before the
            // document reads it.
            ms.seek(0L, 0);
            doc.load(ms);

            writer.close();
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }

        List<TextContent> commands = new List<TextContent>();
        EncodingProvider encoding = null;

        // Attribute names are upper-cased before lookup; the one at keyword index 0 supplies the
        // encoding for text values, and if it repeats the last wins. Other attributes are ignored.
        for (FieldNode opt : (Iterable<FieldNode>) doc.getDocumentElement().getAttributes()) {
            switch (keywordTable.getIndex(StringHelper.toUpperInvariant(opt.getName()))) {
                case 0:
                    encoding = EncodingUtils.getEncodingByName(opt.getValue());
                    continue;
                default:
                    continue;
            }
        }

        // Throws when the query node is not found, since appendQueryNode rejects null.
        appendQueryNode(doc.selectSingleNode(searchExpr), commands, encoding);
        // The separators appendQueryNode puts after groups and conditions are stripped from the
        // last part, so the search text does not end in a space.
        com.aspose.email.internal.ae.StringBuilder textCommand = commands.get_Item(commands.size() - 1).getCommandText();
        while (textCommand.getLength() != 0 && textCommand.charAt(textCommand.getLength() - 1) == ' ') {
            textCommand.remove(textCommand.getLength() - 1, 1);
        }
        return commands.toArray(new TextContent[0]);
    }

    /**
     * Recursively appends one query node: an operation node becomes a parenthesized group of its
     * children, a condition node goes to appendCondition followed by a space. Nodes without an
     * attribute collection add nothing.
     */
    private void appendQueryNode(XmlNode node, List<TextContent> commands, EncodingProvider encoding) {
        if (node == null) {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }

        if (node.getAttributes() == null) {
            return;
        }

        if (node.getAttributes().getNamedItem(ImapTokens.OPERATION) != null) // This is operation node
        {
            String op = null;
            // The first group in the tree creates the first text part.
            if (commands.size() == 0) {
                commands.addItem(new TextContent());
            }

            TextContent command = commands.get_Item(commands.size() - 1);

            op = node.getAttributes().getNamedItem(ImapTokens.OPERATION).getValue(); //get operation code

            // The opening parenthesis goes on the current last part; children may add parts, so
            // the closing one lands on whichever part is last afterwards.
            command.getCommandText().append("(");  //start with a brace

            // Subnodes
            if (ImapTokens.NESTED_OPERATION.equals(op)) {
                Iterator iterator = node.getChildNodes().iterator();
                while (iterator.hasNext()) {
                    appendQueryNode((XmlNode) iterator.next(), commands, encoding);
                }
            }

            // Fetched again because the recursion may have appended TextContent or DataContent
            // parts.
            command = commands.get_Item(commands.size() - 1);

            if ("".equals(op)) {
                command.getCommandText().append(zbfb.a(new byte[]{}));

                // Subnodes
                Iterator iterator = node.getChildNodes().iterator();
                while (iterator.hasNext()) {
                    appendQueryNode((XmlNode) iterator.next(), commands, encoding);
                }
            }

            // Drops the separator after the last child so the group closes tightly; "(A B "
            // becomes "(A B" and then "(A B) ".
            com.aspose.email.internal.ae.StringBuilder textCommand = commands.get_Item(commands.size() - 1).getCommandText();
            while (textCommand.getLength() != 0 && textCommand.charAt(textCommand.getLength() - 1) == ' ') {
                textCommand.remove(textCommand.getLength() - 1, 1);
            }

            textCommand.append(") "); // end with a brace and a space symbol after brace
        } else if (node.getAttributes().getNamedItem(ImapTokens.FIELD) != null) // This is condition node
        {
            // The trailing space goes on the last part, which appendCondition may have just added.
            appendCondition(node, commands, encoding);

            TextContent command = null;
            if (commands.size() > 0) {
                command = commands.get_Item(commands.size() - 1);
                command.getCommandText().append(" ");
            }
        }
    }

    /**
     * Writes one condition node as IMAP search text on the last TextContent part, adding a
     * DataContent part for encoded literal values. The field picks the keyword group and the
     * operator the token form; some unsupported operators throw AsposeNotSupportedException and
     * others write nothing.
     */
    private void appendCondition(XmlNode node, List<TextContent> commands, EncodingProvider encoding) {
        if (node == null) {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }

        if (node.getAttributes() == null) {
            return;
        }

        // Field, operator and value attributes are all required; a missing one throws
        // AsposeArgumentNullException.
        if (node.getAttributes().getNamedItem(ImapTokens.FIELD) == null) {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }

        String field = node.getAttributes().getNamedItem(ImapTokens.FIELD).getValue();
        if (node.getAttributes().getNamedItem(ImapTokens.OPERATOR) == null) {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }

        String op = node.getAttributes().getNamedItem(ImapTokens.OPERATOR).getValue();
        if (node.getAttributes().getNamedItem(ImapTokens.VALUE) == null) {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }

        String value = node.getAttributes().getNamedItem(ImapTokens.VALUE).getValue();

        TextContent command = null;
        // With no parts yet, a first TextContent part is created below.
        if (commands.size() > 0) {
            command = commands.get_Item(commands.size() - 1);

            // Data parts carry literal bytes; conditions continue in a new text part
            if (com.aspose.email.internal.hu.ResponseCodeFormatter.is(command, DataContent.class)) {
                command = new TextContent();
                commands.addItem(command);
            }
        } else {
            command = new TextContent();
            commands.addItem(command);
        }

        // An empty field or operator writes nothing, though a new text part may already have been
        // added above.
        if ((StringHelper.isNullOrEmpty(field)) || (StringHelper.isNullOrEmpty(op))) {
            return;
        }

        // Field groups by keyword index: 1 to 7 text fields, 8 and 9 dates, 10 to 17 tests written
        // only for "=", 18 to 21 other field forms, 22 size; anything else falls to the header
        // rules in default.
        switch ((keywordTable.getIndex(field))) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                // With an encoding set, the value is encoded to bytes so it can be sent as a
                // literal of known length.
                byte[] data = null;
                if (encoding != null) {
                    command.setEncoding(encoding);

                    if (command.getEncoding() != null) {
                        data = command.getEncoding().getBytes(value);
                    }
                }


                // Operator 23 writes the upper-cased field: with an encoding the text carries the
                // byte count and the bytes follow as a DataContent part, otherwise the value is
                // written inline. Operator 24 does the same with the NOT token.
                switch ((keywordTable.getIndex(op))) {
                    case 23:
                        if (command.getEncoding() != null) {
                            command.getCommandText().appendFormat(zbfb.a(new byte[]{}),
                                    new Object[]{StringHelper.toUpperInvariant(field), Integer.valueOf(data.length)});
                            commands.addItem(new DataContent(data, command.getEncoding()));
                        } else {
                            command.getCommandText().appendFormat(zbfb.a(new byte[]{}),
                                    new Object[]{StringHelper.toUpperInvariant(field), value});
                        }

                        break;

                    case 24:
                        if (command.getEncoding() != null) {
                            command.getCommandText().appendFormat(zbfb.a(new byte[]{}),
                                    new Object[]{ImapSearchTokens.NOT, StringHelper.toUpperInvariant(field), Integer.valueOf(data.length)});
                            commands.addItem(new DataContent(data, command.getEncoding()));
                        } else {
                            command.getCommandText().appendFormat(zbfb.a(new byte[]{}),
                                    new Object[]{StringHelper.toUpperInvariant(field), value, ImapSearchTokens.NOT});
                        }

                        break;

                    default:
                        throw new AsposeNotSupportedException(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{op}));
                }

                break;

            case 8:
            case 9:

                // A value longer than 12 characters is treated as carrying a time of day; shorter
                // values are plain dates.
                boolean precision = value.length() > 12;

                // Parsed with the invariant culture, then rewritten in a fixed format for the
                // search text.
                DateTime dt = DateTime.parse(value, com.aspose.email.internal.globalization.DateCulture.getInvariantCulture()).Clone();

                String strDate = dt.toString(zbfb.a(new byte[]{}),
                        com.aspose.email.internal.m.DateFormatter.getCulture(zbfb.a(new byte[]{})));

                switch ((keywordTable.getIndex(op))) {
                    // Equality on the day uses SENT_ON for one of the two date fields and another
                    // token for the other.
                    case 25: // "="

                        command.getCommandText().appendFormat(zbfb.a(new byte[]{}),
                                new Object[]{strDate,
                                        zbfb.a(new byte[]{}).equals(field)
                                                ? ""
                                                : ImapSearchTokens.SENT_ON});
                        break;

                    // With a time part nothing is written, because IMAP date searches compare
                    // whole days; the local test in matchesCondition applies the inequality
                    // instead.
                    case 26: // "!="
                        if (!precision) {
                            command.getCommandText().appendFormat(zbfb.a(new byte[]{}),
                                    new Object[]{strDate, ImapSearchTokens.NOT,
                                            zbfb.a(new byte[]{}).equals(field)
                                                    ? ""
                                                    : ImapSearchTokens.SENT_ON});
                        }

                        break;

                    case 27: // "<"

                        // With a time part the day moves forward one, so earlier times on the same
                        // day stay in the server hits for the local re-check; "before day D at
                        // noon" searches before D+1.
                        if (precision) {
                            dt.addDays(1.0).CloneTo(dt);
                            strDate = dt.toString(zbfb.a(new byte[]{}),
                                    com.aspose.email.internal.m.DateFormatter.getCulture(zbfb.a(new byte[]{})));
                        }

                        command.getCommandText().appendFormat(zbfb.a(new byte[]{}),
                                new Object[]{strDate,
                                        zbfb.a(new byte[]{}).equals(field)
                                                ? ImapSearchTokens.BEFORE
                                                : ImapSearchTokens.SENT_BEFORE});
                        break;

                    // Searching before the following day includes the whole given day.
                    case 28: // "<="

                        dt.addDays(1.0).CloneTo(dt);
                        strDate = dt.toString(zbfb.a(new byte[]{}),
                                com.aspose.email.internal.m.DateFormatter.getCulture(zbfb.a(new byte[]{})));

                        command.getCommandText().appendFormat(zbfb.a(new byte[]{}),
                                new Object[]{strDate,
                                        zbfb.a(new byte[]{}).equals(field)
                                                ? ImapSearchTokens.BEFORE
                                                : ImapSearchTokens.SENT_BEFORE});
                        break;

                    // Written as is, since IMAP SINCE already includes the given day.
                    case 29: // ">="
                        command.getCommandText().appendFormat(zbfb.a(new byte[]{}),
                                new Object[]{strDate,
                                        zbfb.a(new byte[]{}).equals(field)
                                                ? ImapSearchTokens.SINCE
                                                : ImapSearchTokens.SENT_SINCE});
                        break;

                    // Without a time part the day moves forward one, so "after D" searches since
                    // D+1 and excludes D; with a time part D is kept so later times on D can match
                    // locally.
                    case 30: // ">"

                        if (!precision) {
                            dt.addDays(1.0).CloneTo(dt);
                            strDate = dt.toString(zbfb.a(new byte[]{}),
                                    com.aspose.email.internal.m.DateFormatter.getCulture(zbfb.a(new byte[]{})));
                        }

                        command.getCommandText().appendFormat(zbfb.a(new byte[]{}),
                                new Object[]{strDate,
                                        zbfb.a(new byte[]{}).equals(field)
                                                ? ImapSearchTokens.SINCE
                                                : ImapSearchTokens.SENT_SINCE});
                        break;

                    default:
                        throw new AsposeNotSupportedException(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{op}));
                }

                break;

            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                // Only "=" writes anything; the value chooses between two formats around the
                // upper-cased field name.
                if ("=".equals(op)) {
                    command.getCommandText().appendFormat(zbfb.a(new byte[]{}).equals(value)
                                    ? zbfb.a(new byte[]{})
                                    : zbfb.a(new byte[]{}),
                            new Object[]{StringHelper.toUpperInvariant(field)});
                }

                break;

            case 15:
            case 16:
            case 17:
                // Only "=" writes anything: the field alone for one value, otherwise the field
                // with the NOT token.
                if ("=".equals(op)) {
                    command.getCommandText().append(zbfb.a(new byte[]{}).equals(value)
                            ? StringHelper.toUpperInvariant(field)
                            : StringHelper.format(zbfb.a(new byte[]{}),
                            new Object[]{StringHelper.toUpperInvariant(field), ImapSearchTokens.NOT}));
                }

                break;

            // The operator chooses the format: one for "=", another for any other operator.
            case 18:
                command.getCommandText().appendFormat("=".equals(op)
                                ? zbfb.a(new byte[]{})
                                : zbfb.a(new byte[]{}),
                        new Object[]{StringHelper.toUpperInvariant(field), value});
                break;

            case 19:
                // This field sets the part's value instead of writing search text.
                command.setValue(value);
                break;

            case 20:
            case 21:
                // Field and value are written with their original case.
                command.getCommandText().appendFormat(zbfb.a(new byte[]{}), new Object[]{field, value});
                break;

            case 22:

                // Size tests: "<" maps to SMALLER and ">" to LARGER; other operators throw.
                switch ((keywordTable.getIndex(op))) {
                    case 27: // "<"
                        command.getCommandText().appendFormat(zbfb.a(new byte[]{}), new Object[]{value, ImapSearchTokens.SMALLER});
                        break;

                    case 30: // ">"
                        command.getCommandText().appendFormat(zbfb.a(new byte[]{}), new Object[]{value, ImapSearchTokens.LARGER});
                        break;

                    default:
                        throw new AsposeNotSupportedException(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{op}));
                }

                break;

            default:
                // A field with the header prefix and "=" becomes a HEADER search on the text
                // between the first and second colon of the field. Other fields go to the second
                // prefix test; failing both throws with the field name.
                if (StringHelper.startsWith(field, zbfb.a(new byte[]{}))
                        && "=".equals(op)) {
                    command.getCommandText().appendFormat(zbfb.a(new byte[]{}),
                            new Object[]{StringHelper.split(field, ':')[1], value, ImapSearchTokens.HEADER});
                } else if ((StringHelper.startsWith(field, "", EncodingUtils.getDefaultCodePageType()))
                        && ("=".equals(op))) {
                    command.getCommandText().appendFormat(zbfb.a(new byte[]{}), new Object[]{field, value});
                } else {
                    throw new AsposeNotSupportedException(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{field}));
                }

                break;
        }
    }

    /// <summary>
    /// Checks whether message matches condition.
    /// </summary>
    /// <param name="messageInfo">Message information.</param>
    /// <returns>True if message matches query field conditions.</returns>
    protected final boolean matches(ImapMessageInfo messageInfo, MailQuery parameter) {
        // Rebuilds the query's XML tree on every call, once per fetched message in
        // fetchSequential, and evaluates it with matchesNode. A null message throws.
        if (messageInfo == null) {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }

        String searchExpr = StringHelper.format(zbfb.a(new byte[]{}), new Object[]{ImapTokens.ROOT_ELEMENT, ImapTokens.QUERY_NODE});
        // Convert to XML document
        XmlDocument doc = new XmlDocument();
        MemoryStream ms = new MemoryStream();
        try {
            QueryStreamWriter writer = QueryStreamWriter.create(ms);
            writer.writeStartElement(ImapTokens.ROOT_ELEMENT);
            parameter.writeTo(writer);
            writer.writeEndElement();
            writer.flush();

            // Rewound so the load reads the XML just written.
            ms.seek(0L, 0);
            doc.load(ms);

            writer.close();
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }

        // A query node that is not found reaches matchesNode as null, which throws.
        return matchesNode(messageInfo, doc.selectSingleNode(searchExpr));
    }

    /**
     * Evaluates one node: operation index 31 needs every child to match, index 32 at least one,
     * and a condition node is tested by matchesCondition. Nodes without attributes and other
     * operations give false.
     */
    private boolean matchesNode(ImapMessageInfo messageInfo, XmlNode node) {
        if (messageInfo == null) {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }

        if (node == null) {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }

        boolean result = false;
        if (node.getAttributes() == null) {
            return result;
        }

        if (node.getAttributes().getNamedItem(ImapTokens.OPERATION) != null) // This is operation node
        {
            String op = node.getAttributes().getNamedItem(ImapTokens.OPERATION).getValue(); // Extract operation type
            switch ((keywordTable.getIndex(op))) {
                // Stops at the first false child; a group with no children stays false.
                case 31:

                    Iterator iterator = node.getChildNodes().iterator();
                    while (iterator.hasNext()) {
                        result = matchesNode(messageInfo, (XmlNode) iterator.next());

                        // If at least one is false return false
                        if (!result) {
                            break;
                        }
                    }

                    break;

                // Stops at the first true child; no children also gives false.
                case 32:

                    iterator = node.getChildNodes().iterator();
                    while (iterator.hasNext()) {
                        result = matchesNode(messageInfo, (XmlNode) iterator.next());

                        // If one is true return true
                        if (result) {
                            break;
                        }
                    }

                    break;

                default:
                    break;
            }
        } else if (node.getAttributes().getNamedItem(ImapTokens.FIELD) != null) // This is condition node
        {
            result = matchesCondition(messageInfo, node);
        }

        return result;
    }

    /**
     * Tests one condition against fetched message data; only To, CC, From, Subject and the two
     * date fields are evaluated here. Other fields return true when ignoreCase is on, so they
     * never exclude a message, and throw when it is off.
     */
    private boolean matchesCondition(ImapMessageInfo messageInfo, XmlNode node) {
        if (messageInfo == null) {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }

        if (node == null) {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }

        if (node.getAttributes() == null) {
            return false;
        }

        // Case is ignored unless the IGNORE_CASE attribute parses to false.
        boolean ignoreCase = true;
        if (node.getAttributes().getNamedItem(ImapTokens.IGNORE_CASE) != null) {
            boolean[] flag = {ignoreCase};
            com.aspose.email.internal.b.BooleanParser.tryParse(node.getAttributes().getNamedItem(ImapTokens.IGNORE_CASE).getValue(), flag);
            ignoreCase = flag[0];
        }

        if (node.getAttributes().getNamedItem(ImapTokens.FIELD) == null) {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }

        String field = node.getAttributes().getNamedItem(ImapTokens.FIELD).getValue(); // Extract field for comparison

        if (node.getAttributes().getNamedItem(ImapTokens.OPERATOR) == null) {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }

        String op = node.getAttributes().getNamedItem(ImapTokens.OPERATOR).getValue(); // Extract operation for comparison

        if (node.getAttributes().getNamedItem(ImapTokens.VALUE) == null) {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }

        String value = node.getAttributes().getNamedItem(ImapTokens.VALUE).getValue(); // Extract value for comparison

        if ((StringHelper.isNullOrEmpty(field)) || (StringHelper.isNullOrEmpty(op))) {
            return false;
        }

        DateTime dt;
        int precision;
        switch ((keywordTable.getIndex(field))) {
            // Address lists are compared through their string form.
            case 1:
                return compareText(messageInfo.getTo().toString(), op, value, ignoreCase);
            case 5:
                return compareText(messageInfo.getCC().toString(), op, value, ignoreCase);
            case 6:
                return compareText(messageInfo.getFrom().toString(), op, value, ignoreCase);
            case 7:
                return compareText(messageInfo.getSubject(), op, value, ignoreCase);

            // Date fields
            case 8:
            // The same 12-character rule as in appendCondition sets the precision, so this test
            // refines the day-level server hits down to the minute.
            case 9:

                // Parse the compared date
                dt = DateTime.parse(value, com.aspose.email.internal.globalization.DateCulture.getInvariantCulture()).Clone();

                // Pick the message date to compare with
                DateTime messageDate = (zbfb.a(new byte[]{}).equals(field)
                        ? messageInfo.getInternalDateTime()
                        : messageInfo.getSentDateTime()).Clone();

                // Values longer than a plain date also carry a time part
                precision = value.length() > 12 ? 1 : 0;

                // Perform the date test
                return compareDate(messageDate.Clone(), op, dt.Clone(), precision);

            default:

                // Fields not evaluated here pass when case is ignored, leaving the server SEARCH
                // as their only filter.
                if (!ignoreCase) {
                    throw new AsposeNotSupportedException(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{field}));
                }

                break;

        }
        // Reached only from the default branch with ignoreCase true.
        return true;
    }

    /**
     * Applies a text operator: 23 contains, 24 does not contain, 25 equals, 26 differs, 33 empty,
     * 34 not empty. A null input counts as empty text; with ignoreCase the comparison type comes
     * from EncodingUtils, otherwise ordinal comparison is used. A subject "Weekly report" with 23
     * and "report" gives true.
     */
    private boolean compareText(String input, String op, String value, boolean ignoreCase) {
        switch ((keywordTable.getIndex(op))) {
            case 23:

                String s = (input == null ? "" : input);
                String s1 = (input == null ? "" : input);
                return ignoreCase
                        ? (StringHelper.indexOf(s, value, EncodingUtils.getDefaultCodePageType()) != -1)
                        : (StringHelper.indexOf(s1, value) != -1);

            case 24:

                s = (input == null ? "" : input);
                s1 = (input == null ? "" : input);
                return ignoreCase
                        ? (StringHelper.indexOf(s, value, EncodingUtils.getDefaultCodePageType()) == -1)
                        : (StringHelper.indexOf(s1, value) == -1);

            case 25: // "="
                s = (input == null ? "" : input);
                s1 = (input == null ? "" : input);
                return ignoreCase
                        ? (StringHelper.equals(s, value, EncodingUtils.getDefaultCodePageType()))
                        : (StringHelper.equalsOrdinal(s1, value));
            case 26: // "!="

                s = (input == null ? "" : input);
                s1 = (input == null ? "" : input);
                return ignoreCase
                        ? (!(StringHelper.equals(s, value, EncodingUtils.getDefaultCodePageType())))
                        : (!(StringHelper.equalsOrdinal(s1, value)));
            // The emptiness tests ignore both value and case.
            case 33:
                return StringHelper.isNullOrEmpty(input);
            case 34:
                return (!(StringHelper.isNullOrEmpty(input)));
            default:
                throw new AsposeNotSupportedException(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{op}));
        }
    }

    private boolean compareDate(DateTime dateTime1, String op, DateTime dateTime2, int precision) {
        // Precision 0 drops the time of day, otherwise both values are cut to the minute, so
        // 10:15:42 and 10:15:05 compare equal. Callers pass clones because the day-only branch
        // writes into the passed objects.
        if (precision == 0) {
            dateTime1.getDate().CloneTo(dateTime1);
            dateTime2.getDate().CloneTo(dateTime2);
        } else {
            dateTime1 = new DateTime(dateTime1.getYear(), dateTime1.getMonth(), dateTime1.getDay(),
                    dateTime1.getHour(), dateTime1.getMinute(), 0);
            dateTime2 = new DateTime(dateTime2.getYear(), dateTime2.getMonth(), dateTime2.getDay(),
                    dateTime2.getHour(), dateTime2.getMinute(), 0);
        }

        // The operator is checked only after truncation; an empty one throws.
        if (StringHelper.isNullOrEmpty(op)) {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }

        // Operators 25 to 30 map to the DateTime comparisons in the order shown; anything else
        // throws.
        switch ((keywordTable.getIndex(op))) {
            case 25: // "="
                return DateTime.op_Equality(dateTime1, dateTime2);
            case 26: // "!="
                return DateTime.op_Inequality(dateTime1, dateTime2);
            case 27: // "<"
                return DateTime.op_LessThan(dateTime1, dateTime2);
            case 28: // "<="
                return DateTime.op_LessThanOrEqual(dateTime1, dateTime2);
            case 29: // ">="
                return DateTime.op_GreaterThanOrEqual(dateTime1, dateTime2);
            case 30: // ">"
                return DateTime.op_GreaterThan(dateTime1, dateTime2);
            default:
                throw new AsposeNotSupportedException(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{op}));
        }
    }

    // Keywords used in query tree
    final private static com.aspose.email.internal.collections.CategoryMapping keywordTable = new com.aspose.email.internal.collections.CategoryMapping(
            zbfb.a(new byte[]{}),
            "",
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            "",
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            "=", // 25
            "!=", // 26
            "<", // 27
            "<=", // 28
            ">=", // 29
            ">", // 30
            zbfb.a(new byte[]{}),
            "",
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{})
    );

}
