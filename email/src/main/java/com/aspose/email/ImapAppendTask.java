/*
 * Appends a batch of messages to an IMAP folder, taking them either as MailMessage objects or as
 * files read into streams. Constructors queue the items in pendingMessages or pendingFiles,
 * converting MSG files to EML in memory, and startCore then picks a path. With more than one item
 * at nesting level 0 it opens up to the client's connection limit of extra sessions and runs a
 * nested one-item task on each free session, merging results in callbacks; otherwise it sends one
 * APPEND command per item on its own session. Each item ends up in the result's succeeded, failed
 * or not-handled collection.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ImapAppendTask extends ImapCommandBase2 {
    /**
     * Target folder; a null or blank name is replaced when a sequential path runs.
     */
    private String folderName;
    /**
     * Messages still to send, consumed from the front; also the lock shared by the parallel loop
     * and its callbacks.
     */
    private final List<MailMessage> pendingMessages = new List<MailMessage>();
    /**
     * Files still to send; each entry owns its stream, which is closed once sent or abandoned.
     */
    private final List<FileEntry> pendingFiles = new List<FileEntry>();
    /**
     * Result shared with nested-task callbacks, which merge into it while holding its lock.
     */
    private AppendMessagesResult result;
    /**
     * Flags given to every appended item; isRead unless a constructor passes others.
     */
    private ImapMessageFlags flags = ImapMessageFlags.isRead();

    /**
     * Pairs an open stream with the file path, which serves as the key in the file result's
     * collections.
     */
    private static class FileEntry {
        public FileEntry(Stream stream, String fileName) {
            setStream(stream);
            setFileName(fileName);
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

    public ImapAppendTask(IConnection session, String folderName, Iterable<MailMessage> messages, int maxNumberOfParallelAppends) {
        this(session, folderName, ImapMessageFlags.isRead(), messages, 1);
    }

    public ImapAppendTask(EmailClient session, String folderName, Iterable<MailMessage> messages, int maxNumberOfParallelAppends) {
        this(session, folderName, ImapMessageFlags.isRead(), messages, 1);
    }

    public ImapAppendTask(CompletableImapOperation op, String folderName, Iterable<MailMessage> messages, int maxNumberOfParallelAppends) {
        this(op, folderName, ImapMessageFlags.isRead(), messages, 1);
    }

    /**
     * The messages are copied into pendingMessages at once, so later changes to the caller's
     * iterable do not affect the task.
     */
    public ImapAppendTask(IConnection session, String folderName, ImapMessageFlags flags, Iterable<MailMessage> messages, int maxNumberOfParallelAppends) {
        super(XorStringDecoder.decode(new byte[] {}), session);

        for (MailMessage mailMessage : messages) {
            pendingMessages.addItem(mailMessage);
        }
        this.folderName = folderName;
        this.flags = flags;
    }

    public ImapAppendTask(EmailClient session, String folderName, ImapMessageFlags flags, Iterable<MailMessage> messages, int maxNumberOfParallelAppends) {
        super(XorStringDecoder.decode(new byte[] {}), session);

        for (MailMessage mailMessage : messages) {
            pendingMessages.addItem(mailMessage);
        }
        this.folderName = folderName;
        this.flags = flags;
    }

    public ImapAppendTask(CompletableImapOperation op, String folderName, ImapMessageFlags flags, Iterable<MailMessage> messages, int maxNumberOfParallelAppends) {
        super(XorStringDecoder.decode(new byte[] {}), op);

        for (MailMessage mailMessage : messages) {
            pendingMessages.addItem(mailMessage);
        }
        this.folderName = folderName;
        this.flags = flags;
    }

    /**
     * The trailing boolean keeps this overload's erased signature apart from the
     * Iterable<MailMessage> overload that ends in an int.
     */
    public ImapAppendTask(IConnection session, String folderName, Iterable<String> files, boolean dummy) {
        this(session, folderName, ImapMessageFlags.isRead(), files, true);
    }

    public ImapAppendTask(EmailClient session, String folderName, Iterable<String> files, boolean dummy) {
        this(session, folderName, ImapMessageFlags.isRead(), files, true);
    }

    public ImapAppendTask(IConnection session, String folderName, ImapMessageFlags flags, Iterable<String> files,
                          boolean dummy) {
        super(XorStringDecoder.decode(new byte[] {}), session);

        // addFiles opens every file now, so a missing file makes construction fail.
        addFiles(folderName, flags, files);
    }

    public ImapAppendTask(EmailClient session, String folderName, ImapMessageFlags flags, Iterable<String> files,
                          boolean dummy) {
        super(XorStringDecoder.decode(new byte[] {}), session);

        addFiles(folderName, flags, files);
    }

    /**
     * Used for the nested tasks of appendFilesParallel; the nested task takes over the given
     * stream and closes it after its single append.
     */
    private ImapAppendTask(IConnection session, String folderName, ImapMessageFlags flags, Stream stream, String fileName) {
        super(XorStringDecoder.decode(new byte[] {}), session);

        this.folderName = folderName;
        this.flags = flags;
        pendingFiles.addItem(new FileEntry(stream, fileName));
    }

    /**
     * Messages take precedence over files; at nesting level 0 more than one item goes parallel,
     * while nested tasks and single items run sequentially.
     */
    @Override
    void startCore() {

        if (!pendingMessages.isEmpty()) {
            result = new AppendMessagesFromMessageObjectResult();
            setResult(result);
            if ((pendingMessages.size() > 1) && (getNestingLevel() == 0)) {
                appendMessagesParallel();
            } else {
                appendMessagesSequentially();
            }
        } else if (!pendingFiles.isEmpty()) {
            result = new AppendMessagesFromFileResult();
            setResult(result);
            if ((pendingFiles.size() > 1) && (getNestingLevel() == 0)) {
                appendFilesParallel();
            } else {
                appendFilesSequentially();
            }
        }
        // With nothing queued an empty message-object result is set, so the result is not null
        // once startCore has run.
        if (getResult() == null) {
            setResult(new AppendMessagesFromMessageObjectResult());
        }
    }

    /**
     * Fans the queued messages out over freshly opened sessions, one nested task per message, and
     * waits until every session is free again before returning or throwing.
     */
    private void appendMessagesParallel() {

        AppendMessagesFromMessageObjectResult multiResult = (AppendMessagesFromMessageObjectResult) result;
        // Opens no more sessions than there are messages: 3 messages with a limit of 5 give 3
        // sessions, while 10 messages with a limit of 4 give 4.
        int defaultResultCount = (this.pendingMessages.size() < (getClient().getConnectionLimit())) ? this.pendingMessages.size() : (getClient().getConnectionLimit());

        // clients maps session id to session; freeIndices holds the ids of sessions with no task
        // running.
        Dictionary<Integer, ImapSession> clients = new Dictionary<Integer, ImapSession>();
        final List<Integer> freeIndices = new List<Integer>();
        List<RuntimeException> errors = new List<RuntimeException>();

        // Set by each callback after it returns a session, waking the loops that wait for a free
        // one.
        final ManualResetEvent resumeAppend = new ManualResetEvent(false);
        try
        {

            for (int i = 0; i < defaultResultCount; i++) {
                ImapSession session = TypeHelper.as(getClient().openConnection(false, null), ImapSession.class);

                // store
                clients.addItem(session.getId(), session);
                freeIndices.addItem(session.getId());
            }

            // pass all messages to received sessions
            do {
                MailMessage message = null;
                // 0 marks that no session has been taken yet.
                int session = 0;
                // The queue is locked because a failing callback may clear it at the same time.
                synchronized (pendingMessages) {
                    if (pendingMessages.size() > 0) {
                        message = pendingMessages.get_Item(0);
                        pendingMessages.removeAt(0);
                    }
                }

                // A null message means the queue is empty, possibly because a callback emptied it.
                if (message == null) {
                    break;
                }
                while (session == 0) {
                    synchronized (freeIndices) {
                        if (freeIndices.size() > 0) {
                            session = freeIndices.get_Item(0);
                            freeIndices.removeAt(0);
                        }
                    }
                    // No session is free: clear the signal and wait for a callback to return one,
                    // giving up with TimeoutException after getTimeout; the finally block then
                    // moves the remaining messages to not handled.
                    if (session == 0) {
                        resumeAppend.reset();
                        if (!resumeAppend.waitOne(getTimeout())) {
                            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                                       getOperationName(),
                                                       getTimeoutInterval());
                        }
                    }
                }

                ImapSession s = clients.get_Item(session);

                List<MailMessage> messagesToUpload = new List<MailMessage>();
                messagesToUpload.add(message);

                // Each message goes to a nested task on the chosen session's connection; nesting
                // level 1 makes that task's startCore take the sequential path.
                ImapAppendTask task = new ImapAppendTask(s.getConnection(), this
                                                         .folderName, this.flags, messagesToUpload, 1);
                // a nested task must not split its work again
                task.setNestingLevel(1);
                task.setTimeout(getTimeout());
                // The session id is passed as async state so the callback can put that session
                // back in freeIndices.
                task.beginExecute(new AsyncCallback()
                {
                    @Override
                    public void invoke(IAsyncResult result)
                    { ImapAppendTask task = (ImapAppendTask) result;
                      AppendMessagesResult resultMessages = (AppendMessagesResult) task.getResult();
                      // Folds the nested task's result into the shared one under its lock, since
                      // several callbacks may run at once.
                      synchronized(ImapAppendTask.this.result) {
                          ImapAppendTask.this.result.merge(resultMessages);
                      } RuntimeException err = task.getErrorInfo();
                      // Without continue-on-error the first failure moves every queued message to
                      // not handled and empties the queue, which ends the dispatch loop.
                      if (err != null) {
                          synchronized(errors) {
                              errors.addItem(err);
                          } if (!isContinueOnError()) {
                              synchronized(pendingMessages) {
                                  synchronized(ImapAppendTask.this.result) {
                                      multiResult.getNotHandled().addAll(pendingMessages);
                                  }

                                  pendingMessages.clear();
                              }
                          }
                      } int s2 = TypeHelper.unbox(result.getAsyncState(), int.class).intValue();
                      // Returning the id and setting the event under this lock pairs with the
                      // drain loop below, which resets and checks under the same lock, so no
                      // signal is lost between its check and its wait.
                      synchronized(freeIndices) {
                          freeIndices.addItem(s2);
                          resumeAppend.set();
                      }
                    } }
                         , session); 
            } while (pendingMessages.size() > 0);

            // Waits for every nested task to finish, seen as every session being free; each
            // wake-up resets the signal and checks again.
            do {
                synchronized (freeIndices) {
                    resumeAppend.reset();
                    if (freeIndices.size() == clients.size()) {
                        synchronized (errors) {
                            // Collected errors become one ImapException carrying the result only
                            // when continue-on-error is off; otherwise the method returns and the
                            // failures stay in the result.
                            if (errors.size() > 0) {
                                if (!isContinueOnError()) {
                                    ImapException imapexc = new ImapException("Operation failed.");
                                    imapexc.setResult(result);
                                    throw imapexc;
                                }
                            }
                        }
                        return;
                    }
                }
            }
            while (resumeAppend.waitOne(getTimeout()));

            // With continue-on-error on, a timeout returns quietly with whatever the result holds.
            if (!isContinueOnError()) {
                TimeoutException e = new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                                          getOperationName(),
                                                          getTimeoutInterval());
                e.setResult(result);
                throw e;
            }
        } finally {
            // Whatever is still queued after success, failure or timeout is recorded as not
            // handled.
            synchronized (pendingMessages) {
                synchronized (result) {
                    multiResult.getNotHandled().addAll(pendingMessages);
                }

                pendingMessages.clear();
            } ThreadPool.queueUserWorkItem(new WaitCallback()
            {
                // Closing the event and removing the opened connections are handed to the thread
                // pool, so the caller does not wait for them; a failure to remove one connection
                // does not stop the others.
                @Override
                public void invoke(Object target)
                    { resumeAppend.close();
                      for (ImapSession session : clients.getValues()) {

                          try {
                              ImapAppendTask.this.getClient().removeConnections(new int[] { session.getId() });
                          } catch (RuntimeException runtimeException) {
                              // Skip
                          }
                      } }

                });
        }
    }

    /**
     * Appends each queued message on this task's own session, one APPEND per message, in queue
     * order.
     */
    private void appendMessagesSequentially() {

        AppendMessagesFromMessageObjectResult multiResult = (AppendMessagesFromMessageObjectResult) this.result;
        // A null name becomes empty, and an empty or blank name falls back to the session's
        // selected folder, or to the inbox when none is selected.
        folderName = folderName != null ? folderName : "";

        if (StringHelper.isNullOrEmpty(StringHelper.trim(folderName))) {

            folderName = getSession().getFolderInfo() == null ?
                         ImapFolderInfo.IN_BOX : getSession().getFolderInfo().getName();
        }

        try {
            while (this.pendingMessages.size() > 0) {
                MailMessage message = pendingMessages.get_Item(0);
                pendingMessages.removeAt(0);
                // Each message is saved as EML into memory with signed content preserved, then
                // rewound so the command reads it from the start.
                MemoryStream msgStream = new MemoryStream();
                try {
                    EmlSaveOptions options = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
                    options.setPreserveSignedContent(true);
                    message.saveToStream(msgStream, options);
                    msgStream.seek(0L, 0);
                    // The message's own date is passed along with the data.
                    AppendCommand command = new AppendCommand(this, folderName, this.flags,
                                                              message.getDateTime().Clone(), msgStream);
                    command.execute();
                    ImapResponseData responseData = command.getResponse();

                    // Any status other than 1 counts as failure and is stored under the message.
                    if (responseData.getStatus() != 1) {
                        ImapException exc = new ImapException(responseData.getStatus(), responseData.getStatusText());
                        exc.setResult(this.result);
                        multiResult.getFailed().put(message, exc);
                        // The exception thrown here is caught by the catch below, which records it
                        // again and wraps it as "Operation failed.".
                        if (!isContinueOnError()) {
                            throw exc;
                        }
                    } else {
                        multiResult.getSucceeded().put(message, responseData.getValue());
                    }
                } catch (RuntimeException ex) {
                    // Removing first replaces any entry already stored for this message, so the
                    // failed map holds it once with the latest exception.
                    multiResult.getFailed().remove(message);
                    multiResult.getFailed().put(message, ex);
                    if (!isContinueOnError()) {
                        ImapException exc = new ImapException("Operation failed.", ex);
                        exc.setResult(this.result);
                        throw exc;
                    }
                }
            }
        } finally {
            // Messages not yet taken are listed as not handled; the one in progress has already
            // been recorded as succeeded or failed.
            multiResult.getNotHandled().addAll(pendingMessages);
        }
    }

    /**
     * Same scheme as appendMessagesParallel for file entries; here abandoned files also have their
     * streams closed.
     */
    private void appendFilesParallel() {

        AppendMessagesFromFileResult multiResult = (AppendMessagesFromFileResult) result;

        // Same session count rule: the smaller of the file count and the connection limit.
        int defaultResultCount = Math.min(pendingFiles.size(), (getClient().getConnectionLimit()));

        Dictionary<Integer, ImapSession> clients = new Dictionary<Integer, ImapSession>();
        final List<Integer> freeIndices = new List<Integer>();
        List<RuntimeException> errors = new List<RuntimeException>();

        final ManualResetEvent resumeAppend = new ManualResetEvent(false);
        try
        {

            for (int i = 0; i < defaultResultCount; i++) {
                ImapSession session = TypeHelper.as(getClient().openConnection(false, null), ImapSession.class);

                // store
                clients.addItem(session.getId(), session);
                freeIndices.addItem(session.getId());
            }

            // pass all messages to received sessions
            do {
                FileEntry file;
                int session = 0;
                synchronized (pendingFiles) {
                    // Checked and taken under the lock, since a failing callback may clear the
                    // queue.
                    if (pendingFiles.isEmpty()) {
                        break;
                    }
                    file = pendingFiles.get_Item(0);
                    pendingFiles.removeAt(0);
                }

                while (session == 0) {
                    synchronized (freeIndices) {
                        if (freeIndices.size() > 0) {
                            session = freeIndices.get_Item(0);
                            freeIndices.removeAt(0);
                        }
                    }
                    if (session == 0) {
                        resumeAppend.reset();
                        if (!resumeAppend.waitOne(getTimeout())) {
                            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                                       getOperationName(),
                                                       getTimeoutInterval());
                        }
                    }
                }

                ImapSession s = clients.get_Item(session);
                List<FileEntry> filesToUpload = new List<FileEntry>();
                filesToUpload.add(file);

                // The nested task gets the entry's stream and name through the private constructor
                // and closes the stream after sending.
                ImapAppendTask task = new ImapAppendTask(s.getConnection(), this
                                                         .folderName, this.flags, file.getStream(), file
                                                         .getFileName());
                // a nested task must not split its work again
                task.setNestingLevel(1);
                task.setTimeout(getTimeout());
                task.beginExecute(new AsyncCallback()
                {
                    @Override
                    public void invoke(IAsyncResult result)
                    { ImapAppendTask task = (ImapAppendTask) result;
                      AppendMessagesResult resultMessages = (AppendMessagesResult) task.getResult();
                      // multiResult and result are the same object, so this is the same lock used
                      // for every merge.
                      synchronized(multiResult) {
                          ImapAppendTask.this.result.merge(resultMessages);
                      } RuntimeException err = task.getErrorInfo();
                      // Without continue-on-error the first failure records every queued file as
                      // not handled, closes its stream and empties the queue.
                      if (err != null) {
                          synchronized(errors) {
                              errors.addItem(err);
                          } if (!isContinueOnError()) {
                              synchronized(pendingFiles) {
                                  synchronized(multiResult) {
                                      for (FileEntry fileEntry : pendingFiles) {
                                          multiResult
                                              .getNotHandled()
                                              .add(fileEntry.getFileName());
                                          fileEntry.getStream().close();
                                      }
                                  }

                                  pendingFiles.clear();
                              }
                          }
                      } int s2 = TypeHelper.unbox(result.getAsyncState(), int.class).intValue();
                      // Same lock pairing with the drain loop as in the message path.
                      synchronized(freeIndices) {
                          freeIndices.addItem(s2);
                          resumeAppend.set();
                      }
                    } }
                         , session); 
            } while (pendingFiles.size() > 0);

            // Returns once every session is free, throwing when errors were collected and
            // continue-on-error is off.
            do {
                synchronized (freeIndices) {
                    resumeAppend.reset();
                    if (freeIndices.size() == clients.size()) {
                        synchronized (errors) {
                            if (errors.size() > 0) {
                                if (!isContinueOnError()) {
                                    ImapException imapexc = new ImapException("Operation failed.");
                                    imapexc.setResult(result);
                                    throw imapexc;
                                }
                            }
                        }
                        return;
                    }
                }
            }
            while (resumeAppend.waitOne(getTimeout()));

            if (!isContinueOnError()) {
                TimeoutException e = new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                                          getOperationName(),
                                                          getTimeoutInterval());
                e.setResult(result);
                throw e;
            }
        } finally {
            // Streams of files never dispatched are closed here and their names listed as not
            // handled.
            synchronized (pendingFiles) {
                synchronized (multiResult) {
                    for (FileEntry fileEntry : pendingFiles) {
                        multiResult.getNotHandled().add(fileEntry.getFileName());
                        fileEntry.getStream().close();
                    }
                }

                pendingFiles.clear();
            } ThreadPool.queueUserWorkItem(new WaitCallback()
            {
                // Cleanup runs on the thread pool, as in the message path; connection removal
                // failures are ignored.
                @Override
                public void invoke(Object target)
                    { resumeAppend.close();
                      for (ImapSession session : clients.getValues()) {

                          try {
                              ImapAppendTask.this.getClient().removeConnections(new int[] { session.getId() });
                          } catch (RuntimeException runtimeException) {
                              // Skip
                          }
                      } }

                });
        }
    }

    /**
     * Sends each queued file's stream as it stands, in queue order, on this task's own session.
     */
    private void appendFilesSequentially() {

        AppendMessagesFromFileResult multiResult = (AppendMessagesFromFileResult) this.result;
        folderName = folderName != null ? folderName : "";

        if (StringHelper.isNullOrEmpty(StringHelper.trim(folderName))) {

            folderName = getSession().getFolderInfo() == null ?
                         ImapFolderInfo.IN_BOX : getSession().getFolderInfo().getName();
        }

        try {
            while (pendingFiles.size() > 0) {
                FileEntry fileEntry = pendingFiles.get_Item(0);
                pendingFiles.removeAt(0);

                try {
                    // No date is read from the file; DateTime.MinValue is passed instead.
                    AppendCommand command = new AppendCommand(this, folderName, this.flags,
                                                              DateTime.MinValue.Clone(), fileEntry.getStream());
                    command.execute();
                    ImapResponseData responseData = command.getResponse();

                    if (responseData.getStatus() != 1) {
                        ImapException exc = new ImapException(responseData.getStatus(), responseData.getStatusText());
                        exc.setResult(this.result);
                        // The file path is the key for both success and failure entries.
                        multiResult.getFailed().put(fileEntry.getFileName(), exc);
                        if (!isContinueOnError()) {
                            throw exc;
                        }
                    } else {
                        multiResult.getSucceeded().put(fileEntry.getFileName(), responseData.getValue());
                    }
                } catch (RuntimeException ex) {
                    // Removing first replaces an entry already stored under this path, including
                    // the one added just before a rethrow.
                    multiResult.getFailed().remove(fileEntry.getFileName());
                    multiResult.getFailed().put(fileEntry.getFileName(), ex);
                    if (!isContinueOnError()) {
                        ImapException exc = new ImapException("Operation failed.", ex);
                        exc.setResult(this.result);
                        throw exc;
                    }
                } finally {
                    // Each stream is closed after its attempt, whether it succeeded or failed.
                    fileEntry.getStream().close();
                }
            }
        } finally {
            // Files left after a failure are listed as not handled and their streams closed.
            for (FileEntry fileEntry : pendingFiles) {
                multiResult.getNotHandled().add(fileEntry.getFileName());
                fileEntry.getStream().close();
            }

            pendingFiles.clear();
        }
    }

    /**
     * Opens every file up front and queues one entry per file, converting MSG files to EML held in
     * memory.
     */
    private void addFiles(String folderName, ImapMessageFlags flags, Iterable<String> files) {

        this.folderName = folderName;
        this.flags = flags;

        // A null list is rejected before any file is opened; folder and flags are already stored
        // at that point.
        if (files == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' is not specified",
                                                  XorStringDecoder.decode(new byte[] {}));
        }

        for (String file : files) {

            // A missing file throws at once, so no later file in the list is opened.
            if (!FileHelper.exists(file)) {
                throw new AsposeArgumentException("File '{0}' does not exist", file);
            }

            FileStream fileStream = FileHelper.openRead(file);
            // MSG files are loaded and re-saved as EML with signed content preserved, so the
            // server receives a MIME message rather than MSG bytes.
            if (FileFormatUtil.detectFormatOfStream(fileStream).getFileFormatType() == FileFormatType.Msg) {
                MemoryStream msgStream = new MemoryStream();

                EmlSaveOptions options = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
                options.setPreserveSignedContent(true);
                MailMessage.loadFromStream(fileStream).saveToStream(msgStream, options);
                msgStream.seek(0L, 0);

                pendingFiles.addItem(new FileEntry(msgStream, file));
            } else {
                // The file stream itself is queued and is closed after it is sent.
                pendingFiles.addItem(new FileEntry(fileStream, file));
            }
        }
    }
}
