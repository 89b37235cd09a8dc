/*
 * Lists IMAP messages and hands them back through setResult, with start() choosing one of several
 * paths by which fields the constructor filled. The paths are: one sequence number or UID set, a
 * list of sequence numbers or UIDs, a first-N count, or a folder scan optionally filtered by a
 * MailQuery. Folder scans run serially on the command's own session in collectFromFolder or, for
 * unlimited scans over subfolders, in parallel in collectMessages, which gives each folder to a
 * child command of this class on a pooled connection. With a query, toSearchTerms turns the
 * query's XML form into server search terms, and matchesQuery re-checks each fetched message
 * against the same XML on the client. After a scan the result is sorted by sequence number, and
 * the folder selected before the call is selected again when it is selectable and no longer
 * current.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BoolFormat;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.globalization.CultureLookup;
import com.aspose.email.internal.globalization.FormatConvertor;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadHelper;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XPathCompiler;
import com.aspose.email.internal.xml.XmlAttribute;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**
 * Each constructor fills only the fields of one listing mode, and start() tests them in a fixed
 * order, so the fields left at their defaults decide which mode runs.
 */
class ImapListMessagesCommand extends ImapAsyncCommand {
    /**
     * Folder to read; null or whitespace-only makes start() use the selected folder, or else the
     * server root (with subfolders) or the inbox.
     */
    protected String folderName = null;
    protected MailQuery query = null;
    /**
     * Cap on collected messages; start() turns any value below 1 into Long.MAX_VALUE before a
     * folder scan, while the count path clamps it to the folder's total.
     */
    protected long limit = 0;
    /**
     * Passed unchanged to every ImapFetchCommand this class creates.
     */
    protected long batchSize = 0;
    protected boolean includeSubfolders = false;
    protected Iterable<String> fields = null;
    /**
     * Only a positive value selects the single-number fetch path; zero or less falls through to
     * the later paths.
     */
    protected long sequenceNumber = 0;
    /**
     * A non-null value selects the UID-set fetch path, unless sequenceNumber is positive, which is
     * checked first.
     */
    protected String uidSet = null;
    /**
     * Orders the final sort and the searched UIDs; in collectFromFolder it also decides whether
     * reading starts at message 1 or at the last message.
     */
    protected boolean ascending = true;
    protected Iterable<String> uidList = null;
    protected Iterable<Integer> sequenceNumbers = null;
    /**
     * Boxed so that null means "not set"; only the first two constructors set it, and a non-null
     * value selects the count path.
     */
    protected Integer count = null;

    /**
     * Count path: start() fetches from sequence number 1 up to the smaller of limit and the folder
     * total, passing count to the fetch command.
     */
    public ImapListMessagesCommand(IConnection connection, String folderName, int count, int limit) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.folderName = folderName;
        this.count = count;
        this.limit = limit;
    }


    /**
     * Same count path, built from an EmailClient instead of a connection.
     */
    public ImapListMessagesCommand(EmailClient client, String folderName, int count, int limit) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;
        this.count = count;
        this.limit = limit;
    }

    /**
     * UID-list path: the given UIDs are fetched from folderName after selecting it when needed.
     */
    public ImapListMessagesCommand(IConnection connection, String folderName, Iterable<String> uidList, boolean byUid) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.folderName = folderName;
        this.uidList = uidList;
    }

    public ImapListMessagesCommand(EmailClient client, String folderName, Iterable<String> uidList, boolean byUid) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;
        this.uidList = uidList;
    }

    /**
     * Sequence-number-list path: the given numbers are fetched from folderName after selecting it
     * when needed.
     */
    public ImapListMessagesCommand(IConnection connection, String folderName, Iterable<Integer> sequenceNumbers, int temp) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.folderName = folderName;
        this.sequenceNumbers = sequenceNumbers;
    }

    public ImapListMessagesCommand(EmailClient client, String folderName, Iterable<Integer> sequenceNumbers, int temp) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;
        this.sequenceNumbers = sequenceNumbers;
    }

    /**
     * UID-set path; no folder name is stored, so start() reads from the selected folder, or the
     * inbox when none is selected.
     */
    public ImapListMessagesCommand(IConnection connection, String uidSet, long batchSize, Iterable<String> fields, boolean ascending) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.batchSize = batchSize;
        this.uidSet = uidSet;
        this.fields = fields;
        this.ascending = ascending;
    }

    public ImapListMessagesCommand(EmailClient client, String uidSet, long batchSize, Iterable<String> fields, boolean ascending) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.batchSize = batchSize;
        this.uidSet = uidSet;
        this.fields = fields;
        this.ascending = ascending;
    }

    /**
     * Single-number path with the same folder fallback as the UID-set constructor; sequenceNumber
     * must be positive for this path to run.
     */
    public ImapListMessagesCommand(IConnection connection, int sequenceNumber, long batchSize, Iterable<String> fields, boolean ascending) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.batchSize = batchSize;
        this.sequenceNumber = sequenceNumber;
        this.fields = fields;
        this.ascending = ascending;
    }

    public ImapListMessagesCommand(EmailClient client, int sequenceNumber, long batchSize, Iterable<String> fields, boolean ascending) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.batchSize = batchSize;
        this.sequenceNumber = sequenceNumber;
        this.fields = fields;
        this.ascending = ascending;
    }

    /**
     * Query scan with a cap; includeSubfolders stays false, so under behavior 0 start() always
     * reads serially through collectFromFolder.
     */
    public ImapListMessagesCommand(IConnection connection, String folderName, MailQuery q, long limit, long batchSize, Iterable<String> fields, boolean ascending) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.folderName = folderName;
        this.query = q;
        this.limit = limit;
        this.batchSize = batchSize;
        this.fields = fields;
        this.ascending = ascending;
    }

    public ImapListMessagesCommand(EmailClient client, String folderName, MailQuery q, long limit, long batchSize, Iterable<String> fields, boolean ascending) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;
        this.query = q;
        this.limit = limit;
        this.batchSize = batchSize;
        this.fields = fields;
        this.ascending = ascending;
    }

    /**
     * Query scan that may include subfolders; limit stays 0 and start() turns it into
     * Long.MAX_VALUE, so with includeSubfolders true behavior 0 uses the parallel path.
     * collectMessages also uses this overload for its per-folder child tasks.
     */
    public ImapListMessagesCommand(IConnection connection, String folderName, MailQuery q, long batchSize, boolean includeSubfolders, Iterable<String> fields, boolean ascending) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.folderName = folderName;
        this.query = q;
        this.includeSubfolders = includeSubfolders;
        this.batchSize = batchSize;
        this.fields = fields;
        this.ascending = ascending;
    }

    /**
     * Unfiltered scan; collectMessages also builds its child tasks with this overload when no
     * query is set.
     */
    public ImapListMessagesCommand(IConnection connection, String folderName, long batchSize, boolean includeSubfolders, Iterable<String> fields, boolean ascending) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.folderName = folderName;
        this.batchSize = batchSize;
        this.includeSubfolders = includeSubfolders;
        this.fields = fields;
        this.ascending = ascending;
    }

    public ImapListMessagesCommand(EmailClient client, String folderName, long batchSize, boolean includeSubfolders, Iterable<String> fields, boolean ascending) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;
        this.batchSize = batchSize;
        this.includeSubfolders = includeSubfolders;
        this.fields = fields;
        this.ascending = ascending;
    }

    /**
     * Same unfiltered scan, created with an owning command instead of a connection or client.
     */
    public ImapListMessagesCommand(AsyncCommand2 owner, String folderName, long batchSize, boolean includeSubfolders, Iterable<String> fields, boolean ascending) {
        super(StringDecoder.decode(new byte[]{}), owner);
        this.folderName = folderName;
        this.batchSize = batchSize;
        this.includeSubfolders = includeSubfolders;
        this.fields = fields;
        this.ascending = ascending;
    }

    @Override
    void start() {
        // Stays empty if the behavior switch reaches its default case with errors ignored, so an
        // empty collection is returned.
        List<ImapMessageInfo> list = new List<ImapMessageInfo>();
        ImapSession client = getClient();
        String name = folderName == null ? "" : this.folderName;
        // A name that trims to empty counts as no folder, so the fallbacks below apply.
        ImapFolderInfo folder = "".equals(StringExtensions.trim(name)) ? null : new ImapFolderInfo(folderName);

        // Remembered before any selection so the scan path can select it again at the end.
        ImapFolderInfo previousFolder = client.getSelectedFolder();

        if (folder == null) {
            if (client.getSelectedFolder() == null) {
                // The root entry is marked unselectable, so collectFromFolder skips it and reads
                // only the subfolders listed under it; it still anchors the ListFoldersCommand
                // below.
                if (includeSubfolders) {
                    folder = new ImapFolderInfo(client.getServerInfo().getRootFolderName());
                    folder.setSelectable(false);
                } else {
                    folder = new ImapFolderInfo(ImapFolderInfo.IN_BOX);
                }
            } else {
                folder = client.getSelectedFolder();
            }
        }

        // A positive sequence number wins over uidSet when both are set.
        if (sequenceNumber > 0 || uidSet != null) {
            // The folder is selected only when it isn't already current, which avoids a needless
            // SELECT.
            if (client.getSelectedFolder() == null || !StringExtensions.equals(folder.getName(), client.getSelectedFolder().getName(), (short) 3))
                new FolderSelectionCommand(this, folder.getName()).execute();

            ImapFetchCommand cmd = sequenceNumber > 0 ? new ImapFetchCommand(this, sequenceNumber, batchSize, fields) : new ImapFetchCommand(this, uidSet, batchSize, fields);
            cmd.setSuppressErrors(getIgnoreErrors());
            cmd.execute();

            // Returns straight away, with no re-sorting and no return to the earlier folder.
            setResult(cmd.getMessages());
            return;
        }

        // An empty list counts as absent, so it falls through to the later paths just like null.
        if ((sequenceNumbers != null && hasItems(sequenceNumbers)) || (uidList != null && hasItems(uidList))) {
            if (client.getSelectedFolder() == null || !StringExtensions.equals(folder.getName(), client.getSelectedFolder().getName(), (short) 3))
                new FolderSelectionCommand(this, folder.getName()).execute();

            // Sequence numbers win over UIDs when both lists have items; the trailing 1 or true
            // picks the fetch overload for each element type.
            ImapFetchCommand cmd = sequenceNumbers != null && hasItems(sequenceNumbers) ? new ImapFetchCommand(this, sequenceNumbers, batchSize, fields, 1) : new ImapFetchCommand(this, uidList, batchSize, fields, true);
            cmd.setSuppressErrors(getIgnoreErrors());
            cmd.execute();

            setResult(cmd.getMessages());
            return;
        }

        if (count != null) {
            ImapFolderInfo folderUpdated = null;

            // After a fresh selection the session already holds current folder data. Otherwise
            // FolderLoadTask reloads the folder so the total message count below is current.
            if (client.getSelectedFolder() == null || !StringExtensions.equals(folder.getName(), client.getSelectedFolder().getName(), (short) 3)) {
                new FolderSelectionCommand(this, folder.getName()).execute();
                folderUpdated = client.getSelectedFolder();
            } else {
                folderUpdated = TypeHelper.as(new FolderLoadTask(this, folder.getName()).execute().getResultValue(), ImapFolderInfo.class);
            }

            // Example: limit 50 on a folder of 30 messages gives 30; limit 0 gives 0, because the
            // below-1 rule runs later.
            long newLimit = limit < folderUpdated.getTotalMessageCount() ? limit : folderUpdated.getTotalMessageCount();

            ImapFetchCommand cmd = new ImapFetchCommand(this, 1L, newLimit, batchSize, count.intValue());
            cmd.setSuppressErrors(getIgnoreErrors());
            cmd.execute();
            setResult(cmd.getMessages());
            return;
        }

        // The starting folder is always first in the list, and any subfolders follow it.
        ImapFolderInfoCollection folders = new ImapFolderInfoCollection(folder);
        if (includeSubfolders) {
            // Subfolders found under the starting folder's name are appended after it in the order
            // ListFoldersCommand returns them.
            ListFoldersCommand lfc = new ListFoldersCommand(this, null, folder.getName(), true);
            lfc.execute();
            folders.addRange(lfc.getFolders());
        }

        // Writes the field itself, so a second start() on the same object sees the unlimited
        // value.
        if (limit < 1)
            limit = Long.MAX_VALUE;

        if (sequenceNumber <= 0 && uidSet == null) {
            // Child tasks made by collectMessages get behavior 1, so each reads its one folder
            // serially and never fans out again.
            switch (getBehavior()) {
                case 0:
                    // Only an unlimited scan that includes subfolders goes parallel; for example
                    // limit 0 (now Long.MAX_VALUE) with includeSubfolders true calls
                    // collectMessages.
                    if (limit < Long.MAX_VALUE || !includeSubfolders) {
                        list = collectFromFolder(client, folders);
                    } else {
                        list = collectMessages(folders);
                    }
                    break;
                case 1:
                    list = collectFromFolder(client, folders);
                    break;
                default:
                    // Any other behavior value throws, unless errors are ignored, in which case
                    // the empty list is returned.
                    if (!getIgnoreErrors())
                        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", getBehavior());
                    break;
            }
        }

        // Messages are ordered by sequence number alone, so results from several folders
        // interleave by their per-folder numbers; equal numbers compare as 0.
        list.sort(new Comparison() {
            public int compare(ImapMessageInfo a, ImapMessageInfo b) {
                if (a.getSequenceNumber() == b.getSequenceNumber()) return 0;
                if (ascending) {
                    return a.getSequenceNumber() > b.getSequenceNumber() ? 1 : -1;
                } else {
                    return a.getSequenceNumber() < b.getSequenceNumber() ? 1 : -1;
                }
            }

            @Override
            public int invoke(Object a, Object b) {
                return compare((ImapMessageInfo) a, (ImapMessageInfo) b);
            }
        });

        // The earlier folder is selected again only if it was named and selectable and differs
        // from the current one, using the same name comparison as above.
        if (previousFolder != null && previousFolder.getName() != null && previousFolder.getSelectable()) {
            if (client.getSelectedFolder() == null || client.getSelectedFolder().getName() == null || !StringExtensions.equals(previousFolder.getName(), client.getSelectedFolder().getName(), (short) 3)) {
                FolderSelectionCommand cmd = new FolderSelectionCommand(this, previousFolder.getName());
                cmd.execute();
            }
        }

        // Wraps the sorted list as the command's result.
        setResult(ImapMessageInfoCollection.to_ImapMessageInfoCollection(list));
    }

    /**
     * Runs one child command per folder, each on its own pooled session, with at most the smaller
     * of the folder count and the pool maximum running at once. Free session ids are handed back
     * by completion callbacks, and results are gathered in dispatch order.
     */
    final List<ImapMessageInfo> collectMessages(ImapFolderInfoCollection folders) {
        List<ImapMessageInfo> list = new List<ImapMessageInfo>();
        // Example: 5 folders with a pool maximum of 3 acquire 3 sessions, and the 4th and 5th
        // folders wait for one to free up.
        int asyncTaskCount = folders.size() < getConnectionPool().getMaxConnections() ? folders.size() : getConnectionPool().getMaxConnections();
        // clients maps session id to session. availableIds is the queue of free ids shared with
        // the callbacks, and every access to it is guarded by synchronized on the list itself.
        final Dictionary<Integer, ImapSession> clients = new Dictionary<Integer, ImapSession>();
        final List<Integer> availableIds = new List<Integer>();

        final List<IAsyncResult> tasks = new List<IAsyncResult>();

        // Signalled by each callback when it returns an id, so the dispatch loop can wake and take
        // one.
        final ManualResetEvent waitHandle = new ManualResetEvent(false);

        try {
            for (int i = 0; i < asyncTaskCount; i++) {
                ImapSession c = (ImapSession) TypeHelper.as(getConnectionPool().acquire(false, null), ImapSession.class);
                clients.addItem(c.getId(), c);
                availableIds.addItem(c.getId());
            }
            // each folder is listed by a sub-command on its own pooled connection
            for (ImapFolderInfo info : folders) {
                int id = 0;

                // 0 means "no id taken yet", so the loop relies on pooled session ids being
                // nonzero.
                while (id == 0) {
                    synchronized (availableIds) {
                        if (availableIds.size() > 0) {
                            id = availableIds.get_Item(0);
                            availableIds.removeAt(0);
                        }
                    }

                    if (id == 0) {
                        // Waits up to the timeout for a freed id. On timeout the list is still
                        // empty, because results are gathered only after every folder is
                        // dispatched, so either that empty list is returned or a TimeoutException
                        // is thrown.
                        waitHandle.reset();
                        if (!waitHandle.waitOne(getTimeout())) {
                            if (getIgnoreErrors())
                                return list;
                            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeoutValue());
                        }
                    }
                }

                final ImapSession c = clients.get_Item(id);

                ImapListMessagesCommand subTask;

                // Children get includeSubfolders false and no limit (their limit becomes
                // Long.MAX_VALUE in start()), so each reads exactly its one folder in full.
                if (query != null) {
                    subTask = new ImapListMessagesCommand(c.getConnection(), info.getName(), query, batchSize, false, fields, ascending);
                } else {
                    subTask = new ImapListMessagesCommand(c.getConnection(), info.getName(), batchSize, false, fields, ascending);
                }

                subTask.setTimeout(getTimeout());
                subTask.setIgnoreErrors(getIgnoreErrors());
                subTask.setBehavior(1);

                // The session id travels as the async state, so the callback can put it back in
                // availableIds and wake the waiting loop.
                tasks.addItem(subTask.beginExecute(new AsyncCallback() {
                    @Override
                    public void invoke(IAsyncResult e) {
                        int key = TypeHelper.unbox(e.getAsyncState(), int.class);
                        synchronized (availableIds) {
                            availableIds.addItem(key);
                            waitHandle.set();
                        }
                    }
                }, id));
            }

            // Each child is waited on in dispatch order, and its result is the collection it set
            // at the end of its own start().
            for (IAsyncResult result : tasks) {
                ImapListMessagesCommand task = (ImapListMessagesCommand) result;
                task.waitForCompletion();
                list.addRange((ImapMessageInfoCollection) task.getResultValue());
            }

            return list;
        } finally {
            // Releasing the sessions is queued on a worker thread, so the caller doesn't wait for
            // it. This runs on normal return, timeout and exception alike; a release that throws
            // is ignored so the remaining sessions are still released.
            ThreadHelper.queue(new WaitCallback() {
                @Override
                public void invoke(Object object) {
                    waitHandle.close();

                    for (ImapSession client : clients.getValues()) {
                        try {
                            ImapListMessagesCommand.this.getConnectionPool().release(new int[]{client.getId()});
                        } catch (RuntimeException e) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads the folders in order on the given session until limit messages are collected. A folder
     * that fails to select is marked unselectable and skipped, and with a query, messages are
     * searched on the server and then filtered on the client.
     */
    final List<ImapMessageInfo> collectFromFolder(ImapSession client, ImapFolderInfoCollection folders) {
        List<ImapMessageInfo> list = new List<ImapMessageInfo>();
        ImapSelectCommand selectCommand;
        ImapFetchCommand fetchCommand;
        for (ImapFolderInfo folderInfo : folders) {
            // The limit is checked only before each folder, so a folder's own fetch can push the
            // total past it.
            if (list.size() >= limit)
                break;

            ImapFolderInfo info = folderInfo;

            if (!info.getSelectable())
                continue;

            // Selects the folder only when it differs from the current one; the inner null test
            // keeps the comparison from dereferencing a missing selection.
            if (client.getSelectedFolder() == null || !StringExtensions.equals(info.getName(), client.getSelectedFolder() == null ? "" : client.getSelectedFolder().getName(), (short) 3)) {
                FolderSelectionCommand selCmd;

                try {
                    selCmd = new FolderSelectionCommand(this, info.getName());
                    selCmd.execute();
                } catch (AsposeException e) {
                    info.setSelectable(false);
                    continue;
                }
            } else {

                // The folder is already current, so SELECT is sent again only to refresh its info,
                // such as the total count used below.
                selectCommand = new ImapSelectCommand(this, client.getSelectedFolder().getName());
                selectCommand.execute();
                info = selectCommand.getFolderInfo();
            }

            if (query != null) {
                // The server search narrows the UIDs first; matchesQuery below filters the fetched
                // messages again on the client.
                SearchTerm[] terms = toSearchTerms(query);
                ImapSearchCommand cmd = new ImapSearchCommand(this, terms);
                cmd.execute();

                List<Long> uids = cmd.getUids();

                // Sorted so that truncation keeps the lowest UIDs when ascending and the highest
                // when descending; for example 5, 9, 12 with limit 2, descending, keeps 12 and 9.
                uids.sort(new Comparison() {
                    public int compare(Long a, Long b) {
                        if (a.equals(b)) return 0;
                        if (ascending) {
                            return a > b ? 1 : -1;
                        } else {
                            return a < b ? 1 : -1;
                        }
                    }

                    @Override
                    public int invoke(Object a, Object b) {
                        return compare((Long) a, (Long) b);
                    }
                });

                // A folder with no hits is skipped without any fetch.
                if (uids.size() == 0)
                    continue;

                // With the unlimited value Long.MAX_VALUE the size test fails, so the int cast of
                // limit is reached only for a real cap.
                if (limit > 0 && uids.size() > limit) {
                    Long[] r = new Long[(int) limit];
                    uids.copyTo(0, r, 0, (int) limit);
                    uids.clear();
                    uids.addRange(Array.toGenericList(Array.boxing(r)));
                }

                ImapFetchCommand fetch = new ImapFetchCommand(this, uids, batchSize, fields, 1);
                fetch.setSuppressErrors(this.getIgnoreErrors());
                fetch.execute();

                ImapMessageInfoCollection infoCollection = new ImapMessageInfoCollection();
                // Only messages that also pass the client-side check against the query are kept.
                for (ImapMessageInfo mi : fetch.getMessages()) {
                    if (matchesQuery(mi, query))
                        list.addItem(mi);
                }
            } else {
                if (ascending) {
                    // Ascending reads from message 1 up to the smaller of limit and the folder
                    // total.
                    long from = 1;
                    long to = limit < info.getTotalMessageCount() ? limit : info.getTotalMessageCount();

                    fetchCommand = new ImapFetchCommand(this, from, to, batchSize, fields);
                    fetchCommand.setSuppressErrors(getIgnoreErrors());
                    fetchCommand.execute();
                    list.addRange(fetchCommand.getMessages());

                    // Fills any shortfall by reading further ranges. Example: limit 10, total 100,
                    // and the first fetch returns 8, so delta is 2 and the next range is 11 to 13.
                    // The loop stops when the range is empty, when the folder end is reached, or
                    // when limit is met. A failing extra fetch is ignored and the loop carries on.
                    while (list.size() < limit) {
                        long delta = limit - list.size();
                        to++;
                        from = to;
                        to += delta;

                        if (to > info.getTotalMessageCount())
                            to = info.getTotalMessageCount();

                        if (from >= to)
                            break;

                        try {
                            fetchCommand = new ImapFetchCommand(this, from, to, batchSize, fields);
                            fetchCommand.setSuppressErrors(getIgnoreErrors());
                            fetchCommand.execute();
                            list.addRange(fetchCommand.getMessages());

                            if (to == info.getTotalMessageCount())
                                break;
                        } catch (RuntimeException ignore) {
                        }
                    }
                } else {
                    long from;
                    long to = info.getTotalMessageCount();

                    // Descending reads the last limit messages first; for example total 100 and
                    // limit 10 give 91 to 100.
                    from = to - limit + 1;

                    fetchCommand = new ImapFetchCommand(this, from, to, batchSize, fields);
                    fetchCommand.setSuppressErrors(getIgnoreErrors());
                    fetchCommand.execute();
                    list.addRange(fetchCommand.getMessages());

                    // the step size is taken once, after the first fetch
                    long delta = limit - list.size();
                    // Walks backward below the last range in steps of the first shortfall.
                    // Example: the first fetch of 91 to 100 returns 7, so delta is 3 and the next
                    // range is 87 to 90. The loop stops at message 1 or when the range is empty,
                    // and a failing fetch is ignored.
                    while (list.size() < limit) {
                        from--;
                        to = from;
                        from -= delta;

                        if (from < 1)
                            from = 1;

                        if (from >= to)
                            break;

                        try {
                            fetchCommand = new ImapFetchCommand(this, from, to, batchSize, fields);
                            fetchCommand.setSuppressErrors(getIgnoreErrors());
                            fetchCommand.execute();
                            list.addRange(fetchCommand.getMessages());

                            if (from == 1)
                                break;
                        } catch (RuntimeException ignore) {
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * Writes the query as XML under a ROOT element and loads it for XPath. It reads root
     * attributes (an encoding for literal values), walks the condition tree through appendTerm,
     * and trims trailing spaces from the last term.
     */
    final SearchTerm[] toSearchTerms(MailQuery query) {
        // XPath built from the ROOT and CONDITION names, used to pick the top condition element.
        String definition = StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{QueryXmlNames.ROOT, QueryXmlNames.CONDITION});

        XPathCompiler compiler = new XPathCompiler();
        MemoryStream ms = new MemoryStream();

        try {
            XmlStreamWriter writer = XmlStreamWriter.create(ms);
            writer.writeStartElement(QueryXmlNames.ROOT);
            query.writeXml(writer);
            writer.writeEndElement();
            writer.flush();
            // Rewinds the stream before loading; otherwise the compiler would start reading at the
            // end of the written XML.
            ms.seek(0L, 0);
            compiler.load(ms);
            writer.close();
        } finally {
            if (ms != null)
                ms.dispose();
        }

        List<SearchTerm> expectedTerms = new List<SearchTerm>();
        Encoding encoding = null;


        // Only an attribute whose upper-cased name looks up to 0 is used, and its value names the
        // encoding for literal search values.
        for (XmlAttribute node : (Iterable<XmlAttribute>) compiler.getDocumentElement().getAttributes()) {
            switch (keywordMap.lookup(StringExtensions.toUpperInvariant(node.getName()))) {
                case 0:
                    encoding = Encodings.getEncoding(node.getValue());
                    break;
                default:
                    break;
            }
        }

        appendTerm(compiler.selectSingleNode(definition), expectedTerms, encoding);

        // Only the final term is trimmed, dropping the space separator that appendTerm adds after
        // each leaf or group.
        TextBuilder tb = (expectedTerms.get_Item(expectedTerms.size() - 1)).getText();
        while (tb.getLength() != 0 && tb.charAt(tb.getLength() - 1) == ' ')
            tb.remove(tb.getLength() - 1, 1);

        return (SearchTerm[]) expectedTerms.toArray(new SearchTerm[]{});
    }

    /**
     * Recursive walk: a node with a LOGIC attribute is a group whose children are wrapped in
     * parentheses, and a node with a FIELD attribute is a leaf handled by appendLeafTerm and
     * followed by a space. A node with neither adds nothing.
     */
    private void appendTerm(XmlNode node, List<SearchTerm> terms, Encoding encoding) {
        if (node == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (node.getAttributes() != null) {
            if (node.getAttributes().getNamedItem(QueryXmlNames.LOGIC) != null) {
                // A group opened before any term exists creates the first one to hold its
                // parenthesis.
                if (terms.size() == 0)
                    terms.addItem(new SearchTerm());

                SearchTerm term = terms.get_Item(terms.size() - 1);
                String operator = node.getAttributes().getNamedItem(QueryXmlNames.LOGIC).getValue();

                // The opening parenthesis goes on the term current when the group opens. Children
                // may add LiteralSearchTerm entries, so the term is fetched again afterwards and
                // the closing parenthesis goes on whatever term is last.
                term.getText().append("(");

                // Conjunction children are appended one after another inside the parentheses.
                if (QueryXmlNames.CONJUNCTION.equals(operator)) {
                    Iterator iterator = node.getChildNodes().iterator();
                    while (iterator.hasNext())
                        appendTerm((XmlNode) iterator.next(), terms, encoding);
                }

                term = terms.get_Item(terms.size() - 1);

                if ("".equals(operator)) {
                    term.getText().append(StringDecoder.decode(new byte[]{}));

                    Iterator iterator = node.getChildNodes().iterator();
                    while (iterator.hasNext())
                        appendTerm((XmlNode) iterator.next(), terms, encoding);
                }

                TextBuilder tb = terms.get_Item(terms.size() - 1).getText();

                // Trailing spaces are trimmed before closing, so a group reads "(A B) " rather
                // than "(A B ) ".
                while (tb.getLength() != 0 && tb.charAt(tb.getLength() - 1) == ' ')
                    tb.remove(tb.getLength() - 1, 1);

                tb.append(") ");
            } else {
                if (node.getAttributes().getNamedItem(QueryXmlNames.FIELD) != null) {
                    appendLeafTerm(node, terms, encoding);

                    if (terms.size() > 0)
                        terms.get_Item(terms.size() - 1).getText().append(" ");
                }
            }
        }
    }

    /**
     * Reads the FIELD, OPERATOR and VALUE attributes, each required, picks or creates the text
     * term to write into, and appends search text chosen by the field's position in keywordMap.
     * The operator values 26 to 31 are the table's "=", "!=", "<", "<=", ">=", ">".
     */
    private void appendLeafTerm(XmlNode node, List<SearchTerm> terms, Encoding encoding) {
        if (node == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (node.getAttributes() != null) {
            if (node.getAttributes().getNamedItem(QueryXmlNames.FIELD) == null)
                throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

            String name = node.getAttributes().getNamedItem(QueryXmlNames.FIELD).getValue();

            if (node.getAttributes().getNamedItem(QueryXmlNames.OPERATOR) == null)
                throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

            String operator = node.getAttributes().getNamedItem(QueryXmlNames.OPERATOR).getValue();

            if (node.getAttributes().getNamedItem(QueryXmlNames.VALUE) == null)
                throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

            String value = node.getAttributes().getNamedItem(QueryXmlNames.VALUE).getValue();

            SearchTerm term = null;

            // a literal term is complete; further text starts a new term
            if (terms.size() > 0) {
                term = terms.get_Item(terms.size() - 1);
                if (TypeHelper.is(term, LiteralSearchTerm.class)) {
                    term = new SearchTerm();
                    terms.addItem(term);
                }
            } else {
                term = new SearchTerm();
                terms.addItem(term);
            }

            // An empty name or operator appends nothing, though a new term may already have been
            // added above.
            if (StringExtensions.isNullOrEmpty(name) || StringExtensions.isNullOrEmpty(operator))
                return;

            // Cases 1 to 7 are text fields. With an encoding set, the value goes as a literal: the
            // text gets the field name and the byte count, and the bytes follow in a
            // LiteralSearchTerm, which makes the next leaf start a new term.
            switch (keywordMap.lookup(name)) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    byte[] data = null;
                    if (encoding != null) {
                        term.setEncoding(encoding);

                        if (term.getEncoding() != null)
                            data = term.getEncoding().getBytes(value);
                    }

                    switch (keywordMap.lookup(operator)) {
                        // 24 is the operator matchesText treats as "contains", and 25 the negated
                        // form written with NOT.
                        case 24:
                            if (term.getEncoding() != null) {
                                Guard.notNull(data, StringDecoder.decode(new byte[]{}));
                                // The count is of encoded bytes, not characters, so a value with
                                // multibyte characters reports more than its character length.
                                term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{StringExtensions.toUpperInvariant(name), Integer.valueOf(data.length)});
                                terms.addItem(new LiteralSearchTerm(data, term.getEncoding()));
                            } else
                                term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{StringExtensions.toUpperInvariant(name), value});
                            break;
                        case 25:
                            if (term.getEncoding() != null) {
                                Guard.notNull(data, StringDecoder.decode(new byte[]{}));
                                term.getText().appendFormat(StringDecoder.decode(new byte[]{}), ImapKeywords.NOT, StringExtensions.toUpperInvariant(name), Integer.valueOf(data.length));
                                terms.addItem(new LiteralSearchTerm(data, term.getEncoding()));
                            } else
                                term.getText().appendFormat(StringDecoder.decode(new byte[]{}), StringExtensions.toUpperInvariant(name), value, ImapKeywords.NOT);
                            break;
                        default:
                            throw new AsposeNotSupportedException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
                    }
                    break;
                case 8:
                case 9:
                    // A value longer than 12 characters is treated as carrying a time of day, not
                    // just a date.
                    boolean isRelativeDateTime = value.length() > 12;
                    DateTime operand = (DateTime.parse(value, FormatConvertor.getInvariantCulture())).Clone();

                    String modifiedDate = operand.toString(
                            StringDecoder.decode(new byte[]{}),
                            CultureLookup.getCulture(StringDecoder.decode(new byte[]{}))
                    );

                    // Server date searches work on whole days: "<" maps to BEFORE, ">=" to SINCE,
                    // "<=" to BEFORE of the next day, and ">" to SINCE of the next day. The name
                    // chooses between the primary and secondary keywords.
                    switch (keywordMap.lookup(operator)) {
                        case 26:
                            term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{modifiedDate, StringDecoder.decode(new byte[]{}).equals(name) ? "" : ImapKeywords.SECONDARY_DATE_PREFIX});
                            break;
                        case 27:
                            // With a time part, "!=" adds nothing, so the server returns every
                            // message and matchesQuery applies the check.
                            if (!isRelativeDateTime)
                                term.getText().appendFormat(StringDecoder.decode(new byte[]{}), modifiedDate, ImapKeywords.NOT, StringDecoder.decode(new byte[]{}).equals(name) ? "" : ImapKeywords.SECONDARY_DATE_PREFIX);
                            break;
                        case 28:
                            // With a time part, "<" moves to the next day so the whole given day
                            // reaches the client, where minute-precision matching finishes the
                            // test.
                            if (isRelativeDateTime) {
                                operand.addDays(1.0).CloneTo(operand);
                                modifiedDate = operand.toString(StringDecoder.decode(new byte[]{}), CultureLookup.getCulture(StringDecoder.decode(new byte[]{})));
                            }
                            term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{modifiedDate, StringDecoder.decode(new byte[]{}).equals(name) ? ImapKeywords.BEFORE : ImapKeywords.SECONDARY_BEFORE});
                            break;
                        case 29:
                            operand.addDays(1.0).CloneTo(operand);
                            modifiedDate = operand.toString(StringDecoder.decode(new byte[]{}), CultureLookup.getCulture(StringDecoder.decode(new byte[]{})));
                            term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{modifiedDate, StringDecoder.decode(new byte[]{}).equals(name) ? ImapKeywords.BEFORE : ImapKeywords.SECONDARY_BEFORE});
                            break;
                        case 30:
                            term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{modifiedDate, StringDecoder.decode(new byte[]{}).equals(name) ? ImapKeywords.SINCE : ImapKeywords.SECONDARY_SINCE});
                            break;
                        case 31:
                            // With a time part, ">" keeps the same day for the same reason: SINCE
                            // on that day includes it, and the client trims to the minute.
                            if (!isRelativeDateTime) {
                                operand.addDays(1.0).CloneTo(operand);
                                modifiedDate = operand.toString(StringDecoder.decode(new byte[]{}), CultureLookup.getCulture(StringDecoder.decode(new byte[]{})));
                            }
                            term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{modifiedDate, StringDecoder.decode(new byte[]{}).equals(name) ? ImapKeywords.SINCE : ImapKeywords.SECONDARY_SINCE});
                            break;
                        default:
                            throw new AsposeNotSupportedException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
                    }
                    break;
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    // Fields 10 to 14 add text only for "="; which format is used depends on
                    // comparing the value with a fixed string.
                    if ("=".equals(operator)) {
                        term.getText().appendFormat(StringDecoder.decode(new byte[]{}).equals(value) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), new Object[]{StringExtensions.toUpperInvariant(name)});
                    }
                    break;
                case 15:
                case 16:
                case 17:
                    // Fields 15 to 17 add either the upper-cased name or its NOT form, and only
                    // for "=".
                    if ("=".equals(operator)) {
                        term.getText().append(StringDecoder.decode(new byte[]{}).equals(value) ? StringExtensions.toUpperInvariant(name) : StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{StringExtensions.toUpperInvariant(name), ImapKeywords.NOT}));
                    }
                    break;
                case 18:
                    term.getText().appendFormat("=".equals(operator) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), new Object[]{StringExtensions.toUpperInvariant(name), value});
                    break;
                case 19:
                    // Field 19 adds no text; the value is stored on the term itself.
                    term.setValue(value);
                    break;
                case 20:
                case 21:
                    term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{name, value});
                    break;
                case 22:
                    // Size tests: "<" maps to SMALLER and ">" to LARGER, and any other operator is
                    // rejected.
                    switch (keywordMap.lookup(operator)) {
                        case 28:
                            term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{value, ImapKeywords.SMALLER});
                            break;
                        case 31:
                            term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{value, ImapKeywords.LARGER});
                            break;
                        default:
                            throw new AsposeNotSupportedException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
                    }
                    break;
                case 23:
                    // Field 23 passes the value as a format with no arguments, so the text is
                    // appended as given.
                    term.getText().appendFormat(value, new Object[0]);
                    break;
                default:
                    if (StringExtensions.startsWith(name, StringDecoder.decode(new byte[]{})) && "=".equals(operator)) {
                        // The header name is the text after the first colon of the field name, up
                        // to any next colon.
                        String decodedValue = StringExtensions.split(name, ':')[1];
                        term.getText().appendFormat(StringDecoder.decode(new byte[]{}), decodedValue, value, ImapKeywords.HEADER);
                        return;
                    }

                    if (StringExtensions.beginsWith(name, "", Encodings.getCaseSensitiveComparison()) && "=".equals(operator)) {
                        term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{name, value});
                        return;
                    }

                    // A field that matches no case and no prefix rule is rejected as unsupported.
                    throw new AsposeNotSupportedException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{name}));
            }
        }
    }

    /**
     * Rebuilds the query XML for every message checked and tests it from the top condition element
     * down.
     */
    protected final boolean matchesQuery(ImapMessageInfo message, MailQuery query) {
        if (message == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        String definition = StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{QueryXmlNames.ROOT, QueryXmlNames.CONDITION});

        XPathCompiler compiler = new XPathCompiler();
        MemoryStream ms = new MemoryStream();

        try {
            XmlStreamWriter writer = XmlStreamWriter.create(ms);
            writer.writeStartElement(QueryXmlNames.ROOT);
            query.writeXml(writer);
            writer.writeEndElement();
            writer.flush();
            ms.seek(0L, 0);
            compiler.load(ms);
            writer.close();
        } finally {
            if (ms != null)
                ms.dispose();
        }

        return matchesNode(message, compiler.selectSingleNode(definition));
    }

    /**
     * Groups are evaluated recursively and leaves through matchesLeaf. A node without attributes,
     * a group with an unknown LOGIC value, or a node with neither a LOGIC nor a FIELD attribute
     * yields false.
     */
    private boolean matchesNode(ImapMessageInfo message, XmlNode node) {
        if (message == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (node == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        boolean result = false;

        if (node.getAttributes() == null)
            return result;

        if (node.getAttributes().getNamedItem(QueryXmlNames.LOGIC) != null) {
            String operator = node.getAttributes().getNamedItem(QueryXmlNames.LOGIC).getValue();
            switch (keywordMap.lookup(operator)) {
                // Case 32 needs every child to match. An empty group yields false because result
                // starts false.
                case 32: {
                    // stops at the first condition that does not match
                    Iterator iterator = node.getChildNodes().iterator();
                    while (iterator.hasNext()) {
                        result = matchesNode(message, (XmlNode) iterator.next());
                        if (!result)
                            break;
                    }
                    break;
                }
                // Case 33 needs any child to match; an empty group also yields false.
                case 33: {
                    // stops at the first condition that matches
                    Iterator iterator = node.getChildNodes().iterator();
                    while (iterator.hasNext()) {
                        result = matchesNode(message, (XmlNode) iterator.next());
                        if (result)
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
        } else {
            if (node.getAttributes().getNamedItem(QueryXmlNames.FIELD) != null)
                result = matchesLeaf(message, node);
        }

        return result;
    }

    /**
     * Case sensitivity defaults to true unless a CASE_SENSITIVE attribute is parsed. Only the To,
     * CC, From, Subject and the two date fields are checked here; any other field is accepted
     * because the server search already filtered on it.
     */
    private boolean matchesLeaf(ImapMessageInfo message, XmlNode node) {
        if (message == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (node == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (node.getAttributes() == null)
            return false;

        boolean case_sensitive = true;

        if (node.getAttributes().getNamedItem(QueryXmlNames.CASE_SENSITIVE) != null) {
            boolean[] result = {true};
            BoolFormat.tryParse(node.getAttributes().getNamedItem(QueryXmlNames.CASE_SENSITIVE).getValue(), result);
            case_sensitive = result[0];
        }

        if (node.getAttributes().getNamedItem(QueryXmlNames.FIELD) == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        String name = node.getAttributes().getNamedItem(QueryXmlNames.FIELD).getValue();

        if (node.getAttributes().getNamedItem(QueryXmlNames.OPERATOR) == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        String operator = node.getAttributes().getNamedItem(QueryXmlNames.OPERATOR).getValue();

        if (node.getAttributes().getNamedItem(QueryXmlNames.VALUE) == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        String value = node.getAttributes().getNamedItem(QueryXmlNames.VALUE).getValue();

        if (StringExtensions.isNullOrEmpty(name) || StringExtensions.isNullOrEmpty(operator))
            return false;

        switch (keywordMap.lookup(name)) {
            case 1:
                return matchesText(message.getTo().toString(), operator, value, case_sensitive);
            case 5:
                return matchesText(message.getCC().toString(), operator, value, case_sensitive);
            case 6:
                return matchesText(message.getFrom().toString(), operator, value, case_sensitive);
            case 7:
                return matchesText(message.getSubject(), operator, value, case_sensitive);
            case 8:
            case 9:
                DateTime compared = (DateTime.parse(value, FormatConvertor.getInvariantCulture())).Clone();
                // The fixed name picks the server's internal date, and the other date field uses
                // the message's own date.
                DateTime operand = (StringDecoder.decode(new byte[]{}).equals(name) ? message.getInternalDate() : message.getMessageDate()).Clone();
                boolean isRelativeDateTime = value.length() > 12;

                return matchesDate(operand.Clone(), operator, compared.Clone(), isRelativeDateTime);
            default:
                // Fields not checked on the client can't honour a case-insensitive request, so
                // that combination is rejected instead of silently accepted.
                if (!case_sensitive) {
                    throw new AsposeNotSupportedException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{name}));
                }
                return true;
        }
    }


    /**
     * Null item text counts as empty for the containment and equality tests. Cases 34 and 35 test
     * for a null or empty value and its opposite, ignoring the query value. Example: "Report"
     * contains "port" under a case-sensitive check.
     */
    private boolean matchesText(String itemValue, String operator, String value, boolean caseSensitive) {
        switch (keywordMap.lookup(operator)) {
            case 24:
                itemValue = itemValue == null ? "" : itemValue;
                return caseSensitive ? (StringExtensions.indexOf(itemValue, value, Encodings.getCaseSensitiveComparison()) != -1) : (StringExtensions.indexOf(itemValue, value, (short) 4) != -1);
            case 25:
                itemValue = itemValue == null ? "" : itemValue;
                return caseSensitive ? (StringExtensions.indexOf(itemValue, value, Encodings.getCaseSensitiveComparison()) == -1) : (StringExtensions.indexOf(itemValue, value, (short) 4) == -1);
            case 26:
                itemValue = itemValue == null ? "" : itemValue;
                return caseSensitive ? StringExtensions.equals(itemValue, value, Encodings.getCaseSensitiveComparison()) : StringExtensions.areEqual(itemValue, value);
            case 27:
                itemValue = itemValue == null ? "" : itemValue;
                return caseSensitive ? !StringExtensions.equals(itemValue, value, Encodings.getCaseSensitiveComparison()) : !StringExtensions.areEqual(itemValue, value);
            case 34:
                return StringExtensions.isNullOrEmpty(itemValue);
            case 35:
                return !StringExtensions.isNullOrEmpty(itemValue);
            default:
                throw new AsposeNotSupportedException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
        }
    }

    /**
     * Without a time part both sides are cut to the date. With one, seconds are dropped, so
     * 10:15:40 and 10:15:05 compare equal under "=".
     */
    private boolean matchesDate(DateTime itemValue, String operator, DateTime value, boolean includeTime) {
        if (!includeTime) {
            itemValue.getDate().CloneTo(itemValue);
            value.getDate().CloneTo(value);
        } else {
            itemValue = new DateTime(itemValue.getYear(), itemValue.getMonth(), itemValue.getDay(), itemValue.getHour(), itemValue.getMinute(), 0);
            value = new DateTime(value.getYear(), value.getMonth(), value.getDay(), value.getHour(), value.getMinute(), 0);
        }

        if (StringExtensions.isNullOrEmpty(operator)) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Each operator maps straight to the DateTime comparison of the same meaning; any other
        // operator is rejected.
        switch (keywordMap.lookup(operator)) {
            case 26:
                return DateTime.op_Equality(itemValue, value);
            case 27:
                return DateTime.op_Inequality(itemValue, value);
            case 28:
                return DateTime.op_LessThan(itemValue, value);
            case 29:
                return DateTime.op_LessThanOrEqual(itemValue, value);
            case 30:
                return DateTime.op_GreaterThanOrEqual(itemValue, value);
            case 31:
                return DateTime.op_GreaterThan(itemValue, value);
            default:
                throw new AsposeNotSupportedException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
        }
    }

    // field names, operators and group operators; the position of a key is its switch value
    private static final DayNameTable keywordMap = new DayNameTable(StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "=", "!=", "<", "<=", ">=", ">",
            StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
