/*
 * Sends a batch of mail messages over SMTP or writes them to a pickup folder, recording each
 * outcome in one SendMessagesResult. The constructors only fill pendingMessages and the send
 * options; run later sets sendResult as the command's result and picks a path. With more than one
 * message at nesting level 0, the messages are spread over several new sessions, each running a
 * nested MailSendCommand at level 1 for a single message, so each nested command takes the
 * sequential path. The sequential path clones each message and, depending on sendMode, saves it to
 * a folder or pipelines MAIL FROM, RCPT TO and DATA through sendToRecipients. pendingMessages and
 * sendResult are locked in the parallel path because asynchronous helpers built with this command
 * run alongside it.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.threading.Closeable;
import com.aspose.email.internal.threading.ThreadHelper;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class MailSendCommand extends SmtpSessionBase
{
    /**
     * Queue of messages still to send; messages are removed from the head as they are taken, and
     * whatever is left when a path ends is added to the not-handled list.
     */
    final List pendingMessages = new List();

    /**
     * Null means the transport's default decides the updated flag on the sent copy; otherwise this
     * value is used.
     */
    private Boolean draftFlag;
    /**
     * Folder used when sendMode is 1; mode 2 ignores it and reads its folder from
     * SystemProperties.
     */
    private String outputFolder;

    /**
     * When non-null, each message that is sent or saved triggers a handler on another thread; null
     * skips those handlers.
     */
    EventHandler completionHandler;

    /**
     * 0 sends over SMTP, 1 saves to outputFolder, and 2 saves to the system-property folder; any
     * other value also falls into the SMTP branch.
     */
    private int sendMode = 0;

    /**
     * One object per command, set as the result at the start of run, and the same object is
     * attached to the exceptions thrown on failure or timeout.
     */
    final SendMessagesResult sendResult = new SendMessagesResult();

    public MailSendCommand(IConnection smtp, MailAddress sender, MailAddressCollection logicalRecipients,
    	Stream mimeStream)
    {
        super(StringDecoder.decode(new byte[] {}),smtp);
        // The stream is parsed into a new message before its From and To are replaced with the
        // given sender and recipients.
        MailMessage msg = MailMessage.loadFromStream(mimeStream);
        msg.setFrom(sender);
        msg.setTo(logicalRecipients);
        pendingMessages.addItem(msg);
    }

    public MailSendCommand(EmailClient emailClient, MailAddress sender, MailAddressCollection logicalRecipients,
    	Stream stream)
    {
        super(StringDecoder.decode(new byte[] {}), emailClient);
        MailMessage msg = MailMessage.loadFromStream(stream);
        msg.setFrom(sender);
        msg.setTo(logicalRecipients);
        pendingMessages.addItem(msg);
    }

    public MailSendCommand(EmailClient emailClient, MailAddress sender, MailAddressCollection logicalRecipients,
    	MailMessage message)
    {
        super(StringDecoder.decode(new byte[] {}), emailClient);
        // The caller's own message object is changed: its From and To are replaced before it is
        // queued.
        message.setFrom(sender);
        message.setTo(logicalRecipients);
        pendingMessages.addItem(message);
    }

    public MailSendCommand(IConnection smtp, MailAddress sender, MailAddressCollection logicalRecipients,
    	MailMessage message)
    {
        super(StringDecoder.decode(new byte[] {}), smtp);
        message.setFrom(sender);
        message.setTo(logicalRecipients);
        pendingMessages.addItem(message);
    }

    public MailSendCommand(SmtpSession smtp, Iterable messages, Boolean isDraft, EventHandler completionCallback,
    	int sendMode, String pickupDirectory)
    {
        super(StringDecoder.decode(new byte[] {}), smtp);
        // A null sequence is rejected at once, but null elements are queued and later skipped by
        // sendSequentially.
        if (messages == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    StringDecoder.decode(new byte[] {}));
        }

        // The unchecked cast means any element that is not a MailMessage throws ClassCastException
        // while the constructor copies the sequence.
        for (MailMessage message : (Iterable<MailMessage>) messages)
        {
            pendingMessages.add(message);
        }
        draftFlag = isDraft;
        completionHandler = completionCallback;
        this.sendMode = sendMode;
        outputFolder = pickupDirectory;
    }

    public MailSendCommand(IConnection smtp, Iterable messages, Boolean isDraft, EventHandler completionCallback,
    	int sendMode, String pickupDirectory)
    {
        super(StringDecoder.decode(new byte[] {}), smtp);
        if (messages == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    StringDecoder.decode(new byte[] {}));
        }

        for (MailMessage message : (Iterable<MailMessage>) messages)
        {
            pendingMessages.add(message);
        }
        draftFlag = isDraft;
        completionHandler = completionCallback;
        this.sendMode = sendMode;
        outputFolder = pickupDirectory;
    }

    public MailSendCommand(EmailClient emailClient, Iterable messages, Boolean isDraft,
    	EventHandler completionCallback, int sendMode, String pickupDirectory)
    {
        super(StringDecoder.decode(new byte[] {}), emailClient);
        if (messages == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    StringDecoder.decode(new byte[] {}));
        }

        for (MailMessage message : (Iterable<MailMessage>) messages)
        {
            pendingMessages.add(message);
        }
        draftFlag = isDraft;
        completionHandler = completionCallback;
        this.sendMode = sendMode;
        outputFolder = pickupDirectory;
    }

    public MailSendCommand(CompletableCommand smtp, Iterable messages, Boolean isDraft, EventHandler completionCallback,
    	int sendMode, String pickupDirectory)
    {
        super(StringDecoder.decode(new byte[] {}), smtp);
        if (messages == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    StringDecoder.decode(new byte[] {}));
        }

        for (MailMessage message : (Iterable<MailMessage>) messages)
        {
            pendingMessages.add(message);
        }
        draftFlag = isDraft;
        completionHandler = completionCallback;
        this.sendMode = sendMode;
        outputFolder = pickupDirectory;
    }

    public MailSendCommand(SmtpSession smtp, Iterable messages, Boolean isDraft, EventHandler completionCallback)
    {
        // Shorthand for SMTP mode 0 with no pickup folder.
        this(smtp, messages, isDraft, completionCallback, 0, null);
    }

    public MailSendCommand(CompletableCommand smtp, Iterable messages, Boolean isDraft, EventHandler completionCallback)
    {
        this(smtp, messages, isDraft, completionCallback, 0, null);
    }

    @Override
    void run()
    {
        // The result is set before the early return, so an empty queue still yields an empty
        // SendMessagesResult.
        setResult(sendResult);

        if (pendingMessages.size() == 0)
        {
            return;
        }
        else if (pendingMessages.size() > 1 && getNestingLevel() == 0)
        {
            sendInParallel();
        }
        else
        {
            sendSequentially();
        }
    }

    private void sendInParallel()
    {
        // The session count is the smaller of the message count and the transport's connection
        // limit; for example, 5 messages with a limit of 3 give 3 sessions.
        int maxTasks = (pendingMessages.size() < getTransport().getMaxConnections() ? pendingMessages.size() : getTransport()
                .getMaxConnections());

        Dictionary smtpSessions = new Dictionary();
        List availableSessions = new List();
        List failedTasks = new List();
        Closeable jobCompletionEvent = new Closeable(false);

        try
        {
            for (int i = 0; i < maxTasks; i++)
            {
                SmtpSession smtpSession = (SmtpSession) TypeCast.castTo(getTransport().createSession(false, null),
                        SmtpSession.class);
                // Each session is stored by id, and its id also goes into the free list, so every
                // session starts available.
                smtpSessions.addItem(smtpSession.getId(), smtpSession);
                availableSessions.addItem(smtpSession.getId());
            }

            for (;;)
            {
                MailMessage pendingMessage;
                // Zero marks that no session has been claimed yet for this message.
                int sessionKey = 0;

                // The head message is taken under the queue lock, which the finally block also
                // takes when it moves leftovers to the not-handled list.
                synchronized (pendingMessages)
                {
                    if (pendingMessages.size() > 0)
                    {
                        pendingMessage = (MailMessage) pendingMessages.get_Item(0);
                        pendingMessages.removeAt(0);
                    }
                    else
                    {
                        break;
                    }
                }

                while (sessionKey == 0)
                {
                    synchronized (availableSessions)
                    {
                        if (availableSessions.size() > 0)
                        {
                            sessionKey = (Integer) availableSessions.get_Item(0);
                            availableSessions.removeAt(0);
                        }
                    }
                    if (sessionKey == 0)
                    {
                        // No session was free, so the event is cleared and the thread waits on it;
                        // a wait that times out aborts the whole batch with a TimeoutException.
                        jobCompletionEvent.reset();
                        if (!jobCompletionEvent.waitOne(getTimeout()))
                        {
                            throw new TimeoutException(
                                    "The operation '{0}' terminated. Timeout '{1}' has been reached.", getName(),
                                    getTimeoutSetting());
                        }
                    }
                }
                SmtpSession smtpSession = (SmtpSession) smtpSessions.get_Item(sessionKey);

                // Each nested sender gets exactly one message, the draft option, no completion
                // handler, level 1 and this command's timeout.
                MailSendCommand singleMessageSender = new MailSendCommand(smtpSession,
                        Array.toGenericList(new MailMessage[] { pendingMessage }), draftFlag, null);
                singleMessageSender.setNestingLevel(1);
                singleMessageSender.setTimeout(getTimeout());
                // The session key is passed as the async state, together with a callback that
                // holds this command, the failure list, the free list and the event.
                singleMessageSender.startAsync(
                        new SendBatchCallback(this, failedTasks, availableSessions, jobCompletionEvent),
                        sessionKey);
            }

            // After every message is dispatched, this loop waits until the free list holds as many
            // ids as there are sessions.
            do
            {
                synchronized (availableSessions)
                {

                    jobCompletionEvent.reset();

                    // With all sessions free, any recorded failure becomes one SmtpException
                    // carrying sendResult, unless the command was cancelled.
                    if (availableSessions.size() == smtpSessions.size())
                    {
                        synchronized (failedTasks)
                        {
                            if (failedTasks.size() > 0)
                            {
                                if (!isCancelled())
                                {
                                    SmtpException smtpEx = new SmtpException("Operation failed.");
                                    smtpEx.setErrorDetails(sendResult);
                                    throw smtpEx;
                                }
                            }
                        }
                        return;
                    }
                }
            } while (jobCompletionEvent.waitOne(getTimeout()));
            // A cancelled command returns without raising the timeout.
            if (!isCancelled())
            {
                TimeoutException tex = new TimeoutException(
                        "The operation '{0}' terminated. Timeout '{1}' has been reached.", getName(),
                        getTimeoutSetting());
                tex.setErrorDetails(sendResult);
                throw tex;
            }
            return;
        }
        finally
        {
            // Locks are taken queue first, then result; messages never dispatched are reported as
            // not handled and the queue is emptied.
            synchronized (pendingMessages)
            {
                synchronized (sendResult)
                {
                    sendResult.notHandledList().addRange(pendingMessages);
                }

                pendingMessages.clear();
            }
            // The cleaner receives the event and the session map and runs on another thread, so
            // this method returns without waiting for it.
            ThreadHelper.runAsync(new PendingMessageCleaner(this, jobCompletionEvent, smtpSessions));
        }
    }

    private void sendSequentially()
    {
        MailMessage currentMessage = null;

        try
        {
            String baseFolder = null;

            // Messages are taken one at a time from the head; a failure stops the loop and leaves
            // the rest in the queue for the finally block.
            while (pendingMessages.size() > 0)
            {
                currentMessage = (MailMessage) pendingMessages.get_Item(0);
                pendingMessages.removeAt(0);

                // Null entries are skipped and are recorded in no list.
                if (currentMessage != null)
                {
                    MailMessage processedMessage;

                    MemoryStream resourceBuffer = new MemoryStream();
                    try
                    {
                        EmlSaveOptions eso = SaveOptions.getDefaultEml();
                        // Signed messages are saved with their original boundaries and signed
                        // content preserved.
                        if (currentMessage.isSigned())
                        {
                            eso.setPreserveOriginalBoundaries(true);
                            eso.setPreserveSignedContent(true);
                        }

                        eso.setFileCompatibilityMode(2);

                        currentMessage.saveTo(resourceBuffer, eso);
                        
                        // The send works on a deep copy, so clearing Bcc and setting the updated
                        // flag below never touch the caller's message; only the original's draft
                        // state is reset afterwards.
                        processedMessage = currentMessage.deepClone();
                        processedMessage.setUpdated(draftFlag == null ? getTransport().getUpdatedDefault() : draftFlag);
                        
                        if (processedMessage.isSigned())
                            processedMessage.loaded = true;
                    }
                    finally
                    {
                        resourceBuffer.dispose();
                    }

                    switch (sendMode)
                    {
                        case 1:
                            // The folder is resolved on first use and reused for every later
                            // message in this run.
                            if (baseFolder == null)
                            {
                                baseFolder = outputFolder;
                            }
                            saveToFile(processedMessage, baseFolder);
                            break;
                        case 2:
                            if (baseFolder == null)
                            {
                                baseFolder = SystemProperties.getSystemProperty();
                            }
                            saveToFile(processedMessage, baseFolder);
                            break;
                        default: // 0 default
                            // An SMTP send needs a From address even when a Sender is set.
                            if (processedMessage.getFrom() == null)
                            {
                                throw new InvalidOperationException("A from address must be specified.");
                            }

                            // The envelope list gathers To, then Bcc, then CC into one collection
                            // that is handed to RCPT TO.
                            MailAddressCollection recipients = new MailAddressCollection();

                            if (processedMessage.getTo() != null)
                            {
                                for (Iterator i$ = processedMessage.getTo().iterator(); i$.hasNext();)
                                {
                                    Object recipient = i$.next();
                                    recipients.addMailAddress((MailAddress) recipient);
                                }
                            }
                            if (processedMessage.getBcc() != null)
                            {
                                for (Iterator i$ = processedMessage.getBcc().iterator(); i$.hasNext();)
                                {
                                    Object recipient = i$.next();
                                    recipients.addMailAddress((MailAddress) recipient);
                                }

                                // Bcc is cleared on the copy after its addresses join the
                                // envelope, so those recipients are still addressed but are absent
                                // from the headers written for DATA.
                                processedMessage.getBcc().clear();
                            }
                            if (processedMessage.getCC() != null)
                            {
                                for (Iterator i$ = processedMessage.getCC().iterator(); i$.hasNext();)
                                {
                                    Object recipient = i$.next();
                                    recipients.addMailAddress((MailAddress) recipient);
                                }
                            }

                            // The envelope sender is the reverse path if set, else Sender, else
                            // From; a message with only From uses From for MAIL FROM.
                            MailAddress sender = processedMessage.getSender() != null ? processedMessage
                                    .getSender() : processedMessage.getFrom();
                            MailAddress returnPath = processedMessage.getReversePath() != null ? processedMessage
                                    .getReversePath() : sender;
                        
                            sendToRecipients(returnPath, recipients, processedMessage, null);
                            break;
                    }

                    // Reached only when sending or saving returned normally; the original is
                    // marked not draft and counted as succeeded.
                    currentMessage.isDraft(false);
                    sendResult.succeededList().addItem(currentMessage);
                }
            }
        }
        catch (RuntimeException ex)
        {
            // Library exceptions are rethrown unchanged, and any other runtime error is wrapped in
            // SmtpException; either way the message being processed is recorded as failed with
            // that exception, and the result is attached to it.
            if (TypeCast.isInstanceOf(ex, AsposeException.class))
            {
                final AsposeException amex = (AsposeException) TypeCast.castTo(ex, AsposeException.class);
                if (currentMessage != null)
                {
                    sendResult.getFailed().addItem(currentMessage, amex);
                    amex.setErrorDetails(sendResult);
                }

                throw ex;
            }
            else
            {
                SmtpException smtpEx = new SmtpException("Failure sending mail.", ex);
                if (currentMessage != null)
                {
                    sendResult.getFailed().addItem(currentMessage, smtpEx);
                    smtpEx.setErrorDetails(sendResult);
                }

                throw smtpEx;
            }
        }
        finally
        {
            // Also runs on success, when the queue is empty; on failure it adds the messages that
            // came after the failed one.
            sendResult.notHandledList().addRange(pendingMessages);
        }
    }

    private void sendToRecipients(MailAddress sender, MailAddressCollection recipients, MailMessage msg, Stream body)
    {
        // Checks run in this order: recipients, then the envelope sender, then that either a
        // message or a raw body is present.
        if (recipients == null || recipients.size() == 0)
        {
            throw new AsposeInvalidOperationException("A recipient must be specified.");
        }
        if (sender == null)
        {
            throw new AsposeInvalidOperationException("Parameter can not be null");
        }
        if ((msg == null && body == null))
        {
            throw new AsposeInvalidOperationException("Parameter can not be null");
        }

        List envelopeFailures = new List();
        Dictionary recipientSmtpTransactions = new Dictionary();

        // All commands are begun before any is ended, so MAIL FROM, every RCPT TO and DATA can be
        // pipelined; their results are collected afterwards.
        SmtpSendCommand mailFrom = new SmtpSendCommand(this, sender.toAngleBracketAddress());
        IAsyncResult mailFromAttempt = mailFrom.beginExecute();

        // Notification options come from the message flags; with only a raw body they are empty.
        String notificationOptions = msg != null ? msg.describeFlags() : StringUtils.EMPTY;
        for (Object own_recipient : recipients)
        {
            MailAddress recipient = (MailAddress) own_recipient;

            // Options are appended to each recipient only when the session reports support for
            // them.
            String rcptParameters = (getSmtpSession().supportsRecipientOptions() ? StringUtils.concat(new String[] {
                    recipient.toAngleBracketAddress(),
                    notificationOptions }) : recipient.toAngleBracketAddress());
            RecipientCommand rcptTo = new RecipientCommand(this, rcptParameters);
            IAsyncResult rcptToAttempt = rcptTo.beginExecute();
            recipientSmtpTransactions.addItem(rcptTo, rcptToAttempt);
        }

        SmtpDataCommand smtpDataCmd;
        if (msg != null)
        {
            // The message is written into memory and sent as one byte array; a raw body stream is
            // passed through as it is.
            MemoryStream fragment = new MemoryStream();

            MimeHeaderWriter hdrWriter = new MimeHeaderWriter(fragment);
            hdrWriter.setError((com.aspose.email.system.exceptions.Exception) null);
            msg.writeTo(hdrWriter);
                 
            byte[] bodyFragment = fragment.toArray();
            smtpDataCmd = new SmtpDataCommand(this, bodyFragment);
        }
        else
        {
            smtpDataCmd = new SmtpDataCommand(this, body);
        }

        IAsyncResult bodyAsyncToken = smtpDataCmd.beginExecute();

        // MAIL FROM is ended first, so its failure surfaces before any recipient is examined.
        mailFrom.endExecute(mailFromAttempt);

        for (Iterator iter$ = recipientSmtpTransactions.iterator(); iter$.hasNext();)
        {
            KeyValuePair kv = (KeyValuePair) iter$.next();
            RecipientCommand transaction = (RecipientCommand) kv.getKey();
            IAsyncResult rcptToAttempt = (IAsyncResult) kv.getValue();
            transaction.endExecute(rcptToAttempt);

            // 250 and 251 count as accepted; any other code records a failed recipient with its
            // code, address and response.
            if (transaction.getStatusCode() != 250 && transaction.getStatusCode() != 251)
            {
                envelopeFailures.addItem(new SmtpFailedRecipientException(transaction.getStatusCode(),
                        transaction.getRecipient(), transaction.getResponse()));
            }

            // Failures produce one exception, either the single failure or an aggregate, but it is
            // thrown only once every recipient has been rejected; if 1 of 3 is rejected, DATA
            // still completes.
            if (envelopeFailures.size() > 0)
            {
                SmtpFailedRecipientException ex = envelopeFailures.size() == 1 ? (SmtpFailedRecipientException) envelopeFailures
                        .get_Item(0)
                        : new SmtpFailedRecipientsException(envelopeFailures,
                                envelopeFailures.size() == recipients.size());
                if (envelopeFailures.size() == recipients.size())
                {
                    ex.errorDetails = true;

                    throw new AsposeException(ex.getMessage(), ex);
                }
            }
        }

        // DATA is ended last, after all recipient checks.
        smtpDataCmd.endExecute(bodyAsyncToken);

        if (msg != null)
        {
            // Only a message object is marked not draft here; completion handlers run on another
            // thread.
            msg.isDraft(false);
            if (completionHandler != null)
            {
                ThreadHelper.runAsync(new MessageSentHandler(this, msg));
            }
        }
    }

    private void saveToFile(MailMessage msg, String fileSpec)
    {
    
        // Allows 20 attempts: failures 1 to 19 sleep 100 and retry, and the 20th failure throws
        // SmtpException wrapping the last error.
        int i = 20;
        // Retries the save a limited number of times before failing
        while (i > 0)
        {
            try
            {
                String path = PathUtils.combine(fileSpec, StringUtils.concat(new String[] {
                        Guid.newGuid().toString(), StringDecoder.decode(new byte[] {}) }));
                // The file name is a fresh GUID plus a fixed suffix, so each attempt writes to a
                // new file.
                FileStream stream = new FileStream(path, 1);
                MimeHeaderWriter writer = new MimeHeaderWriter(stream);
                try
                {
                    // The saving-to-pickup flag is on only during the write and is reset in
                    // finally even when writing fails.
                    msg.setSavingToPickup(true);
                    try
                    {
                        msg.writeTo(writer);
                        msg.isDraft(false);
                        if (completionHandler != null)
                        {
                            ThreadHelper.runAsync(new MessageQueuedHandler(this, msg));
                        }
                    }
                    finally
                    {
                        msg.setSavingToPickup(false);
                    }
                }
                finally
                {
                    // The writer is disposed on every attempt, including failed ones, before the
                    // catch decides whether to retry.
                    writer.dispose();
                }
                return;
            }
            catch (RuntimeException e)
            {
                if (i > 1)
                {
                    Sleeper.sleep(100);
                    i--;
                }
                else
                {
                    throw new SmtpException(MessageStrings.pickupDirError, e);
                }
            }
        }
        throw new SmtpException();
    }
}
