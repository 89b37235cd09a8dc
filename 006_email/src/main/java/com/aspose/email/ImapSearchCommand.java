/*
 * Runs an IMAP message search or listing for one folder, and optionally its subfolders, and
 * returns the message infos it finds in sorted order. executeInternal picks the folder first. It
 * then either fetches a known UID or sequence set directly, or walks the folders: one by one on
 * the command's own session, or in parallel on pooled sessions through child commands of this same
 * class. A MailQuery is written to XML and turned into server search terms by buildSearchTerms
 * with the appendCondition/appendLeafCondition recursion. Each fetched message is then checked
 * again on the client by matches and its helper methods. Every field and operator name is turned
 * into an integer through the shared static operatorIds map, and all the switch statements depend
 * on those ids.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.globalization.CultureInfoFactory;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.system.BooleanExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.StringBuilderEx;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.xml.XmlAttribute;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**
 * Each constructor sets only the fields its kind of search needs. The rest keep Java defaults
 * (null, 0, false), and executeInternal reads those defaults to choose its path: uid 0 together
 * with a null sequenceSet means a folder search rather than a direct fetch.
 */
class ImapSearchCommand extends ImapCommand {
    protected String folderName;
    /**
     * A null query fetches messages without filtering. A non-null query causes a server search
     * followed by a client-side recheck of every fetched message through matches.
     */
    protected MailQuery query;
    /**
     * Values below 1 are replaced with Long.MAX_VALUE in executeInternal before any folder is
     * read, so constructors that do not take a maxCount, and leave it at 0, mean no limit.
     */
    protected long maxCount;
    /**
     * Copied from the messagesCount argument and passed unchanged to every ImapFetchCommand and to
     * every child search started by fetchFromFolders.
     */
    protected long batchSize;
    /**
     * When true, executeInternal lists the folders below the root folder and searches them as
     * well. Child commands started by fetchFromFolders always get false, so they never recurse.
     */
    protected boolean includeSubfolders;
    protected Iterable fields;
    /**
     * A value above 0 makes executeInternal fetch just this UID and skip the folder walk. It is
     * checked before sequenceSet, so it wins when both are set.
     */
    protected long uid;
    /**
     * When non-null, and uid is not positive, this set is fetched directly without a search.
     */
    protected String sequenceSet;
    /**
     * Only used on the sequential path without a query. True reads sequence numbers upward from 1;
     * false reads the newest messages backward from the folder's total count.
     */
    protected boolean useRangeFetch;
    /**
     * Turns field names, operator symbols and attribute names into the ids used by every switch in
     * this class. matchDate's cases show that ids 25 to 30 stand for equality, inequality, less,
     * less-or-equal, greater-or-equal and greater.
     */
    private static final StringSwitchMap operatorIds;

    /**
     * Direct-fetch form: searchList is stored as sequenceSet, so executeInternal only makes sure a
     * folder is selected and then fetches that set as is.
     */
    public ImapSearchCommand(IConnection connection, String searchList, long messagesCount, Iterable fields,
                             boolean useRangeFetch) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.batchSize = messagesCount;
        this.sequenceSet = searchList;
        this.fields = fields;
        this.useRangeFetch = useRangeFetch;
    }

    /**
     * Same direct sequence-set fetch as the IConnection form, bound to an EmailClient instead.
     */
    public ImapSearchCommand(EmailClient client, String searchList, long messagesCount, Iterable fields,
                             boolean useRangeFetch) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.batchSize = messagesCount;
        this.sequenceSet = searchList;
        this.fields = fields;
        this.useRangeFetch = useRangeFetch;
    }

    /**
     * Direct fetch of a single message. The int UID is widened into the long uid field, and any
     * value of 0 or below falls through to a folder search.
     */
    public ImapSearchCommand(IConnection connection, int messageUid, long messagesCount, Iterable fields,
                             boolean useRangeFetch) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.batchSize = messagesCount;
        this.uid = messageUid;
        this.fields = fields;
        this.useRangeFetch = useRangeFetch;
    }

    public ImapSearchCommand(EmailClient client, int messageUid, long messagesCount, Iterable fields,
                             boolean useRangeFetch) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.batchSize = messagesCount;
        this.uid = messageUid;
        this.fields = fields;
        this.useRangeFetch = useRangeFetch;
    }

    /**
     * Query search in one folder with a result cap. includeSubfolders stays false.
     */
    public ImapSearchCommand(IConnection connection, String folderName, MailQuery mailQuery, long maxCount,
                             long messagesCount, Iterable fields, boolean useRangeFetch) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.folderName = folderName;
        this.query = mailQuery;
        this.maxCount = maxCount;
        this.batchSize = messagesCount;
        this.fields = fields;
        this.useRangeFetch = useRangeFetch;
    }

    public ImapSearchCommand(EmailClient client, String folderName, MailQuery mailQuery, long maxCount,
                             long messagesCount, Iterable fields, boolean useRangeFetch) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;
        this.query = mailQuery;
        this.maxCount = maxCount;
        this.batchSize = messagesCount;
        this.fields = fields;
        this.useRangeFetch = useRangeFetch;
    }

    /**
     * Query search without a cap, where maxCount stays 0 and so becomes unlimited.
     * fetchFromFolders uses this form, with includeSubfolders false, for each child command when a
     * query is set.
     */
    public ImapSearchCommand(IConnection connection, String folderName, MailQuery mailQuery, long messagesCount,
                             boolean includeSubfolders, Iterable fields, boolean useRangeFetch) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.folderName = folderName;
        this.query = mailQuery;
        this.includeSubfolders = includeSubfolders;
        this.batchSize = messagesCount;
        this.fields = fields;
        this.useRangeFetch = useRangeFetch;
    }

    /**
     * Unfiltered listing without a cap. fetchFromFolders uses this form for each child command
     * when query is null.
     */
    public ImapSearchCommand(IConnection connection, String folderName, long messagesCount,
                             boolean includeSubfolders, Iterable fields, boolean useRangeFetch) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.folderName = folderName;
        this.batchSize = messagesCount;
        this.includeSubfolders = includeSubfolders;
        this.fields = fields;
        this.useRangeFetch = useRangeFetch;
    }

    public ImapSearchCommand(EmailClient client, String folderName, long messagesCount,
                             boolean includeSubfolders, Iterable fields, boolean useRangeFetch) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;
        this.batchSize = messagesCount;
        this.includeSubfolders = includeSubfolders;
        this.fields = fields;
        this.useRangeFetch = useRangeFetch;
    }

    /**
     * Listing form that runs under a parent command rather than directly on a connection or
     * client.
     */
    public ImapSearchCommand(CompletableCommand parent, String folderName, long messagesCount,
                             boolean includeSubfolders, Iterable fields, boolean useRangeFetch) {
        super(StringDecoder.decode(new byte[]{}), parent);
        this.folderName = folderName;
        this.batchSize = messagesCount;
        this.includeSubfolders = includeSubfolders;
        this.fields = fields;
        this.useRangeFetch = useRangeFetch;
    }

    /**
     * Picks the root folder and handles the direct UID or sequence-set fetch. Otherwise it
     * collects the folders, runs the walk mode chosen by getMode, sorts the result and selects the
     * original folder again.
     */
    @Override
    void executeInternal() {
        ImapFolderSession session = getFolderSession();
        // A null name is turned into an empty string so the trim check below gets a non-null
        // argument.
        String folder = this.folderName == null ? "" : this.folderName;

        // A blank or whitespace-only name counts as no folder given. info stays null and is chosen
        // from the session state below.
        ImapFolderInfo info = "".equals(StringExtensions.trim(folder))
                ? null : new ImapFolderInfo(this.folderName);
        // The selection at entry is saved here because the folder walk selects other folders, and
        // the end of the method restores this one.
        ImapFolderInfo current = session.getFolderInfo();

        if (info == null) {
            if (session.getFolderInfo() == null) {
                // With nothing selected and subfolders requested, the root is the socket's inbox
                // name marked unselectable. The sequential walk therefore fetches nothing from the
                // root itself, only from the subfolders listed beneath it.
                if (this.includeSubfolders) {
                    info = new ImapFolderInfo(session.getSocket().getInboxName());
                    info.setSelectable(false);
                } else {
                    info = new ImapFolderInfo(ImapFolderInfo.IN_BOX);
                }
            } else {
                // When a folder is already selected and no name was given, the search runs in that
                // folder.
                info = session.getFolderInfo();
            }
        }

        // Direct path: there is nothing to search, only a fetch. Unlike the folder path, it
        // neither sorts the result nor restores the earlier selection.
        if (this.uid > 0 || (this.sequenceSet != null)) {
            // The message UID or sequence set is known, so the messages are fetched directly
            if (session.getFolderInfo() == null
                    || !StringExtensions.areEqual(info.getName(), session.getFolderInfo().getName(), (short) 3)) {
                new SelectFolderCommand(this, info.getName()).execute();
            }

            ImapFetchCommand fetchCommand = null;
            if (this.uid > 0) {
                fetchCommand = new ImapFetchCommand(this, this.uid, this.batchSize, this.fields);
            } else {
                fetchCommand = new ImapFetchCommand(this, sequenceSet, this.batchSize, this.fields);
            }
            // Synchronous commands ignore fetch errors, while asynchronous ones let them
            // propagate. The same isSynchronous() rule is applied to every fetch in this class.
            fetchCommand.setIgnoreErrors(this.isSynchronous());
            fetchCommand.execute();
            setResult(fetchCommand.getMessageInfos());

            return;
        }

        // The collection begins with the root folder. Listed subfolders are added after it, and
        // both walk methods iterate the collection as it stands.
        ImapFolderInfoCollection searchFolders = new ImapFolderInfoCollection(info);
        if (includeSubfolders) {
            ListFoldersCommand listFoldersCommand = new ListFoldersCommand(this, null, info.getName(), true);
            listFoldersCommand.execute();

            searchFolders.addRange(listFoldersCommand.getFolders());
        }

        // From this point maxCount is always at least 1. Long.MAX_VALUE serves as the "unlimited"
        // marker that mode 0 tests for below.
        if (this.maxCount < 1) {
            this.maxCount = Long.MAX_VALUE;
        }

        List messages = new List();
        // This always holds here, because the direct path has already returned.
        if (uid <= 0 && sequenceSet == null) {
            switch (getMode()) {
                // Mode 0 runs folders in parallel only when there is no cap and subfolders are
                // included. With a cap, the sequential walk is used, because it tracks the running
                // total in one list and stops between folders.
                case 0:
                    if (this.maxCount >= Long.MAX_VALUE && includeSubfolders) {
                        messages = fetchFromFolders(searchFolders);
                    } else {
                        messages = fetchFromFoldersSequential(session, searchFolders);
                    }
                    break;
                case 1:
                    messages = fetchFromFoldersSequential(session, searchFolders);
                    break;
                // Any other mode throws for asynchronous commands. Synchronous commands continue
                // with the empty list, so the result is an empty collection.
                default:
                    if (!this.isSynchronous()) {
                        throw new AsposeArgumentOutOfRangeException(
                                "Unexpected value is discovered: {0}", getMode());
                    }
            }
        }

        // Sorting happens after all folders are gathered, so parallel results, which arrive in
        // folder order, end up in the same order as sequential ones.
        messages.sort(new MessageInfoOrderComparison(this));

        // The entry folder is selected again only if it was selectable and is no longer the
        // current folder. This returns the session to its prior state after the walk has selected
        // other folders.
        if (current != null && current.getName() != null && current.getSelectable()) {
            if (session.getFolderInfo() == null || session.getFolderInfo().getName() == null ||
                    !StringExtensions.areEqual(current.getName(), session.getFolderInfo().getName(), (short) 3)) {
                new SelectFolderCommand(this, current.getName()).execute();
            }
        }

        setResult(ImapMessageInfoCollection.to_ImapMessageInfoCollection(messages));
    }

    /**
     * Searches every folder in parallel. Each folder gets a child ImapSearchCommand run
     * asynchronously on its own pooled session, and the results are concatenated in folder order.
     * No cap is applied, because children are built without a maxCount.
     */
    final List fetchFromFolders(ImapFolderInfoCollection folders) {
        List list = new List();

        // The number of sessions is the smaller of the folder count and the pool limit. For
        // example, 5 folders with a pool maximum of 3 use 3 sessions, while 2 folders use 2.
        int defaultConnection = folders.size() < getConnectionPool().getMaxConnections() ? folders.size() : getConnectionPool().getMaxConnections();
        // used maps each session id to its session. available is the queue of ids free to take a
        // folder, and it is shared with the AsyncResultCollector instances created below.
        Dictionary used = new Dictionary();
        List available = new List();
        List results = new List();

        ManualResetEvent resetEvent = new ManualResetEvent(false);
        try {
            ImapFolderSession session;
            // All sessions are acquired up front. The finally block hands the whole used map to
            // AsyncCleanup, even if a later step throws.
            for (int i = 0; i < defaultConnection; i++) {
                session = (ImapFolderSession) Operators.as(getConnectionPool().acquire(false, null), ImapFolderSession.class);
                used.addItem(session.getSessionId(), session);
                available.addItem(session.getSessionId());
            }

            Iterator iterator = folders.iterator();
            while (iterator.hasNext()) {
                ImapFolderInfo folder = (ImapFolderInfo) iterator.next();
                // An id of 0 means no session has been taken yet, so this scheme depends on pooled
                // session ids being nonzero.
                int id = 0;
                while (id == 0) {
                    // The lock is needed because available is also handed to every
                    // AsyncResultCollector. Nothing in this method puts an id back, so a freed id
                    // can only come through that collector, which also receives the reset event.
                    synchronized (available) {
                        if (available.size() > 0) {
                            id = (int) available.get_Item(0);
                            available.removeAt(0);
                        }
                    }

                    if (id == 0) {
                        resetEvent.reset();
                        // The wait is bounded by getWaitTimeout(). After it times out, the loop
                        // does not try again.
                        if (!resetEvent.waitOne(this.getWaitTimeout())) {
                            if (isSynchronous()) {
                                // This returns an empty list, because results are only gathered
                                // after every folder has been started.
                                return list;
                            } else {
                                throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", this.getCommandName(), this.getTimeoutValue());
                            }
                        }
                    }
                }

                session = (ImapFolderSession) used.get_Item(id);
                // A child is built for the folder name with includeSubfolders false and the same
                // batch size, fields and range mode. It is built with a query only when this
                // command has one.
                ImapSearchCommand searchCommand = query != null
                        ? new ImapSearchCommand(session.getConnection(), folder.getName(), query, batchSize, false, fields, this.useRangeFetch)
                        : new ImapSearchCommand(session.getConnection(), folder.getName(), batchSize, false, fields, this.useRangeFetch);

                searchCommand.setTimeout(this.getWaitTimeout());
                searchCommand.setSynchronous(this.isSynchronous());
                // The child inherits the wait timeout and the synchronous flag, and runs at depth
                // 1.
                searchCommand.setDepth(1);
                // The session id is passed as the async state, alongside the collector that shares
                // available and resetEvent.
                IAsyncResult result = searchCommand.beginAsync(new AsyncResultCollector(this, available, resetEvent), id);

                results.addItem(result);
            }

            // Second phase: each child is awaited in the order it was started, and its result
            // collection is appended.
            Iterator ri = results.iterator();
            while (ri.hasNext()) {
                IAsyncResult result = (IAsyncResult) ri.next();

                // The cast treats the returned async result as the child command itself, so await
                // and getResult are called on it directly.
                ImapSearchCommand command = (ImapSearchCommand) result;
                command.await();
                list.addRange((ImapMessageInfoCollection) command.getResult());
            }

            return list;
        } finally {
            // Cleanup is queued on the thread pool instead of run inline, so this method returns
            // without waiting for the sessions to be released.
            ThreadPool.queueUserWorkItem(new AsyncCleanup(this, resetEvent, used));

        }
    }

    /**
     * Walks the folders one by one on this command's session. Each selectable folder is selected,
     * then either searched with the query or read by sequence ranges, and results go into one list
     * shared across all folders.
     */
    final List fetchFromFoldersSequential(ImapFolderSession session, ImapFolderInfoCollection folders) {
        List list = new List();

        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            ImapFolderInfo fi = (ImapFolderInfo) iterator.next();

            // The cap is checked only before each folder starts, so the fetches for a single
            // folder can take the list past maxCount.
            if (list.size() >= this.maxCount) {
                break;
            }

            ImapFolderInfo folder = fi;
            // Unselectable folders are skipped entirely. This includes the inbox root that
            // executeInternal marks unselectable.
            if (fi.getSelectable()) {
                // If the folder is the one already selected, ImapFolderCommand reads its info
                // again and folder is replaced by that info, which the range code below takes
                // total counts from. Any other folder is selected, and a failed select marks it
                // unselectable and moves on to the next folder.
                if (session.getFolderInfo() != null &&
                        StringExtensions.areEqual(folder.getName(), session.getFolderInfo() == null ? "" : session.getFolderInfo().getName(), (short) 3)) {
                    ImapFolderCommand folderCommand = new ImapFolderCommand(this, session.getFolderInfo().getName());
                    folderCommand.execute();

                    folder = folderCommand.getFolderInfo();
                } else {
                    try {
                        new SelectFolderCommand(this, folder.getName()).execute();
                    } catch (AsposeException ex) {
                        folder.setSelectable(false);
                        continue;
                    }
                }

                if (query != null) {
                    // The server receives the terms built from the query XML. The UIDs it returns
                    // are sorted with MessageInfoSequenceComparison before any are dropped.
                    EncodedText[] searchTerms = buildSearchTerms(this.query);

                    SearchResponseCommand searchResponseCommand = new SearchResponseCommand(this, searchTerms);
                    searchResponseCommand.execute();

                    List uids = searchResponseCommand.getCollected();
                    uids.sort(new MessageInfoSequenceComparison(this));
                    // A folder with no hits adds nothing and goes on to the next folder without
                    // fetching.
                    if (uids.size() == 0) {
                        continue;
                    }

                    // Only the first maxCount UIDs in sorted order are kept. For example, with
                    // maxCount 3 and 5 hits, the first 3 after sorting are fetched. The limit
                    // applies per folder, not to what remains of the overall cap.
                    if (this.maxCount > 0 && uids.size() > this.maxCount) {
                        Long[] array = new Long[(int) this.maxCount];
                        uids.copyTo(0, array, 0, (int) this.maxCount);

                        uids.clear();
                        uids.addRange(Array.toGenericList(Array.boxing(array)));
                    }

                    ImapFetchCommand fetchCommand = new ImapFetchCommand(this, uids, this.batchSize, this.fields, 1);
                    fetchCommand.setIgnoreErrors(this.isSynchronous());
                    fetchCommand.execute();

                    // This collection is never filled. Matching messages go straight into list.
                    ImapMessageInfoCollection messages = new ImapMessageInfoCollection();
                    Iterator messagesIterator = fetchCommand.getMessageInfos().iterator();
                    while (messagesIterator.hasNext()) {
                        ImapMessageInfo mi = (ImapMessageInfo) messagesIterator.next();
                        // The server search is coarse, so each message is checked again on the
                        // client. matches rebuilds the query XML on every call.
                        if (matches(mi, query)) {
                            list.addItem(mi);
                        }
                    }
                } else if (this.useRangeFetch) {
                    // Upward read: the first range is 1 to min(maxCount, total). For example, with
                    // maxCount 10 and 50 messages the first range is 1..10.
                    long fe = this.maxCount < folder.getTotalMessageCount() ? this.maxCount : folder.getTotalMessageCount();
                    ImapFetchCommand ifMain = new ImapFetchCommand(this, 1L, fe, this.batchSize, this.fields);
                    ifMain.setIgnoreErrors(this.isSynchronous());
                    ifMain.execute();
                    list.addRange(ifMain.getMessageInfos());

                    // Top-up loop for messages the fetch did not return. In the example above, if
                    // 8 arrive, short_add is 2, so the next range is 11..12, with fe capped at the
                    // folder total.
                    while (list.size() < this.maxCount) {
                        long short_add = this.maxCount - list.size();
                        long newFs = fe + 1;
                        fe += short_add;
                        if (fe > folder.getTotalMessageCount()) {
                            fe = folder.getTotalMessageCount();
                        }

                        // The loop stops once the next range would start at or past its end, which
                        // happens when the total has been reached.
                        if (newFs >= fe) {
                            break;
                        }

                        try {
                            ImapFetchCommand ifAdd = new ImapFetchCommand(this, newFs, fe, this.batchSize, this.fields);
                            ifAdd.setIgnoreErrors(this.isSynchronous());
                            ifAdd.execute();

                            list.addRange(ifAdd.getMessageInfos());
                            if (fe == folder.getTotalMessageCount()) {
                                break;
                            }
                        } catch (RuntimeException rex) {
                            // a failed range is skipped
                        }
                    }
                } else {
                    // Backward read of the newest messages. With 50 messages and maxCount 10, fs
                    // is 41 and the first range is 41..50.
                    long fs;
                    long fe = folder.getTotalMessageCount();

                    fs = fe - this.maxCount + 1;
                    ImapFetchCommand ifMain = new ImapFetchCommand(this, fs, fe, this.batchSize, this.fields);
                    ifMain.setIgnoreErrors(this.isSynchronous());
                    ifMain.execute();
                    list.addRange(ifMain.getMessageInfos());

                    // short_add is calculated once here and not updated inside the loop. In the
                    // example, if 8 arrive, short_add is 2 for every pass.
                    long short_add = this.maxCount - list.size();

                    while (list.size() < this.maxCount) {
                        // Each pass moves down from just below the previous range. Continuing the
                        // example, fe becomes 40 and fs becomes 38, so 38..40 is fetched.
                        fe = fs - 1;
                        fs = fe - short_add;

                        // fs is clamped to 1, and fs == 1 ends the loop after that fetch, because
                        // nothing lower remains.
                        if (fs < 1) {
                            fs = 1;
                        }

                        if (fs >= fe) {
                            break;
                        }

                        try {
                            ImapFetchCommand ifAdd = new ImapFetchCommand(this, fs, fe, this.batchSize, this.fields);
                            ifAdd.setIgnoreErrors(this.isSynchronous());
                            ifAdd.execute();
                            list.addRange(ifAdd.getMessageInfos());

                            if (fs == 1) {
                                break;
                            }
                        } catch (RuntimeException rex) {
                            // a failed range is skipped
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * Converts the query into a list of EncodedText terms for SearchResponseCommand. The query is
     * written as XML under ROOT_ELEMENT and loaded back, the encoding is read from the root
     * attributes, and appendCondition then walks the condition tree.
     */
    final EncodedText[] buildSearchTerms(MailQuery query) {
        // rootId is formatted from the root and condition element names. It is the path
        // selectSingleNode uses to reach the condition node.
        String rootId = StringExtensions.format(StringDecoder.decode(new byte[]{}),
                new Object[]{RestrictionTag.ROOT_ELEMENT, RestrictionTag.CONDITION_ELEMENT});

        XmlDocument root = new XmlDocument();

        MemoryStream buffer = new MemoryStream();
        try {
            XmlWriter writer = XmlWriter.create(buffer);

            writer.writeStartElement(RestrictionTag.ROOT_ELEMENT);
            query.writeTo(writer);
            writer.writeEndElement();
            writer.flush();

            // The stream must be rewound after writing, otherwise load would start reading at the
            // end of the written data.
            buffer.seek(0L, 0);

            root.load(buffer);
            writer.close();
        } finally {
            // The memory buffer is disposed even if writing or loading throws.
            buffer.dispose();
        }

        List tokens = new List();
        Encoding encoding = null;

        // Only the root element's attributes are scanned. Names are upper-cased before lookup, so
        // their case does not matter, and if several map to id 0, the last one sets the encoding.
        Iterator paramIterator = ((Iterable<XmlAttribute>) root.getDocumentElement().getAttributes()).iterator();
        while (paramIterator.hasNext()) {
            XmlAttribute param = (XmlAttribute) paramIterator.next();
            switch (operatorIds.getId(StringExtensions.toUpperInvariant(param.getName()))) {
                case 0:
                    encoding = CodepageDefaults.getEncodingByName(param.getValue());
                    break;
                default:
                    break;
            }
        }

        // If no condition node is found, appendCondition gets null and throws an argument-null
        // exception.
        appendCondition(root.selectSingleNode(rootId), tokens, encoding);

        // This relies on the condition tree having produced at least one token. Both branches of
        // appendCondition add one whenever they run.
        EncodedText last = (EncodedText) tokens.get_Item(tokens.size() - 1);

        // Removes one or more spaces from end of string if exists
        while (last.getText().getLength() > 0 && last.getText().charAt(last.getText().getLength() - 1) == ' ') {
            last.getText().remove(last.getText().getLength() - 1, 1);
        }

        return (EncodedText[]) tokens.toArray(new EncodedText[0]);
    }

    /**
     * Recursively appends one XML condition node to the token list. Text always goes into the last
     * token. A logical node wraps its children in parentheses and a leaf node adds its term plus a
     * separating space.
     */
    private void appendCondition(XmlNode node, List tokens, Encoding encoding) {
        if (node == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (node.getAttributes() == null) {
            return;
        }

        String ope = null;
        if (node.getAttributes().getNamedItem(RestrictionTag.LOGICAL_OPERATOR) != null) {
            EncodedText token = null;

            // A logical node at the very start needs a token to write its opening parenthesis
            // into.
            if (tokens.size() == 0) {
                tokens.addItem(new EncodedText());
            }

            token = (EncodedText) tokens.get_Item(tokens.size() - 1);
            ope = node.getAttributes().getNamedItem(RestrictionTag.LOGICAL_OPERATOR).getValue();
            token.getText().append("(");

            // Children are visited only for the AND operator or the operator matched just below.
            // For any other operator value, only the empty parentheses are written.
            if (RestrictionTag.AND_OPERATOR.equals(ope)) {
                Iterator children = node.getChildNodes().iterator();
                while (children.hasNext()) {
                    XmlNode child = (XmlNode) children.next();
                    appendCondition(child, tokens, encoding);
                }
            }

            // The last token is read again because the recursion above may have added new tokens,
            // such as DataPart entries or terms that follow them.
            token = (EncodedText) tokens.get_Item(tokens.size() - 1);
            if ("".equals(ope)) {
                token.getText().append(StringDecoder.decode(new byte[]{}));

                Iterator children = node.getChildNodes().iterator();
                while (children.hasNext()) {
                    XmlNode child = (XmlNode) children.next();
                    appendCondition(child, tokens, encoding);
                }
            }

            // Trailing spaces are removed before the closing parenthesis. For example, an AND of
            // leaves A and B builds "(A B ", which is trimmed to "(A B" and closed to "(A B) ".
            EncodedText lastToken = (EncodedText) tokens.get_Item(tokens.size() - 1);

            StringBuilderEx builder = lastToken.getText();
            // Removes one or more spaces from end of string if exists
            while (builder.getLength() > 0 && builder.charAt(builder.getLength() - 1) == ' ') {
                builder.remove(builder.getLength() - 1, 1);
            }

            builder.append(") ");
        } else if (node.getAttributes().getNamedItem(RestrictionTag.FIELD) != null) {
            // Leaf node - actual query
            appendLeafCondition(node, tokens, encoding);
            // Each leaf is followed by a space so the next term is separated. The space left at
            // the very end is trimmed by the enclosing group or by buildSearchTerms.
            if (tokens.size() > 0) {
                EncodedText lastToken = (EncodedText) tokens.get_Item(tokens.size() - 1);

                lastToken.getText().append(" ");
            }
        }
    }

    /**
     * Turns one leaf condition into search-term text, chosen by field id and then by operator id.
     * Some cases append to the current term, add a DataPart, or only set a label.
     */
    private void appendLeafCondition(XmlNode node, List tokens, Encoding encoding) {
        if (node == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (node.getAttributes() == null) {
            return;
        }

        String name = null;
        // FIELD, OPERATOR and VALUE must all be present. A missing attribute throws rather than
        // skipping the condition.
        if (node.getAttributes().getNamedItem(RestrictionTag.FIELD) != null) {
            name = node.getAttributes().getNamedItem(RestrictionTag.FIELD).getValue();
        } else {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String ope = null;
        if (node.getAttributes().getNamedItem(RestrictionTag.OPERATOR) != null) {
            ope = node.getAttributes().getNamedItem(RestrictionTag.OPERATOR).getValue();
        } else {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String value = null;
        if (node.getAttributes().getNamedItem(RestrictionTag.VALUE) != null) {
            value = node.getAttributes().getNamedItem(RestrictionTag.VALUE).getValue();
        } else {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        EncodedText term = null;

        // The current term is extended unless it is a DataPart. After binary data, a fresh
        // EncodedText is started, so text is never appended to data.
        if (tokens.size() > 0) {
            term = (EncodedText) tokens.get_Item(tokens.size() - 1);
            // A data part is never extended; a new term follows it
            if (Operators.is(term, DataPart.class)) {
                term = new EncodedText();
                tokens.addItem(term);
            }
        } else {
            term = new EncodedText();
            tokens.addItem(term);
        }

        // A leaf with an empty name or operator adds no text, but the term may already have been
        // created above.
        if (StringExtensions.isNullOrEmpty(name) || StringExtensions.isNullOrEmpty(ope)) {
            return;
        }

        switch (operatorIds.getId(name)) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                byte[] data = null;
                // The encoding is set only when the query root supplied one. data is filled only
                // then, and the branches below that use data.length are reached only while an
                // encoding is set.
                if (encoding != null) {
                    term.setEncoding(encoding);

                    if (term.getEncoding() != null) {
                        data = term.getEncoding().getBytes(value);
                    }
                }

                switch (operatorIds.getId(ope)) {
                    // With an encoding, the text gets the upper-cased field name and the byte
                    // count, and the bytes follow as a separate DataPart. Without one, the value
                    // goes inline. Case 24 differs only in adding Keywords.NOT.
                    case 23:
                        if (term.getEncoding() != null) {
                            term.getText().appendFormat(StringDecoder.decode(new byte[]{}),
                                    new Object[]{StringExtensions.toUpperInvariant(name), Integer.valueOf(data.length)});
                            tokens.addItem(new DataPart(data, term.getEncoding()));
                        } else {
                            term.getText().appendFormat(StringDecoder.decode(new byte[]{}),
                                    new Object[]{StringExtensions.toUpperInvariant(name), value});
                        }
                        break;
                    case 24:
                        if (term.getEncoding() != null) {
                            term.getText().appendFormat(StringDecoder.decode(new byte[]{}),
                                    new Object[]{Keywords.NOT, StringExtensions.toUpperInvariant(name), Integer.valueOf(data.length)});
                            tokens.addItem(new DataPart(data, term.getEncoding()));
                        } else {
                            term.getText().appendFormat(StringDecoder.decode(new byte[]{}),
                                    new Object[]{StringExtensions.toUpperInvariant(name), value, Keywords.NOT});
                        }
                        break;

                    default:
                        throw new AsposeNotSupportedException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{ope}));
                }

                break;
            case 8:
            case 9:
                // A value longer than 12 characters counts as carrying a time of day. For example,
                // a value of length 10 gives 0 (whole days) and one of length 16 gives 1.
                int withTime = value.length() > 12 ? 1 : 0;
                // The value is parsed with the invariant culture, so a value that cannot be parsed
                // throws from DateTime.parse and aborts the term list.
                DateTime dateTime = DateTime.parse(value, CultureInfo.getInvariantCulture()).Clone();

                String dateString = dateTime.toString(StringDecoder.decode(new byte[]{}),
                        CultureInfoFactory.getCultureInfo(StringDecoder.decode(new byte[]{})));

                switch (operatorIds.getId(ope)) {
                    case 25:
                        term.getText().appendFormat(StringDecoder.decode(new byte[]{}),
                                new Object[]{dateString, StringDecoder.decode(new byte[]{}).equals(name)
                                        ? ""
                                        : Keywords.SENT});
                        break;

                    // For inequality (id 26) text is written only for date-only values. With a
                    // time part, this leaf adds nothing.
                    case 26:
                        if (withTime == 0) {
                            term.getText().appendFormat(StringDecoder.decode(new byte[]{}),
                                    new Object[]{dateString, Keywords.NOT, StringDecoder.decode(new byte[]{}).equals(name)
                                            ? ""
                                            : Keywords.SENT});
                        }
                        break;

                    // For less-than (id 27) with a time part, the date moves forward one day
                    // before the BEFORE keyword is written.
                    case 27:
                        if (withTime == 1) {
                            dateTime.addDays(1.0).CloneTo(dateTime);
                            dateString = dateTime.toString(StringDecoder.decode(new byte[]{}),
                                    CultureInfoFactory.getCultureInfo(StringDecoder.decode(new byte[]{})));
                        }

                        term.getText().appendFormat(StringDecoder.decode(new byte[]{}),
                                new Object[]{dateString, StringDecoder.decode(new byte[]{}).equals(name)
                                        ? Keywords.BEFORE
                                        : Keywords.SENT_BEFORE});
                        break;

                    // Less-or-equal (id 28) always moves the date forward one day and uses BEFORE,
                    // so "on or before day D" becomes "before day D+1".
                    case 28:
                        dateTime.addDays(1.0).CloneTo(dateTime);
                        String nextDayString = dateTime.toString(StringDecoder.decode(new byte[]{}),
                                CultureInfoFactory.getCultureInfo(StringDecoder.decode(new byte[]{})));
                        term.getText().appendFormat(StringDecoder.decode(new byte[]{}),
                                new Object[]{nextDayString, StringDecoder.decode(new byte[]{}).equals(name)
                                        ? Keywords.BEFORE
                                        : Keywords.SENT_BEFORE});
                        break;

                    case 29:
                        term.getText().appendFormat(StringDecoder.decode(new byte[]{}),
                                new Object[]{dateString, StringDecoder.decode(new byte[]{}).equals(name)
                                        ? Keywords.SINCE
                                        : Keywords.SENT_SINCE});
                        break;

                    // Greater-than (id 30) without a time moves the date one day forward and uses
                    // SINCE, so "after day D" becomes "since day D+1".
                    case 30:
                        if (withTime == 0) {
                            dateTime.addDays(1.0).CloneTo(dateTime);
                            dateString = dateTime.toString(StringDecoder.decode(new byte[]{}),
                                    CultureInfoFactory.getCultureInfo(StringDecoder.decode(new byte[]{})));
                        }

                        term.getText().appendFormat(StringDecoder.decode(new byte[]{}),
                                new Object[]{dateString, StringDecoder.decode(new byte[]{}).equals(name)
                                        ? Keywords.SINCE
                                        : Keywords.SENT_SINCE});
                        break;

                    default:
                        throw new AsposeNotSupportedException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{ope}));
                }
                break;

            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                // These fields accept only "=". The value picks which of two formats to use. Any
                // other operator breaks out of the switch and writes nothing.
                if ("=".equals(ope)) {
                    term.getText().appendFormat(StringDecoder.decode(new byte[]{}).equals(value)
                                    ? StringDecoder.decode(new byte[]{})
                                    : StringDecoder.decode(new byte[]{}),
                            new Object[]{StringExtensions.toUpperInvariant(name)});
                } else {
                    break;
                }
                return;

            case 15:
            case 16:
            case 17:
                if ("=".equals(ope)) {
                    term.getText().append(StringDecoder.decode(new byte[]{}).equals(value)
                            ? StringExtensions.toUpperInvariant(name)
                            : StringExtensions.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{StringExtensions.toUpperInvariant(name), Keywords.NOT}));
                } else {
                    break;
                }
                return;

            // This field accepts any operator: "=" picks one format and every other operator the
            // other, both with the upper-cased name and the value.
            case 18:
                term.getText().appendFormat("=".equals(ope)
                                ? StringDecoder.decode(new byte[]{})
                                : StringDecoder.decode(new byte[]{}),
                        new Object[]{StringExtensions.toUpperInvariant(name), value});
                return;

            case 19:
                String keyword = value;
                // This field adds no search text. Its value is stored as the term's label.
                term.setLabel(keyword);
                return;

            case 20:
            case 21:
                term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{name, value});
                return;

            // The size field supports only ids 27 and 30, which matchDate shows are less and
            // greater. They map to Keywords.SMALLER and Keywords.LARGER, and any other operator
            // throws.
            case 22:
                switch (operatorIds.getId(ope)) {
                    case 27:
                        term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{value, Keywords.SMALLER});
                        return;
                    case 30:
                        term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{value, Keywords.LARGER});
                        return;
                    default:
                        throw new AsposeNotSupportedException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{ope}));
                }

            default:
                // Names with this prefix use the part after the first ':' as the keyword, so such
                // a name must contain a ':', or the index [1] throws. Names that fit neither
                // branch throw as unsupported.
                if (StringExtensions.startsWith(name, StringDecoder.decode(new byte[]{}))
                        && "=".equals(ope)) {
                    term.getText().appendFormat(StringDecoder.decode(new byte[]{}),
                            new Object[]{StringExtensions.split(name, ':')[1], value, Keywords.KEYWORD});
                } else if (StringExtensions.startsWith(name, "", CodepageDefaults.getDefaultVersion()) && "=".equals(ope)) {
                    term.getText().appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{name, value});
                } else {
                    throw new AsposeNotSupportedException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{name}));
                }
                break;
        }
    }

    /**
     * Checks one fetched message against the query on the client, by rebuilding the same XML
     * condition tree as buildSearchTerms and evaluating it with matchesNode.
     */
    protected final boolean matches(ImapMessageInfo info, MailQuery query) {
        if (info == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String rootId = StringExtensions.format(StringDecoder.decode(new byte[]{}),
                new Object[]{RestrictionTag.ROOT_ELEMENT, RestrictionTag.CONDITION_ELEMENT});

        XmlDocument root = new XmlDocument();

        MemoryStream buffer = new MemoryStream();
        try {
            XmlWriter writer = XmlWriter.create(buffer);

            writer.writeStartElement(RestrictionTag.ROOT_ELEMENT);
            query.writeTo(writer);
            writer.writeEndElement();
            writer.flush();

            buffer.seek(0L, 0);

            root.load(buffer);
            writer.close();
        } finally {
            buffer.dispose();
        }

        return matchesNode(info, root.selectSingleNode(rootId));
    }

    /**
     * Evaluates one condition node. Logical nodes combine their children, leaf nodes are tested by
     * matchesLeaf, and a node that is neither yields false.
     */
    private boolean matchesNode(ImapMessageInfo info, XmlNode node) {
        if (info == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (node == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        boolean matches = false;
        if (node.getAttributes() == null) {
            return false;
        }

        String ope = null;
        Iterator children = null;
        if (node.getAttributes().getNamedItem(RestrictionTag.LOGICAL_OPERATOR) != null) {
            ope = node.getAttributes().getNamedItem(RestrictionTag.LOGICAL_OPERATOR).getValue();

            // Id 31 requires every child to match and stops at the first miss. Id 32 needs one
            // child to match and stops at the first hit. With no children, matches stays false for
            // both, and an unknown operator also gives false.
            switch (operatorIds.getId(ope)) {
                case 31:
                    children = node.getChildNodes().iterator();
                    while (children.hasNext()) {
                        XmlNode child = (XmlNode) children.next();
                        if (!(matches = matchesNode(info, child))) {
                            break;
                        }
                    }
                    break;

                case 32:
                    children = node.getChildNodes().iterator();
                    while (children.hasNext()) {
                        XmlNode child = (XmlNode) children.next();
                        if (matches = matchesNode(info, child)) {
                            break;
                        }
                    }
                    break;

                default:
                    break;
            }
        } else if (node.getAttributes().getNamedItem(RestrictionTag.FIELD) != null) {
            matches = matchesLeaf(info, node);
        }

        return matches;
    }

    /**
     * Tests one leaf against a message. It reads the same attributes as appendLeafCondition and
     * applies the IGNORE_CASE setting, which defaults to true.
     */
    private boolean matchesLeaf(ImapMessageInfo info, XmlNode node) {
        if (info == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (node == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (node.getAttributes() == null) {
            return false;
        }

        boolean equal = true;

        // When IGNORE_CASE is absent, equal stays true. When it is present, its parsed value goes
        // into equal, which matchString uses to choose between its two comparison styles.
        if (node.getAttributes().getNamedItem(RestrictionTag.IGNORE_CASE) != null) {
            boolean[] parsed = {true};
            BooleanExtensions.tryParse(node.getAttributes().getNamedItem(RestrictionTag.IGNORE_CASE).getValue(), parsed);
            equal = parsed[0];
        }

        String name = null;
        if (node.getAttributes().getNamedItem(RestrictionTag.FIELD) != null) {
            name = node.getAttributes().getNamedItem(RestrictionTag.FIELD).getValue();
        } else {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String ope = null;
        if (node.getAttributes().getNamedItem(RestrictionTag.OPERATOR) != null) {
            ope = node.getAttributes().getNamedItem(RestrictionTag.OPERATOR).getValue();
        } else {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String value = null;
        if (node.getAttributes().getNamedItem(RestrictionTag.VALUE) != null) {
            value = node.getAttributes().getNamedItem(RestrictionTag.VALUE).getValue();
        } else {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringExtensions.isNullOrEmpty(name) || StringExtensions.isNullOrEmpty(ope)) {
            return false;
        }

        // Only fields 1, 5, 6 and 7 are checked against message data: To, CC, From (via toString)
        // and Subject. Fields 8 and 9 are dates.
        switch (operatorIds.getId(name)) {
            case 1:
                return matchString(info.getTo().toString(), ope, value, equal);
            case 5:
                return matchString(info.getCC().toString(), ope, value, equal);
            case 6:
                return matchString(info.getFrom().toString(), ope, value, equal);
            case 7:
                return matchString(info.getSubject(), ope, value, equal);
            case 8:
            case 9:
                DateTime date = DateTime.parse(value, CultureInfo.getInvariantCulture()).Clone();
                DateTime mailDate = null;

                // The field name decides which message date is compared: the internal date or the
                // message date.
                if (StringDecoder.decode(new byte[]{}).equals(name)) {
                    mailDate = info.getInternalDateTime().Clone();
                } else {
                    mailDate = info.getMessageDate().Clone();
                }

                int withTime = value.length() > 12 ? 1 : 0;
                return matchDate(mailDate.Clone(), ope, date.Clone(), withTime);
            // Other fields cannot be checked on the client. With equal true they count as matched,
            // leaving the decision to the server search. With equal false they throw as
            // unsupported.
            default:
                if (!equal) {
                    throw new AsposeNotSupportedException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{name}));
                } else {
                    return true;
                }
        }
    }

    /**
     * Compares a message string with the query value. Ids 23 and 24 are substring presence and
     * absence, 25 and 26 are equality and inequality, and 33 and 34 test emptiness. equal chooses
     * the indexOf or areEqual overload that takes CodepageDefaults.getDefaultVersion().
     */
    private boolean matchString(String src, String ope, String trg, boolean equal) {
        switch (operatorIds.getId(ope)) {
            case 23:
                // A null message field is treated as an empty string, so it can never contain a
                // non-empty value but does count as not containing it.
                if (src == null) {
                    src = "";
                }

                if (equal) {
                    if (StringExtensions.indexOf(src, trg, CodepageDefaults.getDefaultVersion()) != -1) {
                        return true;
                    } else {
                        return false;
                    }
                }

                if (StringExtensions.indexOf(src, trg) != -1) {
                    return true;
                } else {
                    return false;
                }

            case 24:
                if (src == null) {
                    src = "";
                }

                if (equal) {
                    if (StringExtensions.indexOf(src, trg, CodepageDefaults.getDefaultVersion()) == -1) {
                        return true;
                    } else {
                        return false;
                    }
                }

                if (StringExtensions.indexOf(src, trg) == -1) {
                    return true;
                } else {
                    return false;
                }

            case 25:
                if (src == null) {
                    src = "";
                }
                if (equal) {
                    return StringExtensions.areEqual(src, trg, CodepageDefaults.getDefaultVersion());
                }
                return StringExtensions.areEqual(src, trg);
            case 26:
                if (src == null) {
                    src = "";
                }

                if (equal) {
                    if (!StringExtensions.areEqual(src, trg, CodepageDefaults.getDefaultVersion())) {
                        return true;
                    } else {
                        return false;
                    }
                }

                if (!StringExtensions.areEqual(src, trg)) {
                    return true;
                } else {
                    return false;
                }
            // The emptiness checks ignore the query value and test only the message side, treating
            // null and empty the same way.
            case 33:
                return StringExtensions.isNullOrEmpty(src);
            case 34:
                if (!StringExtensions.isNullOrEmpty(src)) {
                    return true;
                } else {
                    return false;
                }

            default:
                throw new AsposeNotSupportedException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{ope}));
        }
    }

    /**
     * Compares two dates at the precision the query value implies. It normalizes its arguments in
     * place, which is why matchesLeaf passes clones.
     */
    private boolean matchDate(DateTime src, String ope, DateTime trg, int withTime) {
        if (withTime == 0) {
            // Date-only values drop the time on both sides. For example, with the day the same and
            // the hours different, the dates compare as equal.
            src.getDate().CloneTo(src);
            trg.getDate().CloneTo(trg);
        } else {
            // compare to the minute, ignoring seconds
            src = new DateTime(src.getYear(), src.getMonth(), src.getDay(), src.getHour(), src.getMinute(), 0);
            trg = new DateTime(trg.getYear(), trg.getMonth(), trg.getDay(), trg.getHour(), trg.getMinute(), 0);
        }
        // The operator is checked only after normalization. A null or empty operator throws an
        // argument-null exception.
        if (StringExtensions.isNullOrEmpty(ope)) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        switch (operatorIds.getId(ope)) {
            case 25:
                return DateTime.op_Equality(src, trg);

            case 26:
                return DateTime.op_Inequality(src, trg);

            case 27:
                return DateTime.op_LessThan(src, trg);

            case 28:
                return DateTime.op_LessThanOrEqual(src, trg);

            case 29:
                return DateTime.op_GreaterThanOrEqual(src, trg);

            case 30:
                return DateTime.op_GreaterThan(src, trg);
            default:
                throw new AsposeNotSupportedException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{ope}));
        }
    }

    static {
        // Each string's position in this list is its id. The literal operators "=" through ">" sit
        // at positions 25 to 30, matching matchDate's cases, so inserting or reordering entries
        // shifts every id used by the switches.
        operatorIds = new StringSwitchMap(StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
                StringDecoder.decode(new byte[]{}), "=", "!=", "<", "<=", ">=", ">",
                StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
        );
    }
}
