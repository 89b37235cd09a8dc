/*
 * Uploads a batch of messages to an IMAP folder and records each item's outcome in an append
 * result. The batch comes either from MailMessage objects or from files opened when the operation
 * is built. Constructors fill one of two queues. startCore runs the message queue if it has items,
 * otherwise the file queue, either sequentially on this operation's own session or in parallel
 * over pooled folder sessions. In parallel runs, each queued item goes to a one-item child
 * operation on a free pooled connection. Each child's completion callback merges its result,
 * returns the connection id and signals a shared reset event. Whatever is still queued when a run
 * ends is reported as not handled.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.DeferredAction;
import com.aspose.email.internal.threading.DeferredCallback;
import com.aspose.email.internal.threading.ResetEvent;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ImapAppendMessagesOperation extends ImapCommandBase2 {

    public ImapAppendMessagesOperation(IConnection connection, String folderName, Iterable<MailMessage> messages, int concurrencyLimit) {
        // These overloads use the read flag set as the default flags.
        this(connection, folderName, ImapMessageFlags.isRead(), messages, 1);
    }

    public ImapAppendMessagesOperation(EmailClient client, String folderName, Iterable<MailMessage> messages, int concurrencyLimit) {
        this(client, folderName, ImapMessageFlags.isRead(), messages, 1);
    }

    public ImapAppendMessagesOperation(CompletableImapOperation context, String folderName, Iterable<MailMessage> messages, int concurrencyLimit) {
        this(context, folderName, ImapMessageFlags.isRead(), messages, 1);
    }

    public ImapAppendMessagesOperation(IConnection connection, String folderName, ImapMessageFlags flags, Iterable<MailMessage> messages, int concurrencyLimit) {

        super(StringDecoder.decode(new byte[]{}), connection);

        // The caller's iterable is copied item by item into the queue here, so the run works on
        // this snapshot.
        for (MailMessage message : messages) {
            this.messages.addItem(message);
        }
        this.folderName = folderName;
        this.flags = flags;
    }

    public ImapAppendMessagesOperation(EmailClient client, String folderName, ImapMessageFlags flags, Iterable<MailMessage> messages, int concurrencyLimit) {

        super(StringDecoder.decode(new byte[]{}), client);

        for (MailMessage message : messages) {
            this.messages.addItem(message);
        }
        this.folderName = folderName;
        this.flags = flags;
    }

    public ImapAppendMessagesOperation(CompletableImapOperation context, String folderName, ImapMessageFlags flags, Iterable<MailMessage> messages, int concurrencyLimit) {

        super(StringDecoder.decode(new byte[]{}), context);

        for (MailMessage message : messages) {
            this.messages.addItem(message);
        }
        this.folderName = folderName;
        this.flags = flags;
    }

    public ImapAppendMessagesOperation(IConnection connection, String folderName, Iterable<String> filenames, boolean multipart) {
        this(connection, folderName, ImapMessageFlags.isRead(), filenames, true);
    }

    public ImapAppendMessagesOperation(EmailClient client, String folderName, Iterable<String> filenames, boolean multipart) {
        this(client, folderName, ImapMessageFlags.isRead(), filenames, true);
    }

    public ImapAppendMessagesOperation(IConnection connection, String folderName, ImapMessageFlags flags, Iterable<String> filenames, boolean multipart) {

        super(StringDecoder.decode(new byte[]{}), connection);

        // initFiles opens every file now, so missing files fail at construction rather than at
        // start.
        initFiles(folderName, flags, filenames);
    }

    public ImapAppendMessagesOperation(EmailClient client, String folderName, ImapMessageFlags flags, Iterable<String> filenames, boolean multipart) {

        super(StringDecoder.decode(new byte[]{}), client);

        initFiles(folderName, flags, filenames);
    }

    /**
     * Used only by appendFilesInParallel to build a one-file child operation over a pooled
     * connection's reader.
     */
    private ImapAppendMessagesOperation(IConnection connection, String folderName, ImapMessageFlags flags, Stream messageStream, String fileName) {

        super(StringDecoder.decode(new byte[]{}), connection);

        this.folderName = folderName;
        this.flags = flags;
        items.addItem(new FileItem(messageStream, fileName));
    }

    @Override
    void startCore() {
        // The file queue is consulted only when the message queue is empty.
        if (!messages.isEmpty()) {
            result = new AppendMessagesFromMessageObjectResult();
            setResult(result);

            // Parallel mode needs more than one item and a concurrency limit of 0; a single item
            // or any other limit runs on this operation's own session.
            if (messages.size() > 1 && (getConcurrencyLimit() == 0)) {
                appendMessagesInParallel();
            } else {
                appendMessagesSequentially();
            }
        } else if (!items.isEmpty()) {
            result = new AppendMessagesFromFileResult();
            setResult(result);

            if (items.size() > 1 && (getConcurrencyLimit() == 0)) {
                appendFilesInParallel();
            } else {
                appendFilesSequentially();
            }
        }

        // With both queues empty, an empty message result is still set, so callers never see a
        // null result.
        if (getResult() == null) {
            setResult(new AppendMessagesFromMessageObjectResult());
        }
    }


    private void appendMessagesInParallel() {
        final AppendMessagesFromMessageObjectResult r = (AppendMessagesFromMessageObjectResult) result;
        // At most one session per message, capped by the pool limit; for example, 5 messages with
        // a pool limit of 3 acquire 3 sessions.
        int limit = (messages.size() < getPool().getLimit()) ? messages.size() : getPool().getLimit();

        // sessions maps connection ids to sessions, sockets holds the ids that are currently free,
        // errors collects child failures, and flag is set whenever a callback returns an id.
        final Dictionary<Integer, ImapFolderSession> sessions = new Dictionary<Integer, ImapFolderSession>();
        final List<Integer> sockets = new List<Integer>();
        final List<RuntimeException> errors = new List<RuntimeException>();
        final ResetEvent flag = new ResetEvent(false);


        try {
            for (int i = 0; i < limit; i++) {

                ImapFolderSession session = TypeCaster.cast(getPool().acquire(false, null), ImapFolderSession.class);
                sessions.addItem(session.getConnectionId(), session);
                sockets.addItem(session.getConnectionId());
            }

            while (true) {
                MailMessage message = null;
                int s = 0;

                // Locked because a failing callback may clear the queue concurrently; an empty
                // queue ends the dispatch loop.
                synchronized (messages) {
                    if ((messages.size() > 0)) {
                        message = messages.get_Item(0);
                        messages.removeAt(0);
                    } else {
                        break;
                    }
                }

                // An id of 0 means no connection has been taken yet, so connection ids are treated
                // as non-zero. The loop waits on flag until a callback frees one and throws if the
                // timeout passes first.
                while (s == 0) {
                    synchronized (sockets) {
                        if (sockets.size() > 0) {
                            s = (Integer) sockets.get_Item(0);
                            sockets.removeAt(0);
                        }
                    }
                    if (s == 0) {
                        flag.reset();
                        if (!flag.waitOne(getTimeout())) {
                            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeoutValue());
                        }
                    }
                }

                ImapFolderSession session = sessions.get_Item(s);
                List<MailMessage> l = new List<MailMessage>();
                l.add(message);
                // The child gets concurrency 1, so its own startCore takes the sequential path on
                // the pooled session, and it inherits this operation's timeout.
                ImapAppendMessagesOperation task = new ImapAppendMessagesOperation(session.getReader(), folderName, flags, l, 1);
                task.setConcurrency(1);
                task.setTimeout(getTimeout());

                // The connection id is passed as the async state so the callback can put that same
                // id back into sockets.
                task.beginExecute(new AsyncCallback() {
                                      public void invoke(IAsyncResult ar) {
                                          ImapAppendMessagesOperation task = (ImapAppendMessagesOperation) ar;
                                          AppendMessagesResult result = (AppendMessagesResult) task.getResult();
                                          synchronized (ImapAppendMessagesOperation.this.result) {
                                              ImapAppendMessagesOperation.this.result.merge(result);
                                          }

                                          RuntimeException error = task.getErrorInfo();
                                          if (error != null) {
                                              synchronized (errors) {
                                                  errors.addItem(error);
                                              }
                                              // Without continue-on-error, every message still
                                              // queued is moved to not-handled and the queue is
                                              // cleared, so the dispatch loop finds it empty and
                                              // stops. The lock order, messages then result,
                                              // matches the finally block.
                                              if (!isContinueOnError()) {
                                                  //disable the queue
                                                  synchronized (messages) {
                                                      synchronized (ImapAppendMessagesOperation.this.result) {
                                                          r.getNotHandled().addAll(messages);
                                                      }

                                                      messages.clear();
                                                  }
                                              }
                                          }

                                          // Returning the id and setting flag under the sockets
                                          // lock wakes either a dispatch waiting for a connection
                                          // or the final wait below.
                                          int id = TypeCaster.castTo(ar.getAsyncState(), int.class);
                                          synchronized (sockets) {
                                              sockets.addItem(id);
                                              //notify
                                              flag.set();
                                          }

                                      }
                                  },
                        s
                );
            }

            // Waits until every acquired id is back, meaning no child is still running. Resetting
            // under the same lock the callbacks use to set the flag means a return after this
            // check still wakes waitOne.
            while (true) {
                synchronized (sockets) {
                    flag.reset();
                    if (sockets.size() == sessions.size()) {
                        synchronized (errors) {
                            // Any child error without continue-on-error fails the whole run, with
                            // the merged result attached.
                            if (errors.size() > 0) {
                                if (!isContinueOnError()) {
                                    ImapException ex = new ImapException("Operation failed.");
                                    ex.setErrorDetails(result);
                                    throw ex;
                                }
                            }
                        }
                        break;
                    }
                }
                // On timeout with continue-on-error, waiting simply stops, and children still in
                // flight keep merging into the result.
                if (!flag.waitOne(getTimeout())) {
                    if (!isContinueOnError()) {
                        TimeoutException tex = new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeoutValue());
                        tex.setErrorDetails(result);
                        throw tex;
                    }
                    break;
                }
            }
        } finally {
            // Messages never dispatched because of an exception or timeout are reported as not
            // handled.
            synchronized (messages) {
                synchronized (result) {
                    r.getNotHandled().addAll(messages);
                }

                messages.clear();
            }
            // Sessions are released in a deferred callback that also closes flag; a failed release
            // does not stop the others from being released.
            DeferredAction.schedule(new DeferredCallback() {
                @Override
                public void invoke(Object state) {
                    flag.close();
                    for (ImapFolderSession s : sessions.getValues()) {
                        try {
                            getPool().release(new int[]{s.getConnectionId()});
                        } catch (RuntimeException ex) {
                            //ignore and release the rest
                        }
                    }

                }
            });


        }
    }


    private void appendMessagesSequentially() {
        final AppendMessagesFromMessageObjectResult r = (AppendMessagesFromMessageObjectResult) result;
        // A null or blank folder name falls back to the session's current folder, or to the inbox
        // when none is selected.
        String fld = folderName != null ? folderName : "";
        if (StringHelper.isNullOrEmpty(StringHelper.trim(fld))) {
            //set to current folder
            folderName = (getSession().getFolderInfo() == null) ? ImapFolderInfo.IN_BOX : getSession().getFolderInfo().getName();
        }


        try {
            while (messages.size() > 0) {
                MailMessage message = messages.get_Item(0);
                // Removed before sending, so a failing message ends up in failed and not also in
                // not-handled.
                messages.removeAt(0);

                MemoryStream m = new MemoryStream();
                try {
                    // Saved as EML with signed content preserved, then rewound so the append
                    // command reads from the start of the stream.
                    EmlSaveOptions z = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
                    z.setPreserveSignedContent(true);
                    message.saveToStream(m, z);
                    m.seek(0L, 0);

                    // The message's own date goes with the append command.
                    ImapAppendCommand task = new ImapAppendCommand(this, folderName, flags, message.getDateTimeValue().Clone(), m);
                    task.run();
                    ImapValueResponse response = task.getResponse();
                    // Any status other than 1 is recorded as a failure with the server's code and
                    // text; without continue-on-error it is thrown.
                    if (response.getStatusCode() != 1) {
                        ImapException error = new ImapException(response.getStatusCode(), response.getStatusMessage());
                        error.setErrorDetails(result);

                        r.getFailed().put(message, error);

                        if (!isContinueOnError()) {
                            throw error;
                        }
                    } else {
                        r.getSucceeded().put(message, response.getValue());
                    }
                } catch (RuntimeException e) {
                    // Removing before putting makes the caught exception replace any entry already
                    // recorded for this message. Without continue-on-error it is rethrown wrapped,
                    // with the result attached.
                    r.getFailed().remove(message);
                    r.getFailed().put(message, e);

                    if (!isContinueOnError()) {
                        ImapException x = new ImapException("Operation failed.", e);
                        x.setErrorDetails(result);
                        throw x;
                    }
                }
            }

        } finally {
            // Runs even when an exception leaves the loop, so queued but unsent messages are
            // listed as not handled.
            r.getNotHandled().addAll(messages);
        }
    }

    private void appendFilesInParallel() {

        final AppendMessagesFromFileResult r = (AppendMessagesFromFileResult) result;
        // Same session sizing as appendMessagesInParallel; for example, 2 files with a pool limit
        // of 4 acquire 2 sessions.
        int limit = Math.min(items.size(), getPool().getLimit());

        final Dictionary<Integer, ImapFolderSession> sessions = new Dictionary<Integer, ImapFolderSession>();
        final List<Integer> sockets = new List<Integer>();
        final List<RuntimeException> errors = new List<RuntimeException>();
        final ResetEvent flag = new ResetEvent(false);

        try {
            for (int i = 0; i < limit; i++) {
                ImapFolderSession session = TypeCaster.cast(getPool().acquire(false, null), ImapFolderSession.class);
                sessions.addItem(session.getConnectionId(), session);
                sockets.addItem(session.getConnectionId());
            }

            while (true) {
                FileItem item = null;
                int s = 0;
                synchronized (items) {
                    if (!items.isEmpty()) {
                        item = items.get_Item(0);
                        items.removeAt(0);
                    } else {
                        break;
                    }
                }

                while (s == 0) {
                    synchronized (sockets) {
                        if (sockets.size() > 0) {
                            s = (Integer) sockets.get_Item(0);
                            sockets.removeAt(0);
                        }
                    }
                    if (s == 0) {
                        flag.reset();
                        if (!flag.waitOne(getTimeout())) {
                            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeoutValue());
                        }
                    }
                }

                ImapFolderSession session = sessions.get_Item(s);
                List<FileItem> l = new List<FileItem>();
                l.add(item);

                // The child is built from this item's already opened stream and its file name,
                // which keys the child's result.
                ImapAppendMessagesOperation task = new ImapAppendMessagesOperation(session.getReader(), folderName, flags, item.getStream(), item.getFileName());
                task.setConcurrency(1);
                task.setTimeout(getTimeout());

                task.beginExecute(new AsyncCallback() {
                                      public void invoke(IAsyncResult ar) {
                                          ImapAppendMessagesOperation task = (ImapAppendMessagesOperation) ar;
                                          AppendMessagesResult result = (AppendMessagesResult) task.getResult();
                                          // r is the same object as result, so this is the same
                                          // lock the other paths use when touching the result.
                                          synchronized (r) {
                                              ImapAppendMessagesOperation.this.result.merge(result);
                                          }

                                          RuntimeException error = task.getErrorInfo();
                                          if (error != null) {
                                              synchronized (errors) {
                                                  errors.addItem(error);
                                              }
                                              if (!isContinueOnError()) {
                                                  //disable the queue
                                                  synchronized (items) {
                                                      synchronized (r) {
                                                          // Without continue-on-error, each queued file is
                                                          // named as not handled and its stream is closed
                                                          // before the queue is cleared.
                                                          for (FileItem it : items) {
                                                              r.getNotHandled().add(it.getFileName());
                                                              it.getStream().close();
                                                          }

                                                          items.clear();
                                                      }
                                                  }
                                              }
                                          }
                                          int id = TypeCaster.castTo(ar.getAsyncState(), int.class);
                                          synchronized (sockets) {
                                              sockets.addItem(id);
                                              //notify
                                              flag.set();
                                          }
                                      }
                                  },
                        s
                );
            }

            while (true) {
                synchronized (sockets) {
                    flag.reset();
                    if (sockets.size() == sessions.size()) {
                        synchronized (errors) {
                            if (errors.size() > 0) {
                                if (!isContinueOnError()) {
                                    ImapException ex = new ImapException("Operation failed.");
                                    ex.setErrorDetails(result);
                                    throw ex;
                                }
                            }
                        }
                        break;
                    }
                }
                if (!flag.waitOne(getTimeout())) {
                    if (!isContinueOnError()) {
                        TimeoutException tex = new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeoutValue());
                        tex.setErrorDetails(result);
                        throw tex;
                    }
                    break;
                }
            }
        } finally {
            // Leftover files are named as not handled and their streams closed, covering exception
            // and timeout exits.
            synchronized (items) {
                synchronized (r) {
                    for (FileItem it : items) {
                        r.getNotHandled().add(it.getFileName());
                        it.getStream().close();
                    }

                    items.clear();
                }
            }
            DeferredAction.schedule(new DeferredCallback() {
                @Override
                public void invoke(Object state) {
                    flag.close();
                    for (ImapFolderSession s : sessions.getValues()) {
                        try {
                            getPool().release(new int[]{s.getConnectionId()});
                        } catch (RuntimeException ex) {
                            //ignore and release the rest
                        }
                    }
                }
            });

        }
    }


    private void appendFilesSequentially() {
        AppendMessagesFromFileResult r = (AppendMessagesFromFileResult) result;

        String fld = folderName != null ? folderName : "";
        if (StringHelper.isNullOrEmpty(StringHelper.trim(fld))) {
            //set to current folder
            folderName = (getSession().getFolderInfo() == null) ? ImapFolderInfo.IN_BOX : getSession().getFolderInfo().getName();
        }


        try {
            while (items.size() > 0) {
                FileItem item = items.get_Item(0);
                items.removeAt(0);

                try {
                    // Files carry no message date, so DateTime.MinValue is passed.
                    ImapAppendCommand task = new ImapAppendCommand(this, folderName, flags, DateTime.MinValue.Clone(), item.getStream());
                    task.run();
                    ImapValueResponse response = task.getResponse();
                    if (response.getStatusCode() != 1) {
                        ImapException error = new ImapException(response.getStatusCode(), response.getStatusMessage());
                        error.setErrorDetails(result);
                        r.getFailed().put(item.getFileName(), error);

                        if (!isContinueOnError()) {
                            throw error;
                        }
                    } else {
                        r.getSucceeded().put(item.getFileName(), response.getValue());
                    }
                } catch (RuntimeException e) {
                    r.getFailed().remove(item.getFileName());
                    r.getFailed().put(item.getFileName(), e);

                    if (!isContinueOnError()) {
                        ImapException x = new ImapException("Operation failed.", e);
                        x.setErrorDetails(result);
                        throw x;
                    }
                } finally {
                    // Each stream is closed whatever the outcome, once its append attempt is over.
                    item.getStream().close();
                }
            }

        } finally {
            // Files still queued after an early exit are listed as not handled and their streams
            // closed.
            for (FileItem it : items) {
                r.getNotHandled().add(it.getFileName());
                it.getStream().close();
            }

            items.clear();
        }
    }

    private void initFiles(String folderName, ImapMessageFlags flags, Iterable<String> filenames) {
        this.folderName = folderName;
        this.flags = flags;

        // A null sequence fails before any file is opened.
        if (filenames == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }

        for (String filename : filenames) {
            // A missing file stops construction; files before it in the sequence are already open
            // and queued.
            if (!FileStreamFactory.fileExists(filename)) {
                throw new AsposeArgumentException("File '{0}' does not exist", filename);
            }

            FileStream fs = FileStreamFactory.openFile(filename);
            // Files detected as OST are loaded as a message and re-saved to an in-memory EML
            // stream, rewound for reading. Other files are queued with their file stream as is.
            if (FileFormatUtil.isOst(fs)) {
                MemoryStream strem = new MemoryStream();
                EmlSaveOptions z = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
                z.setPreserveSignedContent(true);

                MailMessage.loadFromStream(fs).saveToStream(strem, z);
                strem.seek(0L, 0);

                items.addItem(new FileItem(strem, filename));
            } else {
                items.addItem(new FileItem(fs, filename));
            }
        }
    }

    /**
     * messages and items are consumed from the front, and parallel callbacks lock them when
     * clearing.
     */
    private final List<MailMessage> messages = new List();
    private String folderName;
    private final List<FileItem> items = new List<FileItem>();
    private ImapMessageFlags flags = ImapMessageFlags.isRead();
    /**
     * Created by startCore as the message or file result type; the parallel paths merge child
     * results into it.
     */
    private AppendMessagesResult result;

    /**
     * Pairs an open stream with the file name used as its key in the result maps.
     */
    private static class FileItem {
        private Stream stream;
        private String fileName;

        public FileItem(Stream stream, String fileName) {
            setStream(stream);
            setFileName(fileName);
        }

        public final Stream getStream() {
            return stream;
        }

        public final void setStream(Stream stream) {
            this.stream = stream;
        }

        public final String getFileName() {
            return fileName;
        }

        public final void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }

}
