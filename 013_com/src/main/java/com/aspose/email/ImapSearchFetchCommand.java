/*
 * Runs an IMAP search-and-fetch that takes one of four paths, chosen by the fields its
 * constructors set: a UID or UID set, a list of sequence numbers or message ids, a message index,
 * or a walk over one folder and optionally its subfolders. The first three paths open the target
 * folder when needed, run one ImapFetchCommand and return its messages as they come. The walk
 * fetches folder by folder on this connection or, when recursive, unlimited and in run mode 0,
 * spreads folders over pooled connections, each running a child command of this class in run mode
 * 1. For a MailQuery, buildSearchTerms turns the query's XML form into IMAP SEARCH terms for the
 * server, and matchesQuery checks the same XML again against each fetched message on the client.
 * Walk results are sorted by sequence number in the chosen direction, and the folder that was
 * selected before is reopened when the walk left another one selected.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.DeferredAction;
import com.aspose.email.internal.threading.DeferredCallback;
import com.aspose.email.internal.threading.ResetEvent;
import com.aspose.email.internal.ac.FilterNode;
import com.aspose.email.internal.ac.MapiItem;
import com.aspose.email.internal.ac.XmlQueryChild;
import com.aspose.email.internal.ac.XmlQueryWriter;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.m.DateTimeFormat;
import com.aspose.email.internal.y.BaseStringBuilder;
import com.aspose.email.internal.text.EncodingProvider;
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
/// Represents an Imap command to perform search and fetch of messages.
/// </summary>
class ImapSearchFetchCommand extends ImapCommandBase2 {
    /// <summary>
    /// The folder of the messages
    /// </summary>
    protected String folderName = null;

    /// <summary>
    /// The query to filter the messages
    /// </summary>
    protected MailQuery searchQuery = null;

    /// <summary>
    /// The max number of messages to return
    /// </summary>
    protected long maxMessages = 0;

    /// <summary>
    /// The offset to start from
    /// </summary>
    protected long startOffset = 0;

    /// <summary>
    /// If True - fetches messages from all sub folders
    /// </summary>
    protected boolean recursive = false;

    /// <summary>
    /// The fields to fetch
    /// </summary>
    protected Iterable<String> fieldNames = null;

    /// <summary>
    /// The uid of the message
    /// </summary>
    protected long uid = 0;

    /// <summary>
    /// The UID set of multiple messages
    /// </summary>
    protected String uidSet = null;

    /**
     * Sort direction for the walk: it drives both comparators and whether sequence ranges are
     * taken from the first messages of a folder upward or from the last messages downward.
     */
    protected boolean ascending = true;

    /// <summary>
    /// List of message ids to fetch.
    /// </summary>
    protected Iterable<String> messageIds = null;

    /// <summary>
    /// List of Message sequence numbers to fetch.
    /// </summary>
    protected Iterable<Integer> sequenceNumbers = null;

    /// <summary>
    /// The index of the message to fetch fields for
    /// </summary>
    protected Integer messageIndex = null;

    /// <summary>
    /// Creates an instance of the command.
    /// </summary>
    public ImapSearchFetchCommand(IConnection connection, String folderName,
                                  int messageIndex, int maxMessages) {
        // Every constructor passes the base class the same decoded command text and a connection,
        // client or operation context; they differ only in which selector fields they set. A
        // non-null messageIndex sends executeCore to its index branch, where maxMessages caps the
        // highest sequence number fetched.
        super(StringDecoder.decode(new byte[]{}), connection);

        this.folderName = folderName;
        this.messageIndex = messageIndex;
        this.maxMessages = maxMessages;
    }

    /// <summary>
    /// Creates an instance of the command.
    /// </summary>
    public ImapSearchFetchCommand(EmailClient client, String folderName,
                                  int messageIndex, int maxMessages) {
        // Client-bound form of the index constructor above; messageIndex and maxMessages play the
        // same roles.
        super(StringDecoder.decode(new byte[]{}), client);

        this.folderName = folderName;
        this.messageIndex = messageIndex;
        this.maxMessages = maxMessages;
    }

    /// <summary>
    /// Creates an instance of the command.
    /// </summary>
    public ImapSearchFetchCommand(IConnection connection, String folderName,
                                  Iterable<String> messageIds, boolean isMessageIds) {
        super(StringDecoder.decode(new byte[]{}), connection);

        // The isMessageIds flag only tells this overload apart from the sequence-number one and is
        // not stored; a non-empty messageIds list sends executeCore to its fetch-by-id branch.
        this.folderName = folderName;
        this.messageIds = messageIds;
    }

    /// <summary>
    /// Creates an instance of the command.
    /// </summary>
    public ImapSearchFetchCommand(EmailClient client, String folderName,
                                  Iterable<String> messageIds, boolean isMessageIds) {
        super(StringDecoder.decode(new byte[]{}), client);

        // Client-bound form of the message-id constructor; the flag is again used only to pick the
        // overload.
        this.folderName = folderName;
        this.messageIds = messageIds;
    }

    /// <summary>
    /// Creates an instance of the command.
    /// </summary>
    public ImapSearchFetchCommand(IConnection connection, String folderName,
                                  Iterable<Integer> sequenceNumbers, int isSequenceNumbers) {
        super(StringDecoder.decode(new byte[]{}), connection);

        // The int isSequenceNumbers parameter only tells this overload apart; when both lists are
        // non-empty, executeCore prefers sequence numbers over message ids.
        this.folderName = folderName;
        this.sequenceNumbers = sequenceNumbers;
    }

    /// <summary>
    /// Creates an instance of the command.
    /// </summary>
    public ImapSearchFetchCommand(EmailClient client, String folderName,
                                  Iterable<Integer> sequenceNumbers, int isSequenceNumbers) {
        super(StringDecoder.decode(new byte[]{}), client);

        this.folderName = folderName;
        this.sequenceNumbers = sequenceNumbers;
    }

    /// <summary>
    /// Creates an instance of the command
    /// </summary>
    public ImapSearchFetchCommand(IConnection connection, String uidSet,
                                  long startOffset, Iterable<String> fieldNames, boolean ascending) {
        super(StringDecoder.decode(new byte[]{}), connection);

        // No folder name is given, so executeCore resolves the folder from the current selection,
        // or from INBOX when nothing is selected, before it fetches the UID set.
        this.startOffset = startOffset;
        this.uidSet = uidSet;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }

    /// <summary>
    /// Creates an instance of the command
    /// </summary>
    public ImapSearchFetchCommand(EmailClient client, String uidSet,
                                  long startOffset, Iterable<String> fieldNames, boolean ascending) {
        super(StringDecoder.decode(new byte[]{}), client);

        // Client-bound form of the UID-set constructor; folderName stays null here as well.
        this.startOffset = startOffset;
        this.uidSet = uidSet;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }

    /**
     * The int uid is widened into the long field. Only a value above zero makes executeCore take
     * the UID branch, so a uid of 0 with a null uidSet falls through to the folder walk.
     */
    public ImapSearchFetchCommand(IConnection connection, int uid,
                                  long startOffset, Iterable<String> fieldNames, boolean ascending) {
        super(StringDecoder.decode(new byte[]{}), connection);

        this.startOffset = startOffset;
        this.uid = uid;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }

    public ImapSearchFetchCommand(EmailClient client, int uid,
                                  long startOffset, Iterable<String> fieldNames, boolean ascending) {
        // Client-bound form of the single-UID constructor, with the same rule that only a uid
        // above zero selects the UID branch.
        super(StringDecoder.decode(new byte[]{}), client);

        this.startOffset = startOffset;
        this.uid = uid;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }

    /// <summary>
    /// Creates an instance of the command.
    /// </summary>
    /// <param name="connection">A connection instance to execute the command over.</param>
    /// <param name="folderName">Folder name where to find and fetch requested messages.</param>
    /// <param name="searchQuery"> Query to search for the messages.</param>
    /// <param name="maxMessages">The max number of messages to return in this operation. </param>
    public ImapSearchFetchCommand(IConnection connection, String folderName,
                                  MailQuery searchQuery, long maxMessages,
                                  long startOffset, Iterable<String> fieldNames,
                                  boolean ascending) {
        super(StringDecoder.decode(new byte[]{}), connection);

        this.folderName = folderName;
        // A maxMessages below 1 is later replaced by Long.MAX_VALUE in executeCore, meaning no
        // limit. recursive stays false, so only this folder is searched and the walk always runs
        // sequentially.
        this.searchQuery = searchQuery;
        this.maxMessages = maxMessages;
        this.startOffset = startOffset;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }

    /// <summary>
    /// Creates an instance of the command.
    /// </summary>
    ///<param name="client">The client.</param>
    /// <param name="folderName">Folder name where to find and fetch requested messages.</param>
    /// <param name="searchQuery"> Query to search for the messages.</param>
    /// <param name="maxMessages">The max number of messages to return in this operation. </param>
    public ImapSearchFetchCommand(EmailClient client, String folderName,
                                  MailQuery searchQuery, long maxMessages,
                                  long startOffset, Iterable<String> fieldNames,
                                  boolean ascending) {
        // Client-bound form of the search constructor; the same maxMessages rule applies.
        super(StringDecoder.decode(new byte[]{}), client);

        this.folderName = folderName;
        this.searchQuery = searchQuery;
        this.maxMessages = maxMessages;
        this.startOffset = startOffset;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }

    /// <summary>
    /// Creates an instance of the command.
    /// </summary>
    /// <param name="connection">A connection instance to execute the command over.</param>
    /// <param name="folderName">Folder name where to find and fetch requested messages.</param>
    /// <param name="searchQuery"> Query to search for the messages.</param>
    /// <param name="startOffset">The offset to start from.</param>
    /// <param name="fieldNames">The fields to be fetched.</param>
    /// <param name="ascending">Sort order.</param>
    public ImapSearchFetchCommand(IConnection connection, String folderName,
                                  MailQuery searchQuery, long startOffset,
                                  boolean recursive, Iterable<String> fieldNames,
                                  boolean ascending) {
        // maxMessages keeps its default of 0 here, which executeCore turns into no limit. Together
        // with recursive set and run mode 0, this is the combination that starts the concurrent
        // fetch.
        super(StringDecoder.decode(new byte[]{}), connection);

        this.folderName = folderName;
        this.searchQuery = searchQuery;
        this.recursive = recursive;
        this.startOffset = startOffset;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }

    /// <summary>
    /// Creates an instance of the command.
    /// </summary>
    /// <param name="connection">A connection instance to execute the command over.</param>
    /// <param name="folderName">Folder name where to find and fetch requested messages.</param>
    /// <param name="recursive">if true will fetch messages from all sub folders.</param>
    /// <param name="startOffset">The offset to start from.</param>
    /// <param name="fieldNames">The fields to be fetched.</param>
    public ImapSearchFetchCommand(IConnection connection, String folderName,
                                  long startOffset, boolean recursive, Iterable<String> fieldNames,
                                  boolean ascending) {
        super(StringDecoder.decode(new byte[]{}), connection);

        // Without a searchQuery, the walk fetches messages by sequence range instead of running
        // SEARCH. The concurrent path builds its child commands with this constructor when no
        // query is set.
        this.folderName = folderName;
        this.startOffset = startOffset;
        this.recursive = recursive;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }

    /// <summary>
    /// Creates an instance of the command.
    /// </summary>
    /// <param name="client">The client to execute the command over.</param>
    /// <param name="folderName">Folder name where to find and fetch requested messages.</param>
    /// <param name="startOffset">The offset to start from.</param>
    /// <param name="fieldNames">The fields to be fetched.</param>
    public ImapSearchFetchCommand(EmailClient client, String folderName,
                                  long startOffset, boolean recursive, Iterable<String> fieldNames,
                                  boolean ascending) {
        // Client-bound form of the listing constructor, with maxMessages again left at 0, meaning
        // no limit.
        super(StringDecoder.decode(new byte[]{}), client);

        this.folderName = folderName;
        this.startOffset = startOffset;
        this.recursive = recursive;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }

    public ImapSearchFetchCommand(CompletableImapOperation context, String folderName,
                                  long startOffset, boolean recursive, Iterable<String> fieldNames,
                                  boolean ascending) {
        // The context form lets the command run as part of a CompletableImapOperation; fields are
        // set exactly as in the client form.
        super(StringDecoder.decode(new byte[]{}), context);

        this.folderName = folderName;
        this.startOffset = startOffset;
        this.recursive = recursive;
        this.fieldNames = fieldNames;
        this.ascending = ascending;
    }

    /// <summary>
    /// Execute specific for a derived class logic.
    /// </summary>
    @Override
    void executeCore() {
        // Only the folder walk at the end fills and returns this list; the three early branches
        // set their own result and return.
        List<ImapMessageInfo> fetchedMessages = new List<ImapMessageInfo>();

        ImapFolder imapFolder = getConnection();
        String initialFolderName = "";
        if (this.folderName != null) {
            initialFolderName = this.folderName;
        }

        // A null, empty or whitespace-only folder name counts as no folder, which sends resolution
        // to the fallback rules below.
        ImapFolderInfo folder = "".equals(StringHelper.trim(initialFolderName)) ? null : new ImapFolderInfo(this.folderName);
        // The selection as it is before any folder switch, kept so that the walk can reopen it at
        // the end.
        ImapFolderInfo initialReferenceFolder = imapFolder.getSelectedFolder();
        if (folder == null) {
            //If initial folder is not set then will use a current on server
            if (imapFolder.getSelectedFolder() == null) {
                // A recursive walk with nothing selected starts at the namespace root. That root
                // is marked unselectable, so the sequential fetch skips its own messages and only
                // its listed subfolders are read.
                if (recursive) {
                    folder = new ImapFolderInfo(imapFolder.getNamespaceInfo().getRootFolderName());
                    folder.setSelectable(false);
                } else {
                    // A non-recursive call with nothing selected falls back to INBOX.
                    folder = new ImapFolderInfo(ImapFolderInfo.IN_BOX);
                }
            } else {
                folder = imapFolder.getSelectedFolder();
            }
        }

        // UID fetches act on the selected mailbox, so the target folder is opened first when
        // nothing is selected or another folder's name is selected.
        if (uid > 0 || uidSet != null) {
            //need to switch to specified folder to perform the fetch
            if (imapFolder.getSelectedFolder() == null ||
                    !StringHelper.areEqual(folder.getName(),
                            imapFolder.getSelectedFolder().getName(),
                            (short) 3)) {
                ImapOpenFolderCommand openFolderCommand =
                        new ImapOpenFolderCommand(this, folder.getName());
                openFolderCommand.execute();
            }

            // A positive single uid wins over uidSet when both are set.
            ImapFetchCommand fetchCommand = uid > 0 ? new ImapFetchCommand(this, uid,
                    startOffset, fieldNames) :
                    new ImapFetchCommand(this, uidSet,
                            startOffset, fieldNames);
            // In silent mode the fetch ignores errors instead of throwing, so a partial result may
            // come back.
            fetchCommand.setIgnoreErrors(isSilentMode());
            fetchCommand.execute();

            //Retriving messages
            setResult(fetchCommand.getMessages());

            // Returning here skips the sort and the reopening of the earlier folder; the result is
            // the fetch command's list as it came from the server.
            return;
        } else if ((sequenceNumbers != null && hasItems(sequenceNumbers)) || (messageIds != null && hasItems(messageIds))) {
            // Same folder switch as the UID branch, needed because sequence numbers and ids refer
            // to the selected mailbox.
            if (imapFolder.getSelectedFolder() == null ||
                    !StringHelper.areEqual(folder.getName(),
                            imapFolder.getSelectedFolder().getName(),
                            (short) 3)) {

                ImapOpenFolderCommand openFolderCommand =
                        new ImapOpenFolderCommand(this, folder.getName());
                openFolderCommand.execute();
            }

            ImapFetchCommand fetchCommand = null;
            // The trailing 1 and true only pick the ImapFetchCommand overloads for sequence
            // numbers and for message ids.
            if (sequenceNumbers != null && hasItems(sequenceNumbers)) {
                fetchCommand = new ImapFetchCommand(this, sequenceNumbers, startOffset, fieldNames, 1);
            } else {
                fetchCommand = new ImapFetchCommand(this, messageIds, startOffset, fieldNames, true);
            }
            fetchCommand.setIgnoreErrors(isSilentMode());
            fetchCommand.execute();

            //Retriving messages
            setResult(fetchCommand.getMessages());

            return;
        } else if (messageIndex != null) {
            ImapFolderInfo fetchedFolder;

            // If the target is already selected, a FolderCommand reads its status to get a fresh
            // message count; otherwise opening the folder refreshes the selected folder info,
            // which is read back below.
            if (imapFolder.getSelectedFolder() != null &&
                    StringHelper.areEqual(folder.getName(),
                            imapFolder.getSelectedFolder().getName(),
                            (short) 3)) {
                FolderCommand folderStatusCommand = new FolderCommand(this,
                        folder.getName());
                Object folderStatus = folderStatusCommand.execute().getResult();
                fetchedFolder =
                        TypeCaster.safeCast(folderStatus, ImapFolderInfo.class);

            } else {
                ImapOpenFolderCommand openFolderCommand =
                        new ImapOpenFolderCommand(this, folder.getName());
                openFolderCommand.execute();

                fetchedFolder = imapFolder.getSelectedFolder();
            }

            long startSeq = 1;
            // endSeq is the smaller of maxMessages and the folder's message count. Example:
            // maxMessages 50 with 20 messages gives the range 1..20, and maxMessages 5 gives 1..5.
            // maxMessages has not yet been changed from values below 1 at this point.
            long endSeq = maxMessages < fetchedFolder.getTotalMessageCount() ? maxMessages : fetchedFolder.getTotalMessageCount();

            // The message index is handed to the fetch command together with the range; this
            // branch passes no field names.
            ImapFetchCommand fetchCommand = new ImapFetchCommand(this, startSeq, endSeq, startOffset, messageIndex.intValue());
            fetchCommand.setIgnoreErrors(isSilentMode());
            fetchCommand.execute();

            //Retriving messages
            setResult(fetchCommand.getMessages());

            return;
        }

        // The walk list starts with the resolved folder; a recursive call appends every folder
        // that the LIST command returns under it.
        ImapFolderInfoCollection fetchedFolders = new ImapFolderInfoCollection(folder);
        if (recursive) {
            ImapListCommand listCommand = new ImapListCommand(this, null,
                    folder.getName(), true);
            listCommand.execute();
            fetchedFolders.addRange(listCommand.getFolders());
        }

        // Zero or a negative limit means no limit, which both the run-mode choice and the quota
        // checks in fetchMessagesSequentially rely on.
        if (maxMessages < 1) {
            maxMessages = Long.MAX_VALUE;
        }

        if (uid > 0 || uidSet != null) {
            return;
        }

        // Run mode 0 fetches concurrently only for an unlimited recursive walk, because a quota
        // could not be shared across parallel jobs. Run mode 1 always fetches sequentially, which
        // is how child commands avoid spawning further jobs.
        switch (getRunMode()) {
            case 0:
                if (maxMessages >= Long.MAX_VALUE && recursive) {
                    fetchedMessages = fetchMessagesConcurrently(fetchedFolders);
                } else {
                    fetchedMessages = fetchMessagesSequentially(imapFolder, fetchedFolders);
                }
                break;
            case 1:
                fetchedMessages = fetchMessagesSequentially(imapFolder, fetchedFolders);
                break;

            default:
                if (!isSilentMode()) {
                    // In silent mode an unknown run mode leaves fetchedMessages empty instead of
                    // throwing.
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", getRunMode());
                }
        }

        // Messages are ordered by sequence number, up or down by ascending. Example: ascending
        // with 3 and 7 gives -1, so 3 comes first; descending puts 7 first. Equal numbers, which
        // can occur across folders, compare as 0.
        fetchedMessages.sort(new Comparison<ImapMessageInfo>() {
            @Override
            public int invoke(ImapMessageInfo msg1, ImapMessageInfo msg2) {
                int result = 0;

                result = Long.compare(msg1.getSequenceNumber(), msg2.getSequenceNumber());
                if (result == 0) {
                    return result;
                }

                if (ascending) {
                    result = (msg1.getSequenceNumber() > msg2.getSequenceNumber()) ? 1 : -1;
                } else {
                    result = (msg1.getSequenceNumber() < msg2.getSequenceNumber()) ? 1 : -1;
                }

                return result;
            }
        });

        //After perform a receiving, a previous folder should be restored for continious usuage
        if (initialReferenceFolder != null &&
                initialReferenceFolder.getName() != null &&
                initialReferenceFolder.getSelectable() &&
                (imapFolder.getSelectedFolder() == null || (imapFolder.getSelectedFolder().getName() == null ||
                        !StringHelper.areEqual(initialReferenceFolder.getName(),
                                imapFolder.getSelectedFolder().getName(),
                                (short) 3)))) {
            // The earlier folder is reopened only if it had a name, was selectable and is no
            // longer the one selected (compared by name), so the caller finds the same mailbox
            // selected as before.
            ImapOpenFolderCommand cmd = new ImapOpenFolderCommand(this, initialReferenceFolder.getName());
            cmd.execute();
        }

        // The sorted list is wrapped as an ImapMessageInfoCollection, the result type that the
        // concurrent path casts child results to.
        setResult(ImapMessageInfoCollection.to_ImapMessageInfoCollection(fetchedMessages));
    }

    /// <summary>
    /// Parallel search and fetch messages over new created connections
    /// </summary>
    final List<ImapMessageInfo> fetchMessagesConcurrently(ImapFolderInfoCollection fetchedFolders) {
        // Collects messages from every child command, merged only after all of them have been
        // started.
        List<ImapMessageInfo> fetchedMessages = new List<ImapMessageInfo>();

        // One job per folder, capped by the pool size. Example: 10 folders and a pool of 4
        // connections give 4 connections, and the remaining 6 folders wait for one of them to come
        // free.
        int parallayJobsNumber = (fetchedFolders.size() < getConnectionPool().getMaxConnections()) ?
                fetchedFolders.size() : getConnectionPool().getMaxConnections();

        // threads maps each acquired connection's id to the connection. availableConnectionIds is
        // the free list, always accessed while synchronized on the list itself, because the
        // completion callbacks run on other threads.
        Dictionary<Integer, ImapFolder> threads = new Dictionary<Integer, ImapFolder>();
        List<Integer> availableConnectionIds = new List<Integer>();

        List<IAsyncResult> asyncTaskList = new List<IAsyncResult>();

        // Signalled by each completion callback so that the dispatching loop can stop waiting for
        // a free connection.
        final ResetEvent resetEvent = new ResetEvent(false);

        try {
            //Creating connections for the parallel jobs
            for (int i = 0; i < parallayJobsNumber; i++) {
                // Connections come from the shared pool and are given back in the finally block;
                // any exception here still reaches that block and releases those already acquired.
                ImapFolder newConn = TypeCaster.safeCast(getConnectionPool().acquire(false, null), ImapFolder.class);

                //Mapping connections by their ids
                threads.addItem(newConn.getId(), newConn);

                availableConnectionIds.addItem(newConn.getId());
            }

            //Begins the receiving messages from each folders
            for (ImapFolderInfo folder : fetchedFolders) {
                //Retrieves presently avaiable connection id from pull in thread safe manner 
                int connectionId = 0;
                // A connectionId of 0 means none has been claimed yet, so the loop assumes pool
                // ids are nonzero.
                while (connectionId == 0) {
                    synchronized (availableConnectionIds) {
                        if (availableConnectionIds.size() > 0) {
                            connectionId = availableConnectionIds.get_Item(0);
                            availableConnectionIds.removeAt(0);
                        }
                    }

                    if (connectionId == 0) {
                        // The event is reset before waiting, so only a callback that gives back a
                        // connection after this point wakes the loop.
                        resetEvent.reset();
                        //Waiting for a new connection from pull 
                        if (!resetEvent.waitOne(getTimeout())) {
                            if (isSilentMode()) {
                                return fetchedMessages;
                            } else {
                                throw new TimeoutException(
                                        "The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(),
                                        getFormattedTimeout());
                            }
                        }
                    }
                }

                //Begins the asynchronous receiving
                final ImapFolder imapReceivingFolder = threads.get_Item(connectionId);

                //New command is created with the connection dedicated to the folder
                ImapSearchFetchCommand async = (searchQuery != null) ?
                        new ImapSearchFetchCommand(imapReceivingFolder.getClientConnection(), folder.getName(),
                                searchQuery, startOffset, false,
                                this.fieldNames, ascending) :
                        new ImapSearchFetchCommand(imapReceivingFolder.getClientConnection(), folder.getName(),
                                startOffset, false,
                                this.fieldNames, ascending);

                // Each child handles one folder non-recursively on its dedicated connection,
                // inherits the timeout and silent mode, and is forced into run mode 1 so it
                // fetches sequentially and never starts jobs of its own.
                async.setTimeout(getTimeout());
                async.setSilentMode(isSilentMode());
                async.setRunMode(1);

                //Starting asynchronous invoking
                asyncTaskList.addItem(async.beginExecute(new AsyncCallback() {
                    @Override
                    public void invoke(IAsyncResult ar) {
                        // The async state is the connection id passed as the second argument of
                        // beginExecute, which tells the callback which connection to put back.
                        int connectionId = TypeCaster.unbox(ar.getAsyncState(), int.class);

                        // The id is returned and the event set under the same lock that the
                        // dispatcher uses to take ids, so the free list stays consistent.
                        synchronized (availableConnectionIds) {
                            //free the connection to pull 
                            availableConnectionIds.addItem(connectionId);
                            //unblock waiting threads        
                            resetEvent.set();
                        }
                    }
                }, connectionId));
            }

            for (IAsyncResult ar : asyncTaskList) {
                // The async result is the child command itself, so it can be cast back to read its
                // result.
                ImapSearchFetchCommand async = (ImapSearchFetchCommand) ar;

                // endExecute waits for each child in start order; the result is then cast to the
                // collection type that executeCore sets.
                async.endExecute();
                ImapMessageInfoCollection msgs = (ImapMessageInfoCollection) async.getResult();
                fetchedMessages.addRange(msgs);
            }

            return fetchedMessages;
        } finally {
            // Cleanup is handed to DeferredAction: it closes the event and releases every acquired
            // connection by id. Exceptions from a single release are swallowed so that the other
            // connections are still released.
            DeferredAction.execute(new DeferredCallback() {
                @Override
                public void invoke(Object args) {
                    resetEvent.close();
                    // Release the connections
                    for (ImapFolder imapReceivingFolder : threads.getValues()) {
                        try {
                            ImapSearchFetchCommand.this.getConnectionPool().release(new int[]{imapReceivingFolder.getId()});
                        } catch (RuntimeException e) {
                        }
                    }
                }
            });
        }
    }

    final List<ImapMessageInfo> fetchMessagesSequentially(ImapFolder imapFolder,
                                                          ImapFolderInfoCollection fetchedFolders) {
        // Shared across all folders, so the maxMessages check at the top of the loop limits the
        // total, not each folder.
        List<ImapMessageInfo> fetchedMessages = new List<ImapMessageInfo>();
        for (ImapFolderInfo folder : fetchedFolders) {
            //escaping message fetching if max messages is reached
            if (fetchedMessages.size() >= maxMessages) {
                break;
            }

            //No messages are allowed to fetch from unselectable folder
            if (!folder.getSelectable()) {
                continue;
            }

            //If the folder is already selected, its status is requested again
            if (imapFolder.getSelectedFolder() != null &&
                    StringHelper.areEqual(folder.getName(),
                            imapFolder.getSelectedFolder() == null ? "" : imapFolder.getSelectedFolder().getName(),
                            (short) 3)) {

                // The folder is already selected, so a STATUS request refreshes its message count,
                // and the returned info replaces the loop variable for the range math below.
                ImapFolderStatusCommand folderStatusCommand = new
                        ImapFolderStatusCommand(this,
                        imapFolder.getSelectedFolder().getName());
                folderStatusCommand.execute();
                folder = folderStatusCommand.getFolderInfo();
            } else {
                try {
                    // A folder that cannot be opened is marked unselectable and skipped instead of
                    // ending the whole walk.
                    ImapOpenFolderCommand openFolderCommand =
                            new ImapOpenFolderCommand(this, folder.getName());
                    openFolderCommand.execute();
                } catch (AsposeException exception) {
                    folder.setSelectable(false);
                    continue;
                }
            }

            if (searchQuery != null) {
                // The MailQuery becomes server-side SEARCH terms; the same query is checked again
                // on the client after the fetch.
                ImapSearchTerm[] imapQueryTerms = buildSearchTerms(searchQuery);
                ImapSearchCommand imapSearchCommand =
                        new ImapSearchCommand(this,
                                imapQueryTerms);
                imapSearchCommand.execute();
                List<Long> uids = imapSearchCommand.getUids();

                // UIDs are sorted in the requested direction before the cut, so the kept ones are
                // the lowest or the highest. Example: descending with maxMessages 2 turns [3,9,5]
                // into [9,5,3], and 9 and 5 are kept.
                uids.sort(new Comparison<Long>() {
                    @Override
                    public int invoke(Long uid1, Long uid2) {
                        int result = 0;

                        result = Long.compare(uid1, uid2);
                        if (result == 0) {
                            return result;
                        }

                        if (ascending) {
                            result = (uid1 > uid2) ? 1 : -1;
                        } else {
                            result = (uid1 < uid2) ? 1 : -1;
                        }

                        return result;
                    }
                });

                if (uids.size() == 0) {
                    return ImapMessageInfoCollection.to_List(new ImapMessageInfoCollection());
                }

                // maxMessages is never below 1 here, because executeCore replaced such values.
                // Long.MAX_VALUE never passes the size test, so the int casts only see limits
                // smaller than the list size.
                if (maxMessages > 0 && uids.size() > maxMessages) {
                    Long[] messageUids = new Long[(int) maxMessages];
                    uids.copyTo(0, messageUids, 0, (int) maxMessages);

                    uids.clear();
                    uids.addRange(Array.toGenericList(Array.boxing(messageUids)));
                }

                // The trailing 1 picks the ImapFetchCommand overload that fetches by this UID
                // list.
                ImapFetchCommand fetchCommand = new ImapFetchCommand(this, uids,
                        startOffset, fieldNames, 1);
                fetchCommand.setIgnoreErrors(isSilentMode());
                fetchCommand.execute();
                ImapMessageInfoCollection msgs = new ImapMessageInfoCollection();
                for (ImapMessageInfo imapInfo : fetchCommand.getMessages()) {
                    // Each fetched message is checked again against the query on the client, and
                    // only matching messages are kept.
                    if (matchesQuery(imapInfo, searchQuery)) {
                        fetchedMessages.addItem(imapInfo);
                    }
                }

                // A folder that was searched is done; the sequence-range fetch below is only for
                // walks without a query.
                continue;
            }

            //Fetching messages by sequence range
            if (ascending) {
                // The first range starts at 1 and ends at the smaller of the quota and the folder
                // size. Example: quota 10 with 4 messages fetches 1..4.
                long startSeq = 1;
                long endSeq = maxMessages < folder.getTotalMessageCount() ? maxMessages : folder.getTotalMessageCount();
                ImapFetchCommand fetchCommand = new ImapFetchCommand(this, startSeq, endSeq, startOffset, fieldNames);
                fetchCommand.setIgnoreErrors(isSilentMode());
                fetchCommand.execute();
                fetchedMessages.addRange(fetchCommand.getMessages());

                //while the quota is not reached, fetch the next range
                while (fetchedMessages.size() < maxMessages) {
                    // If fewer messages came back than the range held, the next range asks for the
                    // shortfall. Example: 30 messages, quota 10, and 8 returned from 1..10 give
                    // remainedQuota 2, so the next range is 11..13.
                    long remainedQuota = maxMessages - fetchedMessages.size();
                    startSeq = endSeq + 1;
                    endSeq = startSeq + remainedQuota;

                    // The range end never passes the folder's last message.
                    endSeq = (endSeq > folder.getTotalMessageCount()) ? folder.getTotalMessageCount() : endSeq;

                    //downloaded all messages
                    if (startSeq >= endSeq) {
                        // When the range is empty or a single number, the folder is treated as
                        // exhausted and the loop stops.
                        break;
                    }

                    // A failing range is skipped: endSeq has already advanced, so the next pass
                    // starts after it.
                    try {
                        fetchCommand = new ImapFetchCommand(this, startSeq, endSeq, startOffset, fieldNames);
                        fetchCommand.setIgnoreErrors(isSilentMode());
                        fetchCommand.execute();
                        fetchedMessages.addRange(fetchCommand.getMessages());

                        //got all messages for the folder
                        if (endSeq == folder.getTotalMessageCount()) {
                            // The range reached the folder's last message, so nothing is left to
                            // read.
                            break;
                        }
                    } catch (RuntimeException ex) {
                    }
                }
            } else {
                long startSeq;
                long endSeq = folder.getTotalMessageCount();

                // Descending reads the newest messages first. Example: 100 messages with quota 10
                // give the range 91..100.
                startSeq = endSeq - maxMessages + 1;

                ImapFetchCommand fetchCommand = new ImapFetchCommand(this, startSeq, endSeq, startOffset, fieldNames);
                fetchCommand.setIgnoreErrors(isSilentMode());
                fetchCommand.execute();
                fetchedMessages.addRange(fetchCommand.getMessages());

                //if we need to fetch more messages
                long remainedQuota = maxMessages - fetchedMessages.size();

                //Fetching oldest messages in older to cover quota
                while (fetchedMessages.size() < maxMessages) {
                    // The next range lies below the previous start and is sized by the shortfall
                    // after the first fetch. Example: 7 of 91..100 returned leaves 3, so the next
                    // range is 87..90.
                    endSeq = startSeq - 1;
                    startSeq = endSeq - remainedQuota;

                    // The range start never drops below the first message.
                    if (startSeq < 1) {
                        startSeq = 1;
                    }

                    // When start meets or passes end, nothing older is left to fetch.
                    if (startSeq >= endSeq) {
                        break;
                    }

                    // A failing range is skipped; startSeq has already moved down, so the next
                    // pass goes further back.
                    try {
                        fetchCommand = new ImapFetchCommand(this, startSeq, endSeq, startOffset, fieldNames);
                        fetchCommand.setIgnoreErrors(isSilentMode());
                        fetchCommand.execute();
                        fetchedMessages.addRange(fetchCommand.getMessages());

                        //got all messages for the folder
                        if (startSeq == 1) {
                            // The range reached message 1, so the folder has been read back to its
                            // start.
                            break;
                        }
                    } catch (RuntimeException ex) {
                    }
                }
            }
        }

        return fetchedMessages;
    }

    /// <summary>
    /// Builds a query string for the command using the query provided to the search fetch command.
    /// </summary>
    /// <param name="mailQuery">The mail query.</param>
    final ImapSearchTerm[] buildSearchTerms(MailQuery mailQuery) {
        // Stays null unless the query's root element carries the attribute that maps to code 0;
        // when set, text values are sent as literals in that charset.
        EncodingProvider encoding = null;

        // Path of the query element under the root element, used below to find where the condition
        // tree starts.
        String filterNodePath = StringHelper.format(
                StringDecoder.decode(new byte[]{}),
                new Object[]{ProtocolLiterals.ROOT_ELEMENT, ProtocolLiterals.QUERY_ELEMENT});

        // The query is written as XML inside a root element and loaded back into filterSpec, so it
        // can be walked as a node tree.
        MapiItem filterSpec = new MapiItem();
        MemoryStream filterContext = new MemoryStream();
        try {
            XmlQueryWriter xmlWriter = XmlQueryWriter.create(filterContext);
            xmlWriter.writeStartElement(ProtocolLiterals.ROOT_ELEMENT);
            mailQuery.writeXml(xmlWriter);
            xmlWriter.writeEndElement();
            xmlWriter.flush();
            // The stream is rewound so that load reads the XML just written instead of starting at
            // its end.
            filterContext.seek(0L, 0);

            filterSpec.load(filterContext);
            xmlWriter.close();
        } finally {
            // The buffer is disposed even when writing or loading throws.
            if (filterContext != null) {
                filterContext.dispose();
            }
        }

        List<ImapSearchTerm> terms = new List<ImapSearchTerm>();

        // Root attributes are matched by their upper-cased name, and only code 0 has an effect
        // here.
        for (XmlQueryChild param : (Iterable<XmlQueryChild>) filterSpec.getDocumentElement().getAttributes()) {
            switch (keywordLookup.getCode(StringHelper.toUpper(param.getName()))) {
                case 0:
                    encoding = CharsetRegistry.getEncoding(param.getValue());
                    break;
            }
        }

        // The condition tree is appended into terms: plain text goes into ImapSearchTerm builders,
        // and raw charset bytes go into ImapLiteralTerm entries in between.
        appendQueryTerms(filterSpec.selectSingleNode(filterNodePath), terms, encoding);

        // The last term is taken to strip the space that each field term appends after itself.
        // Example: "FROM x " becomes "FROM x".
        ImapSearchTerm imapSearchTerm = (ImapSearchTerm) terms.get_Item(terms.size() - 1);
        BaseStringBuilder searchCriteria = imapSearchTerm.getBuilder();

        // trim trailing spaces
        while (searchCriteria.getLength() != 0 && searchCriteria.charAt(searchCriteria.getLength() - 1) == ' ') {
            searchCriteria.remove(searchCriteria.getLength() - 1, 1);
        }
        // The terms come back in the order they must be sent, with text and literals interleaved.
        return terms.toArray(new ImapSearchTerm[0]);
    }

    /// <summary>
    /// Recursively appends query terms based on the tree node specified.
    /// </summary>
    /// <param name="node">The node.</param>
    /// <param name="terms">The list of terms.</param>
    private void appendQueryTerms(FilterNode node, List<ImapSearchTerm> terms,
                                  EncodingProvider encoding) {
        // A null node, such as a missing query element, throws instead of yielding an empty
        // search.
        if (node == null) {
            throw new AsposeArgumentNullException(
                    StringDecoder.decode(new byte[]{}));
        }

        if (node.getAttributes() != null) {
            // A combinator node opens a parenthesis in the current text term, creating the first
            // term when the list is empty.
            if (node.getAttributes().getNamedItem(ImapCommandConstants.COMBINATOR_ATTRIBUTE) != null) {
                ImapSearchTerm lastTerm = null;
                if (terms.size() == 0) {
                    lastTerm = new ImapSearchTerm();
                    terms.addItem(lastTerm);
                }

                lastTerm = (ImapSearchTerm) terms.get_Item(terms.size() - 1);

                String combinator = node.getAttributes().getNamedItem(ImapCommandConstants.COMBINATOR_ATTRIBUTE).getValue();
                lastTerm.getBuilder().append("(");
                // A group combinator adds each child in turn, and nested combinators recurse the
                // same way.
                if (ImapCommandConstants.GROUP_COMBINATOR.equals(combinator)) {
                    Iterator iterator = node.getChildNodes().iterator();
                    while (iterator.hasNext()) {
                        appendQueryTerms((FilterNode) iterator.next(),
                                terms, encoding);
                    }
                }

                // The last term is fetched again because the children may have appended literal
                // and new text terms after it.
                lastTerm = (ImapSearchTerm) terms.get_Item(terms.size() - 1);
                if ("".equals(combinator)) {
                    lastTerm.getBuilder().append(
                            StringDecoder.decode(new byte[]{}));
                    Iterator iterator = node.getChildNodes().iterator();
                    while (iterator.hasNext()) {
                        appendQueryTerms((FilterNode) iterator.next(),
                                terms, encoding);
                    }
                }

                {
                    // The group closes on the newest term: trailing spaces are trimmed before ") "
                    // is added. Example: "(FROM x " becomes "(FROM x) ".
                    ImapSearchTerm lastTermref = (ImapSearchTerm) terms.get_Item(terms.size() - 1);
                    BaseStringBuilder lastTermSearchCriteria = lastTermref.getBuilder();

                    while (lastTermSearchCriteria.getLength() != 0 && lastTermSearchCriteria.charAt(lastTermSearchCriteria.getLength() - 1) == ' ') {
                        lastTermSearchCriteria.remove(lastTermSearchCriteria.getLength() - 1, 1);
                    }
                    lastTermSearchCriteria.append(") ");
                }
            } else if (node.getAttributes().getNamedItem(ImapCommandConstants.FIELD_ATTRIBUTE) != null) {
                // After a field clause a space is added to the newest term, which separates it
                // from the next clause.
                appendFieldTerm(node, terms, encoding);

                ImapSearchTerm lastTerm = null;
                if (terms.size() > 0) {
                    lastTerm = (ImapSearchTerm) terms.get_Item(terms.size() - 1);
                    lastTerm.getBuilder().append(" ");
                }
            }
        }
    }

    private void appendFieldTerm(FilterNode node, List<ImapSearchTerm> terms,
                                 EncodingProvider encoding) {
        // The checks below run in order: no attributes returns quietly, while a missing field,
        // operator or value attribute throws.
        if (node == null) {
            throw new AsposeArgumentNullException(
                    StringDecoder.decode(new byte[]{}));
        }

        if (node.getAttributes() == null) {
            return;
        }

        if (node.getAttributes().getNamedItem(ImapCommandConstants.FIELD_ATTRIBUTE) == null) {
            throw new AsposeArgumentNullException(
                    StringDecoder.decode(new byte[]{}));
        }
        String fieldName = node.getAttributes().getNamedItem(ImapCommandConstants.FIELD_ATTRIBUTE).getValue();

        if (node.getAttributes().getNamedItem(ImapCommandConstants.OPERATOR_ATTRIBUTE) == null) {
            throw new AsposeArgumentNullException(
                    StringDecoder.decode(new byte[]{}));
        }
        String opcode = node.getAttributes().getNamedItem(ImapCommandConstants.OPERATOR_ATTRIBUTE).getValue();

        if (node.getAttributes().getNamedItem(ImapCommandConstants.VALUE_ATTRIBUTE) == null) {
            throw new AsposeArgumentNullException(
                    StringDecoder.decode(new byte[]{}));
        }
        String fieldValue = node.getAttributes().getNamedItem(ImapCommandConstants.VALUE_ATTRIBUTE).getValue();

        ImapSearchTerm lastTerm;
        // Text is never added to a literal term, which holds only bytes. When the newest term is a
        // literal, a new text term follows it. Example: [text, literal] becomes [text, literal,
        // text].
        if (terms.size() > 0) {
            lastTerm = (ImapSearchTerm) terms.get_Item(terms.size() - 1);
            if (TypeCaster.isInstanceOf(lastTerm, ImapLiteralTerm.class)) {
                lastTerm = new ImapSearchTerm();
                terms.addItem(lastTerm);
            }
        } else {
            lastTerm = new ImapSearchTerm();
            terms.addItem(lastTerm);
        }

        // An empty field or operator writes nothing, though a new text term may already have been
        // added above.
        if (StringHelper.isNullOrEmpty(fieldName) || StringHelper.isNullOrEmpty(opcode)) {
            return;
        }

        // In matchesLeaf, codes 1, 5, 6 and 7 are compared against the To, CC, From and Subject
        // values. Here all of codes 1 to 7 take the same text path.
        switch (keywordLookup.getCode(fieldName)) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                byte[] literal = null;
                // With a charset the value is encoded into bytes, which go to the server as a
                // counted literal instead of inline text.
                if (encoding != null) {
                    lastTerm.setEncoding(encoding);

                    if (lastTerm.getEncoding() != null) {
                        literal = lastTerm.getEncoding().getBytes(fieldValue);
                    }
                }

                // Codes 24 and 25 are the operators that compareText treats as value-contained and
                // value-not-contained.
                switch (keywordLookup.getCode(opcode)) {
                    case 24:
                        if (lastTerm.getEncoding() != null) {
                            // The text term receives the upper-cased field name and the byte
                            // count, and the bytes go into a new literal term. The next field then
                            // starts a fresh text term, as checked above.
                            ArgumentValidator.checkNotNull(literal, StringDecoder.decode(new byte[]{}));

                            lastTerm.getBuilder().appendFormat(
                                    StringDecoder.decode(new byte[]{}),
                                    new Object[]{StringHelper.toUpper(fieldName), Integer.valueOf(literal.length)});

                            terms.addItem(new ImapLiteralTerm(literal, lastTerm.getEncoding()));
                        } else {
                            lastTerm.getBuilder().appendFormat(
                                    StringDecoder.decode(new byte[]{}),
                                    new Object[]{StringHelper.toUpper(fieldName), fieldValue});
                        }
                        return;

                    case 25:
                        if (lastTerm.getEncoding() != null) {
                            ArgumentValidator.checkNotNull(literal, StringDecoder.decode(new byte[]{}));

                            // Same literal scheme as above, with the NOT key added to negate the
                            // criterion.
                            lastTerm.getBuilder().appendFormat(
                                    StringDecoder.decode(new byte[]{}),
                                    ImapSearchKeys.NOT,
                                    StringHelper.toUpper(fieldName),
                                    Integer.valueOf(literal.length));

                            terms.addItem(new ImapLiteralTerm(literal, lastTerm.getEncoding()));
                        } else {
                            // Inline form of the negated criterion, with the NOT key as the last
                            // format argument.
                            lastTerm.getBuilder().appendFormat(
                                    StringDecoder.decode(new byte[]{}),
                                    StringHelper.toUpper(fieldName), fieldValue, ImapSearchKeys.NOT);
                        }
                        return;

                    default:
                        // Any other operator for a text field is not supported.
                        throw new AsposeNotSupportedException(
                                StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{opcode}));
                }

            case 8:
            case 9:
                // A value longer than 12 characters is treated as carrying a time of day. Example:
                // a 10-character value counts as date only, and a 16-character one as date and
                // time.
                boolean isDateTime = (fieldValue.length() > 12);
                // The value is parsed with the invariant format, and the date is then written in
                // the server's date form.
                DateTime date = DateTime.parse(fieldValue, DateTimeFormat.getInvariant()).Clone();
                String formatDate = date.toString(
                        StringDecoder.decode(new byte[]{}), CultureInfoProvider.getCulture(
                                StringDecoder.decode(new byte[]{})));

                switch (keywordLookup.getCode(opcode)) {
                    case 26:  // =
                        // Equality writes the date with a date-prefix key, except for one field
                        // name, which gets no prefix.
                        lastTerm.getBuilder().appendFormat(
                                StringDecoder.decode(new byte[]{}), new Object[]{formatDate,
                                        StringDecoder.decode(new byte[]{}).equals(fieldName) ? "" : ImapSearchKeys.DATE_PREFIX});
                        break;

                    case 27:  // !=
                        // Inequality is written only for date-only values; with a time part
                        // nothing is added, and the client-side check must decide.
                        if (!isDateTime) {
                            lastTerm.getBuilder().appendFormat(
                                    StringDecoder.decode(new byte[]{}), formatDate, ImapSearchKeys.NOT,
                                    StringDecoder.decode(new byte[]{}).equals(fieldName) ? "" : ImapSearchKeys.DATE_PREFIX);
                        }
                        break;
                    case 28:  // <
                    {
                        // With a time part the date moves one day later, so the given day itself
                        // is still searched; matchesQuery then applies the minute-level
                        // comparison.
                        if (isDateTime) {
                            date.addDays(1).CloneTo(date);
                            formatDate = date.toString(
                                    StringDecoder.decode(new byte[]{}), CultureInfoProvider.getCulture(
                                            StringDecoder.decode(new byte[]{})));
                        }

                        lastTerm.getBuilder().appendFormat(
                                StringDecoder.decode(new byte[]{}), new Object[]{formatDate,
                                        StringDecoder.decode(new byte[]{}).equals(fieldName) ? ImapSearchKeys.BEFORE : ImapSearchKeys.PREFIXED_BEFORE});
                    }
                    break;
                    case 29:  // <=
                    {
                        // For less-or-equal the date always moves one day later, so a
                        // strictly-before criterion still includes the given day.
                        date.addDays(1).CloneTo(date);
                        String untilDateFormat = date.toString(
                                StringDecoder.decode(new byte[]{}), CultureInfoProvider.getCulture(
                                        StringDecoder.decode(new byte[]{})));

                        lastTerm.getBuilder().appendFormat(
                                StringDecoder.decode(new byte[]{}), new Object[]{untilDateFormat,
                                        StringDecoder.decode(new byte[]{}).equals(fieldName) ? ImapSearchKeys.BEFORE : ImapSearchKeys.PREFIXED_BEFORE});
                    }
                    break;
                    case 30:  // >=
                        // Greater-or-equal uses the date as parsed, with the plain or prefixed
                        // since key chosen by field name.
                        lastTerm.getBuilder().appendFormat(
                                StringDecoder.decode(new byte[]{}), new Object[]{formatDate,
                                        StringDecoder.decode(new byte[]{}).equals(fieldName) ? ImapSearchKeys.SINCE : ImapSearchKeys.PREFIXED_SINCE});
                        break;
                    case 31:  // >
                    {
                        // For a date-only value, greater-than moves one day later so the given day
                        // is excluded. With a time part the day is kept and matchesQuery narrows
                        // the result.
                        if (!isDateTime) {
                            date.addDays(1).CloneTo(date);
                            formatDate = date.toString(
                                    StringDecoder.decode(new byte[]{}), CultureInfoProvider.getCulture(
                                            StringDecoder.decode(new byte[]{})));
                        }

                        lastTerm.getBuilder().appendFormat(
                                StringDecoder.decode(new byte[]{}), new Object[]{formatDate,
                                        StringDecoder.decode(new byte[]{}).equals(fieldName) ? ImapSearchKeys.SINCE : ImapSearchKeys.PREFIXED_SINCE});
                    }
                    break;
                    default:
                        // Any other operator on a date field is not supported.
                        throw new AsposeNotSupportedException(
                                StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{opcode}));
                }
                return;

            case 10:
            case 11:
            case 12:
            case 13:
            case 14:

                // Only "=" writes anything for codes 10 to 14; the value chooses between two
                // format strings for the upper-cased name. Other operators fall out of the switch
                // and add nothing.
                switch (opcode) {
                    case "=":
                        boolean valueMatches = StringDecoder.decode(new byte[]{}).equals(fieldValue);
                        lastTerm.getBuilder().appendFormat(
                                valueMatches ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}),
                                new Object[]{StringHelper.toUpper(fieldName)});
                        return;
                }
                break;

            case 15:
            case 16:
            case 17:

                // Only "=" is handled for codes 15 to 17: one value writes the bare upper-cased
                // name, and any other value writes the name with the NOT key.
                switch (opcode) {
                    case "=":
                        boolean valueMatches = StringDecoder.decode(new byte[]{}).equals(fieldValue);
                        lastTerm.getBuilder().append(valueMatches ? StringHelper.toUpper(fieldName)
                                : StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{StringHelper.toUpper(fieldName), ImapSearchKeys.NOT}));
                        return;
                }
                break;

            case 18:
                // The operator chooses between two format strings, both given the upper-cased name
                // and the value.
                lastTerm.getBuilder().appendFormat(
                        "=".equals(opcode) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}),
                        new Object[]{StringHelper.toUpper(fieldName), fieldValue});
                break;

            case 19:
                // The value is handed to the term's setCriteria instead of being appended to its
                // builder.
                lastTerm.setCriteria(fieldValue);
                break;

            case 20:
            case 21:
                // The field name is written as given, not upper-cased as in the other branches.
                lastTerm.getBuilder().appendFormat(
                        StringDecoder.decode(new byte[]{}),
                        new Object[]{fieldName, fieldValue});
                break;

            case 22:
                switch (keywordLookup.getCode(opcode)) {
                    case 28:  // <
                        // Only strict comparisons exist for this field: "<" writes the smaller key
                        // and ">" writes the larger key.
                        lastTerm.getBuilder().appendFormat(
                                StringDecoder.decode(new byte[]{}), new Object[]{fieldValue, ImapSearchKeys.SMALLER});
                        break;
                    case 31:  // >
                        lastTerm.getBuilder().appendFormat(
                                StringDecoder.decode(new byte[]{}), new Object[]{fieldValue, ImapSearchKeys.LARGER});
                        break;
                    default:
                        throw new AsposeNotSupportedException(
                                StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{opcode}));
                }
                break;

            case 23:
            {
                // The value itself is used as a format string with no arguments, so it goes into
                // the search text as it stands.
                lastTerm.getBuilder().appendFormat(fieldValue, new Object[0]);
            }
            break;

            default:
                // A name with the matching prefix is split on every colon, and the second piece is
                // written with the value and the custom-field key. Example: "a:b:c" yields "b".
                if (StringHelper.startsWith(fieldName,
                        StringDecoder.decode(new byte[]{})) && "=".equals(opcode)) {
                    String[] majorId =
                            StringHelper.split(fieldName, ':');
                    lastTerm.getBuilder().appendFormat(
                            StringDecoder.decode(new byte[]{}), majorId[1], fieldValue, ImapSearchKeys.CUSTOM_FIELD_KEYWORD);
                    return;
                }

                if (StringHelper.startsWith(fieldName,
                        "", CharsetRegistry.getComparisonType()) && "=".equals(opcode)) {
                    lastTerm.getBuilder().appendFormat(
                            StringDecoder.decode(new byte[]{}), new Object[]{fieldName, fieldValue});
                    return;
                }

                // Any field name not handled above throws, naming the field.
                throw new AsposeNotSupportedException(
                        StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName}));
        }
    }

    /// <summary>
    /// Returns True is this message is matching the specified mail query.
    /// </summary>
    /// <param name="message">The message.</param>
    /// <param name="mailQuery">The mail query.</param>
    protected final boolean matchesQuery(ImapMessageInfo message, MailQuery mailQuery) {
        // A null message throws before the query is serialized.
        if (message == null) {
            throw new AsposeArgumentNullException(
                    StringDecoder.decode(new byte[]{}));
        }

        // The query is serialized and parsed again, exactly as in buildSearchTerms, and this
        // happens once for every message checked.
        String filterNodePath = StringHelper.format(
                StringDecoder.decode(new byte[]{}),
                new Object[]{ProtocolLiterals.ROOT_ELEMENT, ProtocolLiterals.QUERY_ELEMENT});

        MapiItem filterSpec = new MapiItem();
        MemoryStream filterContext = new MemoryStream();
        try {
            XmlQueryWriter xmlWriter = XmlQueryWriter.create(filterContext);

            xmlWriter.writeStartElement(ProtocolLiterals.ROOT_ELEMENT);
            mailQuery.writeXml(xmlWriter);
            xmlWriter.writeEndElement();
            xmlWriter.flush();
            filterContext.seek(0L, 0);

            filterSpec.load(filterContext);
            xmlWriter.close();
        } finally {
            if (filterContext != null) {
                filterContext.dispose();
            }
        }

        // Matching starts at the same query element that buildSearchTerms walks.
        return (matchesNode(message, filterSpec.selectSingleNode(filterNodePath)));
    }

    /// <summary>
    /// Recursively checks if the message is conformed the specified query.
    /// </summary>
    /// <param name="message">The message.</param>
    /// <param name="node">The node.</param>
    private boolean matchesNode(ImapMessageInfo message, FilterNode node) {
        if (message == null) {
            throw new AsposeArgumentNullException(
                    StringDecoder.decode(new byte[]{}));
        }

        if (node == null) {
            throw new AsposeArgumentNullException(
                    StringDecoder.decode(new byte[]{}));
        }

        // The default is false, so a node without attributes, or with an unknown combinator code,
        // never matches.
        boolean isMatching = false;

        if (node.getAttributes() != null) {
            if (node.getAttributes().getNamedItem(ImapCommandConstants.COMBINATOR_ATTRIBUTE) != null) {
                String combinator = node.getAttributes().getNamedItem(ImapCommandConstants.COMBINATOR_ATTRIBUTE).getValue();
                switch (keywordLookup.getCode(combinator)) {
                    // Code 32 requires every child to match. Example: children true, false, true
                    // stop at the second one with false. No children leaves false.
                    case 32: {
                        // stops at the first sub clause that does not match
                        Iterator iterator = node.getChildNodes().iterator();
                        while (iterator.hasNext()) {
                            isMatching = matchesNode(message,
                                    (FilterNode) iterator.next());
                            if (!isMatching) {
                                break;
                            }
                        }

                        break;
                    }
                    // Code 33 needs any child to match and stops at the first true; no children
                    // gives false.
                    case 33: {
                        // stops at the first sub clause that matches
                        Iterator iterator = node.getChildNodes().iterator();
                        while (iterator.hasNext()) {
                            isMatching = matchesNode(message,
                                    (FilterNode) iterator.next());
                            if (isMatching) {
                                break;
                            }
                        }

                        break;
                    }
                    default:
                        break;
                }

            } else if (node.getAttributes().getNamedItem(ImapCommandConstants.FIELD_ATTRIBUTE) != null) {
                // A field node is checked against the message by matchesLeaf.
                isMatching = matchesLeaf(message, node);
            }
        }
        return isMatching;

    }

    /// <summary>
    /// Checks that a message matches the specified field clause.
    /// </summary>
    /// <param name="message">The message.</param>
    /// <param name="fieldClause">The field clause.</param>
    private boolean matchesLeaf(ImapMessageInfo message, FilterNode fieldClause) {
        boolean isMatching = false;

        if (message == null) {
            throw new AsposeArgumentNullException(
                    StringDecoder.decode(new byte[]{}));
        }

        if (fieldClause == null) {
            throw new AsposeArgumentNullException(
                    StringDecoder.decode(new byte[]{}));
        }

        if (fieldClause.getAttributes() == null) {
            return isMatching;
        }

        // The attribute is parsed into caseInsensitive through a one-element array that starts at
        // true; the parsed flag also decides whether unknown fields throw below.
        boolean caseInsensitive = true;
        if (fieldClause.getAttributes().getNamedItem(ImapCommandConstants.CASE_ATTRIBUTE) != null) {
            boolean[] caseSens = {caseInsensitive};
            BooleanParser.tryParse(fieldClause.getAttributes().getNamedItem(ImapCommandConstants.CASE_ATTRIBUTE).getValue(), caseSens);
            caseInsensitive = caseSens[0];
        }

        if (fieldClause.getAttributes().getNamedItem(ImapCommandConstants.FIELD_ATTRIBUTE) == null) {
            throw new AsposeArgumentNullException(
                    StringDecoder.decode(new byte[]{}));
        }
        String fieldName = fieldClause.getAttributes().getNamedItem(ImapCommandConstants.FIELD_ATTRIBUTE).getValue();

        if (fieldClause.getAttributes().getNamedItem(ImapCommandConstants.OPERATOR_ATTRIBUTE) == null) {
            throw new AsposeArgumentNullException(
                    StringDecoder.decode(new byte[]{}));
        }
        String opcode = fieldClause.getAttributes().getNamedItem(ImapCommandConstants.OPERATOR_ATTRIBUTE).getValue();

        if (fieldClause.getAttributes().getNamedItem(ImapCommandConstants.VALUE_ATTRIBUTE) == null) {
            throw new AsposeArgumentNullException(
                    StringDecoder.decode(new byte[]{}));
        }
        String fieldValue = fieldClause.getAttributes().getNamedItem(ImapCommandConstants.VALUE_ATTRIBUTE).getValue();

        // An empty field or operator counts as no match.
        if (StringHelper.isNullOrEmpty(fieldName) || StringHelper.isNullOrEmpty(opcode)) {
            return isMatching;
        }

        switch (keywordLookup.getCode(fieldName)) {
            case 1:
                // Codes 1, 5, 6 and 7 compare the To, CC, From and Subject values as text; null
                // values compare as empty.
                isMatching = compareText(message.getTo().toString(),
                        opcode, fieldValue, caseInsensitive);
                break;
            case 5:
                isMatching = compareText(message.getCC().toString(),
                        opcode, fieldValue, caseInsensitive);
                break;
            case 6:
                isMatching = compareText(message.getFrom().toString(),
                        opcode, fieldValue, caseInsensitive);
                break;
            case 7:
                isMatching = compareText(message.getSubject(),
                        opcode, fieldValue, caseInsensitive);
                break;
            case 8:
            case 9:
            {
                // One of the two date field names is compared with the date from
                // parseTransportHeaders, the other with getDateValue.
                DateTime fieldDate = DateTime.parse(fieldValue, DateTimeFormat.getInvariant()).Clone();
                DateTime messageDate =
                        StringDecoder.decode(new byte[]{}).equals(fieldName) ?
                                message.parseTransportHeaders().Clone() : message.getDateValue().Clone();

                // The same 12-character rule as in buildSearchTerms decides whether minutes take
                // part in the comparison.
                int includeTime = fieldValue.length() > 12 ? 1 : 0;
                isMatching = compareDates(messageDate.Clone(), opcode, fieldDate.Clone(), includeTime);
            }
            break;
            default:
                // Any other field passes when caseInsensitive is true and is left to the server's
                // search; with false it throws instead.
                if (!caseInsensitive) {
                    throw new AsposeNotSupportedException(
                            StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName}));
                }

                isMatching = true;
                break;
        }

        return isMatching;
    }

    /// <summary>
    /// Returns True if 'value' compatible with the wildcard 'opcode'
    /// </summary>
    /// <param name="value">The string value to compare with.</param>
    /// <param name="opcode">The opcode.</param>
    /// <param name="fieldValue">The actual value to compare to.</param>
    /// <param name="caseInsensitive">If true, is string comparison should be case insensitive.</param>
    private boolean compareText(String value, String opcode,
                                String fieldValue, boolean caseInsensitive) {
        boolean keepGoing;

        switch (keywordLookup.getCode(opcode)) {
            case 24:
                // Code 24 is a substring test. A null value acts as "". Case-insensitive checks
                // use CharsetRegistry's comparison type, and the other case uses mode 4.
                keepGoing =
                        (caseInsensitive ? StringHelper.indexOf(value == null ? "" : value,
                                fieldValue, CharsetRegistry.getComparisonType()) != -1 :
                                StringHelper.indexOf(value == null ? "" : value,
                                        fieldValue, (short) 4) != -1);
                break;

            case 25:
                // Code 25 is the negation of code 24: the value must not contain fieldValue.
                keepGoing =
                        (caseInsensitive ? StringHelper.indexOf(value == null ? "" : value,
                                fieldValue, CharsetRegistry.getComparisonType()) == -1 :
                                StringHelper.indexOf(value == null ? "" : value,
                                        fieldValue, (short) 4) == -1);
                break;

            case 26: // =
                // Whole-string equality, using the same case rule as above.
                keepGoing =
                        (caseInsensitive ? StringHelper.areEqual(value == null ? "" : value,
                                fieldValue, CharsetRegistry.getComparisonType()) :
                                StringHelper.areEqual(value == null ? "" : value,
                                        fieldValue));
                break;

            case 27: // !=
                // Whole-string inequality, using the same case rule.
                keepGoing =
                        (caseInsensitive ? !StringHelper.areEqual(value == null ? "" : value,
                                fieldValue, CharsetRegistry.getComparisonType()) :
                                !StringHelper.areEqual(value == null ? "" : value,
                                        fieldValue));
                break;

            // Codes 34 and 35 test only whether the message value is empty and ignore fieldValue.
            case 34:
                return StringHelper.isNullOrEmpty(value);

            case 35:
                return !StringHelper.isNullOrEmpty(value);

            default:
                // Any other operator code is not supported for text fields.
                throw new AsposeNotSupportedException(
                        StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{opcode}));
        }

        return keepGoing;
    }

    /// <summary>
    /// Compares two dates with the given operator.
    /// </summary>
    /// <param name="source">The source.</param>
    /// <param name="opcode">The opcode.</param>
    /// <param name="destination">The destination.</param>
    private boolean compareDates(DateTime source, String opcode, DateTime destination,
                                 int includeTime) {
        // Without time, both sides are cut to their dates. With time, seconds are dropped.
        // Example: 10:15:40 and 10:15:05 compare as equal.
        if (includeTime == 0) {
            source = source.getDate().Clone();
            destination = destination.getDate().Clone();
        } else {
            source = new DateTime(source.getYear(), source.getMonth(), source.getDay(), source.getHour(), source.getMinute(), 0);
            destination = new DateTime(destination.getYear(), destination.getMonth(), destination.getDay(), destination.getHour(), destination.getMinute(), 0);
        }

        boolean keepGoing;
        // An empty operator throws before the code lookup.
        if (StringHelper.isNullOrEmpty(opcode)) {
            throw new AsposeArgumentNullException(
                    StringDecoder.decode(new byte[]{}));
        }

        // Codes 26 to 31 are the "=", "!=", "<", "<=", ">=" and ">" entries of keywordLookup,
        // applied as the message date against the query date.
        switch (keywordLookup.getCode(opcode)) {
            case 26: // =
                keepGoing = (DateTime.op_Equality(source, destination));
                break;
            case 27: // !=
                keepGoing = (DateTime.op_Inequality(source, destination));
                break;
            case 28: // <
                keepGoing = (DateTime.op_LessThan(source, destination));
                break;
            case 29: // <=
                keepGoing = (DateTime.op_LessThanOrEqual(source, destination));
                break;
            case 30: // >=
                keepGoing = (DateTime.op_GreaterThanOrEqual(source, destination));
                break;
            case 31: // >
                keepGoing = (DateTime.op_GreaterThan(source, destination));
                break;
            default:
                throw new AsposeNotSupportedException(
                        StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{opcode}));
        }

        return keepGoing;
    }

    /// <summary>
    /// Represents map between filter DSL keywords and the actual Imap commands keywords.
    /// </summary>
    private static final CodeMap keywordLookup =
            new CodeMap(StringDecoder.decode(new byte[]{}), "",
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}), "",
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}), "=", "!=", "<", "<=", ">=",
                    ">", StringDecoder.decode(new byte[]{}), "",
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));

}
