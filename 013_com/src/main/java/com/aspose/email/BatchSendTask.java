/*
 * Sends a batch of MailMessage objects over SMTP, or writes them to a folder instead of sending
 * them. The constructors fill a private message queue and store the draft flag, save mode and
 * folder. run() sends in parallel only when there is more than one message and the execution mode
 * is 0; otherwise it sends sequentially. The parallel path opens up to the client's maximum number
 * of connections and runs a one-message sub-task per message, with execution mode 1, on whichever
 * session is free. Completion callbacks merge each sub-task's outcome into the shared result,
 * under locks on the queue and the result. Messages still queued when either path ends are moved
 * to the result's not-sent list.
 */
package com.aspose.email;

import com.aspose.email.internal.b.PropertySetId;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.concurrent.atomic.AtomicInteger;

class BatchSendTask extends SmtpConnectionBase {
    /**
     * Work queue, always consumed from index 0; in the parallel path, completion callbacks may
     * clear it, so access there is locked on the list itself.
     */
    private final List<MailMessage> messages = new List<MailMessage>();
    /**
     * Null means sendSequentially uses the client's default loaded flag when it marks each
     * message.
     */
    private Boolean draftFlag = null;
    /**
     * 1 writes each message to saveFolder, 2 writes it to the folder given by
     * PickupDirectory.getProperty(), and any other value sends it over SMTP.
     */
    private int saveMode = 0;
    private String saveFolder;
    
    /**
     * Registered as the task result at the start of run() and filled in place, so callers see
     * partial progress even when an exception is thrown.
     */
    private final SendMessagesResult result = new SendMessagesResult();

    /**
     * Single-message form: the stream is parsed and its From and To are replaced by the given
     * sender and recipient list; saveMode stays 0, so the message is sent.
     */
    public BatchSendTask(IConnection session, MailAddress from, MailAddressCollection recipientList, Stream message) {
        super(StringDecoder.decode(new byte[] {}), session);
        MailMessage messageToSend = MailMessage.loadFromStream(message);

        messageToSend.setFrom(from);
        messageToSend.setTo(recipientList);
        this.messages.addItem(messageToSend);
    }

    public BatchSendTask(EmailClient session, MailAddress from, MailAddressCollection recipientList, Stream message) {
        super(StringDecoder.decode(new byte[] {}), session);
        MailMessage messageToSend = MailMessage.loadFromStream(message);

        messageToSend.setFrom(from);
        messageToSend.setTo(recipientList);
        this.messages.addItem(messageToSend);
    }

    /**
     * The caller's message object itself is changed by setFrom and setTo, not a copy.
     */
    public BatchSendTask(EmailClient session, MailAddress from, MailAddressCollection recipientList,
                         MailMessage message) {
        super(StringDecoder.decode(new byte[] {}), session);
        message.setFrom(from);
        message.setTo(recipientList);
        this.messages.addItem(message);
    }

    public BatchSendTask(IConnection session, MailAddress from, MailAddressCollection recipientList,
                         MailMessage message) {
        super(StringDecoder.decode(new byte[] {}), session);
        message.setFrom(from);
        message.setTo(recipientList);
        this.messages.addItem(message);
    }

    /**
     * The iterable is copied into the queue at once, so later changes to it have no effect; a null
     * iterable throws, but null elements are accepted and skipped when sending.
     */
    public BatchSendTask(SmtpClientSession session, Iterable<MailMessage> messages, Boolean draftFlag, int saveMode,
                         String folder) {
        super(StringDecoder.decode(new byte[] {}), session);
        if (messages == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    StringDecoder.decode(new byte[] {}));
        }

        for (MailMessage message : messages) {
            this.messages.add(message);
        }

        this.draftFlag = draftFlag;
        this.saveMode = saveMode;
        this.saveFolder = folder;
    }

    public BatchSendTask(IConnection session, Iterable<MailMessage> messages, Boolean draftFlag, int saveMode,
            String folder) {
        super(StringDecoder.decode(new byte[] {}), session);
        if (messages == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    StringDecoder.decode(new byte[] {}));
        }
        for (MailMessage message : messages) {
            this.messages.add(message);
        }
        this.draftFlag = draftFlag;
        this.saveMode = saveMode;
        this.saveFolder = folder;
    }

    public BatchSendTask(EmailClient session, Iterable<MailMessage> messages, Boolean draftFlag, int saveMode,
            String folder) {
        super(StringDecoder.decode(new byte[] {}), session);
        if (messages == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    StringDecoder.decode(new byte[] {}));
        }
        for (MailMessage message : messages) {
            this.messages.add(message);
        }
        this.draftFlag = draftFlag;
        this.saveMode = saveMode;
        this.saveFolder = folder;
    }

    public BatchSendTask(CompletableImapOperation session, Iterable<MailMessage> messages, Boolean draftFlag, int saveMode,
                         String folder) {
        super(StringDecoder.decode(new byte[] {}), session);
        if (messages == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    StringDecoder.decode(new byte[] {}));
        }
        for (MailMessage message : messages) {
            this.messages.add(message);
        }
        this.draftFlag = draftFlag;
        this.saveMode = saveMode;
        this.saveFolder = folder;
    }

    /**
     * Send-only shorthand with saveMode 0 and no folder; sendInParallel builds each of its
     * one-message sub-tasks through this overload.
     */
    public BatchSendTask(SmtpClientSession session, Iterable<MailMessage> messages, Boolean draftFlag) {
        this(session, messages, draftFlag, 0, null);
    }

    public BatchSendTask(CompletableImapOperation session, Iterable<MailMessage> messages, Boolean draftFlag) {
        this(session, messages, draftFlag, 0, null);
    }

    @Override
    void run() {
        // Set before the empty check so that an empty batch still yields an empty result.
        setResult(result);
        if (this.messages.size() == 0) {
            return;
        }

        // Sub-tasks are created with execution mode 1, so they always take the sequential path and
        // never split again.
        if (this.messages.size() > 1 && getExecutionMode() == 0) {
            this.sendInParallel();
        } else {
            this.sendSequentially();
        }

    }

    private void sendInParallel() {
        // Takes the smaller of the queue size and the connection limit; for example, 5 messages
        // with a limit of 3 open 3 sessions, and 2 messages with a limit of 3 open 2.
        int threadCount = this.messages.size() < getClient().getMaxConnectionCount() ? this.messages.size()
                : getClient().getMaxConnectionCount();

        final Dictionary<Integer, SmtpClientSession> sessions = new Dictionary<Integer, SmtpClientSession>();
        final List<Integer> availableSessionIds = new List<Integer>();
        final List<RuntimeException> errors = new List<RuntimeException>();
        final com.aspose.email.internal.threading.WaitEvent resetEvent = new com.aspose.email.internal.threading.WaitEvent(false);
        MailMessage message = null;
        try {
            for (int i = 0; i < threadCount; i++) {
                // Sessions are keyed by their id, and every id starts out as free in
                // availableSessionIds.
                SmtpClientSession session = com.aspose.email.internal.hg.TypeCaster
                        .castAs(getClient().createConnection(false, null), SmtpClientSession.class);
                sessions.addItem(Integer.valueOf(session.getId()), session);
                availableSessionIds.addItem(session.getId());
            }
            while (true) {
                if (this.isCanceled() || this.isCompleted()) {
                    break;
                }
                // Locked because a failing callback may clear the queue at the same moment when
                // continueOnError() is false.
                synchronized (this.messages) {
                    if (this.messages.size() <= 0) {
                        break;
                    }
                    message = this.messages.get_Item(0);
                    this.messages.removeAt(0);
                }

                // Held in an AtomicInteger so the anonymous callback can read the claimed id; 0
                // means no session has been claimed yet.
                final AtomicInteger sessionId = new AtomicInteger(0);
                while (sessionId.get() == 0) {
                    synchronized (availableSessionIds) {
                        if (availableSessionIds.size() > 0) {
                            sessionId.set(availableSessionIds.get_Item(0));
                            availableSessionIds.removeAt(0);
                        }
                    }
                    if (sessionId.get() == 0) {
                        // No session is free, so the loop waits until a callback returns one and
                        // sets the event; if none comes within the timeout, a TimeoutException
                        // ends the batch.
                        resetEvent.reset();
                        if (!resetEvent.waitOne(this.getTimeout())) {
                            throw new TimeoutException(
                                    "The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                    getOperationName(),
                                    getTimeoutText());
                        }
                    }
                }
                SmtpClientSession session = sessions.get_Item(sessionId.get());
                // The sub-task gets one message and the claimed session, and inherits draftFlag
                // and the timeout.
                BatchSendTask subTask =
                        new BatchSendTask(session, Array.toGenericList(new MailMessage[] { message }), this.draftFlag);
                subTask.setExecutionMode(1);
                subTask.setTimeout(getTimeout());
                // Runs when a sub-task finishes. It merges the sub-task's result, records any
                // error, and on error without continueOnError() moves the rest of the queue to
                // not-sent so the dispatch loop stops. Only after that does it return the session
                // id and wake any waiter.
                subTask.beginRun(new AsyncCallback() {
                    @Override
                    public void invoke(IAsyncResult state) {
                        BatchSendTask task = (BatchSendTask) state;
                        SendMessagesResult r = (SendMessagesResult) task.getResult();

                        synchronized (result) {
                            result.merge(r);
                        }
                        if (task.getErrorInfo() != null) {
                            synchronized (errors) {
                                errors.addItem(task.getErrorInfo());
                            }
                            if (!continueOnError()) {
                                // Locks are taken in the order queue, then result, the same order
                                // the finally block uses.
                                synchronized (messages) {
                                    synchronized (result) {
                                        result.getNotSentList().addRange(messages);
                                    }
                                    messages.clear();
                                }
                            }
                        }

                        synchronized (availableSessionIds) {
                            availableSessionIds.addItem(sessionId.get());
                            resetEvent.set();
                        }
                    }
                }, getAsyncState());
            }

            // After dispatch ends, this loop waits until every session id is free again, which
            // means every started sub-task has reported back.
            while (true) {
                if (this.isCanceled() || this.isCompleted()) {
                    return;
                }

                synchronized (availableSessionIds) {
                    resetEvent.reset();
                    // all sessions are free again, so every sub-task has finished
                    if (availableSessionIds.size() == sessions.size()) {
                        synchronized (errors) {
                            if (errors.size() > 0) {
                                if (!continueOnError()) {
                                    // Any recorded error fails the whole batch unless
                                    // continueOnError() holds; the exception carries the merged
                                    // result.
                                    SmtpException exc = new SmtpException("Operation failed.");
                                    exc.getOperationDetails().addResult(result);
                                    exc.setOperationResult(result);
                                    throw exc;
                                } else {
                                    return;
                                }
                            }
                        }

                        return;
                    }

                }
                // A timeout while waiting for the remaining sub-tasks throws with the partial
                // result, or returns quietly when errors may be ignored.
                if (!resetEvent.waitOne(this.getTimeout())) {
                    if (!continueOnError()) {
                        TimeoutException exc = new TimeoutException(
                                "The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                getOperationName(),
                                getTimeoutText());
                        exc.setOperationResult(result);
                        throw exc;
                    } else {
                        return;
                    }
                }
            }
        } finally {
            // Covers cancel, timeout and thrown exceptions: whatever is still queued is reported
            // as not sent.
            synchronized (this.messages) {
                synchronized (result) {
                    result.getNotSentList().addRange(this.messages);
                }
                this.messages.clear();
            }
            // Closing the event and releasing the sessions happen on the thread pool, so this
            // method returns without waiting for them; a failure to release one session does not
            // stop the others from being released.
            com.aspose.email.internal.threading.ThreadPool.queueWorkItem(new com.aspose.email.internal.threading.WorkItem() {
                @Override
                public void execute(Object state) {
                    resetEvent.close();

                    for (SmtpClientSession tempSessionObj : sessions.getValues()) {
                        try {
                            BatchSendTask.this.getClient().releaseConnections(new int[] { tempSessionObj.getId() });
                        } catch (RuntimeException ignored) {}
                    }
                }
            });
        }
    }

    private void sendSequentially() {
        MailMessage message = null;
        try {
            // Resolved on the first message that is saved and reused for the rest of the batch.
            String folder = null;

            for (; this.messages.size() > 0; ) {
                try {

                    // The message is removed before it is processed, so a failure is recorded once
                    // and the loop still moves on; null entries are dropped without being counted
                    // anywhere.
                    message = this.messages.get_Item(0);
                    this.messages.removeAt(0);
                    if (message == null) {
                        continue;
                    }

                    MailMessage messageToSend = message;
                    // The message is marked with the explicit draft flag if one was given,
                    // otherwise with the client default.
                    messageToSend
                            .setLoaded(this.draftFlag == null ? getClient().getDefaultLoadedFlag() : this.draftFlag.booleanValue());

                    // modes 1 and 2 save the message to a folder instead of sending it
                    switch (this.saveMode) {
                        case 1:
                            if (folder == null) {
                                folder = this.saveFolder;
                            }
                            this.saveMessageToFile(messageToSend, folder);
                            break;
                        case 2:
                            if (folder == null) {
                                folder = PickupDirectory.getProperty();
                            }
                            this.saveMessageToFile(messageToSend, folder);
                            break;
                        default:
                            this.sendMessage(messageToSend);
                            break;
                    }
                    // Reached only after a successful send or save: the draft mark is cleared,
                    // listeners are notified and the message is counted as succeeded.
                    message.isDraft(false);
                    getClient().onMessageSent(message);
                    result.getSucceededList().addItem(message);
                } catch (RuntimeException e) {
                    // Each failure is logged against its message, and the loop goes on to the next
                    // one.
                    if (message != null) {
                        getClient().onMessageFailed(message, e);
                        result.getFailed().addItem(message, e);
                    }
                }
            }

            // Failures are reported only after the whole queue has been tried; the exception
            // carries the result with its succeeded and failed lists.
            if (result.getFailed().size() > 0) {
                throw new SmtpException("Failure sending mail.", result);
            }

        } finally {
            // Normally empty by now; it holds messages only if something other than a
            // RuntimeException escaped the loop.
            result.getNotSentList().addRange(this.messages);
        }
    }

    /**
     * Pipelines one SMTP transaction: MAIL FROM, one recipient command per address and DATA are
     * all begun before any reply is read, and the replies are then collected in that order.
     */
    private void sendMessage(MailMessage message) {
        if (message == null) {
            throw new AsposeInvalidOperationException("Parameter can not be null");
        }

        // The recipients are To, CC and Bcc merged; a message with no address in any of them fails
        // further down.
        MailAddressCollection allRecipients = new MailAddressCollection();
        if (message.getTo() != null) {
            for (MailAddress address : message.getTo()) {
                allRecipients.addMailAddress(address);
            }
        }

        if (message.getCC() != null) {
            for (MailAddress address : message.getCC()) {
                allRecipients.addMailAddress(address);
            }
        }

        if (message.getBcc() != null) {
            for (MailAddress address : message.getBcc()) {
                allRecipients.addMailAddress(address);
            }

            // Bcc is emptied on the message object itself after its addresses are collected, so
            // the data written below does not carry them.
            message.getBcc().clear();
        }

        // The envelope sender is the reverse path if set, otherwise the sender, otherwise From.
        MailAddress mailFrom = message.getReversePath();
        if (mailFrom == null) {
            mailFrom = message.getSender();
        }

        if (mailFrom == null) {
            mailFrom = message.getFrom();
        }

        if (allRecipients.size() == 0) {
            throw new AsposeInvalidOperationException("A recipient must be specified.");
        }

        if (mailFrom == null) {
            throw new AsposeInvalidOperationException("A from address must be specified.");
        }

        List<SmtpFailedRecipientException> recipientErrors = new List<SmtpFailedRecipientException>();

        Dictionary<SmtpSendCommand, IAsyncResult> asyncResults =
                new Dictionary<SmtpSendCommand, IAsyncResult>();

        SmtpMailFromCommand smtpFrom = new SmtpMailFromCommand(this, mailFrom.toSmtpString());
        IAsyncResult smtpFromAsyncResult = smtpFrom.beginExecute();
        // When the client enables recipient options, this flag text is appended to every recipient
        // command.
        String mdnOptions = StringHelper.EMPTY;
        if (message != null) {
            mdnOptions = message.describeFlags();
        }

        for (MailAddress recipient : allRecipients) {
            String rcpt = getClient().useRecipientOptions()
                    ? StringHelper.concat(new String[] { recipient.toSmtpString(), mdnOptions })
                    : recipient.toSmtpString();

            SmtpSendCommand smtpTo = new SmtpSendCommand(this, rcpt);
            asyncResults.addItem(smtpTo, smtpTo.beginExecute());
        }

        // The whole message is serialized into memory before DATA is begun.
        MemoryStream mailData = new MemoryStream();
        HeaderWriter tw = new HeaderWriter(mailData);
        tw.setError((com.aspose.email.system.exceptions.Exception) null);

        message.writeTo(tw, null);
        byte[] buff = mailData.toArray();

        SmtpDataCommand smtpData = new SmtpDataCommand(this, buff);
        IAsyncResult smtpDataAsyncResult = smtpData.beginExecute();

        // Replies are read in the order the commands were begun: sender first, then each
        // recipient, and DATA last.
        smtpFrom.endExecute(smtpFromAsyncResult);
        for (KeyValuePair<SmtpSendCommand, IAsyncResult> entry : asyncResults) {
            SmtpSendCommand smtpCmd = entry.getKey();

            smtpCmd.endExecute(entry.getValue());

            // 250 and 251 are the accepted recipient replies
            if (smtpCmd.getStatusCode() != 250
                    && smtpCmd.getStatusCode() != 251) {
                // Any other status code is recorded as a failed recipient, together with its
                // address and the server response.
                recipientErrors.addItem(
                        new SmtpFailedRecipientException(smtpCmd.getStatusCode(),
                                smtpCmd.getRecipient(),
                                smtpCmd.getResponse()));
            }

            // Checked after every reply, but it only throws once every recipient has failed. For
            // example, with 3 recipients and 1 rejected, nothing is thrown and DATA completes;
            // with all 3 rejected, the third pass throws an AsposeException wrapping an
            // SmtpFailedRecipientsException.
            if (recipientErrors.size() > 0) {
                SmtpFailedRecipientException error =
                        recipientErrors.size() == 1
                                ? recipientErrors.get_Item(0)
                                : new SmtpFailedRecipientsException(
                                recipientErrors, recipientErrors.size() == allRecipients.size());

                if (recipientErrors.size() == allRecipients.size()) {
                    // The flag is set again on the chosen error, because with a single recipient
                    // the error is the raw SmtpFailedRecipientException.
                    error.allRecipientsFailed = true;
                    throw new AsposeException(error.getMessage(), error);
                }
            }
        }

        smtpData.endExecute(smtpDataAsyncResult);
    }

    /**
     * Writes the message to a freshly named file in the folder, making up to 20 attempts with a
     * 100 ms pause after each failure.
     */
    private void saveMessageToFile(MailMessage message, String folder) {
        int tries = 20;
        while (tries > 0) {
            try {
                // Each attempt builds a new name from a newly generated id, so a retry never
                // reuses the name that just failed.
                String fileName =
                        PathUtil.combine(folder, StringHelper.concat(new String[] { PropertySetId.newId().toString(),
                                StringDecoder.decode(new byte[] {}) }));
                FileStream message_stream = new FileStream(fileName, 1, 2);
                HeaderWriter tw = new HeaderWriter(message_stream);
                try {
                    // The saving flag is set only while the message is written and is reset even
                    // if writing throws; the draft mark is cleared only on success.
                    message.setSaving(true);
                    try {
                        message.writeTo(tw, null);
                        message.isDraft(false);
                    } finally {
                        message.setSaving(false);
                    }
                } finally {
                    if (tw != null) {
                        tw.dispose();
                    }
                }
                return;
            } catch (RuntimeException e) {
                // Each failure sleeps and counts down; once 20 attempts have failed, the loop ends
                // and the plain SmtpException below is thrown without the cause.
                if (tries > 0) {
                    ThreadUtils.sleep(100);
                    tries--;
                    continue;
                }
                throw new SmtpException(SmtpErrorMessages.SAVE_FAILED, e);
            }
        }
        throw new SmtpException();
    }

}
