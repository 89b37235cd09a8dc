/*
 * Sends one or more MailMessages over SMTP, or writes them to files, and collects the outcome of
 * each message in a SendMessagesResult. run chooses the path. A top-level task with several
 * messages spreads them over a pool of extra sessions, and a nested single-message task handles
 * each one. A nested task, or a single message, goes through sendSequentially. That method either
 * writes the message to disk with sendViaTempFile or calls sendMessage, which issues the sender,
 * recipient and data commands. On the parallel path the messages queue and the result are shared
 * with async callbacks, so each is locked whenever that path changes it.
 */
package com.aspose.email;

import com.aspose.email.internal.ag.CleanupAction;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.internal.io.PathUtils;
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

class MailSendingTask extends SmtpCommandBase {

    /**
     * Work queue drained from the front. Both send paths remove a message before handling it, so
     * whatever is left at the end counts as unsent.
     */
    private final List<MailMessage> messages = new List<MailMessage>();
    /**
     * Null means each message uses the context's getUseBinaryMime setting; a non-null value
     * overrides it.
     */
    private Boolean binaryMime;
    // 1 writes each message to tempDirectory, 2 to a generated folder, anything else sends it
    private int messageFormat = 0;
    // The folder used for temporary message storage
    private String tempDirectory;

    /**
     * Created once and handed to setResult at the start of run; results from nested tasks are
     * merged into it.
     */
    private final SendMessagesResult result = new SendMessagesResult();

    public MailSendingTask(IConnection connection, MailAddress from, MailAddressCollection recipientsTo,
            Stream content) {
        super(ResourceStringReader.decodeString(new byte[] {}), connection);

        // The message is loaded from the stream, then From and To overwrite whatever the loaded
        // message carried.
        MailMessage mail = MailMessage.loadFromStream(content);
        mail.setFrom(from);
        mail.setTo(recipientsTo);

        this.messages.addItem(mail);
    }

    public MailSendingTask(EmailClient commandContext, MailAddress from, MailAddressCollection recipientsTo,
            Stream content) {
        super(ResourceStringReader.decodeString(new byte[] {}), commandContext);

        MailMessage mail = MailMessage.loadFromStream(content);
        mail.setFrom(from);
        mail.setTo(recipientsTo);

        this.messages.addItem(mail);
    }

    public MailSendingTask(EmailClient smtpSession, MailAddress from, MailAddressCollection recipients,
            MailMessage msg) {
        super(ResourceStringReader.decodeString(new byte[] {}), smtpSession);

        // The caller's message object is changed in place: its From and To are replaced.
        msg.setFrom(from);
        msg.setTo(recipients);
        this.messages.addItem(msg);
    }

    public MailSendingTask(IConnection connection, MailAddress from, MailAddressCollection recipients,
            MailMessage msg) {
        super(ResourceStringReader.decodeString(new byte[] {}), connection);

        msg.setFrom(from);
        msg.setTo(recipients);
        this.messages.addItem(msg);
    }

    public MailSendingTask(SmtpSession commandContext, Iterable<MailMessage> em, Boolean sendBulk,
            int messageFormat, String tempDirectory) {
        super(ResourceStringReader.decodeString(new byte[] {}), commandContext);

        // A null collection is rejected. Otherwise the messages are added to this task's own
        // queue, so later changes to the iterable do not affect the queue.
        if (em == null)
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    ResourceStringReader.decodeString(new byte[] {}));

        for (MailMessage x : em) {
            this.messages.add(x);
        }

        this.binaryMime = sendBulk;
        this.messageFormat = messageFormat;
        this.tempDirectory = tempDirectory;
    }

    public MailSendingTask(IConnection connection, Iterable<MailMessage> em, Boolean sendBulk,
            int messageFormat, String tempDirectory) {
        super(ResourceStringReader.decodeString(new byte[] {}), connection);

        if (em == null)
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    ResourceStringReader.decodeString(new byte[] {}));

        for (MailMessage x : em) {
            this.messages.add(x);
        }

        this.binaryMime = sendBulk;
        this.messageFormat = messageFormat;
        this.tempDirectory = tempDirectory;
    }

    public MailSendingTask(EmailClient commandContext, Iterable<MailMessage> em, Boolean sendBulk,
            int messageFormat, String tempDirectory) {
        super(ResourceStringReader.decodeString(new byte[] {}), commandContext);

        if (em == null)
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    ResourceStringReader.decodeString(new byte[] {}));

        for (MailMessage x : em) {
            this.messages.add(x);
        }

        this.binaryMime = sendBulk;
        this.messageFormat = messageFormat;
        this.tempDirectory = tempDirectory;
    }

    public MailSendingTask(AsyncCommand2 asyncCommand, Iterable<MailMessage> em, Boolean sendBulk,
            int messageFormat, String tempDirectory) {
        super(ResourceStringReader.decodeString(new byte[] {}), asyncCommand);

        if (em == null)
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    ResourceStringReader.decodeString(new byte[] {}));

        for (MailMessage x : em) {
            this.messages.add(x);
        }

        this.binaryMime = sendBulk;
        this.messageFormat = messageFormat;
        this.tempDirectory = tempDirectory;
    }

    public MailSendingTask(SmtpSession commandContext, Iterable<MailMessage> em, Boolean sendBulk) {
        // Uses messageFormat 0 and no temp directory, so messages are sent rather than written to
        // files; sendInParallel creates each nested task through the matching AsyncCommand2-free
        // SmtpSession form of this constructor.
        this(commandContext, em, sendBulk, 0, null);
    }

    public MailSendingTask(AsyncCommand2 asyncCommand, Iterable<MailMessage> em, Boolean sendBulk) {
        this(asyncCommand, em, sendBulk, 0, null);
    }

    @Override
    void run() {
        // Set before the empty check, so even an empty run yields a non-null, empty result.
        setResult(result);

        if (this.messages.size() == 0)
            return;

        // Nested tasks created by sendInParallel have nesting level 1 and always take the
        // sequential path, so messages are spread over sessions at most once.
        if (this.messages.size() > 1 && getNestingLevel() == 0) {
            sendInParallel();
        } else {
            sendSequentially();
        }
    }

    private void sendInParallel() {
        // The pool size is the smaller of the message count and the context's limit. Example: 5
        // messages with a limit of 3 give 3 sessions; 2 messages with a limit of 3 give 2.
        int maxConnCount = (this.messages.size() < getContext().getMaxConnectionCount()) ? this.messages.size()
                : getContext().getMaxConnectionCount();

        final Dictionary<Integer, SmtpSession> sessions = new Dictionary<Integer, SmtpSession>();
        final List<Integer> availableSessions = new List<Integer>();
        final List<Exception> exceptionOccurred = new List<Exception>();
        final ManualResetEvent waitEvent = new ManualResetEvent(false);

        try {
            for (int i = 0; i < maxConnCount; i++) {
                // Each pooled session is keyed by its session id, and the id list is the free pool
                // that dispatch takes from and callbacks return to.
                SmtpSession session = TypeHelper.castTo(getContext().createSession(false, null), SmtpSession.class);
                sessions.addItem(session.getSessionId(), session);
                availableSessions.addItem(session.getSessionId());
            }

            // Dispatch loop: each pass takes one message, waits for a free session and starts a
            // nested task on it. The loop ends when the queue is empty, including when a failing
            // callback has cleared it.
            while (!isCanceled()) {
                if (isFinished())
                    break;

                MailMessage message = null;
                synchronized (this.messages) {
                    if (this.messages.size() <= 0)
                        break;

                    message = this.messages.get_Item(0);
                    this.messages.removeAt(0);
                }

                // A new AtomicInteger for each message lets the callback below return exactly the
                // session this message used; 0 means no session has been taken yet.
                AtomicInteger activeSessionId = new AtomicInteger(0);
                while (activeSessionId.get() == 0) {
                    synchronized (availableSessions) {
                        if (availableSessions.size() > 0) {
                            activeSessionId.set(availableSessions.get_Item(0));
                            availableSessions.removeAt(0);
                        }
                    }

                    // With no free session, the loop waits for a callback to signal a returned
                    // one. If none returns within getTimeout, the whole operation fails with a
                    // TimeoutException.
                    if (activeSessionId.get() == 0) {
                        waitEvent.reset();
                        if (!waitEvent.waitOne(getTimeout())) {
                            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                    getCommandName(), getTimeoutText());
                        }
                    }
                }

                SmtpSession s = sessions.get_Item(activeSessionId.get());
                // The nested task gets the single message, the same binary-MIME choice and the
                // same timeout, plus nesting level 1 so that it sends sequentially on its own
                // session.
                MailSendingTask task = new MailSendingTask(s, Array.<MailMessage> toGenericList(new MailMessage[] { message }), this.binaryMime);
                task.setNestingLevel(1);
                task.setTimeout(getTimeout());
                task.executeAsync(new AsyncCallback() {
                    @Override
                    public void invoke(IAsyncResult ar) {
                        // The async result is the nested task itself. Several callbacks can run at
                        // once, so its outcome is merged into the shared result under the result
                        // lock.
                        MailSendingTask task = (MailSendingTask) ar;
                        SendMessagesResult res = (SendMessagesResult) task.getResult();

                        synchronized (MailSendingTask.this.result) {
                            MailSendingTask.this.result.merge(res);
                        }

                        RuntimeException ex = task.getErrorInfo();
                        if (ex != null) {
                            synchronized (exceptionOccurred) {
                                exceptionOccurred.addItem(ex);
                            }

                            // Unless errors are suppressed, one failure stops further dispatch:
                            // every message still queued moves to the unsent list and the queue is
                            // cleared. Here and in the finally block, the messages lock is taken
                            // before the result lock; keeping that order prevents the two from
                            // deadlocking.
                            if (!MailSendingTask.this.isErrorSuppressed()) {
                                synchronized (MailSendingTask.this.messages) {
                                    synchronized (MailSendingTask.this.result) {
                                        MailSendingTask.this.result.getUnsentMessages().addRange(MailSendingTask.this.messages);
                                    }
                                    MailSendingTask.this.messages.clear();
                                }
                            }
                        }

                        // Returning the session and setting the event happen under one lock, so a
                        // waiting dispatcher or the completion loop wakes up and finds the session
                        // in the pool.
                        synchronized (availableSessions) {
                            availableSessions.addItem(activeSessionId.get());
                            waitEvent.set();
                        }
                    }
                }, getAsyncState());
            }

            // Completion loop: waits until every session is back in the pool, which means every
            // nested task has called back.
            while (!isCanceled() && !isFinished()) {
                synchronized (availableSessions) {
                    waitEvent.reset();
                    if (availableSessions.size() == sessions.size()) {
                        // All are finished
                        synchronized (exceptionOccurred) {
                            // Unless errors are suppressed, the collected errors become one
                            // SmtpException that carries the full result; with suppression the
                            // method returns normally with the result.
                            if (exceptionOccurred.size() > 0) {
                                if (!isErrorSuppressed()) {
                                    SmtpException exception = new SmtpException("Operation failed.");
                                    exception.getOperationDetails().setResult(result);
                                    exception.setSendResult(result);
                                    throw exception;
                                }
                            }
                        }

                        break;
                    }
                }

                // With errors suppressed, a timeout only ends the wait; otherwise it throws with
                // the partial result attached.
                if (!waitEvent.waitOne(getTimeout())) {
                    if (!isErrorSuppressed()) {
                        TimeoutException exception = new TimeoutException(
                                "The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                getCommandName(), getTimeoutText());
                        exception.setSendResult(result);
                        throw exception;
                    }

                    break;
                }
            }
        } finally {
            // Anything still queued, for example after a timeout or a cancel, is recorded as
            // unsent before the method leaves.
            synchronized (this.messages) {
                synchronized (this.result) {
                    this.result.getUnsentMessages().addRange(this.messages);
                }
                this.messages.clear();
            }

            // Release the wait event and the pooled sessions
            TaskRunner.queue(new CleanupAction() {
                @Override
                public void execute(Object state) {
                    // Cleanup runs on a queued task rather than on this thread. Each session is
                    // released separately and a release failure is ignored, so the remaining
                    // sessions are still released.
                    waitEvent.close();

                    for (SmtpSession session : sessions.getValues()) {
                        try {
                            MailSendingTask.this.getContext().releaseSessions(new int[] { session.getSessionId() });
                        } catch (RuntimeException ex) {
                        }
                    }
                }
            });
        }
    }

    private void sendSequentially() {
        MailMessage message = null;
        // Resolved on the first file write and reused after that, so all messages of one run go to
        // the same folder. For format 2, a single generated name serves the whole run.
        String tempFolder = null;
        try {
            do {
                try {

                    // The queue is drained one message per pass, and this break is the loop's only
                    // normal exit.
                    if (messages.size() <= 0)
                        break;

                    message = this.messages.get_Item(0);
                    this.messages.removeAt(0);
                    // Extract message and send it.
                    if (message != null) {
                        MailMessage msgToSend = message;
                        // Binary MIME is decided per message: the task's own setting if it is set,
                        // otherwise the context default.
                        msgToSend
                                .setBinaryMime(this.binaryMime != null ? this.binaryMime : getContext().getUseBinaryMime());
                        switch (this.messageFormat) {
                        case 1:
                            if (tempFolder == null) {
                                tempFolder = this.tempDirectory;
                            }
                            sendViaTempFile(msgToSend, tempFolder);
                            break;
                        case 2:
                            if (tempFolder == null) {
                                tempFolder = BoundaryGenerator.generate();
                            }
                            sendViaTempFile(msgToSend, tempFolder);
                            break;
                        default:
                            sendMessage(msgToSend);
                            break;
                        }

                        // Only a successful send or write marks the message as no longer a draft,
                        // reports it through onMessageSent and lists it as sent.
                        message.isDraft(false);
                        getContext().onMessageSent(message);

                        this.result.getSentMessages().addItem(message);
                    }
                } catch (RuntimeException ex) {
                    // A RuntimeException affects only the current message: it is reported and
                    // recorded as failed, and the loop moves on to the next message.
                    if (message != null) {
                        getContext().onMessageFailed(message, ex);
                        this.result.getFailed().addItem(message, ex);
                    }
                }
            } while (true);

            // If any message cannot be sent throw exception
            if (this.result.getFailed().size() > 0) {
                // The exception carries the result, so callers can still see which messages went
                // out.
                throw new SmtpException("Failure sending mail.", this.result);
            }
        } finally {
            // After a normal drain the queue is empty here; it still holds messages only when
            // something other than a RuntimeException escaped the loop.
            this.result.getUnsentMessages().addRange(this.messages);
        }
    }

    private void sendMessage(MailMessage message) {
        if (message == null)
            throw new AsposeInvalidOperationException("Parameter can not be null");

        // Envelope recipients are gathered from To, CC and Bcc, in that order.
        MailAddressCollection recipients = new MailAddressCollection();

        if (message.getTo() != null) {
            for (MailAddress mailAddress : message.getTo()) {
                recipients.addMailAddress(mailAddress);
            }
        }

        if (message.getCC() != null) {
            for (MailAddress mailAddress : message.getCC()) {
                recipients.addMailAddress(mailAddress);
            }
        }

        if (message.getBcc() != null) {
            for (MailAddress mailAddress : message.getBcc()) {
                recipients.addMailAddress(mailAddress);
            }

            // Bcc is cleared before writeTo below, so those addresses reach the server only as
            // envelope recipients and not in the written message.
            message.getBcc().clear();
        }

        // The envelope sender is the reverse path if set, then Sender, then From.
        MailAddress sender = message.getReversePath();
        if (sender == null)
            sender = message.getSender();
        if (sender == null)
            sender = message.getFrom();
        // Validate message data
        if (recipients.size() == 0)
            throw new AsposeInvalidOperationException("A recipient must be specified.");

        if (sender == null)
            throw new AsposeInvalidOperationException("A from address must be specified.");
        // This list will store all recipient errors
        List<SmtpFailedRecipientException> recipientErrors = new List<SmtpFailedRecipientException>();

        Dictionary<SmtpRecipientCommand, IAsyncResult> ast = new Dictionary<SmtpRecipientCommand, IAsyncResult>();

        // Create mail from command
        SmtpMailFromCommand mailFrom = new SmtpMailFromCommand(this,
                sender.getSmtpAddress());
        // The sender command, every recipient command and the data command are all started before
        // any reply is awaited; their replies are then collected in that same order.
        IAsyncResult mfAst = mailFrom.beginExecute();

        String passwordEncoded = message != null ? message.getRecipientParameters()
                : StringHelper.EMPTY;

        // loop thru all recipients
        for (MailAddress recipient : recipients) {
            // When recipient parameters are enabled, the message's parameter string is appended
            // directly to every recipient address.
            String recipientPassword = getContext().isRecipientParametersEnabled()
                    ? StringHelper.concat(new String[] { recipient.getSmtpAddress(), passwordEncoded })
                    : recipient.getSmtpAddress();

            SmtpRecipientCommand sendTo = new SmtpRecipientCommand(this, recipientPassword);
            ast.addItem(sendTo, sendTo.beginExecute());
        }

        MemoryStream ms = new MemoryStream();
        MimeHeaderWriter writer = new MimeHeaderWriter(ms);
        // The whole message is serialized into memory first, and the data command is created with
        // those bytes.
        writer.setError((com.aspose.email.system.exceptions.Exception) null);

        message.writeTo(writer, null);

        // Send message's data
        byte[] bytesToSend = ms.toArray();
        SmtpDataCommand dataCommand = new SmtpDataCommand(this, bytesToSend);
        IAsyncResult dataAst = dataCommand.beginExecute();

        mailFrom.endExecute(mfAst);
        // All recipients have been sent.
        for (KeyValuePair<SmtpRecipientCommand, IAsyncResult> element : ast) {
            SmtpRecipientCommand command = (SmtpRecipientCommand) element.getKey();
            command.endExecute(element.getValue());
            // 250 and 251 are the SMTP codes for an accepted recipient; any other code is recorded
            // as a failed-recipient error.
            if (command.getStatusCode() != 250
                    && command.getStatusCode() != 251) {
                SmtpFailedRecipientException e = new SmtpFailedRecipientException(
                        command.getStatusCode(), command.getRecipient(), command.getServerResponse());
                recipientErrors.addItem(e);
            }

            // Only a failure of every recipient aborts the transaction
            if (recipientErrors.size() > 0) {
                // A single failure is reported as itself; several are wrapped in
                // SmtpFailedRecipientsException. Example with 3 recipients: if 2 are rejected,
                // nothing is thrown and the data is still sent. If all 3 are rejected, an
                // exception wrapping the error is thrown before the data reply is awaited.
                SmtpFailedRecipientException g = (recipientErrors.size() == 1)
                        ? recipientErrors.get_Item(0)
                        : (new SmtpFailedRecipientsException(recipientErrors, recipientErrors.size() == recipients.size()));

                // If there is an error for *all* recipients set property to true
                if (recipientErrors.size() == recipients.size()) {
                    g.allRecipientsFailed = true;
                    throw new AsposeException(g.getMessage(), g);
                } // End all recipients failed
            }
        }

        // Send short data
        dataCommand.endExecute(dataAst);
    }

    private void sendViaTempFile(MailMessage message, String tempFolder) {
        // Retry up to 20 times, pausing between attempts
        int retriesCount = 20;
        for (; retriesCount > 0; retriesCount--) {
            try {
                MailMessage msgToWrite = message;
                // Each attempt builds a new unique file name in tempFolder, so a retry never
                // reopens the file from a failed attempt.
                String tempFileName = PathUtils.combine(tempFolder,
                        StringHelper.concat(new String[] {
                                EnvironmentInfo.newUniqueId().toString(), ResourceStringReader.decodeString(new byte[] {}) }));

                FileStream fs = new FileStream(tempFileName, 1, 2);
                MimeHeaderWriter writer = new MimeHeaderWriter(fs);
                try {
                    // Save mode is on only while the message is written and is reset in the
                    // finally even if writeTo throws; the writer is disposed in the outer finally.
                    msgToWrite.setSaveMode(true);
                    try {
                        // Save the message to the file stream.
                        msgToWrite.writeTo(writer, null);
                        msgToWrite.isDraft(false);
                    } finally {
                        // Reset the save mode of the message
                        msgToWrite.setSaveMode(false);
                    }
                } finally {
                    if (writer != null)
                        writer.dispose();
                }
                // The first successful write ends the method; the loop continues only after a
                // RuntimeException.
                return;
            } catch (RuntimeException ex) {
                if (retriesCount > 0) {
                    // A failed attempt pauses through ThreadIdProvider.waitForTurn before the next
                    // try.
                    ThreadIdProvider.waitForTurn(100);
                } else {
                    throw new SmtpException(ErrorMessages.pickupDirectoryMessage, ex);
                }
            }
        }
        throw new SmtpException();
    }
}
