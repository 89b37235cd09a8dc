/*
 * Fetches message summaries from an IMAP server. It fetches either a given message number or
 * message set from one folder, or every message of one folder or of a folder tree, optionally
 * filtered by a MailQuery. startCore picks the root folder and the path to take. The folder path
 * runs fetchFromFolders on the task's own session, or fetchAcrossFolders, which hands each folder
 * to a child task on a pooled session and merges their results. For queries, compileQuery turns
 * the query's XML form into server search lines, and matchesQuery checks each fetched message
 * again on the client against the same XML. The shared operators table supplies the positions that
 * every switch over names and operators uses.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.ah.ActionDelegate;
import com.aspose.email.internal.ah.ActionRunner;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.ai.QueryWriter;
import com.aspose.email.internal.ai.RuleCondition;
import com.aspose.email.internal.b.BooleanFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.globalization.ConstantsProvider;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Represents the task that fetches a list of <see cref="Aspose.Email.ImapMessageInfo"/> objects from the
/// server.
/// </summary>
class FetchMessagesTask extends CompletableImapOperation
{
    /// <summary>
    /// Name of the folder from where the messages should be fetched.
    /// </summary>
    protected String folder;
    /// <summary>
    /// Query used to identify a set of messages on the server.
    /// </summary>
    protected MailQuery query;
    /// <summary>
    /// Maximal number of messages to fetch.
    /// </summary>
    protected long limit;
    /// <summary>
    /// Offset passed to the fetch commands.
    /// </summary>
    protected long offset;
    /// <summary>
    /// Defines whether subfolders should be searched.
    /// </summary>
    protected boolean recursive;
    /// <summary>
    /// List of headers to be fetched from the server.
    /// </summary>
    protected Iterable<String> fieldNames;

    /// <summary>
    /// Message number identifying the message to be fetched from the server.
    /// </summary>
    protected long messageNumber;

    /// <summary>
    /// Message set identifying the messages to be fetched from the server.
    /// </summary>
    protected String messageSet;

    /// <summary>
    /// Defines the order in which messages are fetched and sorted.
    /// </summary>
    protected boolean descending;

    /**
     * Targets a message set. folder stays null and messageNumber stays 0, so startCore takes the
     * single-fetch path on the selected folder, or on INBOX when nothing is selected.
     */
    public FetchMessagesTask(IConnection settings, String messageSet, long offset, Iterable<String> fieldNames, boolean descending)
    {
        super(EncodedStrings.decode(new byte[] {}), settings);

        this.offset = offset;
        this.messageSet = messageSet;
        this.fieldNames = fieldNames;
        this.descending = descending;
    }

    /**
     * Client-based twin of the message-set overload; the fields it sets and leaves unset are the
     * same.
     */
    public FetchMessagesTask(EmailClient client, String messageSet, long offset, Iterable<String> fieldNames, boolean descending)
    {
        super(EncodedStrings.decode(new byte[] {}), client);

        this.offset = offset;
        this.messageSet = messageSet;
        this.fieldNames = fieldNames;
        this.descending = descending;
    }

    /**
     * Targets one message by number. A number of 0 or less, with messageSet left null, sends
     * startCore down the folder path instead of fetching a single message.
     */
    public FetchMessagesTask(IConnection settings, int messageNumber, long offset, Iterable<String> fieldNames, boolean descending)
    {
        super(EncodedStrings.decode(new byte[] {}), settings);

        this.offset = offset;
        this.messageNumber = messageNumber;
        this.fieldNames = fieldNames;
        this.descending = descending;
    }

    public FetchMessagesTask(EmailClient client, int messageNumber, long offset, Iterable<String> fieldNames, boolean descending)
    {
        super(EncodedStrings.decode(new byte[] {}), client);

        this.offset = offset;
        this.messageNumber = messageNumber;
        this.fieldNames = fieldNames;
        this.descending = descending;
    }

    /**
     * Fetches from a named folder, filtered by query and capped by limit; a limit below 1 later
     * means no cap. recursive stays false, so only that folder is read.
     */
    public FetchMessagesTask(IConnection settings, String folder, MailQuery query, long limit, long offset, Iterable<String> fieldNames, boolean descending)
    {
        super(EncodedStrings.decode(new byte[] {}), settings);

        this.folder = folder;
        this.query = query;
        this.limit = limit;
        this.offset = offset;
        this.fieldNames = fieldNames;
        this.descending = descending;
    }

    /**
     * Client-based twin of the limited query overload.
     */
    public FetchMessagesTask(EmailClient client, String folder, MailQuery query, long limit, long offset, Iterable<String> fieldNames, boolean descending)
    {
        super(EncodedStrings.decode(new byte[] {}), client);

        this.folder = folder;
        this.query = query;
        this.limit = limit;
        this.offset = offset;
        this.fieldNames = fieldNames;
        this.descending = descending;
    }

    /**
     * Query variant without a limit: limit stays 0, which startCore turns into Long.MAX_VALUE.
     * fetchAcrossFolders builds its per-folder children with this overload when a query is set.
     */
    public FetchMessagesTask(IConnection settings, String folder, MailQuery query, long offset, boolean recursive, Iterable<String> fieldNames, boolean descending)
    {
        super(EncodedStrings.decode(new byte[] {}), settings);

        this.folder = folder;
        this.query = query;
        this.recursive = recursive;
        this.offset = offset;
        this.fieldNames = fieldNames;
        this.descending = descending;
    }

    /**
     * Folder fetch without query or limit. query stays null, so fetchFromFolders reads messages by
     * sequence ranges instead of by search.
     */
    public FetchMessagesTask(IConnection settings, String folder, long offset, boolean recursive, Iterable<String> fieldNames, boolean descending)
    {
        super(EncodedStrings.decode(new byte[] {}), settings);

        this.folder = folder;
        this.offset = offset;
        this.recursive = recursive;
        this.fieldNames = fieldNames;
        this.descending = descending;
    }

    /**
     * Client-based twin of the folder-only overload; fetchAcrossFolders uses the IConnection form
     * for children without a query.
     */
    public FetchMessagesTask(EmailClient client, String folder, long offset, boolean recursive, Iterable<String> fieldNames, boolean descending)
    {
        super(EncodedStrings.decode(new byte[] {}), client);

        this.folder = folder;
        this.offset = offset;
        this.recursive = recursive;
        this.fieldNames = fieldNames;
        this.descending = descending;
    }

    /**
     * Chains to another operation through the superclass; as with the other folder overloads,
     * limit and query stay unset.
     */
    public FetchMessagesTask(CompletableImapOperation recipient, String folder, long offset, boolean recursive, Iterable<String> fieldNames, boolean descending)
    {
        super(EncodedStrings.decode(new byte[] {}), recipient);

        this.folder = folder;
        this.offset = offset;
        this.recursive = recursive;
        this.fieldNames = fieldNames;
        this.descending = descending;
    }

    /// <summary>
    /// Implements logic for a task.
    /// </summary>
    @Override
    void startCore() {
        // Works on the task's own session state. It resolves a root folder, then either walks
        // folders (when there is no message number and no message set) or fetches the given
        // messages from the root folder directly, and it stores the outcome with setResult.
        List<ImapMessageInfo> msginfos = new List<ImapMessageInfo>();

        ImapSession state = getSession();

        // A null folder name is treated like an empty one, so the trim below never sees null.
        String folder = this.folder;
        if (folder == null)
            folder = "";
        // Blank or whitespace-only names leave root null, and root is then chosen from session
        // state below.
        ImapFolderInfo root = "".equals(StringHelper.trim(folder)) ? null : new ImapFolderInfo(this.folder);
        // Remembered so that the folder path can reselect it after it has fetched from other
        // folders.
        ImapFolderInfo originalFolder = state.getSelectedFolder();
        if (root == null)
        {
            if (state.getSelectedFolder() == null)
            {
                // For a recursive fetch with nothing selected, the namespace prefix becomes the
                // root. Marking it not selectable makes fetchFromFolders skip it, so only the
                // folders found by LIST are read.
                if (this.recursive)
                {
                    root = new ImapFolderInfo(state.getNamespace().getPrefix());
                    root.setSelectable(false);
                }
                else
                {
                    // Non-recursive fallback when no folder name was given and nothing is
                    // selected.
                    root = new ImapFolderInfo(ImapFolderInfo.IN_BOX);
                }
            }
            else
            {
                // An already selected folder wins over INBOX when no folder name was given.
                root = state.getSelectedFolder();
            }
        }

        if (this.messageNumber <= 0 && this.messageSet == null)
        {
            // The root is always the first entry of the collection, and subfolders are appended
            // after it.
            ImapFolderInfoCollection folders = new ImapFolderInfoCollection(root);

            if (this.recursive)
            {
                // Lists the folders under the root's name and adds them after the root, so the
                // walk below covers the whole tree.
                ImapListCommand listCmd = new ImapListCommand(this, null, root.getName(), true);
                listCmd.execute();
                folders.addRange(listCmd.getFolders());
            }

            // Any limit below 1, including the 0 left by the constructors without a limit, means
            // no cap; the field itself is overwritten.
            if (this.limit < 1)
                this.limit = Long.MAX_VALUE;

            if (this.messageNumber <= 0 && this.messageSet == null) {
                // fetchAcrossFolders applies no cap, so mode 0 uses it only for an uncapped
                // recursive fetch. Every other mode 0 case, and mode 1 (set on the children of
                // that parallel path), reads the folders one after another.
                switch (getExecutionMode()) {
                    case 0:
                        if (this.limit >= Long.MAX_VALUE && this.recursive) {
                            msginfos = this.fetchAcrossFolders(folders);
                            break;
                        }
                        msginfos = this.fetchFromFolders(state, folders);
                        break;
                    case 1:
                        msginfos = this.fetchFromFolders(state, folders);
                        break;
                    // An unknown mode throws unless errors are suppressed, in which case the
                    // result is the empty list created at the start.
                    default:
                        if (!this.isErrorsSuppressed())
                            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(getExecutionMode()));

                        break;
                }
            }

            // Orders the merged list by sequence number, with the direction chosen by the
            // enclosing task's descending field; equal numbers compare as 0.
            msginfos.sort(new Comparison() {
                public int compare(ImapMessageInfo x, ImapMessageInfo y) {
                    if (x.getSequenceNumber() == y.getSequenceNumber())
                        return 0;
                    if (descending)
                        return x.getSequenceNumber() > y.getSequenceNumber() ? 1 : -1;
                    return x.getSequenceNumber() < y.getSequenceNumber() ? 1 : -1;
                }

                @Override
                public int invoke(Object arg1, Object arg2) {
                    return compare((ImapMessageInfo) arg1, (ImapMessageInfo) arg2);
                }
            });

            // Reselect the folder that was selected before the fetch
            if (originalFolder != null && originalFolder.getName() != null && originalFolder.getSelectable() && (state.getSelectedFolder() == null || state.getSelectedFolder().getName() == null || !StringHelper.areEqual(originalFolder.getName(), state.getSelectedFolder().getName(), (short) 3))) {
                // Reopened only when the original folder was named and selectable and differs from
                // the one selected now, so a fetch that never left it sends no extra command.
                new FolderOpenCommand(this, originalFolder.getName()).execute();
            }
            // The plain list is converted to the collection type that callers read through
            // getResult.
            setResult(ImapMessageInfoCollection.to_ImapMessageInfoCollection(msginfos));
        }
        else
        {
            // The single-fetch path opens the root only when it is not already selected, comparing
            // names the same way as the reselect check above.
            if (state.getSelectedFolder() == null || !StringHelper.areEqual(root.getName(), state.getSelectedFolder().getName(), (short) 3))
            {
                FolderOpenCommand openCmd = new FolderOpenCommand(this, root.getName());
                openCmd.execute();
            }

            ImapFetchCommand cmd;

            // A positive messageNumber takes precedence over messageSet if both hold values.
            if (this.messageNumber > 0)
                cmd = new ImapFetchCommand(this, this.messageNumber, this.offset, this.fieldNames);
            else
                cmd = new ImapFetchCommand(this, this.messageSet, this.offset, this.fieldNames);

            // Error suppression is passed on to the fetch command, so a suppressed task does not
            // stop on fetch errors raised through it.
            cmd.setIgnoreErrors(this.isErrorsSuppressed());
            cmd.execute();

            setResult(cmd.getMessages());
        }
    }

    /// <summary>
    /// Runs fetching across specific list of folders using multithreading scenarios.
    /// </summary>
    /// <param name="folders">List of folders to perform fetch across.</param>
    /// <returns>List of fetched messages. Not sorted.</returns>
    final List<ImapMessageInfo> fetchAcrossFolders(ImapFolderInfoCollection folders) {
        // Spreads the folders over pooled sessions. Each folder becomes a child FetchMessagesTask,
        // started asynchronously on a free session, and results are gathered only after every
        // child has been started. The merged list follows the order in which the children were
        // started, not the order in which they finished.
        List<ImapMessageInfo> result = new List<ImapMessageInfo>();
        // Never acquires more sessions than there are folders: 7 folders with a pool maximum of 4
        // give 4 sessions, and 2 folders give 2.
        int workerThreadsCount = folders.size() < this.getSessionPool().getMaxSessionCount() ? folders.size() : this.getSessionPool().getMaxSessionCount();
        // sessions maps each acquired id to its session. freeIds is the shared queue of idle ids,
        // and both this thread and the completion callbacks lock on it before touching it.
        final Dictionary<Integer, ImapSession> sessions = new Dictionary<Integer, ImapSession>();
        final List<Integer> freeIds = new List<Integer>();
        List<IAsyncResult> commands = new List<IAsyncResult>();
        // Set by callbacks when a session is returned, so the loop below can wake up when no
        // session was free.
        final ManualResetEvent ready = new ManualResetEvent(false);
        try {
            for (int i = 0; i < workerThreadsCount; i++) {
                ImapSession session = TypeCast.as(this.getSessionPool().acquireSession(false, null), ImapSession.class);
                sessions.addItem(Integer.valueOf(session.getId()), session);
                freeIds.addItem(session.getId());
            }

            for (ImapFolderInfo folder : folders) {
                // 0 marks that no session has been taken yet, so this loop assumes that pool
                // session ids are never 0.
                int sessionid = 0;
                // Wait until one of the sessions is free
                while (sessionid == 0) {
                    // Takes the oldest free id, so sessions are reused in the order they were
                    // returned.
                    synchronized (freeIds) {
                        if (freeIds.size() > 0) {
                            sessionid = freeIds.get_Item(0);
                            freeIds.removeAt(0);
                        }
                    }

                    if (sessionid == 0) {
                        // Reset before waiting, so an earlier signal does not end the wait at
                        // once. On timeout the method returns result, which is still empty because
                        // results are only gathered after this loop, or it throws
                        // TimeoutException.
                        ready.reset();
                        if (!ready.waitOne(getTimeout()))
                        {
                            if (this.isErrorsSuppressed())
                                return result;

                            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), Integer.valueOf(getTimeoutLimit()));
                        }
                    }
                }

                ImapSession session = sessions.get_Item(sessionid);

                // Each child gets one folder and recursive false, so it never lists subfolders
                // itself. It is given no limit, so its own startCore turns its limit into
                // Long.MAX_VALUE.
                FetchMessagesTask task = this.query != null ? new FetchMessagesTask(session.getConnection(), folder.getName(), this.query, this.offset, false, this.fieldNames, this.descending) : new FetchMessagesTask(session.getConnection(), folder.getName(), this.offset, false, this.fieldNames, this.descending);
                task.setTimeout(this.getTimeout());
                task.setErrorsSuppressed(this.isErrorsSuppressed());
                // Mode 1 keeps the child on fetchFromFolders, so the child does not fan out again.
                task.setExecutionMode(1);

                // The session id travels as the async state. The callback unboxes it, puts it back
                // into freeIds and sets ready, all under the freeIds lock, which lets the next
                // folder take that session.
                commands.addItem(task.beginExecute(new AsyncCallback() {
                    @Override
                    public void invoke(IAsyncResult ar) {
                        int sessionId = TypeCast.unbox(ar.getAsyncState(), int.class).intValue();
                        synchronized (freeIds) {
                            freeIds.addItem(sessionId);
                            ready.set();
                        }
                    }
                }, Integer.valueOf(sessionid)));
            }

            // Waits for each child in start order and appends its result collection.
            for (Object aCommand : commands) {
                FetchMessagesTask task = (FetchMessagesTask) aCommand;
                task.waitForCompletion();
                result.addRange((ImapMessageInfoCollection) task.getResult());
            }

            return result;
        } finally {
            // Runs whether the loop finishes, times out or throws: the event is closed and every
            // acquired session is released back to the pool, one id at a time.
            ActionRunner.run(new ActionDelegate() {
                @Override
                public void invoke(Object self) {
                    ready.close();
                    for (ImapSession session : sessions.getValues()) {
                        FetchMessagesTask.this.getSessionPool().releaseSessions(new int[] { session.getId() });
                    }
                }
            });
        }
    }

    /// <summary>
    /// Runs fetching from specific list of folders using single thread scenario.
    /// </summary>
    /// <param name="state">Current session that is used for fetching.</param>
    /// <param name="folders">List of folders to perform fetch across.</param>
    /// <returns>List of fetched messages. Not sorted.</returns>
    final List<ImapMessageInfo> fetchFromFolders(ImapSession state, ImapFolderInfoCollection folders) {
        // Reads the folders one at a time on the given session and opens each in turn, so the
        // session's selected folder changes as it goes; startCore restores the original selection
        // afterwards. With a query, it searches the folder and then fetches the matches. Without a
        // query, it fetches sequence ranges until the limit is reached or the folder runs out.
        List<ImapMessageInfo> result = new List<ImapMessageInfo>();

        for (ImapFolderInfo folder1 : folders) {
            // The limit is checked only before each folder, so the last folder read can push the
            // total above it.
            if (result.size() >= this.limit)
                break;

            ImapFolderInfo folder = folder1;
            // Folders marked not selectable are skipped, such as a namespace root or a folder that
            // failed to open on an earlier pass.
            if (!folder.getSelectable())
                continue;

            // If the folder is already selected, it is selected again and the answer replaces the
            // entry, so the message counts used below come from that select.
            if (state.getSelectedFolder() != null && StringHelper.areEqual(folder.getName(), state.getSelectedFolder() == null ? "" : state.getSelectedFolder().getName(), (short) 3)) {
                ImapSelectCommand selectCmd = new ImapSelectCommand(this, state.getSelectedFolder().getName());
                selectCmd.execute();
                folder = selectCmd.getFolderInfo();
            } else {
                // A folder that cannot be opened is marked not selectable and skipped instead of
                // ending the whole fetch; only AsposeException is caught here.
                try {
                    FolderOpenCommand openCmd = new FolderOpenCommand(this, folder.getName());
                    openCmd.execute();
                } catch (AsposeException ex) {
                    folder.setSelectable(false);
                    continue;
                }
            }

            if (this.query != null) {
                SearchResultCommand searchCmd;

                {
                    // The query is compiled to search lines and sent as a search, and the message
                    // numbers it returns drive the fetch.
                    SearchQueryLine[] queryString = this.compileQuery(this.query);
                    searchCmd = new SearchResultCommand(this, queryString);
                    searchCmd.execute();
                }

                List<Long> messageSet = searchCmd.getNumbers();
                // Sorts the numbers with the same direction rule as the final sort in startCore,
                // so the trimming below keeps the first entries in that order.
                messageSet.sort(new Comparison() {
                    public int compare(Long x, Long y) {
                        if (x == y)
                            return 0;
                        if (descending)
                            return x.longValue() > y.longValue() ? 1 : -1;
                        return x.longValue() < y.longValue() ? 1 : -1;
                    }

                    @Override
                    public int invoke(Object arg1, Object arg2) {
                        return compare((Long) arg1, (Long) arg2);
                    }
                });

                // No matches in this folder means nothing is fetched from it.
                if (messageSet.size() == 0)
                    continue;

                // Keeps only the first limit numbers: 8 matches with a limit of 5 leave the first
                // 5 of the sorted list. The int casts cannot overflow, because this branch runs
                // only when limit is smaller than a list size.
                if (this.limit > 0 && messageSet.size() > this.limit) {
                    Long[] trimmed = new Long[(int) this.limit];
                    messageSet.copyTo(0, trimmed, 0, (int) this.limit);
                    messageSet.clear();
                    messageSet.addRange(Array.toGenericList(Array.boxing(trimmed)));
                }

                ImapFetchCommand fetchCmd = new ImapFetchCommand(this, messageSet, this.offset, this.fieldNames, 1);
                fetchCmd.setIgnoreErrors(this.isErrorsSuppressed());

                fetchCmd.execute();

                ImapMessageInfoCollection messages = new ImapMessageInfoCollection();

                // Each fetched message is checked against the query again on the client, and only
                // the matching ones are kept.
                for (ImapMessageInfo message : fetchCmd.getMessages()) {
                    if (this.matchesQuery(message, this.query))
                        result.addItem(message);
                }
            } else {
                // With descending set, the ranges start at message 1 and move upward.
                if (this.descending)
                {
                    long startIndex = 1;
                    // The first range is capped at the folder's message count: a limit of 50 with
                    // 120 messages fetches 1 to 50, and a limit of 500 fetches 1 to 120.
                    long endIndex = this.limit < folder.getTotalMessageCount() ? this.limit : folder.getTotalMessageCount();

                    ImapFetchCommand fetchCmd = new ImapFetchCommand(this, startIndex, endIndex, this.offset, this.fieldNames);
                    fetchCmd.setIgnoreErrors(this.isErrorsSuppressed());

                    fetchCmd.execute();

                    result.addRange(fetchCmd.getMessages());

                    // Tops up when fewer messages came back than were asked for. If 45 of 1 to 50
                    // arrived, step is 5 and the next range is 51 to 55, clipped to the message
                    // count.
                    while (result.size() < this.limit)
                    {
                        long step = this.limit - result.size();
                        startIndex = endIndex + 1;
                        endIndex = endIndex + step;

                        if (endIndex > folder.getTotalMessageCount())
                            endIndex = folder.getTotalMessageCount();

                        // A range whose start is not below its end is not fetched, and this ends
                        // the loop.
                        if (startIndex >= endIndex)
                            break;

                        // endIndex has already advanced, so after a failed range the next try
                        // continues past it instead of repeating it.
                        try
                        {
                            fetchCmd = new ImapFetchCommand(this, startIndex, endIndex, this.offset, this.fieldNames);
                            fetchCmd.setIgnoreErrors(this.isErrorsSuppressed());

                            fetchCmd.execute();

                            result.addRange(fetchCmd.getMessages());
                            // Reaching the last message ends the walk even when fewer than limit
                            // messages were returned.
                            if (endIndex == folder.getTotalMessageCount())
                                break;
                        }
                        catch (RuntimeException ex)
                        {
                            // Skip the range that failed to fetch
                        }
                    }
                }
                else // Select last messages only
                {
                    // Otherwise the newest messages are read first: 120 messages with a limit of
                    // 50 give the range 71 to 120.
                    long endIndex = folder.getTotalMessageCount();
                    long startIndex = endIndex - this.limit + 1;

                    ImapFetchCommand fetchCmd = new ImapFetchCommand(this, startIndex, endIndex, this.offset, this.fieldNames);
                    fetchCmd.setIgnoreErrors(this.isErrorsSuppressed());

                    fetchCmd.execute();

                    result.addRange(fetchCmd.getMessages());

                    // step is computed once, from the shortfall after the first fetch, and reused
                    // for every further range.
                    long step = this.limit - result.size();
                    while (result.size() < this.limit)
                    {
                        // Moves downward. If 71 to 120 returned 45 messages, step is 5, so the
                        // next range is 65 to 70, clipped at 1.
                        endIndex = startIndex - 1;
                        startIndex = endIndex - step;

                        if (startIndex < 1)
                            startIndex = 1;

                        if (startIndex >= endIndex)
                            break;

                        // As in the upward walk, a failed range is skipped; startIndex has already
                        // moved down, so the next try covers older messages.
                        try
                        {
                            fetchCmd = new ImapFetchCommand(this, startIndex, endIndex, this.offset, this.fieldNames);
                            fetchCmd.setIgnoreErrors(this.isErrorsSuppressed());

                            fetchCmd.execute();

                            result.addRange(fetchCmd.getMessages());
                            // Reaching message 1 ends the walk even if the limit is not met.
                            if (startIndex == 1)
                                break;
                        }
                        catch (RuntimeException ex)
                        {
                            // Skip the range that failed to fetch
                        }
                    }
                }
            }
        }
        // Not sorted; startCore sorts the merged list from all folders.
        return result;
    }

    /**
     * Serializes the MailQuery into an XML document under a root element and reads an optional
     * encoding from the root's attributes. It then turns the query node into one or more search
     * lines, starting a new line after each literal.
     */
    final SearchQueryLine[] compileQuery(MailQuery query) {
        String tag = StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[]{ProtocolLiterals.ROOT_ELEMENT, ProtocolLiterals.QUERY_ELEMENT});

        // The writer's output is rewound to position 0 before loading; otherwise load would start
        // reading at the end of the stream.
        XmlDocument search = new XmlDocument();

        MemoryStream stream = new MemoryStream();
        try {
            QueryWriter writer = QueryWriter.create(stream);
            writer.writeStartElement(ProtocolLiterals.ROOT_ELEMENT);
            query.applyTo(writer);
            writer.writeEndElement();
            writer.flush();
            stream.seek(0L, 0);
            search.load(stream);
            writer.close();
        } finally {
            if (stream != null)
                stream.dispose();
        }

        List<SearchQueryLine> lines = new List<SearchQueryLine>();
        AsciiEncoder encoding = null;

        // Pick up the encoding declared on the root element
        for (RuleCondition condition : (Iterable<RuleCondition>) search.getDocumentElement().getAttributes()) {
            // Only the attribute at position 0 of operators matters, and its name is compared in
            // upper case; if several match, the last one wins.
            switch (operators.indexOf(StringHelper.toUpper(condition.getName()))) {
                case 0:
                    encoding = EncodingUtils.getEncodingByName(condition.getValue());
                    break;
                default:
                    break;
            }
        }

        // The query node is found by a path built from the root and query element names. The
        // encoding found above, possibly null, becomes the default for every text condition.
        this.appendQueryNode(search.selectSingleNode(tag), lines, encoding);

        // Trailing spaces left by the last condition or group are trimmed from the last line only.
        HtmlStringBuilder removeQuery = lines.get_Item(lines.size() - 1).getBuilder();
        while (removeQuery.getLength() != 0 && removeQuery.charAt(removeQuery.getLength() - 1) == ' ')
            removeQuery.remove(removeQuery.getLength() - 1, 1);
        return lines.toArray(new SearchQueryLine[0]);
    }

    /**
     * Recursively writes one XML node into the lines. A node with a group attribute becomes a
     * parenthesised group of its children, and a node with a name attribute becomes one condition
     * followed by a space. Nodes with neither attribute, or with no attributes at all, add
     * nothing.
     */
    private void appendQueryNode(XmlNode node, List<SearchQueryLine> lines, AsciiEncoder defaultEncoding) {
        if (node == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));

        if (node.getAttributes() != null) {
            if (node.getAttributes().getNamedItem(StringConstants.GROUP_ATTRIBUTE) != null) {
                AsciiEncoder encoding = null;

                // A group can open before any condition, so a first line is created here if none
                // exists yet.
                if (lines.size() == 0)
                    lines.addItem(new SearchQueryLine());
                SearchQueryLine line = lines.get_Item(lines.size() - 1);

                String op = node.getAttributes().getNamedItem(StringConstants.GROUP_ATTRIBUTE).getValue();
                line.getBuilder().append("(");

                // Children are walked in this branch only when the group operator equals
                // AND_GROUP.
                if (StringConstants.AND_GROUP.equals(op)) {
                    for (Object aChild : node.getChildNodes()) {
                        XmlNode child = (XmlNode) aChild;
                        this.appendQueryNode(child, lines, defaultEncoding);
                    }
                }

                // Read again because the children may have appended new lines, such as a literal
                // and the line after it.
                line = lines.get_Item(lines.size() - 1);

                if ("".equals(op)) {
                    line.getBuilder().append(EncodedStrings.decode(new byte[] {}));

                    for (Object aChild : node.getChildNodes()) {
                        XmlNode child = (XmlNode) aChild;
                        this.appendQueryNode(child, lines, defaultEncoding);
                    }
                }

                // The closing parenthesis goes on whichever line is now last, so a group
                // interrupted by a literal opens on one line and closes on a later one. Trailing
                // spaces are trimmed first, so the group text ends with ") " and has no space
                // before the parenthesis.
                HtmlStringBuilder removeQuery = lines.get_Item(lines.size() - 1).getBuilder();
                while (removeQuery.getLength() != 0 && removeQuery.charAt(removeQuery.getLength() - 1) == ' ')
                    removeQuery.remove(removeQuery.getLength() - 1, 1);
                removeQuery.append(") ");
            } else if (node.getAttributes().getNamedItem(StringConstants.NAME_ATTRIBUTE) != null) {
                this.appendCondition(node, lines, defaultEncoding);

                AsciiEncoder encoding = null;

                // The space separates this condition from the next; compileQuery and the group
                // closing trim it when nothing follows.
                if (lines.size() > 0)
                    lines.get_Item(lines.size() - 1).getBuilder().append(" ");
            }
        }
    }

    /**
     * Writes one condition onto the last line, read from the name, operator and value attributes;
     * each of these must be present, or AsposeArgumentNullException is thrown. The name's position
     * in operators picks the kind of search key, and the operator's position picks the comparison.
     */
    private void appendCondition(XmlNode node, List<SearchQueryLine> lines, AsciiEncoder defaultEncoding) {
        if (node == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));

        if (node.getAttributes() != null) {
            if (node.getAttributes().getNamedItem(StringConstants.NAME_ATTRIBUTE) == null) {
                throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));
            }

            String name = node.getAttributes().getNamedItem(StringConstants.NAME_ATTRIBUTE).getValue();

            if (node.getAttributes().getNamedItem(StringConstants.OPERATOR_ATTRIBUTE) == null) {
                throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));
            }

            String op = node.getAttributes().getNamedItem(StringConstants.OPERATOR_ATTRIBUTE).getValue();

            if (node.getAttributes().getNamedItem(StringConstants.VALUE_ATTRIBUTE) == null) {
                throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));
            }
            String value = node.getAttributes().getNamedItem(StringConstants.VALUE_ATTRIBUTE).getValue();

            SearchQueryLine line = null;

            // A literal line cannot be continued, so a new line is started after it
            if (lines.size() > 0) {
                line = lines.get_Item(lines.size() - 1);
                if (TypeCast.is(line, LiteralQueryLine.class))
                    line = null;
            }

            // A new line is also started when there are no lines yet.
            if (line == null) {
                line = new SearchQueryLine();
                lines.addItem(line);
            }

            // An empty name or operator writes nothing, but the line created above stays in the
            // list.
            if (!StringHelper.isNullOrEmpty(name) && !StringHelper.isNullOrEmpty(op)) {
                switch (operators.indexOf(name)) {
                    // Text-valued names. When compileQuery found an encoding, the line takes that
                    // encoding and the value is encoded to bytes.
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    {
                        byte[] contentBytes = null;

                        if (defaultEncoding != null) {
                            line.setEncoding(defaultEncoding);
                            if (line.getEncoding() != null)
                                contentBytes = line.getEncoding().getBytes(value);
                        }

                        // Positions 23 and 24, which compareText treats as substring present and
                        // absent. With an encoding, the key is written with the byte count (7 for
                        // a 7-byte value), and the bytes follow as a LiteralQueryLine, which makes
                        // the next condition start a new line. Without an encoding, name and value
                        // are written inline, with ImapSearchKeys.NOT for position 24.
                        switch (operators.indexOf(op)) {
                            case 23:
                                if (line.getEncoding() != null) {
                                    line.getBuilder().appendFormat(EncodedStrings.decode(new byte[] {}), new Object[] { StringHelper.toUpper(name), Integer.valueOf(contentBytes.length) });
                                    lines.addItem(new LiteralQueryLine(contentBytes, line.getEncoding()));
                                } else {
                                    line.getBuilder().appendFormat(EncodedStrings.decode(new byte[] {}), new Object[] { StringHelper.toUpper(name), value });
                                }
                                return;
                            case 24:
                                if (line.getEncoding() != null) {
                                    line.getBuilder().appendFormat(EncodedStrings.decode(new byte[] {}), new Object[] { ImapSearchKeys.NOT, StringHelper.toUpper(name), Integer.valueOf(contentBytes.length) });
                                    lines.addItem(new LiteralQueryLine(contentBytes, line.getEncoding()));
                                } else {
                                    line.getBuilder().appendFormat(EncodedStrings.decode(new byte[] {}), new Object[] { StringHelper.toUpper(name), value, ImapSearchKeys.NOT });
                                }
                                return;
                            default:
                                // Any other operator on a text name is not supported.
                                throw new AsposeNotSupportedException(StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { op }));
                        }
                    }
                    case 8:
                    case 9:
                    {
                        // Value text longer than 12 characters selects the mode in which
                        // compareDate keeps hours and minutes: a 10-character value gives 0, and a
                        // 19-character value gives 1.
                        int onaction = value.length() > 12 ? 1 : 0;
                        // Parsed with the invariant culture; the clone is the copy that the day
                        // shifts below change.
                        DateTime dt = DateTime.parse(value, CultureInfo.getInvariantCulture()).Clone();
                        String dtValue = dt.toString(EncodedStrings.decode(new byte[] {}), ConstantsProvider.getCulture(EncodedStrings.decode(new byte[] {})));

                        switch (operators.indexOf(op)) {
                            // "=" writes the day, adding SENT_PREFIX for one of the two date names
                            // and leaving it out for the other.
                            case 25:
                                line.getBuilder().appendFormat(EncodedStrings.decode(new byte[] {}), new Object[] { dtValue, EncodedStrings.decode(new byte[] {}).equals(name) ? "" : ImapSearchKeys.SENT_PREFIX });
                                return;
                            case 26:
                                if (onaction == 0)
                                    line.getBuilder().appendFormat(EncodedStrings.decode(new byte[] {}), new Object[] { dtValue, ImapSearchKeys.NOT, EncodedStrings.decode(new byte[] {}).equals(name) ? "" : ImapSearchKeys.SENT_PREFIX });
                                return;
                            // "<" with a time moves to the next day before writing BEFORE or
                            // SENT_BEFORE, so a timed value on day D becomes BEFORE D+1; date-only
                            // values are written unchanged.
                            case 27:
                                if (onaction == 1) {
                                    dt.addDays(1.0).CloneTo(dt);
                                    dtValue = dt.toString(EncodedStrings.decode(new byte[] {}), ConstantsProvider.getCulture(EncodedStrings.decode(new byte[] {})));
                                }
                                line.getBuilder().appendFormat(EncodedStrings.decode(new byte[] {}), new Object[] { dtValue, EncodedStrings.decode(new byte[] {}).equals(name) ? ImapSearchKeys.BEFORE : ImapSearchKeys.SENT_BEFORE });
                                return;
                            // "<=" always uses the next day, so "<= D" becomes BEFORE D+1, which
                            // covers all of day D.
                            case 28:
                                dt.addDays(1.0).CloneTo(dt);
                                String dtNext = dt.toString(EncodedStrings.decode(new byte[] {}), ConstantsProvider.getCulture(EncodedStrings.decode(new byte[] {})));
                                line.getBuilder().appendFormat(EncodedStrings.decode(new byte[] {}), new Object[] { dtNext, EncodedStrings.decode(new byte[] {}).equals(name) ? ImapSearchKeys.BEFORE : ImapSearchKeys.SENT_BEFORE });
                                return;
                            // ">=" maps directly to SINCE or SENT_SINCE on the same day.
                            case 29:
                                line.getBuilder().appendFormat(EncodedStrings.decode(new byte[] {}), new Object[] { dtValue, EncodedStrings.decode(new byte[] {}).equals(name) ? ImapSearchKeys.SINCE : ImapSearchKeys.SENT_SINCE });
                                return;
                            // ">" on a date-only value starts from the next day, so "> D" becomes
                            // SINCE D+1; with a time, the same day is kept.
                            case 30:
                                if (onaction == 0) {
                                    dt.addDays(1.0).CloneTo(dt);
                                    dtValue = dt.toString(EncodedStrings.decode(new byte[] {}), ConstantsProvider.getCulture(EncodedStrings.decode(new byte[] {})));
                                }
                                line.getBuilder().appendFormat(EncodedStrings.decode(new byte[] {}), new Object[] { dtValue, EncodedStrings.decode(new byte[] {}).equals(name) ? ImapSearchKeys.SINCE : ImapSearchKeys.SENT_SINCE });
                                return;
                            default:
                                throw new AsposeNotSupportedException(StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { op }));
                        }
                    }
                    // These names are handled only for "=", and the value picks one of two
                    // formats. Any other operator appends nothing and leaves the switch.
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        if ("=".equals(op)) {
                            line.getBuilder().appendFormat(EncodedStrings.decode(new byte[] {}).equals(value) ? EncodedStrings.decode(new byte[] {}) : EncodedStrings.decode(new byte[] {}), new Object[] { StringHelper.toUpper(name) });
                            return;
                        }
                        break;
                    // For "=", writes the upper-cased name alone for one value, and the name with
                    // ImapSearchKeys.NOT otherwise.
                    case 15:
                    case 16:
                    case 17:
                        if ("=".equals(op)) {
                            line.getBuilder().append(EncodedStrings.decode(new byte[] {}).equals(value) ? StringHelper.toUpper(name) : StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { StringHelper.toUpper(name), ImapSearchKeys.NOT }));
                            return;
                        }
                        break;
                    // Written for any operator: "=" picks one format and every other operator
                    // picks the second.
                    case 18:
                        line.getBuilder().appendFormat("=".equals(op) ? EncodedStrings.decode(new byte[] {}) : EncodedStrings.decode(new byte[] {}), new Object[] { StringHelper.toUpper(name), value });
                        break;
                    // Sets the line's name from the value and writes no search text.
                    case 19:
                        line.setName(value);
                        break;
                    // Name and value are written as given, without upper-casing.
                    case 20:
                    case 21:
                        line.getBuilder().appendFormat(EncodedStrings.decode(new byte[] {}), new Object[] { name, value });
                        return;
                    // "<" becomes SMALLER and ">" becomes LARGER, each with the value; other
                    // operators are not supported.
                    case 22:
                        switch (operators.indexOf(op)) {
                            case 27:
                                line.getBuilder().appendFormat(EncodedStrings.decode(new byte[] {}), new Object[] { value, ImapSearchKeys.SMALLER });
                                return;
                            case 30:
                                line.getBuilder().appendFormat(EncodedStrings.decode(new byte[] {}), new Object[] { value, ImapSearchKeys.LARGER });
                                return;
                            default:
                                throw new AsposeNotSupportedException(StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { op }));
                        }
                    default:
                        // Names with the checked prefix and "=" become a header search. Splitting
                        // on ':' takes the second piece as the header name, so such a name must
                        // contain a colon.
                        if (StringHelper.startsWith(name, EncodedStrings.decode(new byte[] {})) && "=".equals(op)) {
                            line.getBuilder().appendFormat(EncodedStrings.decode(new byte[] {}), new Object[] { StringHelper.split(name, ':')[1], value, ImapSearchKeys.HEADER_SUFFIX });
                            return;
                        }
                        // A name that passes the pattern test with "=" is written with its value
                        // as given. Anything else is not supported, and the exception names the
                        // condition's name.
                        if (StringHelper.matches(name, "", EncodingUtils.getEncodingVersion()) && "=".equals(op)) {
                            line.getBuilder().appendFormat(EncodedStrings.decode(new byte[] {}), new Object[] { name, value });
                            return;
                        }
                        throw new AsposeNotSupportedException(StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { name }));
                }
            }
        }
    }

    /// <summary>
    /// Tests a message whether matches the query received from caller.
    /// </summary>
    /// <param name="message">The message to test.</param>
    /// <param name="query">The query to test against.</param>
    /// <returns>Whether the message matches the query.</returns>
    protected final boolean matchesQuery(ImapMessageInfo message, MailQuery query) {
        // Builds the same XML form of the query as compileQuery and evaluates it against one
        // message with matchesNode. fetchFromFolders calls this once per fetched message, so the
        // query is serialized and parsed again for each one.
        if (message == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));

        XmlDocument search;

        String tag = StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[]{ProtocolLiterals.ROOT_ELEMENT, ProtocolLiterals.QUERY_ELEMENT});

        search = new XmlDocument();

        MemoryStream stream = new MemoryStream();
        try {
            QueryWriter writer = QueryWriter.create(stream);
            writer.writeStartElement(ProtocolLiterals.ROOT_ELEMENT);
            query.applyTo(writer);
            writer.writeEndElement();
            writer.flush();
            stream.seek(0L, 0);
            search.load(stream);
            writer.close();
        } finally {
            if (stream != null)
                stream.dispose();
        }

        // Uses the same path as compileQuery; a missing query node reaches matchesNode as null and
        // is rejected there.
        return this.matchesNode(message, search.selectSingleNode(tag));
    }

    /**
     * Evaluates a node recursively: group nodes combine their children, name nodes are tested by
     * matchesCondition, and anything else is false.
     */
    private boolean matchesNode(ImapMessageInfo message, XmlNode node) {
        if (message == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));

        if (node == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));

        boolean result = false;

        if (node.getAttributes() != null) {
            if (node.getAttributes().getNamedItem(StringConstants.GROUP_ATTRIBUTE) != null) {
                String op = node.getAttributes().getNamedItem(StringConstants.GROUP_ATTRIBUTE).getValue();

                // Position 31 needs every child to match and stops at the first miss; position 32
                // needs one child to match and stops at the first hit. A group with no children
                // yields false either way, and so does any other group operator.
                switch (operators.indexOf(op)) {
                    case 31:
                        for (Object aChild : node.getChildNodes()) {
                            XmlNode child = (XmlNode) aChild;

                            result = this.matchesNode(message, child);
                            if (!result)
                                break;
                        }
                        break;
                    case 32:
                        for (Object aChild : node.getChildNodes()) {
                            XmlNode child = (XmlNode) aChild;

                            result = this.matchesNode(message, child);
                            if (result)
                                break;
                        }
                        break;
                    default:
                        break;
                }
            } else if (node.getAttributes().getNamedItem(StringConstants.NAME_ATTRIBUTE) != null) {
                result = this.matchesCondition(message, node);
            }
        }

        return result;
    }

    /**
     * Tests one condition against fields of the message. It returns false for an empty name or
     * operator, or for a node without attributes.
     */
    private boolean matchesCondition(ImapMessageInfo message, XmlNode node) {
        if (message == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));

        if (node == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));

        if (node.getAttributes() != null) {
            // Case is ignored by default; when the ignore-case attribute exists, the value
            // tryParse leaves in the one-element array replaces that default.
            boolean ignoreCase = true;

            if (node.getAttributes().getNamedItem(StringConstants.IGNORE_CASE_ATTRIBUTE) != null) {
                boolean[] ref = new boolean[]{ignoreCase};
                BooleanFormatter.tryParse(node.getAttributes().getNamedItem(StringConstants.IGNORE_CASE_ATTRIBUTE).getValue(), ref);
                ignoreCase = ref[0];
            }

            if (node.getAttributes().getNamedItem(StringConstants.NAME_ATTRIBUTE) == null) {
                throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));
            }

            String name = node.getAttributes().getNamedItem(StringConstants.NAME_ATTRIBUTE).getValue();

            if (node.getAttributes().getNamedItem(StringConstants.OPERATOR_ATTRIBUTE) == null) {
                throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));
            }

            String op = node.getAttributes().getNamedItem(StringConstants.OPERATOR_ATTRIBUTE).getValue();

            if (node.getAttributes().getNamedItem(StringConstants.VALUE_ATTRIBUTE) == null) {
                throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));
            }

            String value = node.getAttributes().getNamedItem(StringConstants.VALUE_ATTRIBUTE).getValue();

            if (!StringHelper.isNullOrEmpty(name) && !StringHelper.isNullOrEmpty(op)) {
                switch (operators.indexOf(name)) {
                    // To, CC and From are compared by their string form and Subject directly;
                    // compareText treats a null subject as empty.
                    case 1:
                        return this.compareText(message.getTo().toString(), op, value, ignoreCase);
                    case 5:
                        return this.compareText(message.getCC().toString(), op, value, ignoreCase);
                    case 6:
                        return this.compareText(message.getFrom().toString(), op, value, ignoreCase);
                    case 7:
                        return this.compareText(message.getSubject(), op, value, ignoreCase);
                    case 8:
                    case 9:
                    {
                        // The value is parsed with the invariant culture. One date name compares
                        // against the internal date and the other against the sent date, and the
                        // same 12-character test as in appendCondition decides whether times
                        // count.
                        DateTime messageDate = DateTime.parse(value, CultureInfo.getInvariantCulture()).Clone();
                        DateTime messageValue = (EncodedStrings.decode(new byte[] {}).equals(name) ? message.getInternalDateTime() : message.getSentDate()).Clone();
                        int onAction = value.length() > 12 ? 1 : 0;
                        return this.compareDate(messageValue.Clone(), op, messageDate.Clone(), onAction);
                    }
                    default:
                        // Names this method cannot check pass when case is ignored, which leaves
                        // the server search as their only filter. When case sensitivity is
                        // requested, they throw AsposeNotSupportedException.
                        if (!ignoreCase) {
                            throw new AsposeNotSupportedException(StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { name }));
                        }
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Null message text counts as empty for the four matching operators. With ignoreCase, the
     * comparisons pass the value of EncodingUtils.getEncodingVersion(); otherwise they are
     * ordinal.
     */
    private boolean compareText(String messageText, String condition, String compareTo, boolean ignoreCase) {
        switch (operators.indexOf(condition)) {
            // Position 23 is true when compareTo occurs anywhere in the text; position 24 is its
            // negation.
            case 23:
            {
                String nonNullMessageText = messageText == null ? "" : messageText;
                String nonNullMessageTextLower = messageText == null ? "" : messageText;
                return ignoreCase ? StringHelper.indexOf(nonNullMessageText, compareTo, EncodingUtils.getEncodingVersion()) != -1 : StringHelper.indexOfOrdinal(nonNullMessageTextLower, compareTo) != -1;
            }
            case 24:
            {
                String nonNullMessageText = messageText == null ? "" : messageText;
                String nonNullMessageTextLower = messageText == null ? "" : messageText;
                return ignoreCase ? StringHelper.indexOf(nonNullMessageText, compareTo, EncodingUtils.getEncodingVersion()) == -1 : StringHelper.indexOfOrdinal(nonNullMessageTextLower, compareTo) == -1;
            }
            // "=" and "!=" compare the whole text, not a part of it.
            case 25:
            {
                String nonNullMessageText = messageText == null ? "" : messageText;
                String nonNullMessageTextLower = messageText == null ? "" : messageText;
                return ignoreCase ? StringHelper.areEqual(nonNullMessageText, compareTo, EncodingUtils.getEncodingVersion()) : StringHelper.equalsOrdinal(nonNullMessageTextLower, compareTo);
            }
            case 26:
            {
                String nonNullMessageText = messageText == null ? "" : messageText;
                String nonNullMessageTextLower = messageText == null ? "" : messageText;
                return ignoreCase ? !StringHelper.areEqual(nonNullMessageText, compareTo, EncodingUtils.getEncodingVersion()) : !StringHelper.equalsOrdinal(nonNullMessageTextLower, compareTo);
            }
            // Positions 33 and 34 ignore compareTo and test only whether the text is null or
            // empty.
            case 33:
                return StringHelper.isNullOrEmpty(messageText);
            case 34:
                return !StringHelper.isNullOrEmpty(messageText);
            default:
                throw new AsposeNotSupportedException(StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { condition }));
        }

    }

    /**
     * Normalizes both dates, then applies the comparison named by condition. With action 0 it
     * writes into the given objects, which is why matchesCondition passes clones.
     */
    private boolean compareDate(DateTime messageDate, String condition, DateTime compareTo, int action) {
        // Compare dates only, or dates with hours and minutes
        if (action == 0) {
            // Action 0 drops the time of day from both values. Otherwise, seconds and smaller
            // units are dropped, so 14:35:50 and 14:35:10 compare equal.
            messageDate.getDate().CloneTo(messageDate);
            compareTo.getDate().CloneTo(compareTo);
        } else {
            messageDate = new DateTime(messageDate.getYear(), messageDate.getMonth(), messageDate.getDay(), messageDate.getHour(), messageDate.getMinute(), 0);
            compareTo = new DateTime(compareTo.getYear(), compareTo.getMonth(), compareTo.getDay(), compareTo.getHour(), compareTo.getMinute(), 0);
        }

        // The condition is checked only after normalizing; an empty condition throws
        // AsposeArgumentNullException.
        if (StringHelper.isNullOrEmpty(condition))
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] {}));

        // Positions 25 to 30 are "=", "!=", "<", "<=", ">=" and ">", in that order.
        switch (operators.indexOf(condition)) {
            case 25:
                return DateTime.op_Equality(messageDate, compareTo);
            case 26:
                return DateTime.op_Inequality(messageDate, compareTo);
            case 27:
                return DateTime.op_LessThan(messageDate, compareTo);
            case 28:
                return DateTime.op_LessThanOrEqual(messageDate, compareTo);
            case 29:
                return DateTime.op_GreaterThanOrEqual(messageDate, compareTo);
            case 30:
                return DateTime.op_GreaterThan(messageDate, compareTo);
            default:
                throw new AsposeNotSupportedException(StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { condition }));
        }
    }

    /**
     * Shared lookup table for condition names and operators. Every switch in this class branches
     * on an entry's position in this list, so inserting, removing or reordering entries changes
     * the meaning of every case label. It holds 35 entries, and positions 25 to 30 are the
     * comparison symbols.
     */
    private static final CategoryMapper operators = new CategoryMapper(
            EncodedStrings.decode(new byte[] {}), "", EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}),
            EncodedStrings.decode(new byte[] {}), "", EncodedStrings.decode(new byte[] {}),
            EncodedStrings.decode(new byte[] {}),
            EncodedStrings.decode(new byte[] {}),
            EncodedStrings.decode(new byte[] {}),
            EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}),
            EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}),
            EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}),
            EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}),
            EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}),
            EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}),
            EncodedStrings.decode(new byte[] {}),
            EncodedStrings.decode(new byte[] {}),
            EncodedStrings.decode(new byte[] {}), "=", "!=", "<", "<=", ">=", ">",
            EncodedStrings.decode(new byte[] {}), "", EncodedStrings.decode(new byte[] {}),
            EncodedStrings.decode(new byte[] {}));
}
