/*
 * Appends mail to an IMAP folder, either from MailMessage objects or from files opened at
 * construction, and records succeeded, failed and not-handled entries in one shared result.
 * startCore takes the message path when any messages were given, otherwise the file path. With
 * more than one item at nesting level 0, it opens extra sessions up to the client's connection
 * limit and runs each item as its own nested command at nesting level 1, which sends it serially.
 * Otherwise it sends items one by one with AppendCommand on the current session. The
 * continue-on-error setting decides whether one failure stops the remaining items.
 */
package com.aspose.email;

import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.threading.EventWaitHandle;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ImapAppendCommand extends ImapCommandBase2 {
    /**
     * Pairs an open stream with the path it came from. The path is the key in the file result
     * maps, and the stream is closed once the item is appended or given up.
     */
    private static class AppendSource {
        private Stream stream;
        private String fileName;

        public AppendSource(Stream strm, String name) {
            setStream(strm);
            setFileName(name);
        }

        public final Stream getStream() {
            return stream;
        }

        public final void setStream(Stream value) {
            stream = value;
        }

        public final String getFileName() {
            return fileName;
        }

        public final void setFileName(String value) {
            fileName = value;
        }
    }

    /**
     * May be replaced in the serial paths when it is empty or blank.
     */
    private String folderName;
    /**
     * Queue consumed from its head. The concurrent path shares it with callbacks on pool threads,
     * so there it is read and cleared only under its own lock.
     */
    private final List<MailMessage> messages = new List<MailMessage>();
    /**
     * File queue, consumed like messages. Any entry still here when processing stops is reported
     * as not handled and has its stream closed.
     */
    private final List<AppendSource> files = new List<AppendSource>();
    /**
     * The same object is also passed to setResult. Concurrent callbacks merge the nested commands'
     * results into it under a lock.
     */
    private AppendMessagesResult result;
    /**
     * Default flags, overwritten by every constructor and by loadFiles.
     */
    private ImapMessageFlags flags = ImapMessageFlags.isRead();

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapAppendCommand"/> class.
    /// </summary>
    /// <param name="commander">The <see cref="IConnection"/> class used to send commands.</param>
    /// <param name="folder">The folder in which this message will be saved in IMAP.</param>
    /// <param name="msgsList">The list of objects which specifies the message.</param>
    public ImapAppendCommand(IConnection commander, String folder, Iterable<MailMessage> msgsList,
            int dummy) {
        // The trailing int is unused. It keeps this overload apart from the file-list overload,
        // because Iterable<MailMessage> and Iterable<String> erase to the same type. This overload
        // delegates with the default read flag.
        this(commander, folder, ImapMessageFlags.isRead(), msgsList, 1);
    }

    public ImapAppendCommand(EmailClient commander, String folder, Iterable<MailMessage> msgsList,
            int dummy) {
        // Same delegation as the IConnection variant above, for an EmailClient commander.
        this(commander, folder, ImapMessageFlags.isRead(), msgsList, 1);
    }

    public ImapAppendCommand(CompletableImapOperation commander, String folder,
            Iterable<MailMessage> msgsList, int dummy) {
        // Same delegation again, for a CompletableImapOperation commander.
        this(commander, folder, ImapMessageFlags.isRead(), msgsList, 1);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapAppendCommand"/> class.
    /// </summary>
    /// <param name="commander">The <see cref="IConnection"/> class used to send commands.</param>
    /// <param name="folderName">The folder in which this message will be saved in IMAP.</param>
    /// <param name="flags">IMAP message flag.</param>
    /// <param name="msgsList">The list of objects which specifies the message.</param>
    public ImapAppendCommand(IConnection commander, String folderName, ImapMessageFlags flags,
            Iterable<MailMessage> msgsList, int dummy) {
        // The caller's messages are copied into the queue, so later changes to the caller's
        // iterable do not alter what gets appended.
        super(EncodedStrings.decode(new byte[]{}), commander);
        for (MailMessage msg : msgsList) {
            messages.addItem(msg);
        }
        this.folderName = folderName;
        this.flags = flags;
    }

    public ImapAppendCommand(EmailClient commander, String folderName, ImapMessageFlags flags,
            Iterable<MailMessage> msgsList, int dummy) {
        // Same as the IConnection constructor; only the commander type differs.
        super(EncodedStrings.decode(new byte[]{}), commander);
        for (MailMessage msg : msgsList) {
            messages.addItem(msg);
        }
        this.folderName = folderName;
        this.flags = flags;
    }

    public ImapAppendCommand(CompletableImapOperation commander, String folderName, ImapMessageFlags flags,
            Iterable<MailMessage> msgsList, int dummy) {
        // Same as the IConnection constructor; only the commander type differs.
        super(EncodedStrings.decode(new byte[]{}), commander);
        for (MailMessage msg : msgsList) {
            messages.addItem(msg);
        }
        this.folderName = folderName;
        this.flags = flags;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapAppendCommand"/> class.
    /// </summary>
    /// <param name="commander">The <see cref="IConnection"/> class used to send commands.</param>
    /// <param name="folder">The folder in which this message will be saved in IMAP.</param>
    /// <param name="fileList">The list of file locations that specifies the messages.</param>

    public ImapAppendCommand(IConnection commander, String folder, Iterable<String> fileList, boolean isStrings) {
        // The boolean only tells this overload apart from the message-list one; its value is
        // ignored.
        this(commander, folder, ImapMessageFlags.isRead(), fileList, true);
    }

    public ImapAppendCommand(EmailClient commander, String folder, Iterable<String> fileList,
            boolean isStrings) {
        this(commander, folder, ImapMessageFlags.isRead(), fileList, true);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapAppendCommand"/> class.
    /// </summary>
    /// <param name="commander">The <see cref="IConnection"/> class used to send commands.</param>
    /// <param name="folder">The folder in which this message will be saved in IMAP.</param>
    /// <param name="imapMessageFlag">IMAP message flag.</param>
    /// <param name="fileList">The list of file locations that specifies the messages.</param>

    public ImapAppendCommand(IConnection commander, String folder, ImapMessageFlags imapMessageFlag,
            Iterable<String> fileList, boolean isStrings) {
        // loadFiles opens every file at once, so a missing path makes construction fail rather
        // than execution.
        super(EncodedStrings.decode(new byte[]{}), commander);
        loadFiles(folder, imapMessageFlag, fileList);
    }

    public ImapAppendCommand(EmailClient commander, String folder, ImapMessageFlags imapMessageFlag,
            Iterable<String> fileList, boolean isStrings) {
        super(EncodedStrings.decode(new byte[]{}), commander);
        loadFiles(folder, imapMessageFlag, fileList);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapAppendCommand"/> class.
    /// </summary>
    /// <param name="commander">The <see cref="IConnection"/> class used to send commands.</param>
    /// <param name="fileName">The file name that identifies the message.</param>
    /// <param name="folder">The folder in which this message will be saved in IMAP.</param>
    /// <param name="imapMessageFlag">IMAP message flag.</param>

    private ImapAppendCommand(IConnection commander, String folder, ImapMessageFlags imapMessageFlag,
            Stream stream, String fileName) {
        // Called only by appendFilesConcurrently to build a nested command. The single stream is
        // queued as it is, with its original path as the result key.
        super(EncodedStrings.decode(new byte[]{}), commander);
        folderName = folder;
        flags = imapMessageFlag;
        files.addItem(new AppendSource(stream, fileName));
    }

    @Override
    void startCore() {
        // Messages take precedence. Each constructor fills only one of the two queues, so only one
        // branch ever has work.
        if (!(messages.isEmpty())) {
            result = new AppendMessagesFromMessageObjectResult();
            setResult(result);
            // Nested commands run at nesting level 1, so they never fan out again. A single item
            // also stays on the current session.
            if (messages.size() > 1 && getNestingLevel() == 0) {
                appendMessagesConcurrently();
            } else {
                appendMessagesSerially();
            }
        } else if (!(files.isEmpty())) {
            result = new AppendMessagesFromFileResult();
            setResult(result);
            if (files.size() > 1 && getNestingLevel() == 0) {
                appendFilesConcurrently();
            } else {
                appendFilesSerially();
            }
        }

        // When both queues are empty, neither branch sets a result, so an empty message-object
        // result is set and callers never read null.
        if (getResult() == null) {
            setResult(new AppendMessagesFromMessageObjectResult());
        }
    }

    private void appendMessagesConcurrently() {
        AppendMessagesFromMessageObjectResult msgObjResult = (AppendMessagesFromMessageObjectResult) result;
        // Number of extra sessions to open. For example, 5 messages with a connection limit of 3
        // open 3 sessions, and 2 messages with the same limit open 2.
        int concurrentUsageCount = (this.messages.size() < getClient().getConnectionLimit())
                ? this.messages.size()
                : getClient().getConnectionLimit();
        // sessions looks up a session by id. sessionsAvailable is the pool of idle ids: this
        // thread takes from it and callbacks refill it. infoList collects errors from nested
        // commands. enroll is signalled each time an id returns to the pool.
        Dictionary<Integer, ImapSession> sessions = new Dictionary<Integer, ImapSession>();
        List<Integer> sessionsAvailable = new List<Integer>();
        List<RuntimeException> infoList = new List<RuntimeException>();
        EventWaitHandle enroll = new EventWaitHandle(false);
        try {
            for (int i = 0; i < concurrentUsageCount; i++) {
                ImapSession session = TypeCaster.castAs(getClient().openConnection(false, null),
                        ImapSession.class);
                sessions.addItem(session.getId(), session);
                sessionsAvailable.addItem(session.getId());
            }

            // Dispatch loop. It ends when the queue is empty, including when a failing callback
            // has just cleared it.
            while (true) {
                MailMessage msg = null;
                int sessionId = 0;

                // The head is taken under the queue's lock because a callback may clear the queue
                // at the same moment.
                synchronized (this.messages) {
                    if (this.messages.size() > 0) {
                        msg = this.messages.get_Item(0);
                        this.messages.removeAt(0);
                    } else {
                        break;
                    }
                }

                // An id of 0 means no session has been taken yet. When none is idle, the thread
                // waits for a callback to return one. If none returns within the timeout, a
                // TimeoutException ends dispatch, and the finally block records the rest.
                while (sessionId == 0) {
                    synchronized (sessionsAvailable) {
                        if (sessionsAvailable.size() > 0) {
                            sessionId = sessionsAvailable.get_Item(0);
                            sessionsAvailable.removeAt(0);
                        }
                    }
                    if (sessionId == 0) {
                        enroll.reset();
                        if (!enroll.waitOne(getTimeout())) {
                            throw new TimeoutException(
                                    "The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                    getOperationName(), getTimeoutInterval());
                        }

                    }
                }

                ImapSession ies = sessions.get_Item(sessionId);
                // One-element list for the nested command. This local hides the field, which is
                // why the callback names the field through ImapAppendCommand.this.
                List<MailMessage> messages = new List<MailMessage>();
                messages.add(msg);
                ImapAppendCommand command = new ImapAppendCommand(ies.getConnection(), folderName, flags, messages,
                        1);
                // Nesting level 1 makes the nested command take the serial path over the borrowed
                // session's connection, with the same timeout as this command.
                command.setNestingLevel(1);
                command.setTimeout(getTimeout());
                // The session id travels as the async state and is read back in the callback to
                // return that session to the pool.
                command.beginExecute(new AsyncCallback() {
                    @Override
                    public void invoke(IAsyncResult ar) {
                        // The async result passed to the callback is the nested command itself.
                        ImapAppendCommand command = (ImapAppendCommand) ar;
                        AppendMessagesResult partialResult = (AppendMessagesResult) command.getResult();

                        // Merging under the result's lock stops simultaneous callbacks from
                        // interleaving their updates.
                        synchronized (ImapAppendCommand.this.result) {
                            ImapAppendCommand.this.result.merge(partialResult);
                        }

                        RuntimeException error = command.getErrorInfo();

                        if (error != null) {
                            synchronized (infoList) {
                                infoList.addItem(error);
                            }
                            // Without continue-on-error, every message still queued moves to not
                            // handled and the queue is emptied, so the dispatch loop stops at its
                            // next pass.
                            if (!isContinueOnError()) {
                                synchronized (ImapAppendCommand.this.messages) {
                                    synchronized (ImapAppendCommand.this.result) {
                                        msgObjResult.getNotHandled().addAll(ImapAppendCommand.this.messages);
                                    }
                                    ImapAppendCommand.this.messages.clear();
                                }
                            }
                        }
                        int availableSessionId = TypeCaster.unbox(ar.getAsyncState(), int.class).intValue();

                        // The id is returned and the event signalled under the pool lock, so a
                        // waiting dispatcher or the completion loop checks the pool again and
                        // finds the id.
                        synchronized (sessionsAvailable) {
                            sessionsAvailable.addItem(availableSessionId);
                            enroll.set();
                        }
                    }
                }, sessionId);
            }

            // Completion wait. All nested commands have finished once every id is back in the
            // pool, for example 3 of 3. Any errors collected meanwhile raise one ImapException
            // carrying the merged result, unless continue-on-error is set.
            while (true) {
                synchronized (sessionsAvailable) {
                    enroll.reset();
                    if (sessionsAvailable.size() == sessions.size()) {
                        synchronized (infoList) {
                            if (infoList.size() > 0) {
                                if (!isContinueOnError()) {
                                    ImapException imapEx = new ImapException("Operation failed.");
                                    imapEx.setErrorDetails(result);
                                    throw imapEx;
                                }
                            }
                        }
                        break;
                    }
                }
                // If the wait times out, the partial result is thrown with a TimeoutException.
                // With continue-on-error, the method instead returns without waiting any longer.
                if (!enroll.waitOne(getTimeout())) {
                    if (!isContinueOnError()) {
                        TimeoutException tme = new TimeoutException(
                                "The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(),
                                getTimeoutInterval());
                        tme.setErrorDetails(result);
                        throw tme;
                    }
                    break;
                }
            }
        }

        finally {
            // Anything still queued, for example after a dispatch timeout, is reported as not
            // handled. Here the name refers to the field again.
            synchronized (messages) {
                synchronized (result) {
                    msgObjResult.getNotHandled().addAll(messages);
                }
                messages.clear();
            }

            // Closing the event and removing the extra connections is queued to the thread pool,
            // so the caller does not wait for it. A failure to remove one connection is ignored,
            // so the rest are still removed.
            ThreadPool.queueUserWorkItem(new WaitCallback() {
                @Override
                public void invoke(Object state) {
                    enroll.close();
                    for (ImapSession session : sessions.getValues()) {
                        try {
                            getClient().removeConnections(new int[] { session.getId() });
                        } catch (RuntimeException e) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends queued messages one at a time on this command's own session. Each message leaves the
     * queue before it is tried, so a message that stops processing is recorded as failed, and only
     * untried messages count as not handled.
     */
    private void appendMessagesSerially() {
        AppendMessagesFromMessageObjectResult msgObjResult = (AppendMessagesFromMessageObjectResult) result;
        String folder = folderName;
        if (folder == null) {
            folder = "";
        }
        // A null, empty or whitespace-only folder name falls back to the selected folder's name,
        // or to the inbox when no folder is selected.
        if (StringUtil.isNullOrEmpty(StringUtil.trim(folder))) {
            folderName = (getSession().getSelectedFolder() == null) ? ImapFolderInfo.IN_BOX
                    : getSession().getSelectedFolder().getName();
        }

        try {
            while (messages.size() > 0) {
                MailMessage msg = messages.get_Item(0);
                messages.removeAt(0);
                MemoryStream memStream = new MemoryStream();

                try {

                    // Each message is written as EML with its signed content preserved. The stream
                    // is then rewound so that AppendCommand reads from the start.
                    EmlSaveOptions emlSaveOptions = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
                    emlSaveOptions.setPreserveSignedContent(true);
                    msg.saveToStream(memStream, emlSaveOptions);
                    memStream.seek(0, 0);
                    // The message's own date is sent along with the flags.
                    AppendCommand command = new AppendCommand(this, folderName, flags, msg
                            .getDateTime().Clone(), memStream);
                    command.execute();
                    ImapResponseData dataResponse = command.getResponse();

                    // Only status 1 counts as success. The response value becomes that message's
                    // entry in the succeeded map.
                    if (dataResponse.getStatus() != 1) {
                        ImapException exception = new ImapException(dataResponse.getStatus(),
                                dataResponse.getStatusText());
                        exception.setErrorDetails(result);
                        msgObjResult.getFailed().put(msg, exception);
                        if (!isContinueOnError()) {
                            throw exception;
                        }
                    } else {
                        msgObjResult.getSucceeded().put(msg, dataResponse.getValue());

                    }
                }

                catch (RuntimeException e) {
                    // Removing first ensures that each message keeps just one failed entry.
                    // Without continue-on-error, the exception is wrapped with the result attached
                    // and processing stops.
                    msgObjResult.getFailed().remove(msg);
                    msgObjResult.getFailed().put(msg, e);
                    if (!isContinueOnError()) {
                        ImapException exception = new ImapException("Operation failed.", e);
                        exception.setErrorDetails(result);
                        throw exception;
                    }

                }

            }
        }

        finally {
            // Runs both on normal exit and on a throw. Messages never tried are still queued and
            // are reported as not handled.
            msgObjResult.getNotHandled().addAll(messages);
        }
    }

    /**
     * Uses the same scheduling as appendMessagesConcurrently. Each file's already-open stream goes
     * to a nested command built with the private stream constructor.
     */
    private void appendFilesConcurrently() {
        AppendMessagesFromFileResult fileResult = (AppendMessagesFromFileResult) result;
        // For example, 2 files with a connection limit of 4 open 2 sessions.
        int concurrentUsageCount = Math.min(files.size(), getClient().getConnectionLimit());
        Dictionary<Integer, ImapSession> sessions = new Dictionary<Integer, ImapSession>();
        List<Integer> sessionsAvailable = new List<Integer>();
        List<RuntimeException> infoList = new List<RuntimeException>();
        EventWaitHandle enroll = new EventWaitHandle(false);
        try {
            for (int i = 0; i < concurrentUsageCount; i++) {
                ImapSession session = TypeCaster.castAs(getClient().openConnection(false, null),
                        ImapSession.class);
                sessions.addItem(session.getId(), session);
                sessionsAvailable.addItem(session.getId());
            }

            while (true) {
                AppendSource apds = null;
                int sessionId = 0;

                // files is locked here because a failing callback may empty it at the same time.
                synchronized (files) {
                    if (files.isEmpty()) {
                        break;
                    } else {
                        apds = files.get_Item(0);
                        files.removeAt(0);
                    }
                }

                // Waits for an idle session exactly as in the message path, timing out with a
                // TimeoutException.
                while (sessionId == 0) {
                    synchronized (sessionsAvailable) {
                        if (sessionsAvailable.size() > 0) {
                            sessionId = sessionsAvailable.get_Item(0);
                            sessionsAvailable.removeAt(0);
                        }
                    }
                    if (sessionId == 0) {
                        enroll.reset();
                        if (!enroll.waitOne(getTimeout())) {
                            throw new TimeoutException(
                                    "The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                    getOperationName(), getTimeoutInterval());
                        }

                    }
                }
                ImapSession ies = sessions.get_Item(sessionId);

                List<AppendSource> appdsList = new List<AppendSource>();
                appdsList.add(apds);
                ImapAppendCommand command = new ImapAppendCommand(ies.getConnection(), folderName, flags,
                        apds.getStream(), apds.getFileName());
                command.setNestingLevel(1);
                command.setTimeout(getTimeout());
                command.beginExecute(new AsyncCallback() {
                    @Override
                    public void invoke(IAsyncResult ar) {
                        ImapAppendCommand command = (ImapAppendCommand) ar;
                        AppendMessagesResult partialResult = (AppendMessagesResult) command.getResult();

                        // fileResult is the same object as result, so this lock covers the merge.
                        synchronized (fileResult) {
                            ImapAppendCommand.this.result.merge(partialResult);
                        }

                        RuntimeException error = command.getErrorInfo();
                        if (error != null) {
                            synchronized (infoList) {
                                infoList.addItem(error);
                            }
                            // When processing must stop, queued files are reported as not handled
                            // and their streams closed, since no nested command will use them.
                            if (!isContinueOnError()) {
                                synchronized (files) {
                                    synchronized (fileResult) {
                                        for (AppendSource appd : files) {
                                            fileResult.getNotHandled().add(appd.getFileName());
                                            appd.getStream().close();
                                        }
                                        files.clear();
                                    }
                                }
                            }
                        }
                        // Returns the borrowed session id to the pool and wakes any waiter.
                        int availableSessionId = TypeCaster.unbox(ar.getAsyncState(), int.class).intValue();
                        synchronized (sessionsAvailable) {
                            sessionsAvailable.addItem(availableSessionId);
                            enroll.set();
                        }
                    }
                }, sessionId);
            }
            // Waits for every session to come back and raises collected errors, exactly as in the
            // message path.
            while (true) {
                synchronized (sessionsAvailable) {
                    enroll.reset();
                    if (sessionsAvailable.size() == sessions.size()) {
                        synchronized (infoList) {
                            if (infoList.size() > 0) {
                                if (!isContinueOnError()) {
                                    ImapException imapEx = new ImapException("Operation failed.");
                                    imapEx.setErrorDetails(result);
                                    throw imapEx;
                                }
                            }
                        }
                        break;
                    }
                }
                if (!enroll.waitOne(getTimeout())) {
                    if (!isContinueOnError()) {
                        TimeoutException tme = new TimeoutException(
                                "The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(),
                                getTimeoutInterval());
                        tme.setErrorDetails(result);
                        throw tme;
                    }
                    break;
                }
            }
        }

        finally {
            // Files left after dispatch ends are reported as not handled and their streams closed.
            synchronized (files) {
                synchronized (fileResult) {
                    for (AppendSource appd : files) {
                        fileResult.getNotHandled().add(appd.getFileName());
                        appd.getStream().close();
                    }
                    files.clear();
                }
            }
            // Closes the event and removes the extra connections in the background, ignoring
            // removal failures.
            ThreadPool.queueUserWorkItem(new WaitCallback() {
                @Override
                public void invoke(Object state) {
                    enroll.close();
                    for (ImapSession session : sessions.getValues()) {
                        try {
                            getClient().removeConnections(new int[] { session.getId() });
                        } catch (RuntimeException e) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Appends each queued file stream on the current session, keyed by file path, with the same
     * folder fallback and stop rules as the serial message path.
     */
    private void appendFilesSerially() {
        AppendMessagesFromFileResult fileResult = (AppendMessagesFromFileResult) result;
        String folder = folderName;
        if (folder == null) {
            folder = "";
        }
        if (StringUtil.isNullOrEmpty(StringUtil.trim(folder))) {
            folderName = (getSession().getSelectedFolder() == null) ? ImapFolderInfo.IN_BOX
                    : getSession().getSelectedFolder().getName();
        }
        try {
            while (files.size() > 0) {
                AppendSource appd = files.get_Item(0);
                files.removeAt(0);
                try {
                    AppendCommand command = new AppendCommand(this, folderName, flags,
                            DateTime.MinValue.Clone(), appd.getStream());
                    command.execute();
                    ImapResponseData dataResponse = command.getResponse();

                    // Only status 1 counts as success. Both maps use the file path as their key.
                    if (dataResponse.getStatus() != 1) {
                        ImapException exception = new ImapException(dataResponse.getStatus(),
                                dataResponse.getStatusText());
                        exception.setErrorDetails(result);
                        fileResult.getFailed().put(appd.getFileName(), exception);
                        if (!isContinueOnError()) {
                            throw exception;
                        }
                    } else {
                        fileResult.getSucceeded().put(appd.getFileName(), dataResponse.getValue());
                    }
                } catch (RuntimeException e) {
                    // Removing first keeps just one failed entry per path.
                    fileResult.getFailed().remove(appd.getFileName());
                    fileResult.getFailed().put(appd.getFileName(), e);
                    if (!isContinueOnError()) {
                        ImapException exception = new ImapException("Operation failed.", e);
                        exception.setErrorDetails(result);
                        throw exception;
                    }
                } finally {
                    // The stream is closed after every attempt, whatever the outcome.
                    appd.getStream().close();
                }

            }
        }

        finally {

            // Only files never tried remain here. Each is reported as not handled and its stream
            // closed.
            for (AppendSource appd : files) {
                fileResult.getNotHandled().add(appd.getFileName());
                appd.getStream().close();
            }
            files.clear();
        }
    }

    /**
     * Stores folder and flags, then opens every path at once. A null list raises an argument-null
     * error, and the first missing path raises an argument error. Files detected as MSG are loaded
     * and re-saved as EML into memory; all other files are queued as opened.
     */
    private void loadFiles(String folder, ImapMessageFlags imapMessageFlag,
            Iterable<String> fileList) {
        folderName = folder;
        flags = imapMessageFlag;
        if (fileList == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' is not specified",
                    EncodedStrings.decode(new byte[]{}));
        }
        for (String path : fileList) {
            if (!(FileStreamFactory.exists(path))) {
                throw new AsposeArgumentException("File '{0}' does not exist", path);
            }

            FileStream stream = FileStreamFactory.openRead(path);

            // The path stays the result key even for MSG files, where the queued stream is the EML
            // copy rather than the file.
            if (FileFormatUtil.detectFormatOfStream(stream).getFileFormatType() == FileFormatType.Msg) {
                MemoryStream outstream = new MemoryStream();
                MailMessage mm = MailMessage.loadFromStream(stream);
                EmlSaveOptions emlSaveOptions = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
                emlSaveOptions.setPreserveSignedContent(true);
                mm.saveToStream(outstream, emlSaveOptions);
                // Rewinds so the append reads the EML copy from its start.
                outstream.seek(0, 0);
                files.addItem(new AppendSource(outstream, path));
            } else {
                files.addItem(new AppendSource(stream, path));
            }
        }
    }
}
