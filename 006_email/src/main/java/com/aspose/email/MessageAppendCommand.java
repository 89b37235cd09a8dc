/*
 * Appends mail messages to an IMAP folder, either one after another on the current session or
 * spread across pooled connections. Constructors either take MailMessage objects directly or load
 * them from file paths. execute then chooses the parallel or sequential path. In the parallel
 * path, each message becomes a child command of this same class that holds that one message and
 * runs asynchronously on its own pooled connection. The shared AppendMessagesResult collects
 * succeeded, failed and not-handled messages, and any messages still queued when a path exits are
 * moved to the not-handled list.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.Closeable;
import com.aspose.email.internal.threading.ThreadHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

class MessageAppendCommand extends ImapCommandBase {
    private String folderName;
    /**
     * Work queue consumed from the front by both paths; the parallel path also uses it as a lock
     * object.
     */
    final List messages = new List();
    /**
     * Registered through setResult at the start of execute, so even an empty run reports this
     * object.
     */
    final AppendMessagesResult result = new AppendMessagesResult();
    /**
     * Default read flag, which every constructor overwrites with its flags argument.
     */
    private ImapMessageFlags flags = ImapMessageFlags.isRead();

    public MessageAppendCommand(IConnection connection, String folderName, Iterable messages, int options) {
        this(connection, folderName, ImapMessageFlags.isRead(), messages, 1);
    }

    public MessageAppendCommand(EmailClient client, String folderName, Iterable messages, int options) {
        this(client, folderName, ImapMessageFlags.isRead(), messages, 1);
    }

    public MessageAppendCommand(CompletableCommand mainCommand, String folderName, Iterable messages, int options) {
        this(mainCommand, folderName, ImapMessageFlags.isRead(), messages, 1);
    }

    public MessageAppendCommand(IConnection connection, String folderName, ImapMessageFlags flags, Iterable messages, int options) {
        super(StringDecoder.decode(new byte[]{}), connection);
        // The unchecked cast means each element is cast to MailMessage as it is read, so a foreign
        // element throws ClassCastException partway through copying.
        for (MailMessage m : (Iterable<MailMessage>) messages) {
            this.messages.addItem(m);
        }
        this.folderName = folderName;
        this.flags = flags;
    }

    public MessageAppendCommand(EmailClient client, String folderName, ImapMessageFlags flags, Iterable messages, int options) {
        super(StringDecoder.decode(new byte[]{}), client);
        for (MailMessage m : (Iterable<MailMessage>) messages) {
            this.messages.addItem(m);
        }
        this.folderName = folderName;
        this.flags = flags;
    }

    public MessageAppendCommand(CompletableCommand mainCommand, String folderName, ImapMessageFlags flags, Iterable messages, int options) {
        super(StringDecoder.decode(new byte[]{}), mainCommand);
        for (MailMessage m : (Iterable<MailMessage>) messages) {
            this.messages.addItem(m);
        }
        this.folderName = folderName;
        this.flags = flags;
    }

    /**
     * The boolean only selects the file-path overloads over the message overloads; its value is
     * never read.
     */
    public MessageAppendCommand(IConnection connection, String folderName, Iterable messages, boolean dummy) {
        this(connection, folderName, ImapMessageFlags.isRead(), messages, true);
    }

    public MessageAppendCommand(EmailClient client, String folderName, Iterable messages, boolean dummy) {
        this(client, folderName, ImapMessageFlags.isRead(), messages, true);
    }

    public MessageAppendCommand(IConnection connection, String folderName, ImapMessageFlags flags, Iterable filesList, boolean dummy) {
        super(StringDecoder.decode(new byte[]{}), connection);
        // Loads and parses every file immediately, so file errors surface at construction rather
        // than at execute.
        loadMessages(folderName, flags, filesList);

    }

    public MessageAppendCommand(EmailClient client, String folderName, ImapMessageFlags flags, Iterable filesList, boolean dummy) {
        super(StringDecoder.decode(new byte[]{}), client);
        loadMessages(folderName, flags, filesList);

    }

    @Override
    void execute() {
        // Set before the empty check so that an empty input still yields an empty result rather
        // than none.
        setResult(result);

        if (messages.size() == 0)
            return;

        // For example, three messages in mode 0 run in parallel, while a single message, or any
        // count in another mode, runs sequentially.
        if ((messages.size() > 1) && (getExecutionMode() == 0))
            appendInParallel();
        else
            appendSequentially();
    }

    private void appendInParallel() {
        // Caps the workers at the smaller of message count and pool size; with 10 messages and a
        // pool maximum of 4, four connections are acquired.
        int parallelizationLevel = messages.size() < getConnectionPool().getMaxConnections() ? messages.size() : getConnectionPool().getMaxConnections();

        // Pooled connections keyed by id; free ids are handed out to children and returned by the
        // callback, which also receives the list for disconnected ids.
        Dictionary<Integer, ImapPooledConnection> pendingConnections = new Dictionary<Integer, ImapPooledConnection>();
        List<Integer> freeConnections = new List<Integer>();
        List<Integer> disconnectedConnections = new List<Integer>();
        // Reset before each wait, so a wait ends only on a later signal or on timeout.
        Closeable syncRoot = new Closeable(false);
        try {
            for (int i = 0; i < parallelizationLevel; i++) {
                ImapPooledConnection conn = (ImapPooledConnection) TypeCast.safeCast(getConnectionPool().acquireConnection(false, null), ImapPooledConnection.class);
                pendingConnections.addItem(conn.getId(), conn);
                freeConnections.addItem(conn.getId());
            }
            while (true) {
                MailMessage message = null;
                int connId = 0;

                // Get the message
                synchronized (messages) {
                    // If no more messages then exit the loop
                    if (messages.size() <= 0) {
                        break;
                    }

                    // Dequeued under the lock, so a message is never given to two children.
                    message = (MailMessage) messages.get_Item(0);
                    messages.removeAt(0);
                }
                // Zero serves here as "no id taken yet".
                while (connId == 0) {
                    // Get the connection identifier
                    synchronized (freeConnections) {
                        if (freeConnections.size() > 0) {
                            connId = (Integer) freeConnections.get_Item(0);
                            freeConnections.removeAt(0);
                        }
                    }

                    // If no connection available wait for a connection to be released
                    if (connId == 0) {
                        syncRoot.reset();
                        // On timeout, the TimeoutException escapes the loop, and the finally block
                        // still records the remaining messages.
                        if (!syncRoot.waitOne(getTimeout())) {
                            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                    getOperationName(),
                                    getDisplayTimeout());
                        }
                    }
                }

                // Get the connection
                ImapPooledConnection connection = (ImapPooledConnection) pendingConnections.get_Item(connId);

                // Create the child command
                List<MailMessage> toAppend = new List<>();
                toAppend.add(message);
                // The child holds exactly one message, so its own execute takes the sequential
                // path.
                MessageAppendCommand command = new MessageAppendCommand(connection.getConnection(), folderName, flags, toAppend, 1);
                command.setExecutionMode(1);
                command.setTimeout(getTimeout());

                // Execute the child command asynchronously
                command.beginExecute(new AppendCallback(this, disconnectedConnections, freeConnections, syncRoot), connId);
            }
            // Waits until every acquired connection is free again, which means every child has
            // finished; each pass rechecks under the lock after resetting the signal.
            do {
                synchronized (freeConnections) {
                    syncRoot.reset();
                    if (freeConnections.size() == pendingConnections.size()) {
                        synchronized (disconnectedConnections) {
                            // All connections have been released; fail if any of them reported an error
                            if (disconnectedConnections.size() > 0) {
                                // With continue-on-error, failures are already recorded in result,
                                // so the method returns normally.
                                if (!isContinueOnError()) {
                                    ImapException exception = new ImapException("Operation failed.");
                                    exception.setErrorDetails(result);
                                    throw exception;
                                }
                                return;
                            }
                            else {
                                // Exit the method with success
                                return;
                            }
                        }
                    }
                }
            }
            while (syncRoot.waitOne(getTimeout()));
            // At this point timeout occurred
            if (!isContinueOnError()) {
                TimeoutException timeout = new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(),
                        getDisplayTimeout());
                timeout.setErrorDetails(result);
                throw timeout;
            }
        }
        finally {
            // Locks are taken in the order messages then result. For example, a timeout after two
            // of five messages were dequeued leaves three that are reported as not handled.
            synchronized (messages) {
                synchronized (result) {
                    result.getNotHandledList().addRange(messages);
                }
                messages.clear();
            }
            // Connections are closed on a worker thread, which receives the signal and the
            // connection table.
            ThreadHelper.queueWorkItem(new ClosingHandler(this, syncRoot, pendingConnections));
        }
    }

    /// Appends the messages to mailbox sequentially.
    private void appendSequentially() {
        // A null, empty or whitespace folder name falls back to the session's selected folder, or
        // to the inbox when none is selected.
        if (StringUtils.isNullOrEmpty(StringUtils.trim((folderName == null) ? "" : folderName)))
            folderName = (getSession().getFolderInfo() == null) ? ImapFolderInfo.IN_BOX : getSession().getFolderInfo().getName();

        try {
            while (messages.size() > 0) {
                MailMessage message = (MailMessage) messages.get_Item(0);
                messages.removeAt(0);

                // Each message is serialized to EML in memory, keeping signed content unchanged,
                // and the stream is rewound so the append reads from the start.
                MemoryStream content = new MemoryStream();
                try {
                    EmlSaveOptions options = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
                    options.setPreserveSignedContent(true);
                    message.saveTo(content, options);
                    content.seek(0, 0);

                    // The message's own date, cloned, is sent as the append date.
                    ImapAppendCommand command = new ImapAppendCommand(this, folderName, flags, message.getDateTime().Clone(), content);
                    command.run();
                    ImapTextResponse response = command.getResponse();

                    // Any nonzero status is treated as a server-side failure.
                    if (response.getStatus() != 0) {
                        ImapException exception = new ImapException(response.getStatus(), response.getStatusText());
                        exception.setErrorDetails(result);
                        result.getFailed().addItem(message, exception);
                        if (!isContinueOnError())
                            throw exception;
                    } else {
                        // On success, the message is stored with the value encoded from the server
                        // response.
                        result.getSucceeded().addItem(message, response.buildEncodedValue());
                    }
                } catch (RuntimeException e) {
                    result.getFailed().addItem(message, e);
                    if (!isContinueOnError()) {
                        ImapException exception = new ImapException("Operation failed.", e);
                        exception.setErrorDetails(result);
                        throw exception;
                    }
                }
            }
        }
        finally {
            // After a normal finish the queue is empty; after an abort, the messages not yet
            // dequeued are listed as not handled.
            result.getNotHandledList().addRange(messages);
        }

    }

    private void loadMessages(String folderName, ImapMessageFlags flags, Iterable<String> filesList) {
        this.folderName = folderName;
        this.flags = flags;

        // A null list is rejected before any file is touched.
        if (filesList == null)
            throw new AsposeArgumentNullException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));

        for (String fileName : filesList) {
            // Stops at the first missing file; messages loaded from earlier files stay in the
            // queue.
            if (!FileHelper.exists(fileName))
                throw new AsposeArgumentException("File '{0}' does not exist", fileName);

            FileStream stream = FileHelper.openRead(fileName);
            try {
                messages.addItem(MailMessage.loadFromStream(stream));
            } finally {
                // The stream is disposed even when parsing throws.
                if (stream != null) {
                    stream.dispose();
                }
            }
        }
    }

}
