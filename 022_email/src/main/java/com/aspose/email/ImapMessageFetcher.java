/*
 * Retrieves IMAP message summaries and hands them back through setResult, choosing one of four
 * routes by which fields the chosen constructor filled in. A single sequence number or a sequence
 * set, a list of sequence numbers or UIDs, and a chunk size each lead to one ImapFetchCommand2,
 * run after the target folder is opened if another folder, or none, is selected. Otherwise the
 * target folder is read, together with the subfolders an ImapListCommand finds when
 * includeChildren is set. The folders are read one after another on the current session, or by
 * child fetchers on pooled sessions. On the sequential path a MailQuery becomes server search
 * terms, and each fetched message is then checked again locally against the query. Only this
 * folder route sorts the collected list by sequence number and reselects the folder that was
 * selected on entry.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.ag.Callback;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.ag.ResourceScope;
import com.aspose.email.internal.xml.MimeEntity;
import com.aspose.email.internal.xml.OlmAttribute;
import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.internal.b.BoolBoxing;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.m.InvariantCulture;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class ImapMessageFetcher extends ImapCommandBase2 {
    /**
     * Blank or null means no explicit folder. startCore then falls back to the selected folder, or
     * to an inbox when nothing is selected.
     */
    protected String folderName = null;
    protected MailQuery query = null;
    /**
     * Upper bound on the number of messages collected. In the folder route a value below 1 is
     * overwritten with Long.MAX_VALUE, and the field keeps that value from then on.
     */
    protected long messageLimit = 0;
    /**
     * Passed unchanged to every ImapFetchCommand2 and to each child fetcher; its meaning is
     * decided by those commands.
     */
    protected long offset = 0;
    /**
     * When true, the folder route lists the target's subfolders and reads them too, and fetch mode
     * 0 may switch to fetchInParallel.
     */
    protected boolean includeChildren = false;
    protected Iterable<String> fetchItems = null;
    /**
     * Zero means unset. Any positive value chooses the single-message route ahead of every other
     * route.
     */
    protected long sequenceNumber = 0;
    /**
     * A non-null set chooses the same route as sequenceNumber, but only when sequenceNumber is not
     * positive.
     */
    protected String sequenceSet = null;
    /**
     * Controls the direction of the final sort, of the ID sort on the query path, and whether
     * fetchSequentially reads ranges from the first message or from the last message of each
     * folder.
     */
    protected boolean ascending = true;
    /**
     * Chooses the UID route when non-empty, unless sequenceNumbers is also non-empty.
     */
    protected Iterable<String> uids = null;
    /**
     * Takes precedence over uids when both are non-empty.
     */
    protected Iterable<Integer> sequenceNumbers = null;
    /**
     * Boxed so that null can mark absence. Only the two chunked constructors set it, and a
     * non-null value sends startCore down the chunked route when no sequence data is present.
     */
    protected Integer chunkSize = null;

    // <param name="folderName">folder name or path</param>
    public ImapMessageFetcher(IConnection connection, String folderName, int chunkSize,
                              int messageLimit) {
        // Chunked-listing setup on a raw connection. Without query or sequence data, startCore
        // reads messages 1 through min(messageLimit, total) of the folder in chunks of chunkSize.
        super(zbny.a(new byte[]{}), connection);

        this.folderName = folderName;
        this.chunkSize = chunkSize;
        this.messageLimit = messageLimit;
    }

    // <param name="folderName">folder name or path</param>
    public ImapMessageFetcher(EmailClient client, String folderName, int chunkSize,
                              int messageLimit) {
        // Same chunked setup as the connection variant, but bound to an EmailClient.
        super(zbny.a(new byte[]{}), client);

        this.folderName = folderName;
        this.chunkSize = chunkSize;
        this.messageLimit = messageLimit;
    }

    // <param name="folderName">folder name or path</param>
    public ImapMessageFetcher(IConnection connection, String folderName, Iterable<String> uids,
                              boolean retrieveByUid) {
        // A non-empty uids makes startCore fetch exactly those messages by UID from the target
        // folder.
        super(zbny.a(new byte[]{}), connection);

        this.folderName = folderName;
        this.uids = uids;
    }

    // <param name="folderName">folder name or path</param>
    public ImapMessageFetcher(EmailClient client, String folderName, Iterable<String> uids,
                              boolean retrieveByUid) {
        // UID setup bound to an EmailClient; folder handling is the same as in the connection
        // variant.
        super(zbny.a(new byte[]{}), client);

        this.folderName = folderName;
        this.uids = uids;
    }

    // <param name="folderName">folder name or path</param>
    public ImapMessageFetcher(IConnection connection, String folderName,
                              Iterable<Integer> sequenceNumbers, int unused) {
        // A non-empty sequenceNumbers list makes startCore fetch exactly those numbers from the
        // target folder.
        super(zbny.a(new byte[]{}), connection);

        this.folderName = folderName;
        this.sequenceNumbers = sequenceNumbers;

    }

    // <param name="folderName">folder name or path</param>
    public ImapMessageFetcher(EmailClient client, String folderName,
                              Iterable<Integer> sequenceNumbers, int unused) {
        // Sequence-number list setup bound to an EmailClient.
        super(zbny.a(new byte[]{}), client);

        this.folderName = folderName;
        this.sequenceNumbers = sequenceNumbers;

    }

    public ImapMessageFetcher(IConnection connection, String sequenceSet,
                              long offset, Iterable<String> fetchItems,
                              boolean ascending) {
        // No folder name is stored, so the set is fetched from the currently selected folder, or
        // from the inbox when none is selected.
        super(zbny.a(new byte[]{}), connection);

        this.offset = offset;
        this.sequenceSet = sequenceSet;
        this.fetchItems = fetchItems;
        this.ascending = ascending;
    }

    public ImapMessageFetcher(EmailClient client, String sequenceSet,
                              long offset, Iterable<String> fetchItems,
                              boolean ascending) {
        super(zbny.a(new byte[]{}), client);
        // Sequence-set setup bound to an EmailClient; the target is the current folder or the
        // inbox.
        this.offset = offset;
        this.sequenceSet = sequenceSet;
        this.fetchItems = fetchItems;
        this.ascending = ascending;
    }

    public ImapMessageFetcher(IConnection connection, int sequenceNumber,
                              long offset, Iterable<String> fetchItems,
                              boolean ascending) {
        // The int argument is widened into the long field. A value of 0 or less leaves the
        // single-message route off.
        super(zbny.a(new byte[]{}), connection);

        this.offset = offset;
        this.sequenceNumber = sequenceNumber;
        this.fetchItems = fetchItems;
        this.ascending = ascending;
    }

    public ImapMessageFetcher(EmailClient client, int sequenceNumber,
                              long offset, Iterable<String> fetchItems,
                              boolean ascending) {
        super(zbny.a(new byte[]{}), client);

        // Single sequence number setup bound to an EmailClient.
        this.offset = offset;
        this.sequenceNumber = sequenceNumber;
        this.fetchItems = fetchItems;
        this.ascending = ascending;
    }

    // <param name="folderName">folder name or path</param>
    public ImapMessageFetcher(IConnection connection, String folderName,
                              MailQuery query, long messageLimit, long offset,
                              Iterable<String> fetchItems, boolean ascending) {
        // Folder route with a query and an explicit limit. includeChildren stays false, so only
        // the named folder is read.
        super(zbny.a(new byte[]{}), connection);

        this.folderName = folderName;
        this.query = query;
        this.messageLimit = messageLimit;
        this.offset = offset;
        this.fetchItems = fetchItems;
        this.ascending = ascending;
    }

    // <param name="folderName">folder name or path</param>
    public ImapMessageFetcher(EmailClient client, String folderName,
                              MailQuery query, long messageLimit, long offset,
                              Iterable<String> fetchItems, boolean ascending) {
        // Query-and-limit setup bound to an EmailClient.
        super(zbny.a(new byte[]{}), client);

        this.folderName = folderName;
        this.query = query;
        this.messageLimit = messageLimit;
        this.offset = offset;
        this.fetchItems = fetchItems;
        this.ascending = ascending;
    }

    public ImapMessageFetcher(IConnection connection, String folderName,
                              MailQuery query, long offset, boolean includeChildren,
                              Iterable<String> fetchItems, boolean ascending) {
        // Query setup without a limit. messageLimit stays 0 and becomes Long.MAX_VALUE in
        // startCore. fetchInParallel builds child fetchers with this constructor when a query is
        // present.
        super(zbny.a(new byte[]{}), connection);

        this.folderName = folderName;
        this.query = query;
        this.includeChildren = includeChildren;
        this.offset = offset;
        this.fetchItems = fetchItems;
        this.ascending = ascending;
    }

    // <param name="folderName">folder name or path</param>
    public ImapMessageFetcher(IConnection connection, String folderName,
                              long offset, boolean includeChildren,
                              Iterable<String> fetchItems, boolean ascending) {
        // Query-less folder setup. fetchInParallel builds child fetchers with this constructor
        // when no query is set, and it also leaves the limit at 0, meaning unlimited.
        super(zbny.a(new byte[]{}), connection);

        this.folderName = folderName;
        this.offset = offset;
        this.includeChildren = includeChildren;
        this.fetchItems = fetchItems;
        this.ascending = ascending;
    }

    // <param name="folderName">folder name or path</param>
    public ImapMessageFetcher(EmailClient client, String folderName, long offset,
                              boolean includeChildren, Iterable<String> fetchItems,
                              boolean ascending) {
        // Query-less folder setup bound to an EmailClient.
        super(zbny.a(new byte[]{}), client);

        this.folderName = folderName;
        this.offset = offset;
        this.includeChildren = includeChildren;
        this.fetchItems = fetchItems;
        this.ascending = ascending;
    }

    // <param name="folderName">folder name or path</param>
    public ImapMessageFetcher(NotifyingOperation operation, String folderName,
                              long offset, boolean includeChildren,
                              Iterable<String> fetchItems, boolean ascending) {
        // The same folder setup, but the base class receives a NotifyingOperation instead of a
        // connection or client.
        super(zbny.a(new byte[]{}), operation);

        this.folderName = folderName;
        this.offset = offset;
        this.includeChildren = includeChildren;
        this.fetchItems = fetchItems;
        this.ascending = ascending;
    }

    /**
     * Executes the command.
     */
    @Override
    void startCore() {
        // Only the folder route fills this list. With a lenient, unrecognised fetch mode it stays
        // empty, and an empty collection is still set as the result.
        List<ImapMessageInfo> result = new List<ImapMessageInfo>();
        // The session state is read before any command runs, so the folder selected on entry can
        // be reselected at the end of the folder route.
        ImapSession session = getSession();

        // folder to retrieve messages from
        ImapFolderInfo targetFolder = "".equals(StringUtil.trim(folderName == null ? "" : folderName))
                                        ? null
                                        : new ImapFolderInfo(folderName);

        // restore selected folder
        ImapFolderInfo lastSelected = session.getSelectedFolder();

        // Fallback for a blank folder name. The selected folder is reused. With nothing selected,
        // includeChildren starts from the configured inbox name, marked unselectable so that
        // fetchSequentially skips the root itself and reads only the listed children. Without
        // includeChildren the standard inbox is read.
        if (targetFolder == null) {
            if (session.getSelectedFolder() == null) {
                if (this.includeChildren == true) {
                    // list mailboxes from the root
                    targetFolder = new ImapFolderInfo(session.getConfig().getInboxName());
                    targetFolder.setSelectable(false);
                } else {
                    // list messages in MAIL_BOX
                    targetFolder = new ImapFolderInfo(ImapFolderInfo.IN_BOX);
                }
            } else {
                targetFolder = session.getSelectedFolder();
            }
        }

        // retrieve single message by sequence number
        // retrieve message set
        if (this.sequenceNumber > 0 || this.sequenceSet != null) {
            // The folder is opened only when nothing is selected or another folder is selected,
            // because the fetch commands act on whichever folder the session has selected.
            if (session.getSelectedFolder() == null ||
                    !StringUtil.equalsText(targetFolder.getName(), session.getSelectedFolder().getName(), (short) 3)) {
                ImapOpenFolderCommand openCommand = new ImapOpenFolderCommand(this,
                                                                               targetFolder.getName());
                openCommand.execute();
            }

            // When both are present, sequenceNumber takes precedence over sequenceSet.
            ImapFetchCommand2 command = this.sequenceNumber > 0 ?
                                            new ImapFetchCommand2(this, this.sequenceNumber,
                                                                  this.offset, this.fetchItems)
                                            : new ImapFetchCommand2(this, this.sequenceSet,
                                                                    this.offset, this.fetchItems);

            // Leniency is passed on so that the fetch command follows the same error policy as
            // this command.
            command.setLenient(this.isLenient());
            command.execute();

            // The command's collection becomes the result as it is. This route neither sorts it
            // nor reselects the folder from entry.
            setResult(command.getMessages());
        } // messages given by sequence numbers or unique ids
        else if ((this.sequenceNumbers != null && hasItems(this.sequenceNumbers))
                     || (this.uids != null && hasItems(this.uids))) {
            // Same open-if-needed rule as in the single-number route, so that the listed numbers
            // or UIDs refer to the target folder.
            if (session.getSelectedFolder() == null ||
                    !StringUtil.equalsText(targetFolder.getName(), session.getSelectedFolder().getName(), (short) 3)) {

                ImapOpenFolderCommand openCommand = new ImapOpenFolderCommand(this,
                                                                               targetFolder.getName());
                openCommand.execute();
            }

            // The sequence-number list wins when both lists are non-empty. The trailing 1 and true
            // choose the sequence-number and UID overloads of ImapFetchCommand2.
            ImapFetchCommand2 command = this.sequenceNumbers != null && hasItems(this.sequenceNumbers) ?
                                            new ImapFetchCommand2(this, this.sequenceNumbers,
                                                                  this.offset, this.fetchItems, 1)
                                            : new ImapFetchCommand2(this, this.uids, this.offset,
                                                                    this.fetchItems, true);

            command.setLenient(this.isLenient());
            command.execute();

            setResult(command.getMessages());
        } // first messages of target folder in chunks, up to the message limit
        else if (this.chunkSize != null) {
            // Filled in either branch below. It supplies the total message count that caps the
            // fetched range.
            ImapFolderInfo selectedFolderInfo = null;

            // If the target is already selected, a FolderOperation fetches fresh folder info for
            // the current count. Otherwise, opening the folder updates the session's selected
            // folder, which is read back.
            if (session.getSelectedFolder() != null &&
                    StringUtil.equalsText(targetFolder.getName(), session.getSelectedFolder().getName(), (short) 3)) {
                selectedFolderInfo = TypeCaster.cast(
                        new FolderOperation(this, targetFolder.getName()).execute().getResult(),
                        ImapFolderInfo.class);
            } else {
                ImapOpenFolderCommand openCommand = new ImapOpenFolderCommand(this,
                                                                               targetFolder.getName());
                openCommand.execute();

                selectedFolderInfo = session.getSelectedFolder();
            }

            long startRange = 1;
            // Example: with messageLimit 100 and 40 messages the range is 1 to 40. With
            // messageLimit 25 it is 1 to 25. ImapFetchCommand2 then reads the range in pieces of
            // chunkSize.
            long endRange = this.messageLimit < selectedFolderInfo.getTotalMessageCount()
                                ? this.messageLimit : selectedFolderInfo.getTotalMessageCount();
            ImapFetchCommand2 command = new ImapFetchCommand2(this, startRange, endRange,
                                                              this.offset, this.chunkSize.intValue());

            command.setLenient(this.isLenient());
            command.execute();

            setResult(command.getMessages());
        } // get all messages in current folder
        else {
            // create collection of folders
            ImapFolderInfoCollection tree = new ImapFolderInfoCollection(targetFolder);

            // If includeChildren is true then fetch messages
            // from current folder and from all its child folders,
            if (this.includeChildren == true) {
                // Lists the folders below the target's name and appends them after the target in
                // the tree, so the target folder is read first.
                ImapListCommand command = new ImapListCommand(this, null,
                                                              targetFolder.getName(), true);
                command.execute();
                tree.addRange(command.getFolders());
            }

            // if no message limit then set maximums
            if (messageLimit < 1) {
                // Replacing "no limit" with Long.MAX_VALUE lets the later size checks and min()
                // computations run without special cases. It is also what lets fetch mode 0 choose
                // parallel retrieval when includeChildren is set.
                this.messageLimit = Long.MAX_VALUE;
            }

            // Reached only with neither a sequence number nor a sequence set, because the first
            // route handles both.
            if (this.sequenceNumber <= 0 && this.sequenceSet == null) {
                // specifies method of message retrieval
                switch (getFetchMode()) {
                case 0:
                    // choose fetch strategy
                    if (this.messageLimit < Long.MAX_VALUE || this.includeChildren == false) {
                        // 1. Need retrieve messages sequentially,
                        // if messages limit specified
                        // 2. Need retrieve sequentially when
                        // only current folder mode
                        result = fetchSequentially(session, tree);
                    } else {
                        // Parallel retrieval happens only with no limit and includeChildren set.
                        // fetchInParallel has no messageLimit check, and each child fetcher is
                        // built without a limit.
                        result = this.fetchInParallel(tree);
                    }

                    break;

                case 1:
                    // retrieve sequentially
                    result = this.fetchSequentially(session, tree);

                    break;

                default: {
                        // An unknown fetch mode raises an out-of-range exception carrying the mode
                        // value. In lenient mode it leaves result empty, and execution continues
                        // with sorting and folder restore.
                        if (!isLenient()) {
                            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", getFetchMode());
                        }
                        break;
                    }

                }
            }

            // sort messages
            result.sort(new Comparison() {

                    @Override
                    public final int invoke(Object arg0, Object arg1) {
                        return this.compare((ImapMessageInfo) arg0,
                                (ImapMessageInfo) arg1);
                    }

                    // Orders by sequence number alone. Numbers can repeat once several folders are
                    // merged, because IMAP numbers restart in each folder, and equal numbers
                    // compare as 0. Example: 3 against 7 gives -1 when ascending and 1 when
                    // descending, so 3 comes first or last respectively.
                    public int compare(ImapMessageInfo x, ImapMessageInfo y) {
                    if (x.getSequenceNumber() == y.getSequenceNumber()) {
                        return 0;
                    } else {
                        if (ascending) {
                            return x.getSequenceNumber() >
                                       y.getSequenceNumber()
                                       ? 1 : -1;
                        } else {
                            return x.getSequenceNumber() <
                                       y.getSequenceNumber()
                                       ? 1 : -1;
                        }
                    }
                }
            });

            // finally, restore selected folder
            if (lastSelected != null && lastSelected.getName() != null && lastSelected.getSelectable()
                    && (session.getSelectedFolder() == null ||
                            session.getSelectedFolder().getName() == null ||
                            !StringUtil.equalsText(lastSelected.getName(), session.getSelectedFolder().getName(), (short) 3))) {
                // Reselects the folder from entry only if it had a name, was selectable, and
                // differs from the current selection (or the current selection has no name). The
                // caller then finds the session on the folder it started with.
                ImapOpenFolderCommand command = new ImapOpenFolderCommand(this,
                                                                          lastSelected.getName());
                command.execute();
            }

            // set the collected messages as result
            setResult(ImapMessageInfoCollection.to_ImapMessageInfoCollection(result));
        }
    }

    /**
     * Gets messages from the given folders in parallel, using a pool of sessions.
     */

    final List<ImapMessageInfo> fetchInParallel(ImapFolderInfoCollection tree) {
        // Zero means no session has been taken yet, so the dispatch loop relies on acquired
        // sessions having nonzero ids.
        int sessionId;
        List<ImapMessageInfo> result = new List<ImapMessageInfo>();
        // Example: 5 folders and a pool of 3 reserve 3 sessions, which are reused as children
        // finish. 2 folders and a pool of 3 reserve only 2.
        int count = tree.size() < getCommander().getPoolSize() ?
                        tree.size() : getCommander().getPoolSize();

        // sessions queue
        final Dictionary<Integer, ImapSession> dictionary = new Dictionary<Integer, ImapSession>();

        // id queue of available sessions
        final List<Integer> pending = new List<Integer>();

        // async tasks
        List pending_fetcher = new List();

        // notifier
        final ManualResetEvent resetEvent = new ManualResetEvent(false);

        // The finally block closes the event and releases each reserved session, whether the loop
        // completes, returns early on a lenient timeout, or throws.
        try {
            // reserve a pool of sessions
            for (int i = 0; i < count; i++) {
                // Each reserved session's id is both a key into dictionary and an entry in the
                // free-id queue, so a queued id always maps back to its session object.
                ImapSession reserved = TypeCaster.cast(getCommander().acquire(false, null), ImapSession.class);
                dictionary.addItem(Integer.valueOf(reserved.getId()), reserved);
                pending.addItem(reserved.getId());
            }

            // fetch messages of each folder on its own session
            for (ImapFolderInfo folderInfo : tree) {
                // Each folder waits here for a free session id; child fetchers are started in the
                // tree's folder order.
                sessionId = 0;

                // loop listen for available session
                while (sessionId == 0) {
                    // pending is shared with the completion callbacks running on other threads, so
                    // both taking and returning ids lock it.
                    synchronized (pending) {
                        if (pending.size() > 0) {
                            sessionId = pending.get_Item(0);
                            pending.removeAt(0);
                        }
                    }

                    if (sessionId == 0) {
                        // The event is reset before the wait, so only a callback after this point
                        // wakes the loop. The wait is bounded by getTimeout().
                        resetEvent.reset();

                        if (!resetEvent.waitOne(getTimeout())) {
                            // At this point no child results have been collected yet, because they
                            // are gathered only after every folder is dispatched, so the returned
                            // list is empty. The finally block still releases the sessions.
                            if (isLenient()) {
                                // stop fetching messages right now
                                // and return result we got right now
                                return result;
                            } else {
                                // terminate operation if not lenient
                                throw new TimeoutException(
                                    "The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                    this.getOperationName(), this.getTimeoutValue());
                            }
                        }
                    }
                }

                final ImapSession session = dictionary.get_Item(sessionId);

                // Each child fetcher runs on the reserved session's connection and reads a single
                // folder, because includeChildren is false. It shares query, offset, fetchItems
                // and order with this command. Because no limit is passed, each child's startCore
                // treats it as unlimited.
                final ImapMessageFetcher command = this.query != null
                                                       ? new ImapMessageFetcher(session.getConnection(),
                                                                                folderInfo.getName(),
                                                                                this.query,
                                                                                this.offset, false,
                                                                                this.fetchItems, this.ascending)
                                                       : new ImapMessageFetcher(session.getConnection(),
                                                                                folderInfo.getName(),
                                                                                this.offset, false,
                                                                                this.fetchItems,
                                                                                this.ascending);

                // Children inherit the timeout and leniency of this command, so a child waits and
                // fails under the same rules.
                command.setTimeout(this.getTimeout());
                command.setLenient(this.isLenient());
                command.setDepth(1);

                // And start retrieving messages;
                // the callback puts the session back in the queue
                pending_fetcher.addItem(
                    command.beginExecute(new AsyncCallback() {
                            @Override
                            public final void invoke(
                                final IAsyncResult ar) {
                                // The async state is the session id given as the last argument to
                                // beginExecute, which tells the callback which session to put back
                                // in the queue.
                                int sessionId = TypeCaster.castValue(ar.getAsyncState(), int.class).intValue();

                                synchronized (pending) {
                                    pending.addItem(sessionId);

                                    // Setting the event while holding the lock wakes a dispatcher
                                    // that is waiting for a free session.
                                    resetEvent.set();
                                }
                            }
                        }, Integer.valueOf(sessionId)));
            }

            // Wait until all tasks are complete
            // and copy their messages into collection of messages
            for (ImapMessageFetcher command : (Iterable<ImapMessageFetcher>) pending_fetcher) {
                // Waits on the children in dispatch order and appends their collections folder by
                // folder. startCore sorts the merged list afterwards.
                command.waitForCompletion();
                result.addRange((ImapMessageInfoCollection) command.getResult());
            }
        } finally {
            // release all reserved sessions
            ResourceScope.run(new Callback() {
                    @Override
                    public void execute(Object arg0) {
                        // Each session is released on its own inside try/catch, so a release that
                        // throws does not stop the remaining sessions from being released.
                        resetEvent.close();

                        for (ImapSession session :
                                dictionary.getValues()) {
                            try {
                                ImapMessageFetcher.this.getCommander().release(new int[] { session.getId() });
                            } catch (RuntimeException e) {
                                // ignored
                            }
                        }
                    }

            });
        }

        // Holds every child's messages, unsorted, when all folders were dispatched before any
        // timeout.
        return result;
    }

    /**
     * Gets messages from the given folders one folder after another.
     */

    final List<ImapMessageInfo> fetchSequentially(ImapSession session,
                                                  ImapFolderInfoCollection tree) {
        // result accumulates across folders, so the limit check at the start of each folder counts
        // messages collected from earlier folders as well.
        List<ImapMessageInfo> result = new List<ImapMessageInfo>();
        ImapMessageInfoCollection targetCollection;

        // iterate over the set of folders
        for (ImapFolderInfo info : tree) {
            // stop loop if message limit reached
            if (result.size() >= this.messageLimit) {
                // Example: with limit 50 and 50 messages already taken from earlier folders, every
                // later folder is skipped.
                break;
            }

            // May be replaced below by folder info from a fresh select, so that range calculations
            // use the server's current total count.
            ImapFolderInfo selectedFolder = info;

            // can't select it, skip this folder
            if (!selectedFolder.getSelectable()) {
                continue;
            }

            // select folder
            if (session.getSelectedFolder() != null &&
                    StringUtil.equalsText(selectedFolder.getName(), (session.getSelectedFolder() == null ? "" : session.getSelectedFolder().getName()), (short) 3)) {
                // A folder that is already selected is selected again, and getFolderInfo then
                // supplies the up-to-date total message count used for the ranges.
                ImapSelectFolderCommand2 selectCommand = new ImapSelectFolderCommand2(this,
                                                                                      session.getSelectedFolder()
                                                                                             .getName());

                selectCommand.execute();
                selectedFolder = selectCommand.getFolderInfo();
            } else {
                try {
                    // Only the library's base exception type is caught here. Other runtime
                    // exceptions propagate out of fetchSequentially.
                    ImapOpenFolderCommand selectCommand = new ImapOpenFolderCommand(this,
                                                                                    selectedFolder.getName());

                    selectCommand.execute();
                } catch (AsposeException ex) {
                    // folder marked as un-selectable
                    selectedFolder.setSelectable(false);
                    continue;
                }
            }

            ImapFetchCommand2 command = null;

            if (this.query != null) {
                // create query terms from query object
                ContentHolder[] searchTerms = this.convertQueryToTerms(this.query);

                ImapFetchCommand fetchCommand = new ImapFetchCommand(this, searchTerms);
                fetchCommand.execute();

                // obtain message IDs
                List<Long> ids = fetchCommand.getMatchedIds();
                // IDs are sorted before truncation, so the limit keeps the lowest IDs when
                // ascending and the highest when descending. Example: [5, 2, 9] descending becomes
                // [9, 5, 2], and limit 2 keeps [9, 5].
                ids.sort(new Comparison() {

                        @Override
                        public final int invoke(Object arg0, Object arg1) {
                            return this.compare((Long) arg0, (Long) arg1);
                        }

                        public int compare(Long x, Long y) {
                        if (x.equals(y)) {
                            return 0;
                        } else {
                            if (ascending) {
                                return x.longValue() > y.longValue() ? 1 : -1;
                            } else {
                                return x.longValue() < y.longValue() ? 1 : -1;
                            }
                        }
                    }

                });

                // empty message list - skip the folder rather than send empty fetch command
                if (ids.size() == 0) {
                    continue;
                }

                // apply message limit on ids
                if (messageLimit > 0 && ids.size() > messageLimit) {
                    // The int cast cannot overflow here, because messageLimit is below ids.size(),
                    // which is itself an int.
                    Long newIds[] = new Long[(int) messageLimit];
                    ids.copyTo(0, newIds, 0, (int) messageLimit);

                    ids.clear();
                    ids.addRange(Array.toGenericList(Array.boxing(newIds)));
                }

                // use found message IDs as sequence numbers
                command = new ImapFetchCommand2(this, ids, this.offset, this.fetchItems, 1);

                command.setLenient(this.isLenient());

                // execute fetch command
                command.execute();

                targetCollection = new ImapMessageInfoCollection();

                // fetch complete copy of every message and check it using query
                for (ImapMessageInfo messageInfo : command.getMessages()) {
                    // query matches current message
                    if (this.matchesQuery(messageInfo, this.query)) {
                        // A message is kept only if it also passes matchesQuery. Case-sensitive
                        // conditions on fields that matchesCondition does not handle count as
                        // matched there.
                        result.addItem(messageInfo);
                    }
                }

                // Skips the range logic below, which serves only query-less reads.
                continue;
            } // fetch messages in ascending order - first to last number
            else if (this.ascending) {
                // set range to be retrieved
                long startRange = 1;
                // Example: limit 50 in a folder of 30 messages gives range 1 to 30. Under no limit
                // (Long.MAX_VALUE) the range is the whole folder. The first range is sized by
                // messageLimit itself, not by how many messages are still needed.
                long endRange = messageLimit < selectedFolder.getTotalMessageCount() ? messageLimit
                                                                                     : selectedFolder.getTotalMessageCount();

                // start from first message - sequence number 1 and retrieve
                // from 1 to min(messageLimit, totalMessageCount)
                command = new ImapFetchCommand2(this, startRange, endRange, this.offset,
                                                this.fetchItems);

                command.setLenient(this.isLenient());
                command.execute();

                targetCollection = command.getMessages();

                // add collection to response
                result.addRange(targetCollection);

                // retrieve further ranges until the limit is reached
                while (result.size() < this.messageLimit) {
                    // calculate new open range
                    long remaining = this.messageLimit - result.size();
                    // Example: limit 50 and total 80, where range 1 to 50 returned only 45
                    // messages. remaining is 5, so the next range is 51 to 56.
                    startRange = endRange + 1;
                    endRange = startRange + remaining;

                    if (endRange > selectedFolder.getTotalMessageCount()) {
                        endRange = selectedFolder.getTotalMessageCount();
                    }

                    // Example: limit 50 and total 30. Range 1 to 30 yields 30, remaining is 20,
                    // and the next range 31 to 51 is clipped to 30. Since 31 < 30 fails, the loop
                    // ends. An empty folder ends the same way.
                    if (startRange < endRange) {
                        // A failure on one follow-up range is ignored. endRange has already
                        // advanced, so the next pass asks for the range after the failed one.
                        try {
                            command = new ImapFetchCommand2(this, startRange, endRange,
                                                            this.offset, this.fetchItems);

                            command.setLenient(this.isLenient());
                            command.execute();

                            targetCollection = command.getMessages();

                            // copy retrieved messages to the list
                            result.addRange(targetCollection);

                            // if retrieved last message in folder
                            // then break loop and continue with other folders
                            if (endRange == selectedFolder.getTotalMessageCount()) {
                                // Reaching the folder's last number ends this folder even if the
                                // limit is not met, and the outer loop moves on to the next
                                // folder.
                                break;
                            }
                        } catch (RuntimeException exception) {
                            // ignored
                        }
                    } else {
                        break;
                    }
                }
            } // fetch messages in descending order - last to first number
            else {
                // set range to be retrieved
                long endRange = selectedFolder.getTotalMessageCount();
                // Example: total 100 and limit 10 give the first range 91 to 100, the newest
                // messages.
                long startRange = endRange - this.messageLimit + 1;

                // start from last, retrieve from total - messageLimit + 1 to last message
                command = new ImapFetchCommand2(this, startRange, endRange, this.offset,
                                                this.fetchItems);

                command.setLenient(this.isLenient());
                command.execute();

                targetCollection = command.getMessages();

                // add collection to response
                result.addRange(targetCollection);

                // Computed once after the first range and not updated inside the loop, so every
                // backward step uses this same width.
                long remaining = this.messageLimit - result.size();

                // retrieve further ranges until the limit is reached
                while (result.size() < this.messageLimit) {
                    // calculate new open range
                    endRange = startRange - 1;
                    // Example: total 100 and limit 10, where 91 to 100 returned 8 messages.
                    // remaining is 2, so the next range is 88 to 90.
                    startRange = endRange - remaining;

                    // Clamps the lower bound to the first message, the smallest valid sequence
                    // number.
                    if (startRange < 1) {
                        startRange = 1;
                    }

                    // When startRange is not below endRange no further range is fetched, and the
                    // folder is finished.
                    if (startRange < endRange) {
                        try {
                            command = new ImapFetchCommand2(this, startRange, endRange,
                                                            this.offset, this.fetchItems);

                            command.setLenient(this.isLenient());
                            command.execute();

                            targetCollection = command.getMessages();

                            // copy retrieved messages to the list
                            result.addRange(targetCollection);

                            // if retrieved first message in folder
                            // then break loop and continue with other folders
                            if (startRange == 1) {
                                // Stops once the range reaches message 1, since nothing earlier
                                // exists in this folder.
                                break;
                            }
                        } catch (RuntimeException exception) {
                            // ignored
                        }
                    } else {
                        break;
                    }
                }
            }
        }

        // Messages appear folder by folder, each folder in fetch order; startCore applies the
        // final sort.
        return result;
    }

    /**
     * Converts the given query.
     */
    final ContentHolder[] convertQueryToTerms(MailQuery query) {
        // The path built from the root and query element names locates the query node after the
        // XML is loaded.
        String queryFormat = StringUtil.format(zbny.a(new byte[]{}), new Object[] {
            MailQueryXml.ROOT_ELEMENT,
            MailQueryXml.QUERY_ELEMENT
        });

        // The query is round-tripped through XML. writeXml serializes it into memory, and the
        // reader loads it back as a node tree for appendQueryNode to walk.
        OlmXmlReader matcher = new OlmXmlReader();

        // serialize query information
        MemoryStream stream = new MemoryStream();

        try {
            XmlWriter writer = XmlWriter.create(stream);
            writer.beginElement(MailQueryXml.ROOT_ELEMENT);

            // serialize user options
            query.writeXml(writer);

            writer.endElement();
            // Flushing before the rewind makes sure the reader sees the complete document, not a
            // partly buffered one.
            writer.flush();

            // load XML into matcher
            stream.seek(0L, 0);
            // Without rewinding to position 0 the reader would start at the end of the stream and
            // load nothing.
            matcher.load(stream);

            writer.close();
        } finally {
            if (stream != null) {
                // The memory stream is disposed even when writeXml or the load throws.
                stream.dispose();
            }
        }

        // Plain-text holders alternate with EncodedByteArray holders that carry value bytes in the
        // query's encoding.
        List<ContentHolder> terms = new List<ContentHolder>();

        /*
         * Obtain encoding information from top node
         */
        TextEncoding encoding = null;

        // The root attribute whose normalized name looks up as 0 supplies the encoding name. If
        // there is no such attribute, encoding stays null and text-field values are written
        // inline.
        for (OlmAttribute attributeInfo : (Iterable<OlmAttribute>) matcher.getRoot().getAttributes()) {
            switch (operatorTable.lookup(StringUtil.normalizeKey(attributeInfo.getName()))) {
            case 0:
                encoding = CodePages.encodingByName(attributeInfo.getValue());

                break;
            }
        }

        // obtain all conditions recursively
        this.appendQueryNode(matcher.selectNode(queryFormat), terms, encoding);

        // trim end spaces
        TextBuilder lastTerm = terms.get_Item(terms.size() - 1).getText();

        // Removes the separator that the last condition appended. Example: "(A B) " becomes "(A
        // B)".
        while (lastTerm.length() != 0 && lastTerm.charAt(lastTerm.length() - 1) == ' ')
            lastTerm.remove(lastTerm.length() - 1, 1);

        // Returns the holders in order; text and encoded holders alternate as appendQueryCondition
        // built them.
        return ((ContentHolder[]) terms.toArray(new ContentHolder[0]));
    }

    /**
     * Walks one query node depth-first. A logical node wraps its children in parentheses, and a
     * condition node adds one term followed by a space. Children appear in document order.
     */
    private void appendQueryNode(MimeEntity node, List<ContentHolder> terms,
                                 TextEncoding encoding) {
        if (node == null) {
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
        }

        // Nodes without attributes add nothing to the terms.
        if (node.getAttributes() != null) {
            // check if it is operator name
            if (node.getAttributes().getAttribute(MailQueryXml.LOGICAL_OPERATOR) !=
                    null) {
                ContentHolder item = null;

                // check if terms list is filled
                if (terms.size() == 0) {
                    // The first logical node seen on an empty list creates the first holder, so
                    // the "(" below has somewhere to go.
                    item = new ContentHolder();
                    terms.addItem(item);
                }

                ContentHolder termItem = terms.get_Item(terms.size() - 1);

                // extract operator name
                String operator = node.getAttributes()
                                      .getAttribute(MailQueryXml.LOGICAL_OPERATOR)
                                      .getValue();

                // The "(" goes into the holder that is last before the children are processed. The
                // ")" later goes into the holder that is last afterwards. These differ when a
                // child added encoded bytes and a later child started a new holder.
                termItem.getText().append("(");

                // Children of a group are written in order. Each child condition ends with a
                // space, which gives separated terms.
                if (MailQueryXml.GROUP_OPERATOR.equals(operator)) {
                    // append all child term conditions
                    for (MimeEntity query : (Iterable<MimeEntity>) node.getChildren()) {
                        this.appendQueryNode(query, terms, encoding);
                    }
                }

                ContentHolder term = terms.get_Item(terms.size() - 1);

                // An empty logical operator gets a fixed prefix before its children are written.
                if ("".equals(operator)) {
                    term.getText().append(zbny.a(new byte[]{}));

                    // append all child term conditions
                    for (MimeEntity query : (Iterable<MimeEntity>) node.getChildren()) {
                        this.appendQueryNode(query, terms, encoding);
                    }
                }

                // trim end spaces if any appended by parsing of conditions
                TextBuilder lastTerm = terms.get_Item(terms.size() - 1).getText();

                // Example: "(A B " becomes "(A B" and then "(A B) ", so no space sits before the
                // closing parenthesis.
                while (lastTerm.length() != 0 && lastTerm.charAt(lastTerm.length() - 1) == ' ') {
                    lastTerm.remove(lastTerm.length() - 1, 1);
                }

                lastTerm.append(") ");
            } else if (node.getAttributes().getAttribute(MailQueryXml.FIELD) !=
                           null) {
                // Each condition is followed by one space, which separates it from the next term.
                // The trimming above removes the last such space.
                this.appendQueryCondition(node, terms, encoding);

                if (terms.size() > 0) {
                    terms.get_Item(terms.size() - 1).getText().append(" ");
                }
            }
        }
    }

    /**
     * Turns one condition node into search text on the last plain holder. The field's code from
     * operatorTable picks the syntax, and the operator's code picks the variant. Unsupported
     * combinations throw a not-supported exception that names the operator or field.
     */
    private void appendQueryCondition(MimeEntity condition,
                                      List<ContentHolder> terms, TextEncoding encoding) {
        if (condition == null) {
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
        }

        // A condition without attributes adds nothing.
        if (condition.getAttributes() == null) {
            ;
        } else if (condition.getAttributes().getAttribute(MailQueryXml.FIELD) ==
                       null) {
            // Field, operator and value attributes are all required. A missing one throws an
            // argument-null exception before any text is written.
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
        } else {
            // extract field
            String field = condition.getAttributes()
                                    .getAttribute(MailQueryXml.FIELD)
                                    .getValue();

            if (condition.getAttributes()
                         .getAttribute(MailQueryXml.OPERATOR) == null) {
                throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
            } else {
                // extract operator
                String operator = condition.getAttributes()
                                           .getAttribute(MailQueryXml.OPERATOR)
                                           .getValue();

                if (condition.getAttributes()
                             .getAttribute(MailQueryXml.VALUE) == null) {
                    throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
                } else {
                    String value = condition.getAttributes()
                                            .getAttribute(MailQueryXml.VALUE)
                                            .getValue();
                    // The last holder is reused unless it holds encoded bytes. In that case a new
                    // plain holder is added, so text written after the bytes stays separate from
                    // them.
                    ContentHolder term = null;

                    // check if terms list is filled
                    if (terms.size() > 0) {
                        // get last element
                        term = terms.get_Item(terms.size() - 1);

                        // if last element is pointer to encoded text, create new one
                        if (TypeCaster.isInstanceOf(term, EncodedByteArray.class)) {
                            term = new ContentHolder();
                            terms.addItem(term);
                        }
                    } else {
                        term = new ContentHolder();
                        terms.addItem(term);
                    }

                    // Empty field or operator writes nothing, although a holder may already have
                    // been added.
                    if (StringUtil.isEmpty(field) || StringUtil.isEmpty(operator)) {
                        return;
                    }

                    // Dispatches on the field's code. The operator's code is looked up only inside
                    // the cases that need it.
                    switch (operatorTable.lookup(field)) {
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        // For codes 10 to 14 only "=" writes text, in one of two forms depending
                        // on whether value equals a fixed string. Any other operator leaves the
                        // switch and the condition adds nothing.
                        if ("=".equals(operator)) {
                            term.getText().appendFormat(zbny.a(new byte[]{}).equals(value)
                                    ? zbny.a(new byte[]{}) : zbny.a(new byte[]{}),
                                    new Object[] { StringUtil.normalizeKey(field) });
                            return;
                        }

                        break;

                    case 15:
                    case 16:
                    case 17:
                        if ("=".equals(operator)) {
                            // For codes 15 to 17 with "=", the normalized field name is written
                            // alone, or combined with NOT when value differs from a fixed string.
                            term.getText().append(zbny.a(new byte[]{}).equals(value) ? StringUtil.normalizeKey(field)
                                    : StringUtil.format(zbny.a(new byte[]{}),
                                    new Object[] { StringUtil.normalizeKey(field), ImapKeywords.NOT }));
                            return;
                        }

                        break;

                    case 18:
                        // Code 18 writes field and value for any operator. "=" chooses one format
                        // and every other operator chooses the alternative.
                        term.getText().appendFormat("=".equals(operator) ? zbny.a(new byte[]{})
                                : zbny.a(new byte[]{}),
                                new Object[] { StringUtil.normalizeKey(field), value });

                        break;

                    case 22:
                        // Code 22 accepts two operators: code 28, which compareDate evaluates as
                        // less-than, becomes a LESS_THAN term, and code 31, its greater-than,
                        // becomes a GREATER_THAN term.
                        switch (this.operatorTable.lookup(operator)) {
                        case 28:
                            term.getText().appendFormat(zbny.a(new byte[]{}),
                                    new Object[] { value, ImapKeywords.LESS_THAN });
                            return;

                        case 31:
                            term.getText().appendFormat(zbny.a(new byte[]{}),
                                    new Object[] { value, ImapKeywords.GREATER_THAN });
                            return;

                        default:
                            throw new AsposeNotSupportedException(StringUtil.format(
                                    zbny.a(new byte[]{}), new Object[] { operator }));
                        }

                    case 23:
                        // The value itself supplies the term text, used as the format with an
                        // empty argument array, and the field name is not written.
                        term.getText().appendFormat(value, new Object[0]);
                        break;

                    case 19:
                        // Code 19 sets the holder's name instead of writing text. The caller still
                        // appends a separating space.
                        term.setName(value);

                        break;

                    case 20:
                    case 21:
                        // Field is written as given here, not normalized as in most other cases.
                        term.getText().appendFormat(zbny.a(new byte[]{}), new Object[] { field, value });

                        return;

                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        // Text fields, codes 1 to 7. With an encoding, the value bytes are
                        // computed once and used by both operator variants below.
                        byte[] encodedText = null;

                        if (encoding != null) {
                            // The encoding is attached to the holder. Its presence then decides
                            // whether the value travels as bytes or inline.
                            term.setSource(encoding);
                            if (term.getSource() != null) {
                                encodedText = term.getSource().getBytes(value);
                            }
                        }

                        // check field type
                        switch (this.operatorTable.lookup(operator)) {
                        // Code 25 writes NOT before the term. With an encoding, the text carries
                        // the normalized field name and the byte count, and the bytes themselves
                        // follow in an EncodedByteArray holder, which makes the next condition
                        // open a new plain holder.
                        case 25:

                            // negation
                            if (term.getSource() != null) {
                                // do not send value, append pointer to encoded value and
                                // append field name, the rest will be done later
                                Preconditions.requireNonNull(encodedText, zbny.a(new byte[]{}));
                                term.getText().appendFormat(zbny.a(new byte[]{}),
                                                            ImapKeywords.NOT,
                                                            StringUtil.normalizeKey(field),
                                                            Integer.valueOf(encodedText.length));

                                // add pointer to text
                                terms.addItem(new EncodedByteArray(encodedText, term.getSource()));
                            } else {
                                // Without an encoding, the value is written inline with the field
                                // name and NOT.
                                term.getText().appendFormat(zbny.a(new byte[]{}),
                                                            StringUtil.normalizeKey(field), value,
                                                            ImapKeywords.NOT);
                            }

                            return;

                        // Code 24 is the non-negated form of code 25 and splits between encoded
                        // bytes and inline value the same way.
                        case 24:
                            if (term.getSource() != null) {
                                // do not send value, append pointer to encoded value and
                                // append field name, the rest will be done later
                                Preconditions.requireNonNull(encodedText, zbny.a(new byte[]{}));
                                term.getText().appendFormat(zbny.a(new byte[]{}),
                                                            new Object[] { StringUtil.normalizeKey(field),
                                                                           Integer.valueOf(encodedText.length) });

                                // add pointer to text
                                terms.addItem(new EncodedByteArray(encodedText, term.getSource()));
                            } else {
                                term.getText().appendFormat(zbny.a(new byte[]{}),
                                                            new Object[] { StringUtil.normalizeKey(field), value });
                            }

                            return;

                        default:
                            throw new AsposeNotSupportedException(
                                StringUtil.format(
                                    zbny.a(new byte[]{}),
                                    new Object[] { operator }));
                        }

                    case 8:
                    case 9:
                        // Parse date time and convert it string presentation
                        // based on maximum granularity
                        boolean isTimeSpecified = value.length() > 12;
                        DateTime dateTime = DateTime.parse(value, InvariantCulture.get()).Clone();

                        // send date only for reception or sending date criterion
                        String dateString = dateTime.toString(
                                                zbny.a(new byte[]{}),
                                                CultureInfo.getByName(zbny.a(new byte[]{})));

                        switch (this.operatorTable.lookup(operator)) {
                        // Code 26 writes the date with either no prefix or SENT, depending on
                        // whether field equals a fixed string. The two field codes 8 and 9
                        // therefore produce different keys.
                        case 26:
                            term.getText().appendFormat(zbny.a(new byte[]{}),
                                                        new Object[] { dateString,
                                                                       zbny.a(new byte[]{}).equals(field)
                                                                           ? "" : ImapKeywords.SENT });

                            return;

                        case 27:
                            // Code 27 writes a negated date term only for date-only values. With a
                            // time, nothing is written.
                            if (!isTimeSpecified) {
                                term.getText().appendFormat(zbny.a(new byte[]{}),
                                                            dateString,
                                                            ImapKeywords.NOT,
                                                            zbny.a(new byte[]{}).equals(field)
                                                                ? ""
                                                                : ImapKeywords.SENT);
                            }

                            return;

                        case 28:

                            // if time is not specified, use exact date specified and not add one day
                            if (isTimeSpecified) {
                                dateTime.addDays(1.0).CloneTo(dateTime);
                                dateString = dateTime.toString(zbny.a(new byte[]{}),
                                                               CultureInfo.getByName(zbny.a(new byte[]{})));
                            }

                            term.getText().appendFormat(zbny.a(new byte[]{}),
                                                        new Object[] { dateString,
                                                                       zbny.a(new byte[]{}).equals(field)
                                                                           ? ImapKeywords.BEFORE : ImapKeywords.SENT_BEFORE });

                            return;

                        case 29:

                            // add 1 day to include messages of that day
                            dateTime.addDays(1.0).CloneTo(dateTime);

                            String nextDayString = dateTime.toString(zbny.a(new byte[]{}),
                                                                     CultureInfo.getByName(zbny.a(new byte[]{})));

                            term.getText().appendFormat(zbny.a(new byte[]{}),
                                                        new Object[] { nextDayString,
                                                                       zbny.a(new byte[]{}).equals(field)
                                                                           ? ImapKeywords.BEFORE : ImapKeywords.SENT_BEFORE });

                            return;

                        case 30:

                            // Code 30 writes the given date unchanged, because SINCE already
                            // includes that day.
                            term.getText().appendFormat(zbny.a(new byte[]{}),
                                                        new Object[] { dateString,
                                                                       zbny.a(new byte[]{}).equals(field)
                                                                           ? ImapKeywords.SINCE : ImapKeywords.SENT_SINCE });

                            return;

                        case 31:
                            // without time, start from the next day
                            if (!isTimeSpecified) {
                                dateTime.addDays(1.0).CloneTo(dateTime);
                                dateString = dateTime.toString(zbny.a(new byte[]{}),
                                                               CultureInfo.getByName(zbny.a(new byte[]{})));
                            }

                            term.getText().appendFormat(zbny.a(new byte[]{}),
                                                        new Object[] { dateString,
                                                                       zbny.a(new byte[]{}).equals(
                                                                           field)
                                                                           ? ImapKeywords.SINCE
                                                                           : ImapKeywords.SENT_SINCE });

                            return;

                        default:
                            throw new AsposeNotSupportedException(
                                StringUtil.format(
                                    zbny.a(new byte[]{}),
                                    new Object[] { operator }));
                        }

                    default:

                        // if condition is flag creating rule
                        if (StringUtil.startsWith(field, zbny.a(new byte[]{})) &&
                                "=".equals(operator)) {
                            // Flag rule. The part after the first ':' in field is the keyword
                            // name. Example: a field of the form prefix:Name writes Name together
                            // with value and KEYWORD_SUFFIX.
                            term.getText().appendFormat(zbny.a(new byte[]{}),
                                                        StringUtil.split(field, ':')[1], value,
                                                        ImapKeywords.KEYWORD_SUFFIX);
                            return;
                        }

                        // condition is header field
                        if (StringUtil.isValidName(field, "", CodePages.getDefaultEncodingIndex()) &&
                                "=".equals(operator)) {
                            // Any other field is treated as a header name, but only with "=" and
                            // only if isValidName accepts it. Anything else is not supported.
                            term.getText().appendFormat(zbny.a(new byte[]{}), new Object[] { field, value });
                            return;
                        }

                        // operator is not supported
                        throw new AsposeNotSupportedException(
                            StringUtil.format(
                                zbny.a(new byte[]{}),
                                new Object[] { field }));
                    }
                }
            }
        }
    }

    /**
     * Checks that the specified message matches this query.
     */
    protected final boolean matchesQuery(ImapMessageInfo messageInfo,
                                         MailQuery query) {
        // The query is serialized and parsed again on every call, which is once per fetched
        // message on the query path of fetchSequentially.
        if (messageInfo == null) {
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
        }

        boolean isMatched = false;

        String queryFormat = StringUtil.format(zbny.a(new byte[]{}), new Object[] {
            MailQueryXml.ROOT_ELEMENT,
            MailQueryXml.QUERY_ELEMENT
        });

        OlmXmlReader matcher = new OlmXmlReader();

        // serialize query information
        MemoryStream stream = new MemoryStream();

        // Same XML round trip as convertQueryToTerms, so both walk an identical node tree.
        try {
            XmlWriter writer = XmlWriter.create(stream);
            writer.beginElement(MailQueryXml.ROOT_ELEMENT);

            // serialize user options
            query.writeXml(writer);

            writer.endElement();
            writer.flush();

            // load XML into matcher
            stream.seek(0L, 0);
            matcher.load(stream);

            writer.close();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

        // obtain all conditions recursively
        isMatched = this.matchesNode(messageInfo, matcher.selectNode(queryFormat));

        return isMatched;
    }

    /**
     * Evaluates one node recursively. Nodes without attributes, unknown logical operators and
     * nodes that are neither logical nor conditions evaluate to false.
     */
    private boolean matchesNode(ImapMessageInfo messageInfo, MimeEntity node) {
        if (messageInfo == null) {
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
        }

        if (node == null) {
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
        }

        boolean isMatched = false;

        if (node.getAttributes() != null) {
            // check if it is operator name
            if (node.getAttributes().getAttribute(MailQueryXml.LOGICAL_OPERATOR) !=
                    null) {
                // extract operator name
                String operator = node.getAttributes()
                                      .getAttribute(MailQueryXml.LOGICAL_OPERATOR)
                                      .getValue();

                // select matching handler based on operator type
                switch (this.operatorTable.lookup(operator)) {
                // Code 33 is an any-match: it stops at the first true child. With no children the
                // result is false.
                case 33:
                    // check all terms until one matches
                    for (MimeEntity query : (Iterable<MimeEntity>) node.getChildren()) {
                        isMatched = this.matchesNode(messageInfo, query);

                        // stop loop if query matches message
                        if (isMatched) {
                            break;
                        }
                    }

                    break;

                // Code 32 is an all-match: it stops at the first false child. With no children
                // isMatched stays false, so an empty group does not match.
                case 32:
                    // check all terms until one does not match
                    for (MimeEntity query : (Iterable<MimeEntity>) node.getChildren()) {
                        isMatched = this.matchesNode(messageInfo, query);

                        // stop loop if query does not matches message
                        if (isMatched == false) {
                            break;
                        }
                    }

                    break;

                default:
                    break;
                }
            } else if (node.getAttributes().getAttribute(MailQueryXml.FIELD) !=
                           null) {
                // check message using current condition
                isMatched = this.matchesCondition(messageInfo, node);
            }
        }

        return isMatched;
    }

    /**
     * Evaluates one condition against a fetched message. Text fields go to compareText and date
     * fields to compareDate. Fields without local support are accepted when case-sensitive and
     * rejected with an exception otherwise.
     */
    private boolean matchesCondition(ImapMessageInfo messageInfo,
                                     MimeEntity condition) {
        if (messageInfo == null) {
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
        }

        if (condition == null) {
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
        }

        if (condition.getAttributes() == null) {
            return false;
        } else {
            // Conditions are case-sensitive unless the match-case attribute says otherwise.
            boolean matchCase = true;

            if (condition.getAttributes().getAttribute(MailQueryXml.MATCH_CASE) !=
                    null) {
                // parseBoolean reports through the one-element array, and the parsed value is read
                // back from slot 0.
                boolean[] tempVar = new boolean[] { matchCase };
                BoolBoxing.parseBoolean(condition.getAttributes()
                                                 .getAttribute(MailQueryXml.MATCH_CASE)
                                                 .getValue(), tempVar);
                matchCase = tempVar[0];
            }

            if (condition.getAttributes()
                         .getAttribute(MailQueryXml.FIELD) ==
                    null) {
                throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
            } else {
                // extract field
                String field = condition.getAttributes()
                                        .getAttribute(MailQueryXml.FIELD)
                                        .getValue();

                if (condition.getAttributes()
                             .getAttribute(MailQueryXml.OPERATOR) == null) {
                    throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
                } else {
                    // extract operator
                    String operator = condition.getAttributes()
                                               .getAttribute(MailQueryXml.OPERATOR)
                                               .getValue();

                    if (condition.getAttributes()
                                 .getAttribute(MailQueryXml.VALUE) == null) {
                        throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
                    } else {
                        String value = condition.getAttributes()
                                                .getAttribute(MailQueryXml.VALUE)
                                                .getValue();

                        // Empty field or operator matches nothing.
                        if (StringUtil.isEmpty(field) || StringUtil.isEmpty(operator)) {
                            return false;
                        } else {
                            // Locally, only field codes 1, 5, 6 and 7 (To, CC, From, Subject) and
                            // the date codes 8 and 9 are compared. Codes 2 to 4, which
                            // convertQueryToTerms sends to the server, fall into the default case.
                            switch (this.operatorTable.lookup(field)) {
                            case 1:
                                // compare destination field
                                return this.compareText(messageInfo.getTo().toString(), operator,
                                                        value, matchCase);

                            case 5:
                                // compare CC (carbon copy) field
                                return this.compareText(messageInfo.getCC().toString(), operator,
                                                        value, matchCase);

                            case 6:
                                // compare sender field
                                return this.compareText(messageInfo.getFrom().toString(), operator,
                                                        value, matchCase);

                            case 7:
                                // compare subject field
                                return this.compareText(messageInfo.getSubject(), operator,
                                                        value, matchCase);

                            case 8:
                            case 9: {
                                    // Parse date time and convert it string presentation
                                    // based on maximum granularity
                                    DateTime criterionValue = DateTime.parse(value,
                                                                             InvariantCulture.get()).Clone();

                                    // One date field code reads the date from the transport
                                    // headers and the other reads getDateTime. The choice depends
                                    // on whether field equals a fixed string.
                                    DateTime messageDateTime = (zbny.a(new byte[]{}).equals(
                                                                   field)
                                                                   ? messageInfo.parseTransportHeaders()
                                                                   : messageInfo.getDateTime()).Clone();

                                    // Uses the same length rule as the search side, so the server
                                    // and the local check agree on day or minute granularity.
                                    boolean isTimeSpecified = value.length() > 12;

                                    return this.compareDate(messageDateTime.Clone(), operator,
                                                            criterionValue.Clone(), isTimeSpecified);
                                }

                            default: {
                                    // Fields without a local comparison throw when matching is
                                    // case-insensitive. When case-sensitive they count as matched,
                                    // leaving the decision to the server search.
                                    if (!matchCase) {
                                        throw new AsposeNotSupportedException(StringUtil.format(
                                                zbny.a(new byte[]{}),
                                                new Object[] { field }));
                                    }

                                    // match field not supported, assume it is true
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares one message field with the search text. Codes 24 and 25 test containment, 26 and 27
     * test equality, and 34 and 35 test emptiness. matchCase only changes the comparison argument
     * passed to StringUtil.
     */
    private boolean compareText(String fieldValue, String operator,
                                String searchText, boolean matchCase) {
        // check field type
        switch (this.operatorTable.lookup(operator)) {
        case 24:
            // field contains value
            fieldValue = fieldValue == null ? "" : fieldValue;
            // A null field value is compared as "". Example: a null subject with "contains x"
            // gives false, and with "does not contain x" gives true.
            String lhs = fieldValue == null ? "" : fieldValue;

            return matchCase
                       ? StringUtil.indexOfText(fieldValue, searchText,
                                                CodePages.getDefaultEncodingIndex()) != -1
                       : StringUtil.indexOfText(lhs, searchText, (short) 4) != -1;
        case 25:
            // field does not contain value
            fieldValue = fieldValue == null ? "" : fieldValue;
            lhs = fieldValue == null ? "" : fieldValue;

            return matchCase
                       ? StringUtil.indexOfText(fieldValue, searchText,
                                                CodePages.getDefaultEncodingIndex()) == -1
                       : StringUtil.indexOfText(lhs, searchText, (short) 4) == -1;
        case 26:
            // -- equals
            fieldValue = fieldValue == null ? "" : fieldValue;
            lhs = fieldValue == null ? "" : fieldValue;

            return matchCase
                       ? StringUtil.equalsText(fieldValue, searchText,
                                               CodePages.getDefaultEncodingIndex())
                       : StringUtil.equalsText(lhs, searchText);

        case 27:

            // -- not equals
            fieldValue = fieldValue == null ? "" : fieldValue;
            lhs = fieldValue == null ? "" : fieldValue;

            return matchCase
                       ? !StringUtil.equalsText(fieldValue, searchText,
                                                CodePages.getDefaultEncodingIndex())
                       : !StringUtil.equalsText(lhs, searchText);

        // The emptiness tests examine fieldValue as received, without the null-to-empty
        // substitution used above.
        case 34:

            // -- is missing or empty
            return StringUtil.isEmpty(fieldValue);

        case 35:

            // -- is with value
            return !StringUtil.isEmpty(fieldValue);

        default:
            throw new AsposeNotSupportedException(
                StringUtil.format(
                    zbny.a(new byte[]{}),
                    new Object[] { operator }));
        }
    }

    /**
     * Compares two dates at day or minute granularity. Each operator code maps to one relational
     * comparison, with messageDateTime on the left.
     */
    private boolean compareDate(DateTime messageDateTime, String operator,
                                DateTime criterionValue, boolean isTimeSpecified) {
        // take date part if time is not specified
        if (!isTimeSpecified) {
            // With no time given, both sides are cut to their date. Example: 23:59 on day D equals
            // midnight on day D.
            messageDateTime.getDate().CloneTo(messageDateTime);
            criterionValue.getDate().CloneTo(criterionValue);
        } else {

            // create date time with minutes granularity
            messageDateTime = new DateTime(messageDateTime.getYear(),
                                           messageDateTime.getMonth(), messageDateTime.getDay(),
                                           messageDateTime.getHour(), messageDateTime.getMinute(), 0);

            // Seconds and smaller parts are dropped on both sides. Example: 10:15:42 and 10:15:05
            // compare equal.
            criterionValue = new DateTime(criterionValue.getYear(), criterionValue.getMonth(),
                                          criterionValue.getDay(), criterionValue.getHour(),
                                          criterionValue.getMinute(), 0);
        }

        // The operator is checked only after the values are adjusted. An empty operator throws an
        // argument-null exception.
        if (StringUtil.isEmpty(operator)) {
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
        }

        // Codes 26 to 31 select equal, not equal, less, less-or-equal, greater-or-equal and
        // greater. These are the same codes the search side uses for BEFORE and SINCE.
        switch (this.operatorTable.lookup(operator)) {
        case 26:
            return DateTime.op_Equality(messageDateTime, criterionValue);

        case 27:
            return DateTime.op_Inequality(messageDateTime, criterionValue);

        case 28:
            return DateTime.op_LessThan(messageDateTime, criterionValue);

        case 29:
            return DateTime.op_LessThanOrEqual(messageDateTime, criterionValue);

        case 30:
            return DateTime.op_GreaterThanOrEqual(messageDateTime, criterionValue);

        case 31:
            return DateTime.op_GreaterThan(messageDateTime, criterionValue);

        default:
            throw new AsposeNotSupportedException(
                StringUtil.format(
                    zbny.a(new byte[]{}),
                    new Object[] { operator }));
        }
    }

    /**
     * Every switch in this class keys on the numbers this table's lookup returns. Field names,
     * operator strings and root attribute names all share this single table, so the search side
     * and the local check always agree on the codes.
     */
    private static final ColorIndex operatorTable = new ColorIndex(zbny.a(new byte[]{}), "",
            zbny.a(new byte[]{}), zbny.a(new byte[]{}),
            zbny.a(new byte[]{}), "", zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}), zbny.a(new byte[]{}),
            zbny.a(new byte[]{}), zbny.a(new byte[]{}),
            zbny.a(new byte[]{}), zbny.a(new byte[]{}),
            zbny.a(new byte[]{}), zbny.a(new byte[]{}),
            zbny.a(new byte[]{}), zbny.a(new byte[]{}),
            zbny.a(new byte[]{}), zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}), "=", "!=", "<", "<=", ">=", ">",
            zbny.a(new byte[]{}), "", zbny.a(new byte[]{}),
            zbny.a(new byte[]{}));
}
