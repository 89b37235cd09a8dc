/*
 * Appends a batch of mail messages to an IMAP folder and gathers the outcome for every message
 * into one AppendMessagesResult. The messages come either from a caller's iterable or are parsed
 * from files by path when the task is constructed. When there is more than one message and the
 * task is at nesting level zero, execute spreads the work over pooled connections. It runs one
 * nested single-message task per message, and each nested task sends its message through the
 * sequential path. That path serializes each message to EML, sends one append command and records
 * success or failure; anything still unsent at exit moves to the result's pending list.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

class ImapAppendTask extends ClientCommand {
    private String folderName;
    /**
     * Work queue consumed from the front by both paths; the concurrent path also locks on it to
     * take items, and its callbacks empty it to stop further dispatch.
     */
    private final List<MailMessage> messages = new List<MailMessage>();
    /**
     * Shared with the callbacks of nested tasks, which merge into it under its own lock; it is
     * handed to setResult before any work, so even an empty batch yields a result.
     */
    private final AppendMessagesResult result = new AppendMessagesResult();
    /**
     * Starts as the read flag and is replaced by every constructor that takes flags, either
     * directly or through loadMessagesFromFiles.
     */
    private ImapMessageFlags flags = ImapMessageFlags.isRead();

    /**
     * The constructors without flags forward the read flag and a timeout argument of 1 to the
     * matching five-argument constructor.
     */
    public ImapAppendTask(final IConnection source, final String folderName, final Iterable<MailMessage> messages,
            final int timeout) {
        this(source, folderName, ImapMessageFlags.isRead(), messages, 1);
    }

    public ImapAppendTask(final EmailClient source, final String folderName, final Iterable<MailMessage> messages,
            final int timeout) {
        this(source, folderName, ImapMessageFlags.isRead(), messages, 1);
    }

    public ImapAppendTask(final AsyncCommand asyncCommand, final String folderName, final Iterable<MailMessage> messages,
            final int timeout) {
        this(asyncCommand, folderName, ImapMessageFlags.isRead(), messages, 1);
    }

    /**
     * Every item of the iterable is added to this task's own queue, so the queue's order is the
     * iteration order; a null iterable makes the enhanced for loop throw NullPointerException.
     */
    public ImapAppendTask(final IConnection source, final String folderName, final ImapMessageFlags flags,
            final Iterable<MailMessage> messages, final int timeout) {
        super(ResourceStringDecoder.decode(new byte[]{}), source);
        for (MailMessage message : messages) {
            this.messages.addItem(message);
        }
        this.folderName = folderName;
        this.flags = flags;
    }

    public ImapAppendTask(final EmailClient source, final String folderName, final ImapMessageFlags flags,
            final Iterable<MailMessage> messages, final int timeout) {
        super(ResourceStringDecoder.decode(new byte[]{}), source);
        for (MailMessage message : messages) {
            this.messages.addItem(message);
        }
        this.folderName = folderName;
        this.flags = flags;
    }

    public ImapAppendTask(final AsyncCommand asyncCommand, final String folderName, final ImapMessageFlags flags,
            final Iterable<MailMessage> messages, final int timeout) {
        super(ResourceStringDecoder.decode(new byte[]{}), asyncCommand);
        for (MailMessage message : messages) {
            this.messages.addItem(message);
        }
        this.folderName = folderName;
        this.flags = flags;
    }

    /**
     * Only the type of fromFiles picks this overload over the message-iterable ones; its value is
     * not read.
     */
    public ImapAppendTask(final IConnection source, final String folderName, final Iterable<String> filesList,
            final boolean fromFiles) {
        this(source, folderName, ImapMessageFlags.isRead(), filesList, true);
    }

    public ImapAppendTask(final EmailClient source, final String folderName, final Iterable<String> filesList,
            final boolean fromFiles) {
        this(source, folderName, ImapMessageFlags.isRead(), filesList, true);
    }

    /**
     * Files are read here rather than in execute, so a missing or unreadable file fails
     * construction before any IMAP traffic.
     */
    public ImapAppendTask(final IConnection source, final String folderName, final ImapMessageFlags flags,
            final Iterable<String> filesList, final boolean fromFiles) {
        super(ResourceStringDecoder.decode(new byte[]{}), source);
        loadMessagesFromFiles(folderName, flags, filesList);
    }

    public ImapAppendTask(final EmailClient source, final String folderName, final ImapMessageFlags flags,
            final Iterable<String> filesList, final boolean fromFiles) {
        super(ResourceStringDecoder.decode(new byte[]{}), source);
        loadMessagesFromFiles(folderName, flags, filesList);
    }

    @Override
    void execute() {
        // The result is set before the empty check so callers get the same object for zero, one or
        // many messages.
        setResult(result);
        if (messages.size() == 0) {
            return;
        }

        // A single message, or a task already nested (level 1, as set in appendConcurrently), goes
        // sequentially over this task's own connection, so nested tasks never fan out again.
        if (messages.size() > 1 && getNestingLevel() == 0) {
            appendConcurrently();
        } else {
            appendSequentially();
        }
    }

    private void appendConcurrently() {
        // The number of connections is the smaller of the message count and the pool limit: 3
        // messages with a limit of 10 open 3 connections; 25 messages with a limit of 10 open 10,
        // each reused once its previous append completes.
        int processCount = messages.size() < getPool().getMaxConnections() ? messages.size()
                : getPool().getMaxConnections();
        // connections maps id to connection; completedIds is the free list of ids not running a
        // nested task, and every id starts in it; failures collects nested errors; waitHandle is
        // set by callbacks whenever an id is handed back.
        final Dictionary<Integer, PooledConnection> connections = new Dictionary<Integer, PooledConnection>();
        final List<Integer> completedIds = new List<Integer>();
        final List<RuntimeException> failures = new List<RuntimeException>();
        final ManualResetEvent waitHandle = new ManualResetEvent(false);

        try {
            // open connections and register their ids
            for (int i = 0; i < processCount; i++) {
                final PooledConnection connection = com.aspose.email.internal.hu.TypeCast
                        .tryCast(getPool().createConnection(false, null), PooledConnection.class);
                connections.addItem(connection.getId(), connection);
                completedIds.addItem(connection.getId());
            }

            // Dispatch loop: one message is taken per pass under the queue lock, and the loop ends
            // once the queue is empty, either drained normally or emptied by a failing callback.
            while (true) {
                int id = 0;
                MailMessage message = null;

                // take the next message in the queue
                synchronized (messages) {
                    if (messages.size() <= 0) {
                        break;
                    }
                    message = messages.get_Item(0);
                    messages.removeAt(0);
                }

                // 0 is the marker for no free id yet, so this loop relies on pooled connection ids
                // being non-zero.
                while (id == 0) {
                    synchronized (completedIds) {
                        // find free id
                        if (completedIds.size() > 0) {
                            id = completedIds.get_Item(0);
                            completedIds.removeAt(0);
                        }
                    }

                    if (id == 0) {
                        // Reset, then wait for a callback to return an id; if none returns within
                        // getWaitTimeout a TimeoutException leaves the method and the finally
                        // block moves the queued messages to pending.
                        waitHandle.reset();
                        if (!waitHandle.waitOne(getWaitTimeout())) {
                            throw new TimeoutException(
                                    "The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                    getOperationName(), getTimeout());
                        }
                    }
                }

                // send next message
                final PooledConnection connection = connections.get_Item(id);

                // This local list shadows the field and holds only the one message for the nested
                // task; the field stays the shared queue.
                List<MailMessage> messages = new List<MailMessage>();
                messages.add(message);
                final ImapAppendTask task = new ImapAppendTask(connection.getAsyncCommand(), folderName, flags,
                        messages, 1);
                // Level 1 makes the nested task's execute choose appendSequentially; the wait
                // timeout is copied so both levels wait equally long.
                task.setNestingLevel(1);
                task.setWaitTimeout(getWaitTimeout());
                // The connection id travels as the async state and is read back in the callback to
                // put that id back on the free list.
                task.beginExecute(new AsyncCallback() {
                    @Override
                    public void invoke(final IAsyncResult ar) {
                        // On completion the nested result is merged; on error the failure is
                        // recorded and, unless continueOnError is set, every queued message is
                        // moved to pending and the queue emptied, so the dispatch loop stops at
                        // its next take.
                        final ImapAppendTask completed = (ImapAppendTask) ar;
                        final AppendMessagesResult result = (AppendMessagesResult) completed.getResult();
                        synchronized (ImapAppendTask.this.result) {
                            ImapAppendTask.this.result.merge(result);
                        }
                        final RuntimeException error = completed.getErrorInfo();
                        if (error != null) {
                            synchronized (failures) {
                                failures.addItem(error);
                            }
                            if (!continueOnError()) {
                                // Locks are taken in the order queue then result, the same order
                                // as in the finally block, so the two places cannot block each
                                // other.
                                synchronized (ImapAppendTask.this.messages) {
                                    synchronized (ImapAppendTask.this.result) {
                                        ImapAppendTask.this.result.getPendingMessages()
                                                .addRange(ImapAppendTask.this.messages);
                                    }
                                    ImapAppendTask.this.messages.clear();
                                }
                            }
                        }
                        int id = com.aspose.email.internal.hu.TypeCast.unbox(ar.getAsyncState(), Integer.TYPE);
                        // The id is returned and the handle set under the free-list lock; the
                        // drain loop resets and checks under the same lock, so a completion
                        // between its check and its wait still leaves the handle set.
                        synchronized (completedIds) {
                            completedIds.addItem(id);
                            waitHandle.set();
                        }
                    }
                }, id);
            }

            // Drain loop: the batch is finished when every id is back on the free list, meaning no
            // nested task is still running; with 3 connections, that is when completedIds holds 3
            // ids.
            while (true) {
                synchronized (completedIds) {
                    waitHandle.reset();
                    // check whether all processes completed
                    if (completedIds.size() == connections.size()) {
                        synchronized (failures) {
                            // With failures and continueOnError off, an ImapException carrying the
                            // merged result is raised; with continueOnError on, the failures stay
                            // only in the result.
                            if (failures.size() > 0) {
                                if (!continueOnError()) {
                                    final ImapException error = new ImapException("Operation failed.");
                                    error.setErrorDetails(result);
                                    throw error;
                                }
                            }
                        }
                        break;
                    }
                }

                // If no completion arrives in time, the method throws a TimeoutException with the
                // partial result unless continueOnError is set, in which case it stops waiting and
                // returns with what has been merged so far.
                if (!waitHandle.waitOne(getWaitTimeout())) {
                    if (!continueOnError()) {
                        final TimeoutException error = new TimeoutException(
                                "The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                getOperationName(), getTimeout());
                        error.setErrorDetails(result);
                        throw error;
                    } else {
                        break;
                    }
                }
            }
        } finally {
            // Whatever was never dispatched ends up in pending, whether the method returns or
            // throws.
            synchronized (messages) {
                synchronized (result) {
                    result.getPendingMessages().addRange(messages);
                }
                messages.clear();
            }
            // Closing the handle and releasing connections, one id per call, is queued to a
            // thread-pool worker, so the method returns without waiting for the releases.
            ThreadPool.queueUserWorkItem(new WaitCallback() {
                @Override
                public void invoke(final Object rv) {
                    waitHandle.close();
                    for (final PooledConnection connection : connections.getValues()) {
                        getPool().releaseConnections(new int[] { connection.getId() });
                    }
                }
            });
        }
    }

    private void appendSequentially() {
        // A null or blank folder name becomes the client's current folder name, or the inbox when
        // no folder is selected; the resolved name is kept in the field.
        if (StringHelper.isNullOrEmpty(StringHelper.trim(folderName != null ? folderName : ""))) {
            folderName = (getClient().getCurrentFolder() == null) ? ImapFolderInfo.IN_BOX
                    : getClient().getCurrentFolder().getName();
        }

        try {
            while (messages.size() > 0) {
                final MailMessage message = messages.get_Item(0);
                messages.removeAt(0);

                // Each message is written to an in-memory EML stream with PreserveSignedContent
                // set, then rewound to position 0 so the append command reads it from the start.
                final MemoryStream stream = new MemoryStream();
                try {
                    final EmlSaveOptions options = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
                    options.setPreserveSignedContent(true);

                    message.writeToStream(stream, options);
                    stream.seek(0l, 0);

                    final ImapAppendCommand cmd = new ImapAppendCommand(this, folderName, flags, message.getDateTime()
                            .Clone(), stream);
                    cmd.executeCommand();

                    final ImapTextResponse response = cmd.getResponse();

                    // A non-zero status counts as failure: the message goes into Failed with an
                    // ImapException holding the server's status and text, and that error is thrown
                    // unless continueOnError is set.
                    if (response.getStatus() != 0) {
                        final ImapException error = new ImapException(response.getStatus(), response.getText());
                        error.setErrorDetails(result);
                        result.getFailed().addItem(message, error);

                        if (!this.continueOnError()) {
                            throw error;
                        }
                    } else {
                        result.getSucceeded().addItem(message, response.getResult());
                    }
                } catch (RuntimeException error) {
                    // Any earlier entry for this message, such as one stored just above before a
                    // throw, is removed first, so each message has at most one Failed entry, the
                    // latest error.
                    if (result.getFailed().containsKey(message)) {
                        result.getFailed().removeItemByKey(message);
                    }
                    result.getFailed().addItem(message, error);

                    // The failed message was already taken off the queue, so it appears under
                    // Failed, not pending; the finally block then moves the rest to pending.
                    if (!continueOnError()) {
                        final ImapException imapError = new ImapException("Operation failed.", error);
                        imapError.setErrorDetails(result);
                        throw imapError;
                    }
                }
            }
        } finally {
            // On normal completion the queue is empty and nothing is added; after a throw, the
            // messages not yet taken become pending.
            result.getPendingMessages().addRange(messages);
        }
    }

    /**
     * A null list is rejected; files are loaded in order, the first missing file aborts
     * construction, and each stream is disposed even when parsing fails.
     */
    private void loadMessagesFromFiles(final String folderName, final ImapMessageFlags flags,
            final Iterable<String> filesList) {
        this.folderName = folderName;
        this.flags = flags;

        if (filesList == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' is not specified",
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        for (String fileName : filesList) {
            if (!FileHelper.exists(fileName)) {
                throw new AsposeArgumentException("File '{0}' does not exist", fileName);
            }
            final FileStream stream = FileHelper.openRead(fileName);
            try {
                messages.addItem(MailMessage.loadFromStream(stream));
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        }
    }
}
