/*
 * Appends mail messages or message files to an IMAP folder as one asynchronous command, and
 * records each item as succeeded, failed or not handled in an AppendMessagesResult. The
 * constructors fill one of two queues: pendingMessages holds MailMessage objects, and pendingFiles
 * holds opened streams keyed by file path. start() then drains whichever queue is non-empty,
 * checking messages first. A single item, or any command with a non-zero nesting level, is sent
 * item by item through ImapAppendCommand on this command's own connection. A larger top-level
 * batch acquires several client contexts and runs one child command per item, with callbacks that
 * merge child results and hand contexts back under locks on the shared lists.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// 
/// Asynchronously implements the Append method.
/// 

class ImapAppendMessagesAsyncCommand extends ImapCommandBase {
    /**
     * Queue of messages still to append, always consumed from index 0. In the concurrent path it
     * is shared with child callbacks, so every access there locks on the list itself.
     */
    private final List<MailMessage> pendingMessages = new List<MailMessage>();
    /// 
    /// Gets the name of the folder.
    /// 
    /// The name of the folder.
    private String folderName;
    /// 
    /// Gets the flags.
    /// 
    /// The flags.
    private ImapMessageFlags flags = ImapMessageFlags.isRead();

    /// 
    /// Creates new instance of ImapAppendMessagesAsyncCommand.
    /// 
    /// The connection.
    /// Name of the folder.
    /// List of messages.
    public ImapAppendMessagesAsyncCommand(com.aspose.email.IConnection connection, String folderName, Iterable<MailMessage> messages, int numberOfRetries) {
        // Delegates to the flag-taking overload with ImapMessageFlags.isRead() as the flags.
        this(connection, folderName, ImapMessageFlags.isRead(), messages, 1);
    }

    /// 
    /// Creates new instance of ImapAppendMessagesAsyncCommand.
    /// 
    /// The token.
    /// Name of the folder.
    /// List of messages.
    public ImapAppendMessagesAsyncCommand(EmailClient token, String folderName, Iterable<MailMessage> messages, int numberOfRetries) {
        this(token, folderName, ImapMessageFlags.isRead(), messages, 1);
    }

    /// 
    /// Creates new instance of ImapAppendMessagesAsyncCommand.
    /// 
    /// The token.
    /// Name of the folder.
    /// List of messages.
    public ImapAppendMessagesAsyncCommand(AsyncCommand2 principal, String folderName, Iterable<MailMessage> messages, int numberOfRetries) {
        this(principal, folderName, ImapMessageFlags.isRead(), messages, 1);
    }

    /// 
    /// Creates new instance of ImapAppendMessagesAsyncCommand.
    /// 
    /// The connection.
    /// Name of the folder.
    /// The flags.
    /// List of messages.
    public ImapAppendMessagesAsyncCommand(com.aspose.email.IConnection connection, String folderName, ImapMessageFlags flags, Iterable<MailMessage> messages, int numberOfRetries) {
        // The caller's iterable is copied into pendingMessages here, so it is read once at
        // construction and later changes to it are not seen.
        super(StringDecoder.decodeString(new byte[]{}), connection);
        
        for (MailMessage msg : messages) {
            this.pendingMessages.addItem(msg);
        }

        this.folderName = folderName;
        this.flags = flags;
    }

    /// 
    /// Creates new instance of ImapAppendMessagesAsyncCommand.
    /// 
    /// The token.
    /// Name of the folder.
    /// The flags.
    /// List of messages.
    public ImapAppendMessagesAsyncCommand(EmailClient token, String folderName, ImapMessageFlags flags, Iterable<MailMessage> messages, int numberOfRetries) {
        super(StringDecoder.decodeString(new byte[]{}), token);
        
        for (MailMessage msg : messages) {
            pendingMessages.addItem(msg);
        }

        this.folderName = folderName;
        this.flags = flags;
    }

    /// 
    /// Creates new instance of ImapAppendMessagesAsyncCommand.
    /// 
    /// The token.
    /// Name of the folder.
    /// The flags.
    /// List of messages.
    public ImapAppendMessagesAsyncCommand(AsyncCommand2 principal, String folderName, ImapMessageFlags flags, Iterable<MailMessage> messages, int numberOfRetries) {
        super(StringDecoder.decodeString(new byte[]{}), principal);
        
        for (MailMessage msg : messages) {
            pendingMessages.addItem(msg);
        }

        this.folderName = folderName;
        this.flags = flags;
    }

    /// 
    /// Append messages
    /// 
    /// The connection.
    /// Name of the folder.
    /// List of file paths.
    public ImapAppendMessagesAsyncCommand(com.aspose.email.IConnection connection, String folderName, Iterable<String> filePaths, boolean
            throwNotFoundOldMessage) {
        // Delegates with ImapMessageFlags.isRead(); the file-path overloads open every file at
        // construction through loadFiles.
        this(connection, folderName, ImapMessageFlags.isRead(), filePaths, true);
    }

    /// 
    /// Append messages
    /// 
    /// The token.
    /// Name of the folder.
    /// List of file paths.
    public ImapAppendMessagesAsyncCommand(EmailClient token, String folderName, Iterable<String> filePaths, boolean
            throwNotFoundOldMessage) {
        this(token, folderName, ImapMessageFlags.isRead(), filePaths, true);
    }

    /// 
    /// Append messages
    /// 
    /// The connection.
    /// Name of the folder.
    /// The flags.
    /// List of file paths.
    public ImapAppendMessagesAsyncCommand(com.aspose.email.IConnection connection, String folderName, ImapMessageFlags flags, Iterable<String> filePaths, boolean
            throwNotFoundOldMessage) {
        super(StringDecoder.decodeString(new byte[]{}), connection);
        // Files are checked and opened now, so a missing path fails the constructor rather than
        // start().
        loadFiles(folderName, flags, filePaths);
    }

    /// 
    /// Append messages
    /// 
    /// The token.
    /// Name of the folder.
    /// The flags.
    /// List of file paths.
    public ImapAppendMessagesAsyncCommand(EmailClient token, String folderName, ImapMessageFlags flags, Iterable<String> filePaths, boolean
            throwNotFoundOldMessage) {
        super(StringDecoder.decodeString(new byte[]{}), token);
        loadFiles(folderName, flags, filePaths);
    }

    /// 
    /// Append single message.
    /// 
    private ImapAppendMessagesAsyncCommand(com.aspose.email.IConnection connection, String folderName, ImapMessageFlags flags, Stream fileStream,
            String fileName) {
        // Child command that holds exactly one already-opened stream. appendFilesConcurrently
        // builds one per file, and because the stream is passed as is, the child's sequential run
        // closes it when it finishes.
        super(StringDecoder.decodeString(new byte[]{}), connection);
        this.folderName = folderName;
        this.flags = flags;
        pendingFiles.addItem(new FileEntry(fileStream, fileName));
    }

    /**
     * Result created in start(); in the concurrent paths each child's callback merges into this
     * same object while holding its lock.
     */
    private AppendMessagesResult result;

    /**
     * Pairs an open message stream with its file path. The path is the key stored in the
     * succeeded, failed and not-handled collections of AppendMessagesFromFileResult.
     */
    private static class FileEntry {
        public FileEntry(Stream st, String name) {
            setStream(st);
            setFileName(name);
        }

        private Stream stream;

        public final Stream getStream() {
            return stream;
        }

        public final void setStream(Stream value) {
            stream = value;
        }

        private String fileName;

        public final String getFileName() {
            return fileName;
        }

        public final void setFileName(String value) {
            fileName = value;
        }
    }

    /**
     * Queue of opened file streams waiting to be appended; every entry's stream is closed once it
     * is sent or recorded as not handled.
     */
    private final List<FileEntry> pendingFiles = new List<FileEntry>();

    /// 
    /// Starts this command.
    /// 
    @Override
    void start() {

        // Messages win over files. Each branch sets the result before appending, so a failure
        // part-way still leaves a result object behind.
        if (!pendingMessages.isEmpty()) {
            result = new AppendMessagesFromMessageObjectResult();
            setResult(result);

            // Nested commands always take the sequential path. Because child commands get nesting
            // level 1, a child never spawns its own pool of contexts. Example: 5 messages at
            // nesting level 0 run concurrently, while 1 message runs sequentially.
            if (pendingMessages.size() <= 1 || getNestingLevel() != 0) {
                appendMessagesSequentially();
            } else {
                appendMessagesConcurrently();
            }
        } else if (!pendingFiles.isEmpty()) {
            result = new AppendMessagesFromFileResult();
            setResult(result);

            if (pendingFiles.size() <= 1 || getNestingLevel() != 0) {
                appendFilesSequentially();
            } else {
                appendFilesConcurrently();
            }
        }

        // When both queues were empty, an empty message-object result is set so callers still find
        // a result.
        if (getResult() == null) {
            setResult(new AppendMessagesFromMessageObjectResult());
        }
    }

    private void appendMessagesConcurrently() {
        final AppendMessagesFromMessageObjectResult result = (AppendMessagesFromMessageObjectResult) this.result;
        // One context per message, capped at the connection's maximum. Example: 10 messages with a
        // maximum of 4 give 4 contexts, and 2 messages give 2.
        int numberOfContexts = pendingMessages.size() < getConnection().getMaxContextCount() ? pendingMessages.size() : getConnection().getMaxContextCount();
        final Dictionary<Integer, ImapClientContext> contexts = new Dictionary<Integer, ImapClientContext>();
        final List<Integer> freeThreads = new List<Integer>();
        final List<RuntimeException> errors = new List<RuntimeException>();
        final ManualResetEvent finished = new ManualResetEvent(false);

        try {
            for (int i = 0; i < numberOfContexts; i++) {
                ImapClientContext client = com.aspose.email.internal.ky.TypeHelper.castAs(getConnection().acquireContext(false, null),
                        ImapClientContext.class);
                // Contexts are looked up by id, and freeThreads starts with every id, meaning
                // every context is idle.
                contexts.addItem(client.getId(), client);
                freeThreads.addItem(client.getId());
            }

            // begin each message in new thread with own connection
            while (true) {
                MailMessage msg;
                int threadId;

                synchronized (pendingMessages) {
                    if (pendingMessages.size() <= 0) {
                        break;
                    }
                    msg = pendingMessages.get_Item(0);
                    pendingMessages.removeAt(0);

                    // 0 serves as the "no context taken yet" marker for the wait loop below.
                    threadId = 0;
                }

                // Polls for an idle context id. If none is idle, it waits for a callback to set
                // finished; if no callback arrives within the timeout, the whole batch aborts.
                while (threadId == 0) {
                    synchronized (freeThreads) {
                        if (freeThreads.size() > 0) {
                            threadId = freeThreads.get_Item(0);
                            freeThreads.removeAt(0);
                        }
                    }

                    if (threadId == 0) {
                        finished.reset();

                        if (!finished.waitOne(getTimeout())) {
                            throw new TimeoutException(
                                    "The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(),
                                    getTimeoutValue());
                        }
                    }
                }

                ImapClientContext client = contexts.get_Item(threadId);

                List<MailMessage> toAppend = new List<MailMessage>();
                toAppend.add(msg);

                // Child command on the context's own connection with just this one message;
                // nesting level 1 sends it down the sequential path.
                ImapAppendMessagesAsyncCommand command = new ImapAppendMessagesAsyncCommand(client.getClientConnection(), folderName, flags,
                        toAppend, 1);
                command.setNestingLevel(1);
                command.setTimeout(getTimeout());

                // The context id travels as the async state, so the callback knows which context
                // to give back.
                command.beginInvoke(new AsyncCallback() {
                    @Override
                    public void invoke(IAsyncResult ar) {
                        // The IAsyncResult handed to the callback is the child command itself,
                        // which gives access to its result and error.
                        ImapAppendMessagesAsyncCommand command = (ImapAppendMessagesAsyncCommand) ar;
                        AppendMessagesResult resultItem = (AppendMessagesResult) command.getResult();
                        synchronized (ImapAppendMessagesAsyncCommand.this.result) {
                            ImapAppendMessagesAsyncCommand.this.result.merge(resultItem);
                        }

                        RuntimeException ex = command.getErrorInfo();
                        if (ex != null) {
                            synchronized (errors) {
                                errors.addItem(ex);
                            }

                            // Unless continue-on-error is set, the first failure moves the
                            // remaining queued messages into NotHandled and empties the queue, so
                            // the dispatch loop's next check breaks out.
                            if (!isContinueOnError()) {
                                // clear pending items to stop appending
                                synchronized (pendingMessages) {
                                    synchronized (ImapAppendMessagesAsyncCommand.this.result) {
                                        result.getNotHandled().addAll(pendingMessages);
                                    }
                                    pendingMessages.clear();
                                }
                            }
                        }

                        int threadId = com.aspose.email.internal.ky.TypeHelper.unbox(ar.getAsyncState(),
                                int.class).intValue();
                        // The context id goes back to freeThreads and finished is set inside the
                        // same lock, which wakes both the dispatch loop and the final wait loop.
                        synchronized (freeThreads) {
                            freeThreads.addItem(threadId);
                            finished.set();
                        }
                    }
                }, threadId);
            }

            // Waits for all children: the batch is done when every context id is back in
            // freeThreads. Example: with 3 contexts and 2 children still running, freeThreads
            // holds 1 id, which is not 3, so the loop waits again.
            while (true) {
                synchronized (freeThreads) {
                    finished.reset();

                    // if all threads have ended
                    if (freeThreads.size() == contexts.size()) {
                        synchronized (errors) {
                            // Collected child errors become a single ImapException carrying the
                            // merged result, unless continue-on-error is set.
                            if (errors.size() > 0) {
                                if (!isContinueOnError()) {
                                    ImapException ex = new ImapException("Operation failed.");
                                    ex.setOperationResult(this.result);
                                    throw ex;
                                }
                            }
                        }
                        break;
                    }
                }

                // A timeout while waiting either throws with the partial result or, under
                // continue-on-error, stops waiting and leaves the rest to the finally block.
                if (!finished.waitOne(getTimeout())) {
                    if (!isContinueOnError()) {
                        TimeoutException ex = new TimeoutException(
                                "The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeoutValue());
                        ex.setOperationResult(this.result);
                        throw ex;
                    }
                    break;
                }
            }

        } finally {
            // clear not handled messages
            synchronized (pendingMessages) {
                // Any messages never dispatched, for example after a timeout, end up in
                // NotHandled, so every input message is accounted for.
                synchronized (this.result) {
                    result.getNotHandled().addAll(pendingMessages);
                }

                pendingMessages.clear();
            }

            // close contexts
            ThreadPool.queueUserWorkItem(new WaitCallback() {
                @Override
                public void invoke(Object state) {
                    finished.close();

                    for (ImapClientContext client : contexts.getValues()) {
                        try {
                            getConnection().releaseContexts(new int[]{client.getId()});
                        } catch (RuntimeException ei) {
                        }
                    }
                }
            });
        }
    }

    private void appendMessagesSequentially() {
        AppendMessagesFromMessageObjectResult result = (AppendMessagesFromMessageObjectResult) this.result;

        // A null or blank folder name falls back to the selected folder's name, or to IN_BOX when
        // no folder is selected.
        final String folder = this.folderName != null ? this.folderName : "";

        if (StringHelper.isNullOrEmpty(StringHelper.trim(folder))) {
            this.folderName = getResponse().getSelectedFolder() == null ? ImapFolderInfo.IN_BOX : getResponse().getSelectedFolder().getName();
        }

        try {
            while (pendingMessages.size() > 0) {
                MailMessage message = pendingMessages.get_Item(0);
                pendingMessages.removeAt(0);

                // Each message is serialized as EML into memory with signed content preserved,
                // then rewound to position 0 so ImapAppendCommand reads it from the start.
                MemoryStream ms = new MemoryStream();
                try {
                    EmlSaveOptions eso = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
                    eso.setPreserveSignedContent(true);
                    message.saveToStream(ms, eso);

                    ms.seek(0, 0);

                    // The message's own date goes to the append command along with the flags.
                    ImapAppendCommand command = new ImapAppendCommand(this, this.folderName, flags, message.getDateTime().Clone(), ms);
                    command.execute();

                    ImapStringResponse stringResponse = command.getResponse();

                    // A status code other than 1 counts as a failure. The error is recorded under
                    // the message as key, and the loop stops unless continue-on-error is set.
                    if (stringResponse.getStatusCode() != 1) {
                        ImapException ex = new ImapException(stringResponse.getStatusCode(), stringResponse.getStatusText());
                        ex.setOperationResult(this.result);

                        result.getFailed().put(message, ex);

                        if (!isContinueOnError()) {
                            throw ex;
                        }
                    } else {
                        result.getSucceeded().put(message, stringResponse.getText2());
                    }
                } catch (RuntimeException e) {
                    // ImapException is unchecked, so the throw above also lands here. The failed
                    // entry is then replaced with the same exception, and a new "Operation
                    // failed." exception wraps it.
                    result.getFailed().remove(message);
                    result.getFailed().put(message, e);

                    // if finish with error
                    if (!isContinueOnError()) {
                        ImapException ex = new ImapException("Operation failed.", e);
                        ex.setOperationResult(this.result);
                        throw ex;
                    }
                }
            }
        } finally {
            // Messages left in the queue after an early exit are added to NotHandled; the message
            // that failed is already in Failed.
            result.getNotHandled().addAll(pendingMessages);
        }
    }

    private void appendFilesConcurrently() {
        final AppendMessagesFromFileResult result = (AppendMessagesFromFileResult) this.result;

        // Same sizing as the message path. Example: 3 files with a maximum of 8 contexts give 3
        // contexts.
        int numberOfContexts = Math.min(pendingFiles.size(), getConnection().getMaxContextCount());
        final Dictionary<Integer, ImapClientContext> contexts = new Dictionary<Integer, ImapClientContext>();
        final List<Integer> freeThreads = new List<Integer>();
        final List<RuntimeException> errors = new List<RuntimeException>();
        final ManualResetEvent finished = new ManualResetEvent(false);

        try {
            for (int i = 0; i < numberOfContexts; i++) {
                ImapClientContext client = com.aspose.email.internal.ky.TypeHelper.castAs(getConnection().acquireContext(false, null),
                        ImapClientContext.class);
                contexts.addItem(client.getId(), client);
                freeThreads.addItem(client.getId());
            }

            // begin each message in new thread with own connection
            while (true) {
                FileEntry entry;
                int threadId;

                synchronized (pendingFiles) {
                    if (pendingFiles.isEmpty()) {
                        break;
                    }

                    entry = pendingFiles.get_Item(0);
                    pendingFiles.removeAt(0);

                    threadId = 0;
                }

                while (threadId == 0) {
                    synchronized (freeThreads) {
                        if (freeThreads.size() > 0) {
                            threadId = freeThreads.get_Item(0);
                            freeThreads.removeAt(0);
                        }
                    }

                    if (threadId == 0) {
                        finished.reset();

                        if (!finished.waitOne(getTimeout())) {
                            throw new TimeoutException(
                                    "The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeoutValue());
                        }
                    }
                }

                ImapClientContext client = contexts.get_Item(threadId);

                List<FileEntry> toAppend = new List<FileEntry>();
                toAppend.add(entry);

                // The child takes over this entry's stream and closes it after its own sequential
                // append.
                ImapAppendMessagesAsyncCommand command = new ImapAppendMessagesAsyncCommand(client.getClientConnection(), folderName,
                        flags, entry.getStream(), entry.getFileName());
                command.setNestingLevel(1);
                command.setTimeout(getTimeout());

                command.beginInvoke(new AsyncCallback() {
                    @Override
                    public void invoke(IAsyncResult ar) {
                        ImapAppendMessagesAsyncCommand command = (ImapAppendMessagesAsyncCommand) ar;
                        AppendMessagesResult resultItem = (AppendMessagesResult) command.getResult();
                        synchronized (result) {
                            ImapAppendMessagesAsyncCommand.this.result.merge(resultItem);
                        }

                        RuntimeException ex = command.getErrorInfo();
                        if (ex != null) {
                            synchronized (errors) {
                                errors.addItem(ex);
                            }

                            // Unless continue-on-error is set, the first failure records the names
                            // of all queued files as not handled, closes their streams and empties
                            // the queue.
                            if (!isContinueOnError()) {
                                // dispose pending items without processing
                                synchronized (pendingFiles) {
                                    synchronized (result) {
                                        for (FileEntry e : pendingFiles) {
                                            result.getNotHandled().add(e.getFileName());
                                            e.getStream().close();
                                        }

                                        pendingFiles.clear();
                                    }
                                }
                            }
                        }

                        int threadId = com.aspose.email.internal.ky.TypeHelper.unbox(ar.getAsyncState(),
                                int.class).intValue();
                        synchronized (freeThreads) {
                            freeThreads.addItem(threadId);
                            finished.set();
                        }
                    }
                }, threadId);
            }

            // Same completion wait as the message path: it ends when every context id has returned
            // to freeThreads, or on timeout.
            while (true) {
                synchronized (freeThreads) {
                    finished.reset();

                    // if all threads have ended
                    if (freeThreads.size() == contexts.size()) {
                        synchronized (errors) {
                            if (errors.size() > 0) {
                                if (!isContinueOnError()) {
                                    ImapException ex = new ImapException("Operation failed.");
                                    ex.setOperationResult(this.result);
                                    throw ex;
                                }
                            }
                        }
                        break;
                    }
                }

                if (!finished.waitOne(getTimeout())) {
                    if (!isContinueOnError()) {
                        TimeoutException ex = new TimeoutException(
                                "The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeoutValue());
                        ex.setOperationResult(this.result);
                        throw ex;
                    }
                    break;
                }
            }

        } finally {
            // clear not handled messages
            synchronized (pendingFiles) {
                synchronized (result) {
                    // Files never dispatched are recorded by path and their streams closed, so no
                    // stream opened by loadFiles stays open through this path.
                    for (FileEntry entry : pendingFiles) {
                        result.getNotHandled().add(entry.getFileName());
                        entry.getStream().close();
                    }

                    pendingFiles.clear();
                }
            }

            // close contexts
            ThreadPool.queueUserWorkItem(new WaitCallback() {
                @Override
                public void invoke(Object state) {
                    finished.close();

                    for (ImapClientContext client : contexts.getValues()) {
                        try {
                            getConnection().releaseContexts(new int[]{client.getId()});
                        } catch (RuntimeException ei) {
                        }
                    }
                }
            });
        }
    }

    private void appendFilesSequentially() {
        AppendMessagesFromFileResult result = (AppendMessagesFromFileResult) this.result;

        final String folder = this.folderName != null ? this.folderName : "";

        if (StringHelper.isNullOrEmpty(StringHelper.trim(folder))) {
            this.folderName = getResponse().getSelectedFolder() == null ? ImapFolderInfo.IN_BOX : getResponse().getSelectedFolder().getName();
        }

        try {
            while (pendingFiles.size() > 0) {
                FileEntry entry = pendingFiles.get_Item(0);
                pendingFiles.removeAt(0);

                try {
                    // Files carry no message object, so DateTime.MinValue is passed as the date.
                    ImapAppendCommand command = new ImapAppendCommand(this, this.folderName, flags, DateTime.MinValue.Clone(), entry.getStream());
                    command.execute();

                    ImapStringResponse stringResponse = command.getResponse();

                    if (stringResponse.getStatusCode() != 1) {
                        ImapException ex = new ImapException(stringResponse.getStatusCode(), stringResponse.getStatusText());
                        ex.setOperationResult(this.result);

                        result.getFailed().put(entry.getFileName(), ex);

                        if (!isContinueOnError()) {
                            throw ex;
                        }
                    } else {
                        result.getSucceeded().put(entry.getFileName(), stringResponse.getText2());
                    }
                } catch (RuntimeException e) {
                    // Removing first replaces any entry stored from a failed status code; the
                    // throw of that entry's exception is itself caught here.
                    result.getFailed().remove(entry.getFileName());
                    result.getFailed().put(entry.getFileName(), e);

                    // if finish with error
                    if (!isContinueOnError()) {
                        ImapException ex = new ImapException("Operation failed.", e);
                        ex.setOperationResult(this.result);
                        throw ex;
                    }
                } finally {
                    // Each entry's stream is closed after its attempt, whether it succeeded or
                    // failed.
                    entry.getStream().close();
                }
            }
        } finally {
            // After an early exit, the remaining files are marked not handled and their streams
            // closed before the queue is cleared.
            for (FileEntry entry : pendingFiles) {
                result.getNotHandled().add(entry.getFileName());
                entry.getStream().close();
            }

            pendingFiles.clear();
        }
    }

    private void loadFiles(String folderName, ImapMessageFlags flags, Iterable<String> filePaths) {
        this.folderName = folderName;
        this.flags = flags;

        // The null check comes after folder and flags are stored, and it rejects the whole call
        // before any file is opened.
        if (filePaths == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' is not specified",
                    StringDecoder.decodeString(new byte[]{}));
        }

        for (String filePath : filePaths) {
            // Every path must exist. A missing one throws immediately, and files opened for
            // earlier paths stay queued.
            if (!FileOpener.exists(filePath)) {
                throw new AsposeArgumentException("File '{0}' does not exist", filePath);
            }

            FileStream fs = FileOpener.openRead(filePath);

            // OLE storage files are loaded as a MailMessage and re-saved as EML into memory,
            // rewound to 0; any other file's stream is queued as is.
            if (FileFormatUtil.isOleStorage(fs)) {
                MemoryStream streamOEtoEML = new MemoryStream();
                EmlSaveOptions eso = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
                eso.setPreserveSignedContent(true);
                MailMessage.loadFromStream(fs).saveToStream(streamOEtoEML, eso);
                streamOEtoEML.seek(0, 0);
                pendingFiles.addItem(new FileEntry(streamOEtoEML, filePath));
            } else {
                pendingFiles.addItem(new FileEntry(fs, filePath));
            }
        }
    }
}
