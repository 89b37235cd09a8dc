/*
 * Sends a batch of MailMessage objects over SMTP, either one after another on this task's own
 * connection or spread over several pooled sessions, where each session runs a child MailSendTask
 * holding one message. run() picks the path. sendSequentially() clones each message and then
 * either writes it to a folder through saveToFile() or drives MAIL FROM, RCPT and DATA through
 * sendToRecipients(). Outcomes are gathered into sendResult as sent, failed and not-sent lists,
 * and that result is attached to thrown exceptions as error details. The messages list works as a
 * queue drained from its head; in the parallel path completion callbacks also touch it, so access
 * there is locked on the list.
 */
package com.aspose.email;

import com.aspose.email.system.Action;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MailSendTask extends SmtpSessionBase
{
    /**
     * Work queue of messages still to send. Both send paths take items from index 0 and remove
     * them, so whatever remains when a path ends is reported as not sent.
     */
    private final List<MailMessage> messages = new List<MailMessage>();
    /**
     * Used as the TNEF-preserved setting of each cloned message; when null, the session's licensed
     * state is used instead. Child tasks in the parallel path receive the same value.
     */
    private Boolean flag;
    /**
     * Selects the delivery path in sendSequentially: 1 writes files to outputPath, 2 writes files
     * to a folder read from a system property, and any other value sends over SMTP.
     */
    private int deliveryMode = 0;
    private String outputPath;
    /**
     * Optional callback raised on a TaskRunner thread after each message is delivered or written
     * to file; it may be null.
     */
    private EventHandler<MailMessageEventArgs> messageSentHandler;
    /**
     * Collects sent, failed and not-sent messages. run() registers it as the task result, and in
     * the parallel path child results are merged into it under a lock on it.
     */
    private final SendMessagesResult sendResult = new SendMessagesResult();

    /** 
     Initializes a new instance of the  class.
    
     @param session The session.
     @param from The from.
     @param recipients The recipients.
     @param stream The stream.
    */
    public MailSendTask(IConnection session, MailAddress from, MailAddressCollection recipients, Stream stream)
    {
        super(zbfb.a(new byte[]{}), session);
        // The stream is parsed into a new message, and the given sender and recipients then
        // overwrite its From and To.
        MailMessage message=MailMessage.loadFromStream(stream);
        message.setFrom(from);
        message.setTo(recipients);
        messages.addItem(message);
    }

    /** 
     Initializes a new instance of the  class.
    
     @param client The client.
     @param from The from.
     @param recipients The recipients.
     @param stream The stream.
    */
    public MailSendTask(EmailClient client, MailAddress from, MailAddressCollection recipients, Stream stream)
    {
        super(zbfb.a(new byte[]{}), client);
        MailMessage message=MailMessage.loadFromStream(stream);
        message.setFrom(from);
        message.setTo(recipients);
        messages.addItem(message);
    }

    /** 
     Initializes a new instance of the  class.
    
     @param client The client.
     @param from The from.
     @param recipients The recipients.
     @param message The message.
    */
    @Deprecated
    public MailSendTask(EmailClient client, MailAddress from, MailAddressCollection recipients, MailMessage message)
    {
        super(zbfb.a(new byte[]{}), client);
        // The caller's message object itself is changed and queued, not a copy.
        message.setFrom(from);
        message.setTo(recipients);
        messages.addItem(message);
    }

    /** 
     Initializes a new instance of the  class.
    
     @param session The session.
     @param from The from.
     @param recipients The recipients.
     @param message The message.
    */
    @Deprecated
    public MailSendTask(IConnection session, MailAddress from, MailAddressCollection recipients, MailMessage message)
    {
        super(zbfb.a(new byte[]{}), session);
        message.setFrom(from);
        message.setTo(recipients);
        messages.addItem(message);
    }

    /** 
     Initializes a new instance of the  class.
    
     @param session The session.
     @param messages The messages.
     @param licenseChecked if set to true [license checked].
     @param messageSentHandler The MS handler.
    */
    public MailSendTask(MailSession session, Iterable<MailMessage> messages, Boolean licenseChecked,
            EventHandler<MailMessageEventArgs> messageSentHandler)
    {
        // Delegates with delivery mode 0 and no output path, so the messages go over SMTP.
        this(session, messages, licenseChecked, messageSentHandler, 0, null);
    }

    /** 
     Initializes a new instance of the  class.
    
     @param session The session.
     @param messages The messages.
     @param licenseChecked if set to true [license checked].
     @param messageSentHandler The MS handler.
     @param deliveryMode The delivery mode.
     @param outputPath The output path.
    */
    public MailSendTask(MailSession session, Iterable<MailMessage> messages, Boolean licenseChecked,
        EventHandler<MailMessageEventArgs> messageSentHandler, int deliveryMode, String outputPath)
    {
        super(zbfb.a(new byte[]{}), session);
        // A null sequence is rejected, but null elements inside it are queued and later skipped by
        // sendSequentially.
        if (messages == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",zbfb.a(new byte[]{}));
        }

        // Messages are copied into this task's own queue, so later changes to the caller's
        // sequence do not affect it.
        for (MailMessage message: messages)
        {
            this.messages.add(message);
        }

        this.flag = licenseChecked;
        this.messageSentHandler = messageSentHandler;
        this.deliveryMode = deliveryMode;
        this.outputPath = outputPath;

    }

    /** 
     Initializes a new instance of the  class.
    
     @param connection The connection.
     @param messages The messages.
     @param licenseChecked if set to true [license checked].
     @param messageSentHandler The MS handler.
     @param deliveryMode The delivery mode.
     @param outputPath The output path.
    */
    public MailSendTask(IConnection connection, Iterable<MailMessage> messages, Boolean licenseChecked,
        EventHandler<MailMessageEventArgs> messageSentHandler, int deliveryMode, String outputPath)
    {
        super(zbfb.a(new byte[]{}), connection);
        if (messages == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",zbfb.a(new byte[]{}));

        }

        for (MailMessage message: messages)
        {
            this.messages.add(message);
        }

        this.flag = licenseChecked;
        this.messageSentHandler = messageSentHandler;
        this.deliveryMode = deliveryMode;
        this.outputPath = outputPath;

    }

    /** 
     Initializes a new instance of the  class.
    
     @param session The session.
     @param messages The messages.
     @param licenseChecked if set to true [license checked].
     @param messageSentHandler The MS handler.
     @param deliveryMode The delivery mode.
     @param outputPath The output path.
    */
    public MailSendTask(EmailClient session, Iterable<MailMessage> messages, Boolean licenseChecked,
        EventHandler<MailMessageEventArgs> messageSentHandler, int deliveryMode, String outputPath)
    {
        super(zbfb.a(new byte[]{}), session);
        if (messages == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",zbfb.a(new byte[]{}));

        }

        for (MailMessage message: messages)
        {
            this.messages.add(message);
        }

        this.flag = licenseChecked;
        this.messageSentHandler = messageSentHandler;
        this.deliveryMode = deliveryMode;
        this.outputPath = outputPath;

    }

    /** 
     Initializes a new instance of the  class.
    
     @param command The command.
     @param messages The messages.
     @param licenseChecked if set to true [license checked].
     @param messageSentHandler The MS handler.
     @param deliveryMode The delivery mode.
     @param outputPath The output path.
    */
    public MailSendTask(AsyncCommand command, Iterable<MailMessage> messages, Boolean licenseChecked,
        EventHandler<MailMessageEventArgs> messageSentHandler, int deliveryMode, String outputPath)
    {
        super(zbfb.a(new byte[]{}), command);
        if (messages == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",zbfb.a(new byte[]{}));

        }

        for (MailMessage message: messages)
        {
            this.messages.add(message);
        }

        this.flag = licenseChecked;
        this.messageSentHandler = messageSentHandler;
        this.deliveryMode = deliveryMode;
        this.outputPath = outputPath;

    }

    /** 
     Initializes a new instance of the  class.
    
     @param command The command.
     @param messages The messages.
     @param licenseChecked if set to true [license checked].
     @param messageSentHandler The MS handler.
    */
    public MailSendTask(AsyncCommand command, Iterable<MailMessage> messages, Boolean licenseChecked,
        EventHandler<MailMessageEventArgs> messageSentHandler)
    {
        this(command, messages, licenseChecked, messageSentHandler, 0, null);
    }

    /** 
     Runs this SMTP session task.
    */
    @Override
    void run()
    {
        // The result is registered before the empty check, so an empty queue still produces an
        // empty result rather than none.
        initResult(sendResult);
        if (messages.size() == 0)
        {
            return;
        }

        // The parallel path runs only for more than one message and only when getParallelism()
        // returns 0. A single message, or any other parallelism value, uses the sequential path.
        if (messages.size() > 1 && getParallelism() == 0)
        {
            sendInParallel();
        }
        else
        {
            sendSequentially();
        }

    }

    /** 
     Sends the messages concurrently.
    */
    private void sendInParallel()
    {
        // The number of sessions is the smaller of the queue length and the pool limit. For
        // example, 7 messages with a limit of 3 give 3 sessions.
        int parallelism=this.messages.size() < getSmtpSession().getMaxSessions() ? this.messages.size() : getSmtpSession().getMaxSessions();
        // Acquired sessions are keyed by session id. sessionIdles holds the ids free to take a
        // message, and callbacks set the event whenever they return an id.
        Dictionary<Integer, MailSession> sessions = new Dictionary<Integer, MailSession>();
        List<Integer> sessionIdles = new List<Integer>();
        List<RuntimeException> errors = new List<RuntimeException>();
        final ManualResetEvent event = new ManualResetEvent(false);
        try {
            for (int i = 0; i < parallelism; i++)
            {
                // Each acquired session id is marked idle at once, so the dispatch loop below can
                // hand out the first round of messages without waiting.
                MailSession session = ResponseCodeFormatter.cast(getSmtpSession().acquireSession(false, null), MailSession.class);

                sessions.addItem(session.getSessionId(), session);

                sessionIdles.addItem(session.getSessionId());
            }

            while (true) {
                MailMessage message = null;
                int sessionIndex = 0;

                // The queue is locked because a failing callback may clear it from another thread
                // while this loop takes the next message.
                synchronized (this.messages)
                {
                    if(this.messages.size() <= 0)
                    {
                        break;
                    }
                    message = this.messages.get_Item(0);
                    this.messages.removeAt(0);
                }
                //take the first idle session, waiting for one if none is free
                while(sessionIndex == 0)
                {
                    synchronized(sessionIdles)
                    {
                        if (sessionIdles.size() > 0)
                        {
                            sessionIndex = sessionIdles.get_Item(0);
                            sessionIdles.removeAt(0);
                        }
                    }
                    // sessionIndex stays 0 while no id was taken. The event is reset before
                    // waiting, so a callback that returns an id wakes the loop. A wait that runs
                    // out of time aborts the whole send with a TimeoutException.
                    if (sessionIndex == 0)
                    {
                        event.reset();
                        if (!event.waitOne(getTimeout()))
                        {
                            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
                                getOperationName(), getTimeoutMs());
                        }
                    }
                }

                MailSession generatedSession=sessions.get_Item(sessionIndex);
                // A child task with just this message runs on the chosen session. It gets no sent
                // handler, the same licensing flag and this task's timeout.
                MailSendTask task = new MailSendTask(generatedSession, Array.toGenericList(new MailMessage[] { message }),flag, null);
                task.setIndex(1);
                task.setTimeout(getTimeout());

                {
                    final ManualResetEvent fEvent = event;
                    final List<RuntimeException> fErrors = errors;
                    final List<Integer> fSessionIdles = sessionIdles;
                    // The session id is passed as the async state, and the callback reads it back
                    // to return that session to the idle list.
                    task.beginAsync(new AsyncCallback() {
                        @Override
                        public void invoke(IAsyncResult ar) {
                            // The IAsyncResult is the child task itself, so its result and error
                            // are read from it directly.
                            MailSendTask asyncTask = (MailSendTask)ar;
                            SendMessagesResult result = (SendMessagesResult)asyncTask.getResult();
                            synchronized (sendResult)
                            {
                                // Child outcomes are merged under the result's lock because
                                // several callbacks can run at the same time.
                                sendResult.merge(result);
                            }

                            RuntimeException error = asyncTask.getErrorInfo();
                            if (error != null)
                            {
                                synchronized (fErrors)
                                {
                                    fErrors.addItem(error);
                                }

                                // After a child fails, unless cancellation was requested, every
                                // still-queued message is moved to the not-sent list and the queue
                                // is cleared. The dispatch loop then finds the queue empty and
                                // stops taking new messages.
                                if (!isCancelRequested())
                                {
                                    // Locks are taken in the order queue, then result, the same
                                    // order used in the finally block below.
                                    synchronized (messages)
                                    {
                                        synchronized (sendResult)
                                        {
                                            sendResult.getNotSent().addRange(messages);
                                        }
                                        messages.clear();
                                    }
                                }
                            }

                            int sessionId = ResponseCodeFormatter.castValue(ar.getAsyncState(), int.class);
                            synchronized (fSessionIdles)
                            {
                                // The id is returned and the event set under the idle-list lock,
                                // so a woken waiter sees the returned id.
                                fSessionIdles.addItem(sessionId);
                                fEvent.set();
                            }
                        }
                    }, sessionIndex);
                }
            }

            // Waits until every acquired session is idle again, meaning all children have
            // finished. Each wake-up from a callback's signal re-checks the count, and a wait that
            // times out leaves the loop.
            do
            {
                //wait until every session is idle again
                synchronized (sessionIdles)
                {
                    event.reset();
                    if (sessionIdles.size() == sessions.size())
                    {
                        synchronized (errors)
                        {
                            // Any child error turns into a single SmtpException that carries the
                            // merged result. When cancellation was requested, the method just
                            // returns instead.
                            if (errors.size() > 0)
                            {
                                if (!isCancelRequested())
                                {
                                    SmtpException smtpException = new SmtpException("Operation failed.");
                                    smtpException.setErrorDetails(sendResult);
                                    throw smtpException;
                                }
                            }
                        }
                        return;
                    }
                }
            } while (event.waitOne(getTimeout()));

            // Reached only when a wait timed out before all sessions came back. Outside
            // cancellation, this raises a timeout with the partial result attached.
            if (!isCancelRequested())
            {
                TimeoutException timeout = new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
                    getOperationName(), getTimeoutMs());
                timeout.setErrorDetails(sendResult);
                throw timeout;
            }
        }
        finally
        {
            // Runs on every exit, including exceptions, so messages that were never dispatched end
            // up in the not-sent list.
            synchronized (this.messages)
            {
                synchronized (sendResult)
                {
                    this.sendResult.getNotSent().addRange(this.messages);
                }
                this.messages.clear();
            }

            //release the sessions
            TaskRunner.run(new Action() {
                @Override
                public void execute(Object state) {
                    event.close();

                    for (MailSession session : sessions.getValues())
                    {
                        getSmtpSession().release(new int[] { session.getSessionId() });
                    }
                }
            });
        }
    }

    /** 
     Sends the messages sequentially.
    */
    private void sendSequentially()
    {
        // Holds the message being processed, so the catch block can record which one failed.
        MailMessage message = null;
        try
        {
            // Filled on the first message sent to a file and reused for the rest of the batch.
            String globalTempFolder = null;

            //send each messages
            while (this.messages.size() > 0)
            {
                message = messages.get_Item(0);
                this.messages.removeAt(0);
                // Null entries are removed from the queue and skipped without being counted in any
                // result list.
                if (message != null)
                {
                    MailMessage sendMessage = null;

                    {
                        //clone the message since it will be modified
                        MemoryStream stream = new MemoryStream();
                        try
                        {
                            //save the message to stream
                            EmlSaveOptions saveOptions = SaveOptions.getDefaultEml();
                            // Signed messages are saved with their original boundaries and signed
                            // content preserved.
                            if (message.isSigned())
                            {
                                saveOptions.setPreserveOriginalBoundaries(true);
                                saveOptions.setPreserveSignedContent(true);
                            }

                            saveOptions.setFileCompatibilityMode(2);

                            message.saveToStream(stream, saveOptions);

                            //clone the message
                            sendMessage = message.deepClone();
                            // TNEF preservation follows the explicit flag, or the session's
                            // licensed state when the flag is null.
                            sendMessage.setTnefPreserved(this.flag == null ? getSmtpSession().isSessionLicensed() : this.flag);

                            if (sendMessage.isSigned())
                            {
                                // mark signed messages as changed
                                sendMessage.bodyChanged = true;
                            }
                        }
                        finally
                        {
                            if (stream != null)
                                stream.dispose();
                        }
                    }

                    // Every mode works on the clone, so changes made below, such as clearing Bcc,
                    // do not touch the caller's message.
                    switch (deliveryMode)
                    {
                        case 1:
                            // The folder is set only while globalTempFolder is null, so the first
                            // message's choice holds for the rest of the batch; outputPath is used
                            // as given.
                            if (globalTempFolder == null)
                            {
                                globalTempFolder = outputPath;
                            }

                            saveToFile(sendMessage, globalTempFolder); //copy the message to the pickup directory
                            break;
                        case 2:
                            if (globalTempFolder == null)
                            {
                                // Mode 2 takes its folder from
                                // SystemPropertyReader.readProperty().
                                globalTempFolder = SystemPropertyReader.readProperty();
                            }

                            saveToFile(sendMessage, globalTempFolder); //copy the message to the pickup directory
                            break;
                        default: //send the message

                        {
                            // A missing From goes through the catch block below, which records
                            // this message as failed and ends the batch before any SMTP command is
                            // sent.
                            if (sendMessage.getFrom() == null)
                            {
                                throw new InvalidOperationException("A from address must be specified.");
                            }

                            //stitch together all recipients
                            MailAddressCollection recipients = new MailAddressCollection();

                            // Envelope recipients are gathered in the order To, Bcc, Cc.
                            // Duplicates are not removed here.
                            if (sendMessage.getTo() != null)
                            {
                                for (MailAddress toAddr: sendMessage.getTo())
                                {
                                    recipients.addMailAddress(toAddr);
                                }
                            }

                            // Bcc addresses are added to the envelope and then cleared from the
                            // clone. They still get RCPT commands but are gone from the clone when
                            // it is written for DATA.
                            if (sendMessage.getBcc() != null)
                            {
                                for (MailAddress bcc : sendMessage.getBcc())
                                {
                                    recipients.addMailAddress(bcc);
                                }

                                //clear out bcc once collected
                                sendMessage.getBcc().clear();
                            }

                            if (sendMessage.getCC() != null)
                            {
                                for (MailAddress cc : sendMessage.getCC())
                                {
                                    recipients.addMailAddress(cc);
                                }
                            }

                            //select from address
                            MailAddress sender = sendMessage.getSender();
                            // The envelope sender is Sender, else From, and the reverse path
                            // overrides both when one is set. For example, a message with only
                            // From set uses From for MAIL FROM.
                            if (sender == null)
                            {
                                sender = sendMessage.getFrom();
                            }

                            MailAddress from = sender;

                            //get reverse path, if nothing use the from
                            MailAddress reversePath = sendMessage.getReversePath();
                            if (reversePath == null)
                            {
                                reversePath = from;
                            }

                            //send the message
                            sendToRecipients(reversePath, recipients, sendMessage, null);
                        }
                        break;
                    }

                    // The caller's original message, not the clone, is marked not draft and
                    // recorded as sent, so the result lists refer to the objects the caller passed
                    // in.
                    message.isDraft(false);
                    sendResult.getSent().addItem(message);
                }
            }
        }
        catch(RuntimeException ex) {
            // Aspose exceptions are rethrown as they are, and any other runtime exception is
            // wrapped in SmtpException. In both cases the failing message, when known, is recorded
            // as failed and the result is attached.
            if(ResponseCodeFormatter.isInstance(ex, AsposeException.class))
            {
                AsposeException error = ResponseCodeFormatter.cast(ex, AsposeException.class);
                if (message != null)
                {
                    sendResult.getFailed().addItem(message, error);
                    error.setErrorDetails(sendResult);
                }
                throw ex;
            }
            else {
                SmtpException smtpException = new SmtpException("Failure sending mail.", ex);
                if (message != null)
                {
                    sendResult.getFailed().addItem(message, smtpException);
                    smtpException.setErrorDetails(sendResult);
                }

                throw smtpException;
            }
        }
        finally
        {
            // Anything still queued after a failure is added to the not-sent list; after success
            // the queue is empty, so nothing is added.
            sendResult.getNotSent().addRange(messages); //some messages not sent, if there any
        }
    }

    /** 
     Sends message to the recipients.
    
     @param reversePath The reverse path.
     @param recipients The recipients.
     @param message The message.
     @param data The data.
    */
    private void sendToRecipients(MailAddress reversePath, MailAddressCollection recipients, MailMessage message,
        Stream data)
    {
        // An empty recipient list or a missing reverse path fails at once, and either a message or
        // a raw data stream must be given.
        if (recipients == null || recipients.size() == 0)
        {
            throw new AsposeInvalidOperationException("A recipient must be specified.");
        }

        if (reversePath == null)
        {
            throw new AsposeInvalidOperationException("Parameter can not be null");
        }

        if (message == null && data == null)
        {
            throw new AsposeInvalidOperationException("Parameter can not be null");
        }

        List<SmtpFailedRecipientException> failedRecipientsException = new List<SmtpFailedRecipientException>();
        Dictionary<SmtpRcptCommand, IAsyncResult> rcptCommands = new Dictionary<SmtpRcptCommand, IAsyncResult>();

        //begin the from command
        SmtpSimpleCommand mailFrom = new SmtpSimpleCommand(this, reversePath.formatAngleAddress());
        // MAIL FROM, every RCPT and DATA are all begun before any reply is read, so the commands
        // are pipelined. Their replies are then ended in that same order.
        IAsyncResult mailFromResult = mailFrom.beginExecute();

        // The message's flag text is appended to each RCPT address only when the connection
        // reports Unicode support.
        String additionalOptions = message != null ? message.getFlagsText() : StringHelper.EMPTY;

        //execute the rcpt for all recipients
        for (MailAddress recipient : recipients)
        {
            String recipientTo;

            if (getSmtpConnection().supportsUnicode())
            {
                recipientTo = StringHelper.concat(new String[]{recipient.formatAngleAddress(), additionalOptions});
            }
            else
            {
                recipientTo = recipient.formatAngleAddress();
            }

            SmtpRcptCommand rcptCommand = new SmtpRcptCommand(this, recipientTo);

            // Each RCPT command is mapped to its pending result, so the replies can be ended and
            // checked one by one.
            rcptCommands.addItem(rcptCommand, rcptCommand.beginExecute());
        }

        //execute the data command
        SmtpDataCommand dataCommand;

        if (message != null)
        {
            // For a message, its headers and body are written through a HeaderWriter into memory,
            // and the bytes become the DATA payload. Otherwise the given stream is sent.
            MemoryStream underlyingStream = new MemoryStream();
            HeaderWriter writer = new HeaderWriter(underlyingStream);
            writer.writeHeaders((com.aspose.email.system.exceptions.Exception) null);
            message.saveTo(writer);
            byte[] gwids = underlyingStream.toArray();

            dataCommand = new SmtpDataCommand(this, gwids);
        }
        else
        {
            dataCommand = new SmtpDataCommand(this, data);
        }

        IAsyncResult dataCommandResult = dataCommand.beginExecute();

        //end execution of from command
        mailFrom.endExecute(mailFromResult);

        //read the result of all the rcpt commands
        for (KeyValuePair<SmtpRcptCommand, IAsyncResult> kvp: rcptCommands)
        {
            SmtpRcptCommand rcptCommand = kvp.getKey();

            rcptCommand.endExecute(kvp.getValue());
            // Replies 250 and 251 count as accepted; any other status code records a failed
            // recipient.
            if (rcptCommand.getStatusCode() != 250 &&
                rcptCommand.getStatusCode() != 251)
            {
                failedRecipientsException.addItem(new SmtpFailedRecipientException(rcptCommand.getStatusCode(),
                    rcptCommand.getStatusText(), rcptCommand.getRecipient()));
            }

            // An exception is raised only once the failure count equals the recipient count, for
            // example 3 of 3. The failed-recipient exception is then wrapped in AsposeException.
            // With fewer failures, the loop goes on and DATA is still completed.
            if (failedRecipientsException.size() > 0)
            {
                SmtpFailedRecipientException ex;

                if (failedRecipientsException.size() == 1)
                {
                    ex = failedRecipientsException.get_Item(0);
                }
                else
                {
                    ex = new SmtpFailedRecipientsException(failedRecipientsException,
                        failedRecipientsException.size() == recipients.size());
                }

                //raise exception if all recipients failed
                if (failedRecipientsException.size() == recipients.size())
                {
                    ex.allRecipientsFailed = true;
                    throw new AsposeException(ex.getMessage(), ex);
                }
            }
        }

        //end execution of the data command
        dataCommand.endExecute(dataCommandResult);

        // Only a message, not a raw stream, is marked not draft and reported. The handler runs on
        // a TaskRunner thread, so it does not run on the session's own thread.
        if (message != null)
        {
            //Update the Draft property as message is sent
            message.isDraft(false);

            //notify sent
            if (messageSentHandler != null)
            {
                final MailMessage message_c = message;
                TaskRunner.run(new Action() {
                    @Override
                    public void execute(Object state) {
                        messageSentHandler.invoke(this, new MailMessageEventArgs(message_c));
                    }
                });

            }
        }
    }

    /** 
     Saves the specified message to file.
    
     @param message The message.
     @param globalTempFolder The global temp folder.
    */
    private void saveToFile(final MailMessage message, String globalTempFolder)
    {
        // Allows up to 20 attempts, each with a new file name built from ByteBlob.nextId(), with a
        // 100 ms pause after each failed attempt.
        int retry = 20;
        while (retry > 0)
        {
            try
            {
                //get the tempfile
                String path = PathHelper.combine(globalTempFolder, StringHelper.concat(new String[]{ByteBlob.nextId().toString(), zbfb.a(new byte[]{})}));

                FileStream stream = new FileStream(path, 1);
                {
                    HeaderWriter writer = new HeaderWriter(stream);
                    try
                    {
                        //the flag is set only while the message is written to the file
                        message.setFlag(true);
                        // The flag is cleared in finally, so it is left unset even when writing
                        // fails.
                        try
                        {
                            message.saveTo(writer);
                            message.isDraft(false);

                            // The sent handler fires on a TaskRunner thread after a successful
                            // write, as in the SMTP path.
                            if (messageSentHandler != null)
                            {
                                TaskRunner.run(new Action() {
                                    @Override
                                    public void execute(Object state) {
                                        messageSentHandler.invoke(this, new MailMessageEventArgs(message));
                                    }
                                });
                            }
                        }finally {
                            message.setFlag(false);
                        }
                    }
                    finally
                    {
                        if (writer != null)
                            writer.dispose();
                    }
                }
                // The first successful write ends the retry loop.
                return;
            }
            catch (RuntimeException ex)
            {
                if (retry > 0)
                {
                    ThreadSleeper.sleep(100);
                    retry--;
                }
                else
                {
                    throw new SmtpException(SmtpMessages.SEND_FAILED, ex);
                }
            }
        }
        // After 20 failed attempts the loop ends, and this throws an SmtpException that carries no
        // cause.
        throw new SmtpException();
    }

}
