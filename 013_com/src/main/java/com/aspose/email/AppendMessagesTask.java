/*
 * Appends mail to an IMAP folder, either from MailMessage objects or from message files, using one
 * connection in turn or spreading the items over several pooled sessions. The constructors fill
 * one of two pending queues: messages, or PendingFile pairs of an open stream and a file name.
 * startCore then picks the message or file path and a sequential or parallel strategy. The
 * parallel paths give each item to a child task of this same class at nesting level 1, running on
 * its own acquired session, and merge the child's result into the shared result from its
 * completion callback. The sequential paths send one AppendCommand per item and record its outcome
 * as succeeded, failed or not handled.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WorkItem;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * An instance is one append operation whose queues are consumed from the front as items are sent;
 * whatever is left when a run stops is reported as not handled in the result.
 */
class AppendMessagesTask extends ImapCommandBase2 {

    /**
     * Represents the folder name
     */
    private String folderName;
    /**
     * Represents the pending message collection
     */
    private final List<MailMessage> pendingMessages = new List<MailMessage>();
    /**
     * Represents the pending file collection
     */
    private final List<PendingFile> pendingFiles = new List<PendingFile>();
    /**
     * Represents the result
     */
    private AppendMessagesResult result;
    /**
     * Represents the flags
     */
    private ImapMessageFlags flags = ImapMessageFlags.isRead();

    /**
     * Delegates to the flag-taking overload with ImapMessageFlags.isRead() as the flags.
     */
    public AppendMessagesTask(IConnection connection, String folder, Iterable<MailMessage> messages, int chunks) {
        this(connection, folder, ImapMessageFlags.isRead(), messages, 1);
    }

    /**
     * Same delegation as the connection overload, but bound to a client.
     */
    public AppendMessagesTask(EmailClient client, String folder, Iterable<MailMessage> messages, int chunks) {
        this(client, folder, ImapMessageFlags.isRead(), messages, 1);
    }

    /**
     * Same delegation, but bound to an existing request.
     */
    public AppendMessagesTask(CompletableImapOperation request, String folder, Iterable<MailMessage> messages, int chunks) {
        this(request, folder, ImapMessageFlags.isRead(), messages, 1);
    }

    /**
     Constructor for the class.

     @param connection The connection.
     @param folder The folder name.
     @param messages The collection to receive messages.
     @param flags The add flags.
     */
    public AppendMessagesTask(IConnection connection, String folder, ImapMessageFlags flags, Iterable<MailMessage> messages, int chunks) {
        super(StringDecoder.decode(new byte[]{}), connection);
        // Message references are taken into the queue at construction, so later changes to the
        // caller's iterable do not affect this task; a null iterable fails here in the for-each.
        for (MailMessage message : messages) {
            pendingMessages.addItem(message);
        }
        this.folderName = folder;
        this.flags = flags;
    }

    /**
     Constructor for the class.

     @param client The connection.
     @param folder The folder name.
     @param messages The collection to receive messages.
     @param flags The add flags.
     */
    public AppendMessagesTask(EmailClient client, String folder, ImapMessageFlags flags, Iterable<MailMessage> messages, int chunks) {
        super(StringDecoder.decode(new byte[]{}), client);
        for (MailMessage message : messages) {
            pendingMessages.addItem(message);
        }
        this.folderName = folder;
        this.flags = flags;
    }

    /**
     Constructor for the class.

     @param request The request.
     @param folder The folder name.
     @param messages The collection to receive messages.
     @param flags The add flags.
     */
    public AppendMessagesTask(CompletableImapOperation request, String folder, ImapMessageFlags flags, Iterable<MailMessage> messages, int chunks) {
        super(StringDecoder.decode(new byte[]{}), request);
        for (MailMessage message : messages) {
            pendingMessages.addItem(message);
        }
        this.folderName = folder;
        this.flags = flags;
    }

    /**
     Constructor for the class.

     @param connection The connection.
     @param folder The folder name.
     @param messageFiles The collection of message files.
     */
    public AppendMessagesTask(IConnection connection, String folder, Iterable<String> messageFiles, boolean disposable) {
        // File overloads delegate with isRead flags; the files themselves are checked and opened
        // during construction by loadFiles.
        this(connection, folder, ImapMessageFlags.isRead(), messageFiles, true);
    }

    /**
     Constructor for the class.

     @param client The connection.
     @param folder The folder name.
     @param messageFiles The collection of message files.
     */
    public AppendMessagesTask(EmailClient client, String folder, Iterable<String> messageFiles, boolean disposable) {
        this(client, folder, ImapMessageFlags.isRead(), messageFiles, true);
    }

    /**
     Constructor for the class.

     @param connection The connection.
     @param folder The folder name.
     @param flags The flags to add.
     @param messageFiles The collection of message files.
     */
    public AppendMessagesTask(IConnection connection, String folder, ImapMessageFlags flags, Iterable<String> messageFiles, boolean disposable) {
        super(StringDecoder.decode(new byte[]{}), connection);
        // loadFiles opens every file now, so a missing file fails construction before anything is
        // sent.
        loadFiles(folder, flags, messageFiles);
    }

    /**
     Constructor for the class.

     @param client The connection.
     @param folder The folder name.
     @param flags The flags to add.
     @param messageFiles The collection of message files.
     */
    public AppendMessagesTask(EmailClient client, String folder, ImapMessageFlags flags, Iterable<String> messageFiles, boolean disposable) {
        super(StringDecoder.decode(new byte[]{}), client);
        loadFiles(folder, flags, messageFiles);
    }

    /**
     Constructor for the class.

     @param connection The connection.
     @param folder The folder name.
     @param flags The flags to add.
     @param inputStream The input stream.
     @param fileName The file name.
     */
    private AppendMessagesTask(IConnection connection, String folder, ImapMessageFlags flags, Stream inputStream, String fileName) {
        // Single-file child task used by appendFilesParallel: it wraps a stream that is already
        // open and is bound to one session's connection, so its startCore takes the sequential
        // file path.
        super(StringDecoder.decode(new byte[]{}), connection);
        this.folderName = folder;
        this.flags = flags;
        pendingFiles.addItem(new PendingFile(inputStream, fileName));
    }

    @Override
    void startCore() {
        // Messages are checked first; no constructor fills both queues, so only one of the two
        // branches does work.
        if (pendingMessages.isEmpty() == false) {
            result = new AppendMessagesFromMessageObjectResult();
            setAsyncResult(result);
            // Fan out only when there is more than one item and only at nesting level 0; children
            // are set to level 1, so a 5-message task at level 0 goes parallel while each
            // 1-message child goes sequential.
            if (pendingMessages.size() > 1 && getNestingLevel() == 0) {
                appendMessagesParallel();
            } else {
                appendMessagesSequential();
            }
        } else if (pendingFiles.isEmpty() == false) {
            result = new AppendMessagesFromFileResult();
            setAsyncResult(result);
            if (pendingFiles.size() > 1 && getNestingLevel() == 0) {
                appendFilesParallel();
            } else {
                appendFilesSequential();
            }
        }

        // With both queues empty no branch sets a result, so an empty message result is stored to
        // keep getAsyncResult non-null after start.
        if (getAsyncResult() == null) {
            setAsyncResult(new AppendMessagesFromMessageObjectResult());
        }
    }

    /**
     * Sends queued messages concurrently, one child task per message, over a fixed set of sessions
     * that are handed back and reused as children complete.
     */
    private void appendMessagesParallel() {
        AppendMessagesFromMessageObjectResult r = (AppendMessagesFromMessageObjectResult) result;
        // The session count is the smaller of queue size and maximum connections: 5 messages with
        // a maximum of 3 acquire 3 sessions, and 2 messages with a maximum of 3 acquire 2.
        int chunks = pendingMessages.size() < getFolderSession().getMaxConnections() ? pendingMessages.size() : getFolderSession().getMaxConnections();
        // sessions maps ids to acquired sessions, readySessions holds the ids now idle, exceptions
        // collects child errors, and doneEvent is set whenever a child returns its session.
        Dictionary<Integer, ImapSession2> sessions = new Dictionary<Integer, ImapSession2>();
        List<Integer> readySessions = new List<Integer>();
        List<RuntimeException> exceptions = new List<RuntimeException>();
        ManualResetEvent doneEvent = new ManualResetEvent(false);
        try {
            //Getting all free sessions at once
            for (int i = 0; i < chunks; i++) {
                // All sessions are acquired before any dispatch; the finally block releases
                // whatever reached the sessions map, even if a later acquire throws.
                ImapSession2 session = TypeConverter.castAs(getFolderSession().acquireSession(false, null), ImapSession2.class);
                sessions.addItem(session.getId(), session);
                readySessions.addItem(session.getId());
            }

            while (true) {
                MailMessage pendingMessage;
                //Getting next pending item for processing
                synchronized (pendingMessages) {
                    if (pendingMessages.size() <= 0) {
                        break;
                    }
                    pendingMessage = pendingMessages.get_Item(0);
                    pendingMessages.removeAt(0);
                }

                int sessionId = 0;
                //Getting free session
                while (sessionId == 0) {
                    synchronized (readySessions) {
                        if (readySessions.size() > 0) {
                            sessionId = readySessions.get_Item(0);
                            readySessions.removeAt(0);
                        }
                    }
                    if (sessionId == 0) {
                        //If no free sessions available, wait available session here
                        doneEvent.reset();
                        // A timeout while waiting for a free session throws whether or not errors
                        // are ignored, and the finally block then reports the rest of the queue as
                        // not handled.
                        if (!doneEvent.waitOne(getTimeout())) {
                            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(),
                                    getTimeoutDescription());
                        }
                    }
                }

                ImapSession2 session = sessions.get_Item(sessionId);

                List<MailMessage> localMessages = new List<MailMessage>();
                localMessages.add(pendingMessage);

                // Each message becomes a one-item child task on the chosen session's connection,
                // with this task's folder and flags.
                AppendMessagesTask command = new AppendMessagesTask(session.getConnection(), folderName, flags, localMessages, 1);

                // Level 1 keeps the child's startCore on the sequential path, and the shared
                // timeout bounds the child like the parent.
                command.setNestingLevel(1);
                command.setTimeout(getTimeout());
                // The session id is passed as the async state so the callback knows which id to
                // put back on the ready list.
                command.beginExecute(new AsyncCallback() {
                    @Override
                    public void invoke(IAsyncResult result) {
                        // The IAsyncResult given to the callback is the child task itself, so its
                        // merged result and error are read from it.
                        AppendMessagesTask command = (AppendMessagesTask) result;
                        AppendMessagesResult res = (AppendMessagesResult) command.getAsyncResult();
                        //Thread Synchronization
                        synchronized (AppendMessagesTask.this.result) {
                            AppendMessagesTask.this.result.merge(res);
                        }
                        RuntimeException e = command.getErrorInfo();
                        if (e != null) {
                            synchronized (exceptions) {
                                exceptions.addItem(e);
                            }
                            // In strict mode the first child error stops further dispatch: queued
                            // messages move to notHandled and the queue is emptied, so the
                            // dispatch loop ends at its next check.
                            if (!isIgnoreErrors()) {
                                synchronized (pendingMessages) {
                                    synchronized (AppendMessagesTask.this.result) {
                                        r.getNotHandled().addAll(pendingMessages);
                                    }
                                    pendingMessages.clear();
                                }
                            }
                        }
                        Integer id = TypeConverter.unbox(result.getAsyncState(), int.class);
                        // The id is returned and the event set under the same lock the final wait
                        // uses to reset and count, so a return cannot fall between that reset and
                        // the count check.
                        synchronized (readySessions) {
                            readySessions.addItem(id);
                            doneEvent.set();
                        }
                    }
                }, sessionId);
            }

            // Waits until every child has finished, shown by the ready count equalling the session
            // count; 3 sessions with 3 ready ids end the wait.
            while (true) {
                //If all commands finished, check for errors
                synchronized (readySessions) {
                    // Resetting before the check, under the lock, means any set made after it
                    // wakes the following waitOne.
                    doneEvent.reset();
                    if (readySessions.size() == sessions.size()) {
                        synchronized (exceptions) {
                            //If there were errors and operation is not strict, we collected that errors in result.failed list
                            //So when asked for result, we can check these errors
                            if (exceptions.size() > 0) {
                                //If we need to be strict - throw an exception
                                if (!isIgnoreErrors()) {
                                    // In strict mode the collected errors are reported as one
                                    // ImapException carrying the merged result; with errors
                                    // ignored they are left in the result only.
                                    ImapException ex = new ImapException("Operation failed.");
                                    ex.setOperationResult(result);
                                    throw ex;
                                }
                            }
                            break;
                        }
                    }
                }

                // A timeout while children are still running throws in strict mode; otherwise the
                // wait gives up and returns with whatever has been merged so far.
                if (!doneEvent.waitOne(getTimeout())) {
                    if (!isIgnoreErrors()) {
                        TimeoutException exc = new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(),
                                getTimeoutDescription());
                        exc.setOperationResult(result);
                        throw exc;
                    }
                    break;
                }
            }
        } finally {
            // Runs on every exit, including exceptions, so messages that were never dispatched are
            // reported as not handled.
            synchronized (pendingMessages) {
                //Put all not handled to result
                synchronized (result) {
                    r.getNotHandled().addAll(pendingMessages);
                }
                pendingMessages.clear();
            }

            //Clean up in the background
            ThreadPool.queueWorkItem(new WorkItem() {
                @Override
                public void run(Object s) {
                    // Runs on a pool thread after this method has returned or thrown, closing the
                    // event and releasing the sessions without holding up the caller.
                    doneEvent.close();
                    //Finally free sessions
                    for (ImapSession2 session : sessions.getValues()) {
                        try {
                            // Sessions are released one id per call, so an exception from one
                            // release does not keep the others from being released.
                            getFolderSession().releaseSessions(new int[]{session.getId()});
                        } catch (RuntimeException e) {
                            //Ignore errors from killed sessions
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends queued messages one at a time over this task's own session, recording each outcome
     * under the message object as key.
     */
    private void appendMessagesSequential() {
        AppendMessagesFromMessageObjectResult r = (AppendMessagesFromMessageObjectResult) result;
        // A null or blank folder name falls back to the session's selected folder, or to
        // ImapFolderInfo.IN_BOX when none is selected, and the resolved name is written back to
        // folderName.
        String savedFolderName = folderName == null ? "" : folderName;
        if (StringHelper.isNullOrEmpty(StringHelper.trim(savedFolderName))) {
            folderName = getSession().getSelectedFolder() == null ? ImapFolderInfo.IN_BOX : getSession().getSelectedFolder().getName();
        }
        try {
            while (pendingMessages.size() > 0) {
                MailMessage message = pendingMessages.get_Item(0);
                pendingMessages.removeAt(0);
                // Each message is written to EML in memory with signed content preserved, then
                // rewound to position 0 so AppendCommand reads it from the start.
                MemoryStream inputStream = new MemoryStream();
                try {
                    EmlSaveOptions so = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
                    so.setPreserveSignedContent(true);
                    message.saveToStream(inputStream, so);
                    inputStream.seek(0L, 0);
                    // The message's own date goes with the append, unlike the file path, which has
                    // no message object to read a date from.
                    AppendCommand command = new AppendCommand(AppendMessagesTask.this, folderName, flags, message.getDate2().Clone(),
                            inputStream);
                    command.execute();
                    ImapTextResponse response = command.getResponse();
                    // Any status other than 1 counts as failure: it is stored in failed as an
                    // ImapException carrying the result and is thrown on in strict mode.
                    if (response.getStatus() != 1) {
                        ImapException ex = new ImapException(response.getStatus(), response.getStatusText());
                        ex.setOperationResult(result);
                        r.getFailed().put(message, ex);
                        if (!isIgnoreErrors()) {
                            throw ex;
                        }
                    } else {
                        r.getSucceeded().put(message, response.getText2());
                    }
                } catch (RuntimeException ex) {
                    r.getFailed().remove(message);
                    r.getFailed().put(message, ex);
                    if (!isIgnoreErrors()) {
                        ImapException exc = new ImapException("Operation failed.", ex);
                        exc.setOperationResult(result);
                        throw exc;
                    }
                }
            }
        } finally {
            // Messages still queued after a strict-mode throw were never sent and are reported as
            // not handled.
            r.getNotHandled().addAll(pendingMessages);
        }
    }

    /**
     * Same fan-out as appendMessagesParallel, but over PendingFile entries; it also closes the
     * streams of files that are never dispatched.
     */
    private void appendFilesParallel() {
        AppendMessagesFromFileResult r = (AppendMessagesFromFileResult) result;
        // For example, 4 files with a maximum of 2 connections acquire 2 sessions and send the
        // files two at a time.
        int chunks = Math.min(pendingFiles.size(), getFolderSession().getMaxConnections());
        Dictionary<Integer, ImapSession2> sessions = new Dictionary<Integer, ImapSession2>();
        List<Integer> readySessions = new List<Integer>();
        List<RuntimeException> exceptions = new List<RuntimeException>();
        ManualResetEvent doneEvent = new ManualResetEvent(false);
        try {
            //Getting all free sessions at once
            for (int i = 0; i < chunks; i++) {
                ImapSession2 session = TypeConverter.castAs(getFolderSession().acquireSession(false, null), ImapSession2.class);
                sessions.addItem(session.getId(), session);
                readySessions.addItem(session.getId());
            }

            while (true) {
                PendingFile pendingMessage;
                //Getting next pending item for processing
                synchronized (pendingFiles) {
                    if (pendingFiles.isEmpty() == true) {
                        break;
                    }
                    pendingMessage = pendingFiles.get_Item(0);
                    pendingFiles.removeAt(0);
                }

                int sessionId = 0;
                //Getting free session
                while (sessionId == 0) {
                    synchronized (readySessions) {
                        if (readySessions.size() > 0) {
                            sessionId = readySessions.get_Item(0);
                            readySessions.removeAt(0);
                        }
                    }
                    if (sessionId == 0) {
                        //If no free sessions available, wait available session here
                        doneEvent.reset();
                        if (!doneEvent.waitOne(getTimeout())) {
                            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(),
                                    getTimeoutDescription());
                        }
                    }
                }

                ImapSession2 session = sessions.get_Item(sessionId);

                List<PendingFile> localMessages = new List<PendingFile>();
                localMessages.add(pendingMessage);

                // The child receives the open stream and the file name; its sequential path closes
                // that stream after the append.
                AppendMessagesTask command = new AppendMessagesTask(session.getConnection(), folderName, flags, pendingMessage.getStream(),
                        pendingMessage.getFileName());

                command.setNestingLevel(1);
                command.setTimeout(getTimeout());
                command.beginExecute(new AsyncCallback() {
                    @Override
                    public void invoke(IAsyncResult result) {
                        AppendMessagesTask command = (AppendMessagesTask) result;
                        AppendMessagesResult res = (AppendMessagesResult) command.getAsyncResult();
                        //Thread Synchronization
                        synchronized (r) {
                            AppendMessagesTask.this.result.merge(res);
                        }
                        RuntimeException e = command.getErrorInfo();
                        if (e != null) {
                            synchronized (exceptions) {
                                exceptions.addItem(e);
                            }
                            if (!isIgnoreErrors()) {
                                // In strict mode the remaining files are reported by name and
                                // their streams are closed, since no child will read them.
                                synchronized (pendingFiles) {
                                    synchronized (r) {
                                        for (PendingFile p : pendingFiles) {
                                            r.getNotHandled().add(p.getFileName());
                                            p.getStream().close();
                                        }
                                        pendingFiles.clear();
                                    }
                                }
                            }
                        }
                        // The id comes back through the async state given to beginExecute and
                        // returns the session to the ready pool.
                        Integer id = TypeConverter.unbox(result.getAsyncState(), int.class);
                        synchronized (readySessions) {
                            readySessions.addItem(id);
                            doneEvent.set();
                        }
                    }
                }, sessionId);
            }

            while (true) {
                //If all commands finished, check for errors
                synchronized (readySessions) {
                    doneEvent.reset();
                    // The same completion test as the message path: all acquired sessions idle
                    // means no child is still running.
                    if (readySessions.size() == sessions.size()) {
                        synchronized (exceptions) {
                            //If there were errors and operation is not strict, we collected that errors in result.failed list
                            //So when asked for result, we can check these errors
                            if (exceptions.size() > 0) {
                                //If we need to be strict - throw an exception
                                if (!isIgnoreErrors()) {
                                    ImapException ex = new ImapException("Operation failed.");
                                    ex.setOperationResult(result);
                                    throw ex;
                                }
                            }
                            break;
                        }
                    }
                }

                if (!doneEvent.waitOne(getTimeout())) {
                    if (!isIgnoreErrors()) {
                        TimeoutException exc = new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(),
                                getTimeoutDescription());
                        exc.setOperationResult(result);
                        throw exc;
                    }
                    break;
                }
            }
        } finally {
            // On any exit, undispatched files are named in notHandled and their streams closed, so
            // no opened file is left without a close.
            synchronized (pendingFiles) {
                //Put all not handled to result
                synchronized (r) {
                    for (PendingFile pendingMessage : pendingFiles) {
                        r.getNotHandled().add(pendingMessage.getFileName());
                        pendingMessage.getStream().close();
                    }
                    pendingFiles.clear();
                }
            }

            //Clean up in the background
            ThreadPool.queueWorkItem(new WorkItem() {
                @Override
                public void run(Object s) {
                    // Background cleanup runs as in the message path, closing the event and
                    // releasing each acquired session.
                    doneEvent.close();
                    //Finally free sessions
                    for (ImapSession2 session : sessions.getValues()) {
                        try {
                            getFolderSession().releaseSessions(new int[]{session.getId()});
                        } catch (RuntimeException e) {
                            //Ignore errors from killed sessions
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends queued files one at a time over this task's own session, recording each outcome under
     * the file name.
     */
    private void appendFilesSequential() {
        AppendMessagesFromFileResult r = (AppendMessagesFromFileResult) result;
        String savedFolderName = folderName == null ? "" : folderName;
        // The same folder fallback as the message path: the selected folder, otherwise
        // ImapFolderInfo.IN_BOX.
        if (StringHelper.isNullOrEmpty(StringHelper.trim(savedFolderName))) {
            folderName = getSession().getSelectedFolder() == null ? ImapFolderInfo.IN_BOX : getSession().getSelectedFolder().getName();
        }
        try {
            while (pendingFiles.size() > 0) {
                PendingFile message = pendingFiles.get_Item(0);
                pendingFiles.removeAt(0);

                try {
                    // File entries carry no message date, so DateTime.MinValue is passed as the
                    // date.
                    AppendCommand command = new AppendCommand(AppendMessagesTask.this, folderName, flags, DateTime.MinValue.Clone(),
                            message.getStream());
                    command.execute();
                    ImapTextResponse response = command.getResponse();
                    // Any status other than 1 is recorded as failed under the file name and thrown
                    // on in strict mode.
                    if (response.getStatus() != 1) {
                        ImapException ex = new ImapException(response.getStatus(), response.getStatusText());
                        ex.setOperationResult(result);
                        r.getFailed().put(message.getFileName(), ex);
                        if (!isIgnoreErrors()) {
                            throw ex;
                        }
                    } else {
                        r.getSucceeded().put(message.getFileName(), response.getText2());
                    }
                } catch (RuntimeException ex) {
                    // The catch replaces any entry set just above with the caught exception, and
                    // strict mode rethrows it wrapped with the result attached.
                    r.getFailed().remove(message.getFileName());
                    r.getFailed().put(message.getFileName(), ex);
                    if (!isIgnoreErrors()) {
                        ImapException exc = new ImapException("Operation failed.", ex);
                        exc.setOperationResult(result);
                        throw exc;
                    }
                } finally {
                    // The stream is closed after every attempt, whatever the outcome, because it
                    // was opened at construction and nothing else closes it once it has been
                    // dequeued.
                    message.getStream().close();
                }
            }
        } finally {
            // Files left after a strict-mode throw are named in notHandled and their streams
            // closed before the queue is cleared.
            for (PendingFile pendingMessage : pendingFiles) {
                r.getNotHandled().add(pendingMessage.getFileName());
                pendingMessage.getStream().close();
            }
            pendingFiles.clear();
        }
    }

    /**
     * Stores folder and flags and turns each path into a PendingFile, opening the files
     * immediately so they are ready for startCore.
     */
    private void loadFiles(String folder, ImapMessageFlags flags, Iterable<String> messageFiles) {
        this.folderName = folder;
        this.flags = flags;

        // A null file list is rejected before any file is opened.
        if (messageFiles == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }

        for (String messageFile : messageFiles) {
            // Existence is checked per path, and a missing file throws an argument exception
            // naming it, ending construction at that entry.
            if (FileHelper.exists(messageFile) == false) {
                throw new AsposeArgumentException("File '{0}' does not exist", messageFile);
            }
            FileStream file = FileHelper.openRead(messageFile);
            // Files in OLE MSG format are loaded as a MailMessage and rewritten to EML in memory,
            // then rewound; any other file is queued as its opened file stream and sent as is.
            if (FileFormatUtil.isOleMsgFormatStrict(file)) {
                MemoryStream stream = new MemoryStream();

                EmlSaveOptions so = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
                so.setPreserveSignedContent(true);
                MailMessage.loadFromStream(file).saveToStream(stream, so);
                stream.seek(0L, 0);
                pendingFiles.addItem(new PendingFile(stream, messageFile));
            } else {
                pendingFiles.addItem(new PendingFile(file, messageFile));
            }
        }
    }

    /**
     * Pairs an open stream with the file name used as the key in the succeeded and failed maps and
     * in notHandled.
     */
    private static class PendingFile {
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

        /**
         * Both values are stored through the setters; the stream stays open until an append path
         * closes it.
         */
        public PendingFile(Stream stream, String fileName) {
            setStream(stream);
            setFileName(fileName);
        }

    }
}
