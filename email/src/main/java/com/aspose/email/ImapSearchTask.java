/*
 * Retrieves message infos from mail folders as one task: either a direct fetch by a single UID, a
 * UID set, a UID list or sequence numbers, or a search over one folder and optionally its
 * subfolders. startCore resolves the target folder and picks one of these paths. It opens the
 * folder on the session when it differs from the selected one, and stores the fetched collection
 * through setResult. For a search, fetchSelectedMessages walks the folders one by one on the
 * task's own session, while fetchAllMessages spreads them over extra pooled sessions by running a
 * nested task per folder in search mode 1. A MailQuery is serialized to XML twice: buildQueryArray
 * turns it into command items for the server, and matchesQuery re-checks each fetched message
 * locally against the same tree, with names and operators resolved to case numbers through the
 * shared operatorTable.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.threading.ResetEvent;
import com.aspose.email.internal.threading.ThreadPoolHelper;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlAttribute;
import com.aspose.email.internal.xml.XmlTextWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.ms.System.StringComparison;

/** 
 Implements the search operation.
*/
class ImapSearchTask extends ImapCommandBase2
{
    /** 
     Folder to search.
    
    */
    protected String folderName = null;
    
    /** 
     Query used for search
    
    */
    protected MailQuery query = null;
    
    /** 
     Amount of messages to get
    
    */
    protected long maxCount = 0;
    
    /** 
     First message to take
    
    */
    protected long startIndex = 0;
    
    /** 
     Search in all subfolders
    
    */
    protected boolean includeSubfolders = false;

    /** 
     Fields to fetch
    
    */
    protected Iterable<String> fields = null;

    /** 
     Unique identifier to fetch.
    
    */
    protected long uid = 0;
    
    /** 
     Unique identifiers set to fetch.
    
    */
    protected String uidSet = null;

    /** 
     Ascending order.
    
    */
    protected boolean ascending = true;

    /** 
     UID list to use.
    
    */
    protected Iterable<String> uidList = null;

    /** 
     Sequence numbers list to use.
    
    */
    protected Iterable<Integer> sequenceNumbers = null;

    /**
     * Stays null unless one of the two constructors taking an int timeout sets it. When it is
     * non-null and no UID, UID set or non-empty list is given, startCore skips the query search
     * and fetches a plain range from the first message of the folder, passing this value's int
     * form on to the fetch command.
     */
    protected Integer timeout = null;

    /**
     The way the messages are searched: 0 picks by the query (all folders at once where possible), 1 fetches the
     selected messages folder by folder.
     */
    private int searchMode = 0;

    /**
     * Read by startCore: 0 lets it choose the parallel fetchAllMessages when the count is
     * unlimited and subfolders are included, 1 always uses fetchSelectedMessages, and any other
     * value throws unless the task was canceled.
     */
    final int getSearchMode() {
        return searchMode;
    }

    /**
     * fetchAllMessages sets 1 on each nested per-folder task, so the nested task goes straight to
     * fetchSelectedMessages for its single folder.
     */
    final void setSearchMode(int value) {
        searchMode = value;
    }


    /**
     Initializes a new instance of the ImapSearchTask class.
     */
    public ImapSearchTask(IConnection connection, String folderName, int timeout, int maxCount) {
        // Sets timeout and maxCount; with no lists, UID, UID set or query, startCore takes the
        // timed path and fetches messages 1 up to the smaller of maxCount and the folder total.
        super(zblm.a(new byte[]{}), connection);
        this.folderName = folderName;
        this.timeout = timeout;
        this.maxCount = maxCount;
    }


    /**
     Initializes a new instance of the ImapSearchTask class.
     */
    public ImapSearchTask(EmailClient client, String folderName, int timeout, int maxCount) {
        // Client-bound twin of the connection overload above; startCore takes the same timed range
        // fetch.
        super(zblm.a(new byte[]{}), client);
        this.folderName = folderName;
        this.timeout = timeout;
        this.maxCount = maxCount;
    }


    /**
     Initializes a new instance of the ImapSearchTask class.
     */
    public ImapSearchTask(IConnection connection, String folderName, Iterable<String> uidList, boolean unused) {
        // Only the UID list is stored, and startCore fetches those UIDs from the folder when the
        // list has items. The unused boolean only tells this overload apart from the
        // sequence-number one, since both list parameters erase to the same Iterable type.
        super(zblm.a(new byte[]{}), connection);
        this.folderName = folderName;
        this.uidList = uidList;
    }


    /**
     Initializes a new instance of the ImapSearchTask class.
     */
    public ImapSearchTask(EmailClient client, String folderName, Iterable<String> uidList, boolean unused) {
        // Client-bound twin of the UID-list constructor; a list without items falls through to the
        // general search with no query and no cap instead of a list fetch.
        super(zblm.a(new byte[]{}), client);
        this.folderName = folderName;
        this.uidList = uidList;
    }


    /**
     Initializes a new instance of the ImapSearchTask class.
     */
    public ImapSearchTask(IConnection connection, String folderName, Iterable<Integer> sequenceNumbers, int unused) {
        // Stores sequence numbers; when both a sequence list and a UID list have items, startCore
        // prefers the sequence numbers. The unused int keeps this signature distinct from the
        // UID-list one after erasure.
        super(zblm.a(new byte[]{}), connection);
        this.folderName = folderName;
        this.sequenceNumbers = sequenceNumbers;
    }


    /**
     Initializes a new instance of the ImapSearchTask class.
     */
    public ImapSearchTask(EmailClient client, String folderName, Iterable<Integer> sequenceNumbers, int unused) {
        // Client-bound twin of the sequence-number constructor; the same list rules apply in
        // startCore.
        super(zblm.a(new byte[]{}), client);
        this.folderName = folderName;
        this.sequenceNumbers = sequenceNumbers;
    }


    /**
     Initializes a new instance of the ImapSearchTask class.
     */
    public ImapSearchTask(IConnection connection, String uidSet, long startIndex, Iterable<String> fields, boolean ascending) {
        // No folder name is taken, so startCore works on the session's selected folder, or the
        // inbox when none is selected. A non-null uidSet sends startCore to the UID fetch at its
        // end, skipping the list, timed and search paths.
        super(zblm.a(new byte[]{}), connection);
        this.startIndex = startIndex;
        this.uidSet = uidSet;
        this.fields = fields;
        this.ascending = ascending;
    }


    /**
     Initializes a new instance of the ImapSearchTask class.
     */
    public ImapSearchTask(EmailClient client, String uidSet, long startIndex, Iterable<String> fields, boolean ascending) {
        // Client-bound twin of the UID-set constructor; folderName stays null here as well.
        super(zblm.a(new byte[]{}), client);
        this.startIndex = startIndex;
        this.uidSet = uidSet;
        this.fields = fields;
        this.ascending = ascending;
    }


    /**
     Initializes a new instance of the ImapSearchTask class.
     */
    public ImapSearchTask(IConnection connection, int uid, long startIndex, Iterable<String> fields, boolean ascending) {
        // A uid above 0 sends startCore to the UID fetch path, where it takes priority over
        // uidSet; a uid of 0 or less with no uidSet leaves the task on the search path.
        super(zblm.a(new byte[]{}), connection);
        this.startIndex = startIndex;
        this.uid = uid;
        this.fields = fields;
        this.ascending = ascending;
    }


    /**
     Initializes a new instance of the ImapSearchTask class.
     */
    public ImapSearchTask(EmailClient client, int uid, long startIndex, Iterable<String> fields, boolean ascending)
    {
        // Client-bound twin of the single-UID constructor; as there, no folder name is set.
        super(zblm.a(new byte[]{}), client);
        this.startIndex = startIndex;
        this.uid = uid;
        this.fields = fields;
        this.ascending = ascending;
    }

    /**
     Initializes a new instance of the ImapSearchTask class.
     */
    public ImapSearchTask(IConnection connection,
                          String folderName,
                          MailQuery query,
                          long maxCount,
                          long startIndex,
                          Iterable<String> fields,
                          boolean ascending) {
        // Search with a query and a result cap; a maxCount below 1 is later replaced by startCore
        // with Long.MAX_VALUE, meaning no limit. includeSubfolders stays false, so only the one
        // folder is searched.
        super(zblm.a(new byte[]{}), connection);
        this.folderName = folderName;
        this.query = query;
        this.maxCount = maxCount;
        this.startIndex = startIndex;
        this.fields = fields;
        this.ascending = ascending;
    }


    /**
     Initializes a new instance of the ImapSearchTask class.
     */
    public ImapSearchTask(EmailClient client,
                          String folderName,
                          MailQuery query,
                          long maxCount,
                          long startIndex,
                          Iterable<String> fields,
                          boolean ascending) {
        // Client-bound twin of the capped query search constructor.
        super(zblm.a(new byte[]{}), client);
        this.folderName = folderName;
        this.query = query;
        this.maxCount = maxCount;
        this.startIndex = startIndex;
        this.fields = fields;
        this.ascending = ascending;
    }


    /**
     Initializes a new instance of the ImapSearchTask class.
     */
    public ImapSearchTask(IConnection connection,
                          String folderName,
                          MailQuery query,
                          long startIndex,
                          boolean includeSubfolders,
                          Iterable<String> fields,
                          boolean ascending) {
        // Query search that may cover subfolders. maxCount keeps its default 0, which startCore
        // turns into Long.MAX_VALUE, so this form never caps results; fetchAllMessages builds its
        // nested per-folder tasks with it when a query is given.
        super(zblm.a(new byte[]{}), connection);
        this.folderName = folderName;
        this.query = query;
        this.includeSubfolders = includeSubfolders;
        this.startIndex = startIndex;
        this.fields = fields;
        this.ascending = ascending;
    }


    /**
     * Search without a query: query stays null, so fetchSelectedMessages reads messages by
     * position in the folder rather than through server search items. fetchAllMessages uses this
     * form for nested tasks when no query is given.
     */
    public ImapSearchTask(IConnection connection,
                          String folderName,
                          long startIndex,
                          boolean includeSubfolders,
                          Iterable<String> fields,
                          boolean ascending) {
        super(zblm.a(new byte[]{}), connection);
        this.folderName = folderName;
        this.startIndex = startIndex;
        this.includeSubfolders = includeSubfolders;
        this.fields = fields;
        this.ascending = ascending;
    }


    /**
     * Client-bound twin of the query-less subfolder constructor; maxCount again stays 0 and
     * becomes unlimited in startCore.
     */
    public ImapSearchTask(EmailClient client,
                          String folderName,
                          long startIndex,
                          boolean includeSubfolders,
                          Iterable<String> fields,
                          boolean ascending) {
        super(zblm.a(new byte[]{}), client);
        this.folderName = folderName;
        this.startIndex = startIndex;
        this.includeSubfolders = includeSubfolders;
        this.fields = fields;
        this.ascending = ascending;
    }


    /**
     * Binds the task to an already running operation instead of a connection or client; the fields
     * set match the query-less subfolder constructor.
     */
    public ImapSearchTask(CompletableImapOperation operation,
                          String folderName,
                          long startIndex,
                          boolean includeSubfolders,
                          Iterable<String> fields,
                          boolean ascending) {
        super(zblm.a(new byte[]{}), operation);
        this.folderName = folderName;
        this.startIndex = startIndex;
        this.includeSubfolders = includeSubfolders;
        this.fields = fields;
        this.ascending = ascending;
    }


    /**
     * Resolves the folder, then tries the paths in this order: sequence or UID list fetch, timed
     * range fetch, general search, and finally the single UID or UID set fetch. Each path that
     * completes stores its result with setResult and returns, so later paths are not reached.
     */
    @Override
    void startCore() {
        List<ImapMessageInfo> messages = new List<ImapMessageInfo>();
        ImapSession session = getSession();
        ImapFolderInfo currentFolder = null;
        // A null, empty or whitespace-only name means no folder was given; currentFolder then
        // stays null and is chosen below.
        if ("".equals(StringHelper.trim((folderName != null) ? folderName : ""))) {
            currentFolder = null;
        } else {
            currentFolder = new ImapFolderInfo(folderName);
        }
        // Remembered before any folder is opened, so the general search can reselect it at the
        // end.
        ImapFolderInfo sessionCurrentFolder = session.getCurrentFolder();

        if (currentFolder == null) {
            // Fallback order: the selected folder; else, for a subfolder search, the folder named
            // by the server info, marked non-selectable so fetchSelectedMessages skips it and
            // reads only the folders listed under it; else the inbox.
            if (session.getCurrentFolder() == null) {
                if (includeSubfolders) {
                    currentFolder = new ImapFolderInfo(session.getServerInfo().getFolderName());
                    currentFolder.setSelectable(false);
                } else {
                    currentFolder = new ImapFolderInfo(ImapFolderInfo.IN_BOX);
                }
            } else {
                currentFolder = session.getCurrentFolder();
            }
        }

        // Everything up to the UID block further down runs only when no positive UID and no UID
        // set were given.
        if (uid <= 0 && uidSet == null) {
            // A list is used only when hasItems reports items for it; otherwise control moves on
            // to the timed or search paths below.
            if ((sequenceNumbers != null && hasItems(sequenceNumbers)) ||
                    (uidList != null && hasItems(uidList))) {
                // Opens the target folder only when nothing is selected or a different folder is
                // selected, names being compared case-insensitively; an already selected folder is
                // used as is.
                if (session.getCurrentFolder() == null ||
                        !StringHelper.equalsWithComparison(currentFolder.getName(),
                                session.getCurrentFolder().getName(), StringComparison.InvariantCultureIgnoreCase)) {
                    ImapFolderOpenTask task = new ImapFolderOpenTask(this, currentFolder.getName());
                    task.execute();
                }

                ImapFetchCommand2 command2 = null;
                // Sequence numbers win over UIDs when both lists have items; the trailing 1 and
                // true select the fetch command overload for each list kind, whose Iterable
                // parameters erase alike.
                if (sequenceNumbers != null && hasItems(sequenceNumbers)) {
                    command2 = new ImapFetchCommand2(this,
                            sequenceNumbers,
                            startIndex,
                            fields,
                            1);
                } else {
                    command2 = new ImapFetchCommand2(this,
                            uidList,
                            startIndex,
                            fields,
                            true);
                }

                // The cancel flag is copied before execute, so a task already canceled passes that
                // state on to the command.
                command2.setCancelRequested(getCanceled());
                command2.execute();
                setResult(command2.getMessages());
                return;
            }

            // This timed path ignores query and includeSubfolders and reads only the one target
            // folder from its first message.
            if (timeout != null) {
                {
                    ImapFolderInfo folderInfo = null;
                    if (session.getCurrentFolder() == null ||
                            !StringHelper.equalsWithComparison(currentFolder.getName(),
                                    session.getCurrentFolder().getName(), StringComparison.InvariantCultureIgnoreCase)) {
                        ImapFolderOpenTask task = new ImapFolderOpenTask(this, currentFolder.getName());
                        task.execute();
                        // After the open, the session's selected folder carries the folder's info,
                        // including the total message count used below.
                        folderInfo = session.getCurrentFolder();
                    } else {
                        // When the folder is already selected it is not reopened; a separate fetch
                        // task supplies fresh folder info, whose result is cast to a folder info.
                        FileFetchTask fetchTask = new FileFetchTask(this, currentFolder.getName());
                        fetchTask.execute();
                        folderInfo = TypeHelper.safeCast(
                                fetchTask.getResult(),
                                ImapFolderInfo.class);
                    }

                    // This local startIndex shadows the field and is the first message number; the
                    // field is still handed over as this.startIndex.
                    long startIndex = 1;
                    // Example: maxCount 50 in a folder of 20 messages gives the range 1 to 20;
                    // maxCount 5 gives 1 to 5.
                    long stopIndex = maxCount < folderInfo.getTotalMessageCount()
                            ? maxCount
                            : folderInfo.getTotalMessageCount();
                    // The command receives the range 1 to stopIndex, the field startIndex and the
                    // int value of timeout.
                    ImapFetchCommand2 command2 = new ImapFetchCommand2(this,
                            startIndex,
                            stopIndex,
                            this.startIndex,
                            timeout.intValue());
                    command2.setCancelRequested(getCanceled());
                    command2.execute();
                    setResult(command2.getMessages());
                    return;
                }
            }

            // The collection starts with the target folder, and fetchSelectedMessages visits the
            // folders in collection order, so the target is searched first.
            ImapFolderInfoCollection folders = new ImapFolderInfoCollection(currentFolder);
            if (includeSubfolders) {
                // GET FOLDER LIST
                ListFoldersOperation lfCommand = new ListFoldersOperation(this, null, currentFolder.getName(), true, 0, 0);
                // Lists the folders under the current one; the result is cast to a folder
                // collection and appended after the starting folder.
                lfCommand.execute();
                folders.addRange((ImapFolderInfoCollection) lfCommand.getResult());
            }

            // a non-positive count means no limit
            if (maxCount < 1) {
                // The field itself is changed, so from here on, and in later runs of this task,
                // Long.MAX_VALUE stands for no limit in the test below and in
                // fetchSelectedMessages.
                maxCount = Long.MAX_VALUE;
            }

            // now use selected search method
            if (uid <= 0 && uidSet == null) {
                switch (getSearchMode()) {
                    case 0:
                        // Example: maxCount 0 with includeSubfolders true becomes Long.MAX_VALUE
                        // and takes the parallel path; maxCount 100 stays sequential even with
                        // subfolders, because fetchSelectedMessages applies the cap across the
                        // folders in order.
                        if (maxCount >= Long.MAX_VALUE && includeSubfolders) {
                            // fetching all messages
                            messages = fetchAllMessages(folders);
                        } else {
                            // fetching selected messages from folders in given order
                            messages = fetchSelectedMessages(session, folders);
                        }
                        break;
                    case 1:
                        // fetching selected messages from folders in given order
                        messages = fetchSelectedMessages(session, folders);
                        break;
                    default:
                        // An unknown mode throws only when not canceled; a canceled task falls
                        // through and stores an empty collection.
                        if (!getCanceled()) {
                            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                                    getSearchMode());
                        }
                        break;
                }
            }

            // sort messages
            messages.sort(new Comparison<ImapMessageInfo>() {
                @Override
                public int invoke(ImapMessageInfo item1, ImapMessageInfo item2) {
                    // Orders by sequence number in the direction given by ascending; messages from
                    // different folders can share a sequence number and then compare as equal.
                    if (item1.getSequenceNumber() == item2.getSequenceNumber())
                        return 0;
                    if (ascending)
                        return (item1.getSequenceNumber() > item2.getSequenceNumber()) ? 1 : -1;

                    return (item1.getSequenceNumber() < item2.getSequenceNumber()) ? 1 : -1;
                }
            });

            // restore current folder
            if (sessionCurrentFolder != null &&
                    sessionCurrentFolder.getName() != null &&
                    sessionCurrentFolder.getSelectable() &&
                    (session.getCurrentFolder() == null
                            || session.getCurrentFolder().getName() == null
                            || !StringHelper.equalsWithComparison(sessionCurrentFolder.getName(),
                            session.getCurrentFolder().getName(), StringComparison.InvariantCultureIgnoreCase))) {
                // Reselects the folder that was selected before the search, but only if it had a
                // name, was selectable and is no longer the selected one, names compared
                // case-insensitively; a non-selectable folder is never reopened.
                ImapFolderOpenTask task = new ImapFolderOpenTask(this, sessionCurrentFolder.getName());
                task.execute();
            }

            // The general search stores a converted message info collection, while the list, timed
            // and UID paths store the fetch command's messages directly.
            setResult(ImapMessageInfoCollection.to_ImapMessageInfoCollection(messages));
            return;
        }

        // BEGINNING OF UID COMMAND

        if (session.getCurrentFolder() == null ||
                !StringHelper.equalsWithComparison(currentFolder.getName(),
                        session.getCurrentFolder().getName(), StringComparison.InvariantCultureIgnoreCase)) {
            // UID path: keeps the selected folder when its name matches case-insensitively and
            // opens the target otherwise; unlike the search path, the earlier selection is not
            // restored afterwards.
            ImapFolderOpenTask folderOpencommand = new ImapFolderOpenTask(this, currentFolder.getName());
            folderOpencommand.execute();
        }

        ImapFetchCommand2 pickCommand;
        // A positive uid takes priority; otherwise uidSet is fetched, which is non-null here
        // because the search block above returns whenever uid is not positive and uidSet is null.
        if (uid > 0) {
            pickCommand = new ImapFetchCommand2(this, uid, startIndex, fields);
        } else {
            pickCommand = new ImapFetchCommand2(this, uidSet, startIndex, fields);
        }

        pickCommand.setCancelRequested(getCanceled());
        pickCommand.execute();
        setResult(pickCommand.getMessages());
    }


    /**
     * Runs one nested search task per folder on extra sessions opened from the client, at most the
     * smaller of the folder count and the connection limit at a time. Session ids circulate
     * through available: each folder waits for a free id, and its task's callback puts the id back
     * and signals resetEvent. Results are then gathered in the order the tasks were started;
     * startCore sorts them afterwards.
     */
    final List<ImapMessageInfo> fetchAllMessages(ImapFolderInfoCollection folders) {
        // searches the folders in parallel, one pooled session per folder
        List<ImapMessageInfo> result = new List<ImapMessageInfo>();

        // Example: 12 folders with a connection limit of 4 open 4 sessions, which the 12 tasks
        // share; 2 folders with a limit of 4 open only 2.
        int count = folders.size() < getClient().getConnectionLimit()
                ? folders.size()
                : getClient().getConnectionLimit();
        final Dictionary<Integer, ImapSession> dictionary = new Dictionary<Integer, ImapSession>();
        final List<Integer> available = new List<Integer>();
        List<IAsyncResult> results = new List<IAsyncResult>();
        final ResetEvent resetEvent = new ResetEvent(false);
        try {
            for (int i = 0; i < count; i++) {
                // Each opened session is indexed by its id in dictionary and starts out free in
                // available.
                ImapSession worker = TypeHelper.safeCast(getClient().openConnection(false, null), ImapSession.class);
                dictionary.addItem(worker.getId(), worker);
                available.addItem(worker.getId());
            }

            for (final ImapFolderInfo folder : folders) {
                int id = 0;

                // An id of 0 marks that no session was taken yet, so this loop relies on no pooled
                // session having the id 0.
                while (id == 0) {
                    // The lock pairs with the completion callback below, which returns ids from
                    // another thread.
                    synchronized (available)
                    {
                        if (available.size() > 0) {
                            id = available.get_Item(0);
                            available.removeAt(0);
                        }
                    }

                    if (id == 0) {
                        // Cleared before each wait, so the loop wakes on a callback that sets it
                        // after this point.
                        resetEvent.reset();
                        // A wait that runs out returns the partial result if the task was canceled
                        // and otherwise throws a timeout exception; the finally block still
                        // releases the sessions in both cases.
                        if (!resetEvent.waitOne(getTimeout())) {
                            if (getCanceled()) {
                                return result;
                            }
                            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                    getOperationName(), getTimeoutValue());
                        }
                    }
                }

                // The id has been taken out of available, so no other folder uses this session
                // until its nested task completes.
                final ImapSession worker = dictionary.get_Item(id);

                // ok got a session now
                ImapSearchTask task = null;
                // Nested tasks get no maxCount, so each treats its folder as unlimited, and
                // includeSubfolders false keeps each to its single folder.
                if (query != null) {
                    task = new ImapSearchTask(worker.getConnection(), folder.getName(), query, startIndex, false, fields, ascending);
                } else {
                    task = new ImapSearchTask(worker.getConnection(),
                            folder.getName(),
                            startIndex,
                            false,
                            fields,
                            ascending);
                }

                // Timeout and cancel state are copied before the start, and mode 1 sends the
                // nested task straight to fetchSelectedMessages.
                task.setTimeout(getTimeout());
                task.setCanceled(getCanceled());
                task.setSearchMode(1);

                // The session id is passed as async state so the callback knows which id to return
                // to the pool.
                results.addItem(task.beginExecute(new AsyncCallback() {
                    @Override
                    public void invoke(IAsyncResult state) {
                        // Runs when a nested task completes; adding its id and setting the event
                        // under the lock wakes a folder waiting for a session.
                        int id = TypeHelper.unbox(state.getAsyncState(),
                                int.class);

                        synchronized (available)
                        {
                            available.addItem(id);
                            resetEvent.set();
                        }
                    }
                }, id));
            }

            // extract results and add them to normal list
            for (IAsyncResult asyncres : results) {
                // The handle from beginExecute is cast to the nested task itself, so it can be
                // waited on and its result read as a message info collection.
                ImapSearchTask nested = (ImapSearchTask) asyncres;
                nested.waitForCompletion();
                result.addRange((ImapMessageInfoCollection) nested.getResult());
            }

            return result;
        } finally {
            // release the pooled sessions in the background
            ThreadPoolHelper.queueUserWorkItem(new WaitCallback() {
                @Override
                public void invoke(Object state) {
                    // Runs on a pool thread, so the caller does not wait for the cleanup: closes
                    // the event and removes every pooled session from the client, swallowing a
                    // failure on one session so the others are still removed.
                    resetEvent.close();
                    for (ImapSession value : dictionary.getValues()) {
                        try {
                            ImapSearchTask.this.getClient().removeConnections(new int[] {value.getId()});
                        } catch (RuntimeException forget) {
                        }
                    }
                }
            });
        }
    }


    /**
     * Visits the folders in order on the given session and stops taking new folders once maxCount
     * messages are gathered. With a query, each folder is searched by the server, the matching
     * UIDs are sorted, capped and fetched, and matchesQuery filters the fetched messages; without
     * one, messages are read by position from the start or the end of the folder depending on
     * ascending.
     */
    final List<ImapMessageInfo> fetchSelectedMessages(ImapSession session, ImapFolderInfoCollection folders) {
        List<ImapMessageInfo> result = new List<ImapMessageInfo>();

        for (ImapFolderInfo folder : folders) {
            // The cap is checked only before each folder, so the last folder read can still push
            // the result past maxCount.
            if (result.size() >= maxCount) {
                break;
            }

            // Non-selectable folders, such as the root that startCore sets up for a subfolder
            // search, are skipped.
            if (!folder.getSelectable()) {
                continue;
            }

            if (session.getCurrentFolder() != null &&
                    StringHelper.equalsWithComparison(folder.getName(),
                            (session.getCurrentFolder() == null) ? "" : session.getCurrentFolder().getName(),
                            StringComparison.InvariantCultureIgnoreCase)) {
                // refresh the already selected folder
                ImapFolderCommand folderCommand = new ImapFolderCommand(this, session.getCurrentFolder().getName());
                // The selected folder is refreshed instead of reopened, and its fresh info, with
                // the current message count, replaces the loop variable for the ranges below.
                folderCommand.execute();
                folder = folderCommand.getFolderInfo();
            } else {
                try {
                    // A failed open that throws the caught exception type marks the folder
                    // non-selectable and moves on to the next folder; other exceptions end the
                    // whole search.
                    ImapFolderOpenTask task = new ImapFolderOpenTask(this, folder.getName());
                    task.execute();
                } catch (AsposeException ex) {
                    (folder).setSelectable(false);
                    continue;
                }
            }

            if (query != null) // process query
            {
                // The server search runs as a batch of text and encoded byte items built from the
                // query, and its reply supplies the matching UIDs.
                TextHolder[] items = buildQueryArray(query);
                ImapBatchCommand task = new ImapBatchCommand(this, items);
                {
                    task.execute();

                    List<Long> uids = (task.getUids());

                    // sort UIDs
                    uids.sort(new Comparison<Long>() {
                        @Override
                        public int invoke(Long item1, Long item2) {
                            // UIDs are sorted in the requested direction before the cap, so the
                            // cap keeps the lowest UIDs when ascending and the highest otherwise.
                            if (item1.equals(item2)) {
                                return 0;
                            }
                            if (ascending) {
                                return (item1 > item2) ? 1 : -1;
                            }
                            return (item1 < item2) ? 1 : -1;
                        }
                    });

                    // no uids - go on with the next folder
                    if (uids.size() == 0) {
                        continue;
                    }

                    // get only first maxCount messages
                    if (maxCount > 0 && uids.size() > maxCount) {
                        // Example: 30 UIDs with maxCount 10 keep the first 10 in sorted order. The
                        // int cast holds because maxCount is below the list size here, and the
                        // copy goes through an array because the list is cleared and refilled in
                        // place.
                        Long[] singleCommandArray = new Long[(int) maxCount];
                        uids.copyTo(0,
                                singleCommandArray,
                                0,
                                (int) maxCount);

                        // restore array
                        uids.clear();
                        uids.addRange(Array.toGenericList(Array.boxing(singleCommandArray)));
                    }

                    // fetch messages for these uids
                    ImapFetchCommand2 fetchTask = new ImapFetchCommand2(this,
                            uids,
                            startIndex,
                            fields,
                            1);
                    {
                        fetchTask.setCancelRequested(getCanceled());
                        fetchTask.execute();

                        ImapMessageInfoCollection messages = new ImapMessageInfoCollection();

                        // keep only the messages matching the query
                        for (ImapMessageInfo message : fetchTask.getMessages()) {

                            // The server search can be wider than the query, for example for
                            // dates; only messages that pass the local check are kept, and fields
                            // the local check cannot test count as passing.
                            if (matchesQuery(message, query)) {
                                result.addItem(message);
                            }
                        }
                    }
                }
            }

            // basic search - as is
            else if (ascending) // get first 'N' records
            {
                // first is special case
                long startRecord = 1;
                long firstTime;
                // The first range is 1 to the smaller of maxCount and the folder total; example:
                // maxCount 10 in a folder of 25 fetches 1 to 10, and in a folder of 4 fetches 1 to
                // 4.
                firstTime = (maxCount < folder.getTotalMessageCount() ? maxCount : folder.getTotalMessageCount());

                ImapFetchCommand2 fetch = new ImapFetchCommand2(this, startRecord, firstTime, startIndex, fields);
                fetch.setCancelRequested(getCanceled());
                fetch.execute();

                result.addRange(fetch.getMessages());

                // process other commands
                while (result.size() < maxCount) {
                    // calculate the next range
                    long remaining = maxCount - result.size();
                    // Example: if the first range 1 to 10 returned 8 messages, remaining is 2, so
                    // the next range starts at 11 and ends at 13, clipped to the folder total.
                    long currentStartRecord = firstTime + 1;
                    firstTime = currentStartRecord + remaining;
                    if (firstTime > folder.getTotalMessageCount()) {
                        firstTime = folder.getTotalMessageCount();
                    }

                    // ignore end of area
                    if (currentStartRecord >= firstTime) {
                        // A start at or past the end stops the loop; example: a folder of 10 whose
                        // first range was 1 to 10 gives start 11 and end 10.
                        break;
                    }

                    // process next request
                    try {
                        // A range whose fetch throws is skipped, and the next range starts after
                        // it because firstTime already moved on.
                        ImapFetchCommand2 command = new ImapFetchCommand2(this,
                                currentStartRecord,
                                firstTime,
                                startIndex,
                                fields);

                        command.setCancelRequested(getCanceled());
                        command.execute();

                        // write result
                        result.addRange(command.getMessages());

                        // there is a trailing record
                        if (firstTime == folder.getTotalMessageCount()) {
                            // A range that reached the last message ends the loop even if fewer
                            // than maxCount messages were gathered.
                            break;
                        }
                    } catch (RuntimeException ex) {
                        // ignore here
                    }
                }
            } else // get last 'N' records
            {
                // process first of all the bottom part of messages
                // first is special case
                long currentStopRecord = folder.getTotalMessageCount();
                long currentStartRecord;
                // Example: 25 messages with maxCount 10 fetch 16 to 25 first.
                currentStartRecord = currentStopRecord - maxCount + 1;

                ImapFetchCommand2 fetch =
                        new ImapFetchCommand2(this, currentStartRecord, currentStopRecord, startIndex, fields);
                fetch.setCancelRequested(getCanceled());

                fetch.execute();

                result.addRange(fetch.getMessages());

                // remaining count
                long remaining = maxCount - result.size();

                // process other commands
                while (result.size() < maxCount) {
                    // calculate the next range
                    long commandStop = currentStartRecord - 1;
                    // remaining is computed once before the loop and not updated inside it.
                    // Example: after 16 to 25 returned 8 messages, remaining is 2, so the next
                    // range is 13 to 15, with the start clamped to at least 1.
                    currentStartRecord = commandStop - remaining;

                    if (currentStartRecord < 1) {
                        currentStartRecord = 1;
                    }

                    // ignore end of area
                    if (currentStartRecord >= commandStop) {
                        // A start not below its stop ends the loop, as happens once the start has
                        // been clamped to 1 and the stop has reached 1.
                        break;
                    }

                    // process next request
                    try {
                        ImapFetchCommand2 command = new ImapFetchCommand2(this, currentStartRecord, commandStop,
                                startIndex,
                                fields
                        );

                        command.setCancelRequested(getCanceled());
                        command.execute();

                        // write result
                        result.addRange(command.getMessages());

                        // leaving beginning part
                        if (currentStartRecord == 1) {
                            // A range that began at message 1 ends the loop, since no older
                            // message is left in the folder.
                            break;
                        }
                    } catch (RuntimeException ex) {
                        // ignore here
                    }
                }
            }
        }

        // Messages come back in the order gathered; startCore sorts them afterwards.
        return result;
    }


    /**
     Builds the search command items for the query.

     @param query The query to convert.
     @return The array of encoded items.
     */
    final TextHolder[] buildQueryArray(MailQuery query) {
        // The node path is formatted from the root and query element names, matching the wrapper
        // element written below around the query's own XML.
        String nodeName = StringHelper.format(zblm.a(new byte[]{}), new Object[] {ProtocolLiterals.ROOT_ELEMENT,
                ProtocolLiterals.QUERY_ELEMENT});

        XmlDocument source = new XmlDocument();
        MemoryStream ms = new MemoryStream();
        try {
            // The query writes itself inside an added root element, and the stream is rewound
            // before loading so the document parses from its first byte.
            XmlTextWriter w = XmlTextWriter.create(ms);
            w.writeStartElement(ProtocolLiterals.ROOT_ELEMENT);
            query.writeXml(w);
            w.writeEndElement();
            w.flush();
            ms.seek(0L, 0);
            source.load(ms);
            w.close();
        } finally {
            // The stream is disposed even when writing or loading throws.
            if (ms != null) {
                ms.dispose();
            }
        }

        // prepare arrays
        List<TextHolder> result = new List<TextHolder>();
        // Stays null unless a root attribute matches table index 0; a null encoding makes string
        // terms go in as plain inline text instead of encoded bytes.
        TextEncoding textEncoding = null;

        // read the encoding from the root attributes
        for (XmlAttribute current : (Iterable<XmlAttribute>) source.getDocumentElement().getAttributes()) {
            // Attribute names are upper-cased before the lookup, so this match ignores case.
            switch (operatorTable.getIndex(StringHelper.toUpperInvariant(current.getName()))) {
                case 0:
                    textEncoding = TextEncoding.getEncoding(current.getValue());
                    continue;
                default:
                    continue;
            }
        }

        // start parsing query
        appendQueryNode(source.selectSingleNode(nodeName), result, textEncoding);

        // remove ending empty value
        TextBuilder sb = result.get_Item(result.size() - 1).getText();

        // Trailing spaces left by the last term are trimmed from the final item only; the list
        // must hold at least one item here, which appendQueryNode adds for any group and
        // appendQueryLeaf for any term.
        while (sb.getLength() != 0 && sb.charAt(sb.getLength() - 1) == ' ') {
            sb.remove(sb.getLength() - 1, 1);
        }

        // return data
        return result.toArray(new TextHolder[0]);
    }

    /**
     * Writes one query node into builder: a node with the operation attribute becomes a bracketed
     * group, a node with a name attribute becomes one term followed by a space, and any other
     * node, including one without attributes, writes nothing. Text goes to the last item in
     * builder, which can change after a child writes encoded bytes.
     */
    private void appendQueryNode(XmlNode source, List<TextHolder> builder, TextEncoding textEncoding) {
        if (source == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        XmlNode currentNode = source;
        if (currentNode.getAttributes() != null) {
            if (currentNode.getAttributes().getNamedItem(ProtocolLiterals.OPERATION_ATTRIBUTE) != null) {
                TextHolder lastHolder = null;
                // Creates the first item when the group is the outermost node.
                if (builder.size() == 0) {
                    builder.addItem(new TextHolder());
                }

                lastHolder = builder.get_Item(builder.size() - 1);

                String command = currentNode.getAttributes().getNamedItem(ProtocolLiterals.OPERATION_ATTRIBUTE)
                        .getValue();
                lastHolder.getText().append("(");

                // Children are written here when command equals UNPREFIXED_OPERATION; the block
                // below handles the other group form.
                if (ProtocolLiterals.UNPREFIXED_OPERATION.equals(command)) {
                    for (Object item : currentNode.getChildNodes()) {
                        appendQueryNode((XmlNode) item, builder,
                                textEncoding);
                    }
                }

                // Re-read because the children may have appended new items to builder.
                lastHolder = builder.get_Item(builder.size() - 1);
                if ("".equals(command)) {

                    lastHolder.getText().append(zblm.a(new byte[]{}));

                    for (Object item : currentNode.getChildNodes()) {
                        appendQueryNode((XmlNode) item, builder,
                                textEncoding);
                    }
                }

                // Trailing spaces of the last child are removed before the closing bracket, and
                // the space after it separates the next term; example: a group of two terms reads
                // bracket, term, space, term, bracket, space.
                TextBuilder sb = builder.get_Item(builder.size() - 1).getText();
                while (sb.getLength() != 0 && sb.charAt(sb.getLength() - 1) == ' ') {
                    sb.remove(sb.getLength() - 1, 1);
                }

                sb.append(") ");
            } else if (currentNode.getAttributes().getNamedItem(ProtocolLiterals.NAME_ATTRIBUTE) != null) {
                // A space follows each term so the next term or closing bracket stays separate.
                appendQueryLeaf(currentNode, builder, textEncoding);
                TextHolder lastHolder = null;

                if (builder.size() > 0) {
                    lastHolder = builder.get_Item(builder.size() - 1);
                    lastHolder.getText().append(" ");
                }
            }
        }
    }

    /**
     * Turns one term, given by its name, operator and value attributes, into search text on the
     * last text item. The table index of the name picks the group: string fields, date fields,
     * names that accept only "=", a name mapped to the LESS and GREATER keywords, a raw value, and
     * names with a header prefix. An operator that a group cannot express throws a not-supported
     * exception.
     */
    private void appendQueryLeaf(XmlNode source, List<TextHolder> builder, TextEncoding textEncoding) {
        if (source == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        XmlNode currentNode = source;
        TextHolder lastHolder = null;

        if (currentNode.getAttributes() != null) {
            // Each of the three attributes must exist, else an argument exception is thrown; their
            // values may still be empty.
            if (currentNode.getAttributes().getNamedItem(ProtocolLiterals.NAME_ATTRIBUTE) == null)
            {
                throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
            }

            String name = currentNode.getAttributes()
                    .getNamedItem(ProtocolLiterals.NAME_ATTRIBUTE).getValue();
            if (currentNode.getAttributes().getNamedItem(ProtocolLiterals.OPERATOR_ATTRIBUTE) == null) {
                throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
            }

            String operator = currentNode.getAttributes().getNamedItem(ProtocolLiterals.OPERATOR_ATTRIBUTE).getValue();

            if (currentNode.getAttributes().getNamedItem(ProtocolLiterals.VALUE_ATTRIBUTE) == null) {
                throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
            }

            String value = currentNode.getAttributes().getNamedItem(ProtocolLiterals.VALUE_ATTRIBUTE).getValue();

            // prepare to parse
            // get last value
            if (builder.size() > 0) {
                lastHolder = builder.get_Item(builder.size() - 1);

                // check if not of base type
                if (TypeHelper.isInstance(lastHolder, EncodedByteArray.class)) {
                    lastHolder = new TextHolder();
                    builder.addItem(lastHolder);
                }
            } else // if start
            {
                lastHolder = new TextHolder();
                builder.addItem(lastHolder);
            }


            // check name
            if (StringHelper.isNullOrEmpty(name) ||
                    StringHelper.isNullOrEmpty(operator)) {
                // An empty name or operator writes nothing, though an item may already have been
                // added above.
                return;
            }

            // switch name
            switch (operatorTable.getIndex(name)) {
                // String fields: with a root encoding the value is encoded to bytes. Only
                // operators 24 and 25 are accepted, and every branch ends in a return or a throw,
                // so control never falls into the date cases.
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7: {
                    // string based
                    byte[] encodedData = null;

                    if (textEncoding != null)
                    {
                        lastHolder.setTarget(textEncoding);

                        // need encoded string here
                        if (lastHolder.getTarget() != null) {
                            encodedData = lastHolder.getTarget().getBytes(value);
                        }
                    }

                    // check operator
                    switch (operatorTable.getIndex(operator)) {
                        // With an encoding, the text gets the upper-cased name and the byte count
                        // and the bytes follow as their own item; without one, the value is
                        // written inline.
                        case 24: {
                            if (lastHolder.getTarget() != null) {
                                ArgumentGuard.requireNonNull(encodedData, zblm.a(new byte[]{}));
                                lastHolder.getText().appendFormat(zblm.a(new byte[]{}), new Object[] {
                                        StringHelper.toUpperInvariant(name), encodedData.length});
                                builder.addItem(
                                        new EncodedByteArray(encodedData, lastHolder.getTarget()));
                            } else {
                                lastHolder.getText().appendFormat(zblm.a(new byte[]{}),
                                        new Object[] {StringHelper.toUpperInvariant(name), value});
                            }
                            return;
                        }
                        // Same layout as case 24 with the NOT keyword added.
                        case 25: {
                            if (lastHolder.getTarget() != null) {
                                ArgumentGuard.requireNonNull(encodedData, zblm.a(new byte[]{}));
                                lastHolder.getText().appendFormat(zblm.a(new byte[]{}),
                                        ImapSearchKeywords.NOT_KEYWORD,
                                        StringHelper.toUpperInvariant(name),
                                        encodedData.length);
                                builder.addItem(
                                        new EncodedByteArray(encodedData, lastHolder.getTarget()));
                            } else {
                                lastHolder.getText().appendFormat(zblm.a(new byte[]{}),
                                        StringHelper.toUpperInvariant(name), value,
                                        ImapSearchKeywords.NOT_KEYWORD);
                            }
                            return;
                        }
                        default: {
                            throw new AsposeNotSupportedException(StringHelper.format(zblm.a(new byte[]{}),
                                    new Object[] {operator}));
                        }
                    }

                }

                // Date fields: the value is parsed with the invariant culture and formatted again
                // for the server. A value longer than 12 characters counts as date and time, so a
                // 10-character value is a plain date and a 16-character one is a date and time.
                case 8:
                case 9: {
                    {

                        // assume full date and time info
                        boolean exactDateTime = value.length() > 12;

                        // convert to string
                        DateTime parsedTime = (DateTime.parse(value, CultureInfo.getInvariantCulture()))
                                .Clone();
                        String imapDate = parsedTime.toString(zblm.a(new byte[]{}),
                                CodePageSpec.getCulture(zblm.a(new byte[]{})));

                        // check operator
                        switch (operatorTable.getIndex(operator)) {
                            // "=" writes the date with a marker chosen by which of the two date
                            // field names the term uses.
                            case 26:
                                lastHolder.getText().appendFormat(zblm.a(new byte[]{}),
                                        new Object[] {imapDate,
                                                (zblm.a(new byte[]{}).equals(name)
                                                        ? ""
                                                        : ImapSearchKeywords.OTHER_DATE_MARKER)});
                                return;
                            // "!=" can be written only for a plain date; with a time nothing is
                            // written, so the term drops out of the server search.
                            case 27:
                                // only a plain date is written
                                if (!exactDateTime) {
                                    lastHolder.getText().appendFormat(zblm.a(new byte[]{}),
                                            imapDate,
                                            ImapSearchKeywords.NOT_KEYWORD,
                                            (zblm.a(new byte[]{}).equals(name)
                                                    ? ""
                                                    : ImapSearchKeywords.OTHER_DATE_MARKER));
                                }
                                return;
                            // "<" on a date and time moves to the next day, so a day-based before
                            // search still includes the given day; the local re-check in
                            // matchesQuery then applies the exact time.
                            case 28:
                                // if exact date - add 1 day
                                if (exactDateTime)
                                {
                                    parsedTime.addDays(1).CloneTo(parsedTime);
                                    imapDate = parsedTime.toString(zblm.a(new byte[]{}),
                                            CodePageSpec.getCulture(zblm.a(new byte[]{})));
                                }
                                lastHolder.getText().appendFormat(zblm.a(new byte[]{}),
                                        new Object[] {imapDate,
                                                (zblm.a(new byte[]{}).equals(name)
                                                        ? ImapSearchKeywords.BEFORE_KEYWORD
                                                        : ImapSearchKeywords.OTHER_DATE_BEFORE_KEYWORD)}
                                );
                                return;
                            // "<=" always moves to the next day, since before the next day covers
                            // the whole given day.
                            case 29:
                            {
                                // add 1 day
                                parsedTime.addDays(1).CloneTo(parsedTime);
                                String tmpImapDate = parsedTime
                                        .toString(zblm.a(new byte[]{}), CodePageSpec.getCulture(zblm.a(new byte[]{})));
                                lastHolder.getText().appendFormat(zblm.a(new byte[]{}),
                                        new Object[] {tmpImapDate,
                                                (zblm.a(new byte[]{}).equals(name)
                                                        ? ImapSearchKeywords.BEFORE_KEYWORD
                                                        : ImapSearchKeywords.OTHER_DATE_BEFORE_KEYWORD)}
                                );
                                return;
                            }
                            // ">" on a plain date moves to the next day, so the given day itself
                            // is left out; with a time the day is kept and the exact check happens
                            // locally.
                            case 31: {
                                // if plain date - add 1 day
                                if (!exactDateTime) {
                                    parsedTime.addDays(1).CloneTo(parsedTime);
                                    imapDate = parsedTime
                                            .toString(zblm.a(new byte[]{}), CodePageSpec.getCulture(zblm.a(new byte[]{})));
                                }
                                lastHolder.getText().appendFormat(zblm.a(new byte[]{}),
                                        new Object[] {imapDate,
                                                (zblm.a(new byte[]{}).equals(name)
                                                        ? ImapSearchKeywords.SINCE_KEYWORD
                                                        : ImapSearchKeywords.OTHER_DATE_SINCE_KEYWORD)}
                                );
                                return;
                            }
                            // ">=" uses the date as is, since a since search on a day includes
                            // that day.
                            case 30: {
                                lastHolder.getText().appendFormat(zblm.a(new byte[]{}),
                                        new Object[] {imapDate,
                                                (zblm.a(new byte[]{}).equals(name)
                                                        ? ImapSearchKeywords.SINCE_KEYWORD
                                                        : ImapSearchKeywords.OTHER_DATE_SINCE_KEYWORD)}
                                );
                                return;
                            }
                            default: {
                                throw new AsposeNotSupportedException(StringHelper.format(zblm.a(new byte[]{}),
                                        new Object[] {operator}));
                            }
                        }
                    }
                }
                // These names accept only "=", choosing one of two formats by the value; any other
                // operator breaks out and writes nothing.
                case 10:
                case 11:
                case 12:
                case 13:
                case 14: {
                    if ("=".equals(operator)) {
                        lastHolder.getText().appendFormat(zblm.a(new byte[]{}).equals(value)
                                        ? zblm.a(new byte[]{})
                                        : zblm.a(new byte[]{}),
                                new Object[] {StringHelper.toUpperInvariant(name)});
                        return;
                    }
                    break;
                }
                // Only "=" is accepted: the value selects the bare upper-cased name or the name
                // with the NOT keyword; other operators write nothing.
                case 15:
                case 16:
                case 17: {
                    if ("=".equals(operator)) {
                        lastHolder.getText().append(zblm.a(new byte[]{}).equals(value)
                                ? StringHelper.toUpperInvariant(name)
                                : StringHelper.format(zblm.a(new byte[]{}),
                                new Object[] {StringHelper.toUpperInvariant(name), ImapSearchKeywords.NOT_KEYWORD}));
                        return;
                    }
                    break;
                }
                // Any operator is accepted; "=" selects one format and any other operator the
                // second, both with the upper-cased name and the value.
                case 18: {
                    lastHolder.getText().appendFormat("=".equals(operator)
                                    ? zblm.a(new byte[]{})
                                    : zblm.a(new byte[]{}),
                            new Object[] {StringHelper.toUpperInvariant(name), value});
                    break;
                }
                // Stores the value as the item's name and writes no search text.
                case 19: {
                    // just add name
                    lastHolder.setName(value);
                    break;
                }
                case 20:
                case 21: {
                    // Name and value are written without upper-casing.
                    lastHolder.getText().appendFormat(zblm.a(new byte[]{}), new Object[] {name, value});
                    return;
                }
                // Only "<" and ">" are accepted, mapped to the LESS and GREATER keywords with the
                // value; other operators throw.
                case 22: {
                    // switch operator
                    switch (operatorTable.getIndex(operator)) {
                        case 28:
                            lastHolder.getText().appendFormat(zblm.a(new byte[]{}),
                                    new Object[] {value, ImapSearchKeywords.LESS_KEYWORD}
                            );
                            return;
                        case 31:
                            lastHolder.getText().appendFormat(zblm.a(new byte[]{}),
                                    new Object[] {value, ImapSearchKeywords.GREATER_KEYWORD}
                            );
                            return;
                        default: {
                            throw new AsposeNotSupportedException(StringHelper.format(zblm.a(new byte[]{}),
                                    new Object[] {operator}));
                        }
                    }
                }
                case 23: {
                    // value is written as is
                    lastHolder.getText().appendFormat(value, new Object[0]);
                    break;
                }
                default: {
                    // Names with the tested prefix and "=" become a header term: the header name
                    // is the part after the first colon, up to any second colon, so a name
                    // "x:Subject" gives "Subject".
                    if (StringHelper.startsWith(name, zblm.a(new byte[]{})) &&
                            ("=".equals(operator))) {
                        lastHolder.getText().appendFormat(zblm.a(new byte[]{}),
                                StringHelper.split(name, ':')[1],
                                value,
                                ImapSearchKeywords.HEADER_KEYWORD
                        );
                        return;
                    }

                    if (StringHelper.startsWithComparison(name, "", EncodingHelper.getEncodingFormatId()) &&
                            ("=".equals(operator))) {
                        lastHolder.getText().appendFormat(zblm.a(new byte[]{}),
                                new Object[] {name, value}
                        );
                        return;
                    }

                    // Any other name throws a not-supported exception naming the field.
                    throw new AsposeNotSupportedException(StringHelper.format(zblm.a(new byte[]{}),
                            new Object[] {name}));
                }
            }
        }
    }

    /**
     Check if messages satisfies given condition.
     */
    protected final boolean matchesQuery(ImapMessageInfo message, MailQuery query) {
        // Serializes the query the same way buildQueryArray does and evaluates the tree against
        // one message; it runs once per fetched message, so the XML is rebuilt on each call.
        if (message == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        String nodeName = StringHelper.format(zblm.a(new byte[]{}), new Object[] {ProtocolLiterals.ROOT_ELEMENT,
                ProtocolLiterals.QUERY_ELEMENT});

        XmlDocument source = new XmlDocument();
        MemoryStream ms = new MemoryStream();
        try {
            XmlTextWriter writer = XmlTextWriter.create(ms);
            writer.writeStartElement(ProtocolLiterals.ROOT_ELEMENT);
            query.writeXml(writer);
            writer.writeEndElement();
            writer.flush();
            ms.seek(0L, 0);
            source.load(ms);
            writer.close();
        } finally {
            if (ms != null) {
                ms.dispose();
            }

        }
        // matchNode throws when the query node is not found.
        return matchNode(message, source.selectSingleNode(nodeName));
    }

    /**
     * Evaluates one node: a group under table index 32 is true only if every child matches, and
     * under 33 if any child matches. A group with no children, an unknown operation or a node with
     * neither attribute yields false.
     */
    private boolean matchNode(ImapMessageInfo message,
                              XmlNode node) {
        if (message == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        if (node == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        boolean result = false;

        XmlNode currentNode = node;
        if (currentNode.getAttributes() != null) {
            if (currentNode.getAttributes().getNamedItem(ProtocolLiterals.OPERATION_ATTRIBUTE) != null) {
                // all the children
                String command =
                        currentNode.getAttributes().getNamedItem(ProtocolLiterals.OPERATION_ATTRIBUTE)
                                .getValue();

                // switch
                switch (operatorTable.getIndex(command)) {
                    case 32: {
                        // stops at the first non-matching child
                        for (Object item : currentNode.getChildNodes()) {
                            result = matchNode(message, (XmlNode) item);

                            if (!result) {
                                break;
                            }
                        }
                        break;
                    }
                    case 33: {
                        // stops at the first matching child
                        for (Object item : currentNode.getChildNodes()) {
                            result = matchNode(message, (XmlNode) item);

                            if (result) {
                                break;
                            }
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
            // leaf node
            else if (currentNode.getAttributes().getNamedItem(ProtocolLiterals.NAME_ATTRIBUTE) != null) {
                result = matchLeaf(message, currentNode);
            }
        }

        return result;
    }

    /**
     Process node of the query.
     */
    private boolean matchLeaf(ImapMessageInfo message, XmlNode node) {
        if (message == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        if (node == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        XmlNode currentNode = node;

        // A node without attributes cannot be a term and never matches.
        if (currentNode.getAttributes() == null) {
            return false;
        }

        // comparison default to true
        boolean comparison = true;

        // try getting optional attrs
        if (currentNode.getAttributes().getNamedItem(ProtocolLiterals.IGNORE_CASE_ATTRIBUTE) != null) {
            // The ignore-case attribute is optional and defaults to true; its text is parsed into
            // the one-element array, whose only slot carries the default going in.
            String comparisonText =
                    currentNode.getAttributes().getNamedItem(ProtocolLiterals.IGNORE_CASE_ATTRIBUTE)
                            .getValue();

            boolean[] comparisonValue = new boolean[] {comparison};
            BooleanHelper.tryParse(comparisonText, comparisonValue);
            comparison = comparisonValue[0];
        }

        // load values
        if (currentNode.getAttributes().getNamedItem(ProtocolLiterals.NAME_ATTRIBUTE) == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        String name = currentNode.getAttributes()
                .getNamedItem(ProtocolLiterals.NAME_ATTRIBUTE).getValue();

        if (currentNode.getAttributes().getNamedItem(ProtocolLiterals.OPERATOR_ATTRIBUTE) == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        String operator = currentNode.getAttributes().getNamedItem(ProtocolLiterals.OPERATOR_ATTRIBUTE)
                .getValue();

        if (currentNode.getAttributes().getNamedItem(ProtocolLiterals.VALUE_ATTRIBUTE) == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        String value = currentNode.getAttributes().getNamedItem(ProtocolLiterals.VALUE_ATTRIBUTE)
                .getValue();


        // check name
        if (StringHelper.isNullOrEmpty(name) ||
                StringHelper.isNullOrEmpty(operator)) {
            // An empty name or operator never matches, just as appendQueryLeaf writes nothing for
            // such a term.
            return false;
        }

        // switch on field
        switch (operatorTable.getIndex(name)) {
            case 1: {
                // Address lists are compared through their toString text with the term's operator
                // and value.
                return compareString(message.getTo().toString(), operator, value,
                        comparison);
            }
            case 5: {
                return compareString(message.getCC().toString(), operator,
                        value,
                        comparison);
            }
            case 6: {
                return compareString(message.getFrom().toString(), operator, value,
                        comparison);
            }
            case 7: {
                return compareString(message.getSubject(), operator, value,
                        comparison);
            }
            case 8:
            case 9: {
                DateTime parsedTime = (DateTime.parse(value, CultureInfo.getInvariantCulture()))
                        .Clone();

                // Index 8 or 9 decides which date is tested: one reads the date parsed from the
                // transport headers, the other the message's own date; the same 12-character rule
                // as appendQueryLeaf picks a day or minute comparison.
                DateTime dateTime = (zblm.a(new byte[]{}).equals(name))
                        ? message.parseTransportHeaders()
                        : message.getDateTime();
                // Clones are passed on because compareDate changes its date arguments in place.
                dateTime = dateTime.Clone();

                // check type - full date and time
                boolean exactDateTime = value.length() > 12;

                // do comparison
                return compareDate(dateTime.Clone(), operator, parsedTime.Clone(),
                        exactDateTime ? 1 : 0);
            }
            default: {
                // not supported field
                if (!comparison) {
                    throw new AsposeNotSupportedException(StringHelper.format(zblm.a(new byte[]{}),
                            new Object[] {name}));
                }
                return true;
            }
        }
    }

    /**
     Compares a message field with the value using the given operator.
     */
    private boolean compareString(String where,
                                  String operator,
                                  String what,
                                  boolean ignoreCase) {
        // 24 and 25 test whether what occurs in where, 26 and 27 test equality, and 34 and 35 test
        // for an empty field; a null field counts as empty text. Ignore-case uses the comparison
        // from EncodingHelper.getEncodingFormatId(), otherwise an ordinal one.
        switch (operatorTable.getIndex(operator)) {
            case 24: {
                if (where == null) {
                    where = "";
                }

                return ignoreCase
                        ? StringHelper.indexOf(where, what, EncodingHelper.getEncodingFormatId()) != -1
                        : StringHelper.indexOf(where, what, StringComparison.Ordinal) != -1;
            }
            case 25: {
                if (where == null) {
                    where = "";
                }

                return ignoreCase
                        ? StringHelper.indexOf(where, what, EncodingHelper.getEncodingFormatId()) == -1
                        : StringHelper.indexOf(where, what, StringComparison.Ordinal) == -1;
            }
            case 26: {
                if (where == null) {
                    where = "";
                }

                return ignoreCase ? StringHelper.equalsWithComparison(where, what, EncodingHelper
                        .getEncodingFormatId()) : StringHelper.equalsOrdinal(where, what);
            }
            case 27: {
                if (where == null) {
                    where = "";
                }

                return ignoreCase ? !StringHelper.equalsWithComparison(where, what,
                        EncodingHelper.getEncodingFormatId()) : !StringHelper.equalsOrdinal(where, what);
            }
            case 34: {
                return (StringHelper.isNullOrEmpty(where));
            }
            case 35: {
                return !(StringHelper.isNullOrEmpty(where));
            }
            default: {
                throw new AsposeNotSupportedException(StringHelper.format(zblm.a(new byte[]{}),
                        new Object[] {operator}));
            }
        }
    }


    /**
     Compares two dates using the given operator.
     */
    private boolean compareDate(DateTime where,
                                String operator,
                                DateTime what,
                                int type                                // 0 = date only, 1 = full date
    ) {
        // Type 0 compares calendar dates only; type 1 drops seconds, so 10:15:42 and 10:15:05
        // count as equal.
        if (type == 0) // date only - no time compared
        {
            where.getDate().CloneTo(where);
            what.getDate().CloneTo(what);
        } else // remove seconds from comparison
        {
            where = new DateTime(where.getYear(),
                    where.getMonth(),
                    where.getDay(),
                    where.getHour(),
                    where.getMinute(),
                    0);

            what = new DateTime(what.getYear(),
                    what.getMonth(),
                    what.getDay(),
                    what.getHour(),
                    what.getMinute(),
                    0);
        }

        // check operator
        if (StringHelper.isNullOrEmpty(operator)) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        // Cases 26 to 31 line up by position with the table entries "=", "!=", "<", "<=", ">=" and
        // ">".
        switch (operatorTable.getIndex(operator)) {
            case 26:
                return (DateTime.op_Equality(where, what));
            case 27:
                return (DateTime.op_Inequality(where, what));
            case 28:
                return (DateTime.op_LessThan(where, what));
            case 29:
                return (DateTime.op_LessThanOrEqual(where, what));
            case 30:
                return (DateTime.op_GreaterThanOrEqual(where, what));
            case 31:
                return (DateTime.op_GreaterThan(where, what));
            default: {
                throw new AsposeNotSupportedException(StringHelper.format(zblm.a(new byte[]{}),
                        new Object[] {operator}));
            }
        }

    }


    // operators table
    private static final ContactSchema operatorTable = new ContactSchema(zblm.a(new byte[]{}), "",
            zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}),
            "", zblm.a(new byte[]{}), zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}), zblm.a(new byte[]{}),
            zblm.a(new byte[]{}), zblm.a(new byte[]{}),
            zblm.a(new byte[]{}), zblm.a(new byte[]{}),
            zblm.a(new byte[]{}), zblm.a(new byte[]{}),
            zblm.a(new byte[]{}), zblm.a(new byte[]{}),
            zblm.a(new byte[]{}), zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}), "=", "!=", "<", "<=", ">=", ">",
            zblm.a(new byte[]{}), "", zblm.a(new byte[]{}),
            zblm.a(new byte[]{}));
}
