/*
 * Sends a queue of mail messages, either to an SMTP server or as files in a pickup directory, and
 * records each outcome in one shared SendMessagesResult. The constructors fill pendingMessages,
 * either from a single message or stream whose From and To they overwrite, or from a collection,
 * and some also set the TNEF override, send mode and temp folder. execute chooses a path: a
 * top-level command holding more than one message fans out through sendParallel, which opens extra
 * sessions and runs one nested single-message command per message on them. Nested commands, and
 * single-message commands, go through sendSequentially, which sends a deep clone of each message
 * through sendMessage or writeMessageToFile. Parallel callbacks and the main loop share
 * pendingMessages, result, errors and the session-id pool under locks.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.BinaryValue;
import com.aspose.email.internal.n.FileNameDecoder;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

class SmtpSendMessagesCommand extends SmtpActionBase {
    //From the user
    private final List<MailMessage> pendingMessages = new List<MailMessage>();
    /**
     * When non-null, sets the keep-TNEF flag on every cloned message; when null, the session
     * context's isKeepTnefAttachment value is used instead.
     */
    private Boolean encodingOverride;
    /**
     * 1 writes files to tempFolder, 2 writes files to the default pickup path, and any other value
     * sends over SMTP.
     */
    private int sendMode = 0; //Standard
    /**
     * Read only when sendMode is 1; it then becomes the pickup location for every message.
     */
    private String tempFolder;
    /**
     * Registered with setResult at the start of execute, so the caller sees the object that is
     * filled while sending runs; parallel callbacks merge into it under its own lock.
     */
    private final SendMessagesResult result = new SendMessagesResult();

    public SmtpSendMessagesCommand(IConnection connection, MailAddress from, MailAddressCollection to, Stream streamMessage) {
        super(zbmn.a(new byte[]{}), connection);

        // The loaded message's From and To are replaced by the arguments, so the envelope comes
        // from the caller and not from the stream's headers.
        MailMessage message = MailMessage.loadFromStream(streamMessage);
        message.setFrom(from);
        message.setTo(to);
        pendingMessages.addItem(message);
    }

    public SmtpSendMessagesCommand(EmailClient client, MailAddress from, MailAddressCollection to, Stream streamMessage) {
        super(zbmn.a(new byte[]{}), client);

        MailMessage message = MailMessage.loadFromStream(streamMessage);
        message.setFrom(from);
        message.setTo(to);
        pendingMessages.addItem(message);
    }

    public SmtpSendMessagesCommand(EmailClient client, MailAddress from, MailAddressCollection to, MailMessage message) {
        super(zbmn.a(new byte[]{}), client);

        // This sets From and To on the caller's own message object.
        message.setFrom(from);
        message.setTo(to);
        pendingMessages.addItem(message);
    }

    public SmtpSendMessagesCommand(IConnection connection, MailAddress from, MailAddressCollection to, MailMessage message) {
        super(zbmn.a(new byte[]{}), connection);

        message.setFrom(from);
        message.setTo(to);
        pendingMessages.addItem(message);
    }

    /**
     * Delegates with sendMode 0, so messages go over SMTP, and with no temp folder; sendParallel
     * uses this form for its per-message sub-commands.
     */
    public SmtpSendMessagesCommand(SmtpSessionTask context, Iterable<MailMessage> messages, Boolean keepTnefAttachmentOverride) {
        this(context, messages, keepTnefAttachmentOverride, 0, null);
    }

    public SmtpSendMessagesCommand(SmtpSessionTask context, Iterable<MailMessage> messages, Boolean keepTnefAttachmentOverride, int sendMode, String tempFolder) {
        super(zbmn.a(new byte[]{}), context);

        // Only a null collection is rejected; an empty one is accepted, and execute then returns
        // at once with an empty result.
        if (messages == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", zbmn.a(new byte[]{}));
        }

        // Items are added to this command's own queue, so removing them later does not change the
        // caller's collection.
        for (MailMessage message : messages) {
            this.pendingMessages.add(message);
        }
        this.encodingOverride = keepTnefAttachmentOverride;
        this.sendMode = sendMode;
        this.tempFolder = tempFolder;
    }

    public SmtpSendMessagesCommand(IConnection connection, Iterable<MailMessage> messages, Boolean keepTnefAttachmentOverride, int sendMode, String tempFolder) {
        super(zbmn.a(new byte[]{}), connection);

        if (messages == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", zbmn.a(new byte[]{}));
        }

        for (MailMessage message : messages) {
            this.pendingMessages.add(message);
        }
        this.encodingOverride = keepTnefAttachmentOverride;
        this.sendMode = sendMode;
        this.tempFolder = tempFolder;
    }

    public SmtpSendMessagesCommand(EmailClient client, Iterable<MailMessage> messages, Boolean keepTnefAttachmentOverride, int sendMode, String tempFolder) {
        super(zbmn.a(new byte[]{}), client);

        if (messages == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", zbmn.a(new byte[]{}));
        }

        for (MailMessage message : messages) {
            this.pendingMessages.add(message);
        }
        this.encodingOverride = keepTnefAttachmentOverride;
        this.sendMode = sendMode;
        this.tempFolder = tempFolder;
    }

    public SmtpSendMessagesCommand(ImapSession context, Iterable<MailMessage> messages, Boolean keepTnefAttachmentOverride) {
        this(context, messages, keepTnefAttachmentOverride, 0, null);
    }

    public SmtpSendMessagesCommand(ImapSession context, Iterable<MailMessage> messages, Boolean keepTnefAttachmentOverride, int sendMode, String tempFolder) {
        super(zbmn.a(new byte[]{}), context);

        if (messages == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", zbmn.a(new byte[]{}));
        }

        for (MailMessage message : messages) {
            this.pendingMessages.add(message);
        }
        this.encodingOverride = keepTnefAttachmentOverride;
        this.sendMode = sendMode;
        this.tempFolder = tempFolder;
    }

    //Execute
    @Override
    void execute() {
        // Set before the empty check, so even with zero messages the caller gets a non-null, empty
        // result.
        this.setResult(this.result);

        if (this.pendingMessages.size() == 0) {
            return;
        }

        // Sub-commands created by sendParallel have nesting level 1, so they always take the
        // sequential path and cannot fan out again; for example, 5 messages at level 0 run in
        // parallel, and each 1-message sub-command sends sequentially.
        if ((this.pendingMessages.size() > 1) && (this.getNestingLevel() == 0)) {
            this.sendParallel();
        }
        else {
            this.sendSequentially();
        }
    }

    /**
     * Runs min(pending, maxParallelSessions) sessions, for example 4 for 10 messages with a
     * maximum of 4. The main loop dequeues a message, waits for an idle session id, and starts an
     * async sub-command on it. The callback returns the id and signals finished, and a second loop
     * waits until every id is idle again.
     */
    private void sendParallel() {
        // Establish the number of concurrent sending operations
        int numberOfTasks = (this.pendingMessages.size() < this.getSmtpContext().getMaxParallelSessions()) ? this.pendingMessages.size() : this.getSmtpContext().getMaxParallelSessions();

        // Create dictionary of SmtpSessionTask instances and their IDs
        final Dictionary<Integer, SmtpSessionTask> taskSessions = new Dictionary<Integer, SmtpSessionTask>();
        // Pool of idle session ids: the main loop takes ids from the front and callbacks add them
        // back, always under this list's lock.
        final List<Integer> availableSessionIds = new List<Integer>();
        final List<Exception> errors = new List<Exception>();
        // Signaled by each callback after it returns a session id; the main thread resets it and
        // then waits on it.
        final ManualResetEvent finished = new ManualResetEvent(false);

        try {
            // Create net tasks for parallel operation
            for (int i = 0; i < numberOfTasks; i++) {
                // Each new session is recorded both in the id-to-session map and in the idle pool,
                // so at the start every session counts as free.
                SmtpSessionTask task = TypeCaster.tryCast(this.getSmtpContext().createSession(false, null), SmtpSessionTask.class);
                taskSessions.addItem(task.getId(), task);
                availableSessionIds.addItem(task.getId());
            }

            // Send messages using available sessions
            while (!this.isCanceled() && !this.isFinished()) {
                MailMessage msg = null;

                // Locked because a failing callback may drain this queue at the same time when
                // continue-on-error is off.
                synchronized (this.pendingMessages) {
                    // Check for pending message in commands queue
                    if (this.pendingMessages.size() <= 0) {
                        // Also reached after such a callback has moved the rest of the queue to
                        // the not-sent list.
                        break;
                    }

                    // Get the first message
                    msg = this.pendingMessages.get_Item(0);
                    this.pendingMessages.removeAt(0);
                }

                // Get available sessionId (if any)
                final AtomicInteger sessionId = new AtomicInteger(0);
                // Zero stands for no session taken, so this loop expects real session ids to be
                // nonzero.
                while (sessionId.get() == 0) {
                    synchronized (availableSessionIds) {
                        if (availableSessionIds.size() > 0) {
                            sessionId.set(availableSessionIds.get_Item(0));
                            availableSessionIds.removeAt(0);
                        }
                    }

                    if (sessionId.get() == 0) {
                        finished.reset();

                        // Wait for session
                        if (!finished.waitOne(this.getTimeout())) {
                            // Thrown when no session frees up within the timeout; the finally
                            // block still marks the rest of the queue as not sent and releases the
                            // sessions.
                            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", this.getCommandName(), this.getTimeoutInterval());
                        }
                    }
                }

                // Get owning session task
                SmtpSessionTask session = taskSessions.get_Item(sessionId.get());

                // Create single operation command
                SmtpSendMessagesCommand command = new SmtpSendMessagesCommand(session, Array.toGenericList(new MailMessage[] { msg }), this.encodingOverride);
                // Nesting level 1 sends the sub-command down the sequential path, and it inherits
                // this command's timeout.
                command.setNestingLevel(1);
                command.setTimeout(this.getTimeout());

                command.beginExecute(new AsyncCallback() {
                    @Override
                    public void invoke(IAsyncResult ar) {
                        // The async result handed to the callback is the sub-command itself, which
                        // is how its result and error are read here.
                        SmtpSendMessagesCommand finishedCommand = (SmtpSendMessagesCommand) ar;
                        SendMessagesResult subResult = (SendMessagesResult) finishedCommand.getResult();
                        synchronized (result) {
                            // Several callbacks can finish at once, so merging into the shared
                            // result is serialized.
                            result.merge(subResult);
                        }

                        Exception error = finishedCommand.getErrorInfo();
                        if (error != null) {
                            synchronized (errors) {
                                errors.addItem(error);
                            }

                            // When continue-on-error is off, all queued messages become not-sent
                            // and the queue is emptied, which ends the main loop at its next
                            // check. Locks are taken in the order pendingMessages then result, the
                            // same order the finally block uses.
                            if (!isContinueOnError()) {
                                synchronized (pendingMessages) {
                                    synchronized (result) {
                                        result.getNotSentMessages().addRange(pendingMessages);
                                    }

                                    pendingMessages.clear();
                                }
                            }
                        }

                        // The id is returned and the event set under the same lock the wait loop
                        // holds while it compares the idle count with the session count.
                        synchronized (availableSessionIds) {
                            availableSessionIds.addItem(sessionId.get());
                            finished.set();
                        }
                    };
                }, this.getAsyncState());
            }

            // Finishes when the idle count equals the session count, meaning every started
            // sub-command has called back; for example, with 4 sessions and 3 idle it waits, and
            // the last callback brings the count to 4.
            do {
                if ((this.isCanceled()) || (this.isFinished())) {
                    return;
                }

                synchronized (availableSessionIds) {
                    finished.reset();

                    // Determine if all tasks finished sending
                    if ((availableSessionIds.size()) == (taskSessions.size())) {
                        synchronized (errors) {
                            // When continue-on-error is off, collected errors turn into an
                            // SmtpException that carries the merged result; when it is on,
                            // failures show only in the merged result.
                            if (errors.size() > 0) {
                                if (!this.isContinueOnError()) {
                                    SmtpException error = new SmtpException("Operation failed.");
                                    error.getOperationDetails().merge(this.result);
                                    error.setResult(this.result);
                                    throw error;
                                }
                            }

                            // Sending finished; get out!
                            return;
                        }
                    }
                }

                // Wait for sending completion
                if (finished.waitOne(this.getTimeout()) == false) {
                    // A wait timeout leaves the loop; the code below then throws unless
                    // continue-on-error is set, in which case the method returns with a partial
                    // result.
                    break;
                }

            } while (true);


            if (!this.isContinueOnError()) {
                TimeoutException error = new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", this.getCommandName(), this.getTimeoutInterval());
                error.setResult(this.result);
                throw error;
            }
        }
        finally {
            // Handle pending data

            // Perform final cleanup
            synchronized (this.pendingMessages) {
                // Whatever is still queued after a timeout, an exception or a cancellation is
                // reported as not sent, and the queue is emptied.
                synchronized (this.result) {
                    this.result.getNotSentMessages().addRange(this.pendingMessages);
                }

                this.pendingMessages.clear();
            }

            // Session release runs on the thread pool, so execute does not wait for it; each
            // release error is swallowed so that one failure does not stop the remaining sessions
            // from being released.
            ThreadPool.queueUserWorkItem(new WaitCallback() {
                @Override
                public void invoke(Object state) {
                    finished.close();

                    Iterator<SmtpSessionTask> enumerator = taskSessions.getValues().iterator();

                    while (enumerator.hasNext()) {
                        // NOTE: do not throw here
                        try {
                            SmtpSessionTask task = enumerator.next();
                            getSmtpContext().releaseSessions(new int[] { task.getId() });
                        }
                        catch (RuntimeException e) {
                        }
                    }
                };
            });
        }
    }

    /**
     * Dequeues each message, sends a deep clone, then marks the original as not a draft, fires
     * onMessageSent and records it as sent. A RuntimeException for one message records it as
     * failed and the loop moves on; after the loop, any failure raises an SmtpException that
     * carries the result.
     */
    private void sendSequentially() {
        MailMessage msg = null;

        try {
            String pickupLocation = null;

            while (this.pendingMessages.size() > 0) {
                try {
                    // To keep in case of error
                    msg = this.pendingMessages.get_Item(0);

                    // Remove the message from the queue
                    this.pendingMessages.removeAt(0);

                    // Null entries are dequeued and skipped without being recorded anywhere.
                    if (msg != null) {
                        // Clone the message and set properties
                        MailMessage cloned = msg.deepClone();
                        // Sending a clone keeps the Bcc clearing in sendMessage and the keep-TNEF
                        // setting from changing the caller's message.
                        cloned.setKeepTnef(this.encodingOverride != null ? (boolean) this.encodingOverride : this.getSmtpContext().isKeepTnefAttachment());

                        // pickupLocation is resolved for the first message and then reused for the
                        // rest.
                        switch (this.sendMode) {
                        case 1: {
                            // Pickup directory custom location
                            if (pickupLocation == null) {
                                pickupLocation = this.tempFolder;
                            }

                            // Save mail to pickup directory
                            this.writeMessageToFile(cloned, pickupLocation);

                            break;
                        }

                        case 2: {
                            // Pickup directory default location
                            if (pickupLocation == null) {
                                pickupLocation = PickupDirectory.getDefaultPath();
                            }

                            // Save mail to pickup directory
                            this.writeMessageToFile(cloned, pickupLocation);

                            break;
                        }

                        // Any sendMode other than 1 or 2, including the default 0, sends over
                        // SMTP.
                        default: {
                            // Send mail to the server
                            this.sendMessage(cloned);

                            break;
                        }
                        }

                        // Change message state
                        msg.isDraft(false);

                        // This message was sent successfully
                        this.getSmtpContext().onMessageSent(msg);

                        // Track successful message
                        this.result.getSentMessages().addItem(msg);
                    }
                }
                catch (RuntimeException e) {
                    // Check if the message value is not null
                    if (msg != null) {
                        // ...and track its failure
                        this.getSmtpContext().onMessageFailed(msg, e);
                        // msg still refers to the dequeued message, because it is assigned before
                        // any step that can throw.
                        this.result.getFailed().addItem(msg, e);
                    }
                }
            }

            // Raise an exception in case of failure sending
            if (this.result.getFailed().size() > 0) {
                // Thrown inside the try, so the finally block still runs; when the loop has
                // drained the queue, it adds nothing to the not-sent list.
                throw new SmtpException("Failure sending mail.", this.result);
            }
        }
        finally {
            // Perform final cleanup
            this.result.getNotSentMessages().addRange(this.pendingMessages);
        }
    }

    /**
     * Gathers To, CC and Bcc into one list and picks the sender from the reverse path, then
     * Sender, then From. It then starts the sender command, one command per recipient, and the
     * data command before waiting on any of them, and afterwards waits for each in that same
     * order.
     */
    private void sendMessage(MailMessage message) {
        if (message == null) {
            throw new AsposeInvalidOperationException("Parameter can not be null");
        }

        // Create collection of recipients
        MailAddressCollection allTo = new MailAddressCollection();

        // Add To addresses
        if (message.getTo() != null) {
            for (MailAddress mm : message.getTo()) {
                allTo.addMailAddress(mm);
            }
        }

        // Add CC addresses
        if (message.getCC() != null) {
            for (MailAddress mm : message.getCC()) {
                allTo.addMailAddress(mm);
            }
        }

        // Add Bcc addresses
        if (message.getBcc() != null) {
            // Bcc addresses stay in the recipient list but are cleared from the message before it
            // is serialized, so they do not appear in the sent content; this changes the message
            // passed in, which is the clone.
            for (MailAddress mm : message.getBcc()) {
                allTo.addMailAddress(mm);
            }

            // NOTE: Bcc addresses should be removed from the message headers
            // before submitting to the server.
            message.getBcc().clear();
        }

        // Reverse-path (sender) address
        MailAddress senderAddress = (message.getReversePath() != null) ? message.getReversePath() : message.getSender();
        // For example, with no reverse path and no Sender, the From address is used.
        senderAddress = (senderAddress != null) ? senderAddress : message.getFrom();

        // If all To addresses value is equal to null, throws an exception
        if (allTo.size() == 0) {
            throw new AsposeInvalidOperationException("A recipient must be specified.");
        }

        // If sender address value is equal to null, throws an exception
        if (senderAddress == null) {
            throw new AsposeInvalidOperationException("A from address must be specified.");
        }

        // Failed recipients
        List<SmtpFailedRecipientException> failed = new List<SmtpFailedRecipientException>();
        Dictionary dicAsyncRes = new Dictionary<>();

        // Send sender
        SmtpRecipientCommand recipientCmd = new SmtpRecipientCommand(this, senderAddress.getAngleAddress());
        IAsyncResult rc = recipientCmd.beginRun();

        // Sends recipients
        String messageFlags = (message != null) ? message.getFlagsText() : StringHelper.EMPTY;

        for (MailAddress recipient : allTo) {
            String address = recipient.getAngleAddress();

            if (this.getSmtpContext().appendsRecipientFlags()) {
                // When the context asks for it, the message's flag text is appended to each
                // recipient's angle address.
                address = StringHelper.concat(new String[] { address, messageFlags });
            }

            SmtpRcptCommandPlaceholder dataCmd = new SmtpRcptCommandPlaceholder(this, address);
            // Each recipient command is mapped to its async handle so it can be awaited after the
            // data command has started.
            dicAsyncRes.addItem(dataCmd, dataCmd.beginRun());
        }

        //Send data-content
        MemoryStream byteStream = new MemoryStream();
        MimeWriter createdWriter = new MimeWriter(byteStream);
        createdWriter.setException((com.aspose.email.system.exceptions.Exception) null);
        // The whole message is serialized into memory before the data command starts.
        message.save(createdWriter, null);

        byte[] feed = byteStream.toArray();
        SmtpDataCommand dataCmdTask = new SmtpDataCommand(this, feed);
        IAsyncResult dt = dataCmdTask.beginRun();

        // Wait for the sender command to finish

        recipientCmd.endRun(rc);
        // Wait for the recipient commands to finish

        for (KeyValuePair pair : (Iterable<KeyValuePair>) dicAsyncRes) {
            // Get command task
            SmtpRcptCommandPlaceholder dataCmd = (SmtpRcptCommandPlaceholder) pair.getKey();

            dataCmd.endRun((IAsyncResult) pair.getValue());
            // Only replies 250 and 251 count as accepted; any other code adds a failed-recipient
            // entry.
            if (!((dataCmd.getReplyCode() == 250) || (dataCmd.getReplyCode() == 251))) {
                failed.addItem(new SmtpFailedRecipientException(dataCmd.getReplyCode(), dataCmd.getCommandText(), dataCmd.getReplyText()));
            }

            // Check for errors
            if (failed.size() > 0) {
                // Build the proper exception
                SmtpFailedRecipientException exception = (failed.size() == 1) ? failed.get_Item(0) : new SmtpFailedRecipientsException(failed, failed.size() == allTo.size());

                // If all recipients fail building a specific
                // error is not a good choice we raise an exception.
                if (failed.size() == allTo.size()) {
                    // Thrown only when every recipient has failed, which the check can see only
                    // after the last reply; for example, with 3 recipients and 1 rejected nothing
                    // is thrown, but with all 3 rejected the exception is marked fatal and thrown
                    // wrapped.
                    exception.fatal = true;
                    throw new AsposeException(exception.getMessage(), exception);
                }
            }
        }

        //Now wait for data command
        dataCmdTask.endRun(dt);
    }

    /**
     * Makes up to 20 attempts, each with a freshly generated file name in location. A
     * RuntimeException waits 100 ms and decrements the count, for example about 2 seconds of
     * waiting over 20 failures, after which the loop ends and the plain SmtpException below is
     * thrown.
     */
    private void writeMessageToFile(MailMessage message, String location) {
        int count = 20;
        while (0 < count) {
            try {
                String tempPath = FileNameDecoder.combine(location, StringHelper.concat(new String[] { BinaryValue.generate().toString(), zbmn.a(new byte[]{}) }));
                FileStream fileStream = new FileStream(tempPath, 1);
                MimeWriter mWriter = null;
                try {
                    mWriter = new MimeWriter(fileStream);
                    // The writing-to-file flag is on only while saving, and the finally block
                    // clears it even when the save fails.
                    message.setWritingToFile(true);
                    try {
                        message.save(mWriter, null);
                        // Only the clone is cleared here; sendSequentially clears the draft flag
                        // on the original.
                        message.isDraft(false);
                    }  finally {
                        message.setWritingToFile(false);
                    }
                }  finally {
                    if (mWriter != null) {
                        mWriter.dispose();
                    }
                }

                return;
            }
            catch (RuntimeException ex) {
                if (0 < count) {
                    IdGenerator.waitFor(100);
                    count--;
                }
                else {
                    throw new SmtpException(ErrorMessages.pickupDirectoryError, ex);
                }
            }
        }

        // Reached only after all 20 attempts have failed.
        throw new SmtpException();
    }
}
