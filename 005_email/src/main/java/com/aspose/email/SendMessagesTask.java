/*
 * A command that sends a list of mail messages and records each one in a shared SendMessagesResult
 * as sent, failed or unsent. run picks the parallel path when there is more than one message and
 * the task is at level 0; that path opens up to the connection's maximum number of sessions and
 * hands each message to a child task at level 1 on a free session, and since each child holds one
 * message it always takes the sequential path. The sequential path serializes and clones each
 * message, then either saves the clone to a folder or delivers it over SMTP with a sender command,
 * one recipient command per address and a body upload. Whatever is still pending when either path
 * ends is moved to the unsent list.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.typing.TypeCast;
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

class SendMessagesTask extends SmtpCommandBase
{

    /**
     * Messages not yet taken; the parallel path locks it because completion callbacks on other
     * threads may clear it.
     */
    private final List<MailMessage> pendingMessages = new List<MailMessage>();
    /**
     * Decides the TNEF flag of each cloned message; null falls back to the connection's
     * isLicenseChecked value.
     */
    private Boolean defaultOverride;
    /**
     * 1 saves to outputPath, 2 saves to a folder read from the environment, and any other value,
     * including the default 0, delivers over SMTP.
     */
    private int deliveryMode = 0;
    private String outputPath;
    /**
     * Raised on a thread-pool thread after each message is delivered or saved; null means no event
     * is raised.
     */
    private EventHandler<MailMessageEventArgs> onMessageSent;
    /**
     * Registered through setResult at the start of run and, in the parallel path, merged with the
     * result of every child task under its own lock.
     */
    private final SendMessagesResult result = new SendMessagesResult();

    /**
     Creates a task sending the message read from the stream.
     */
    public SendMessagesTask(IConnection connection, MailAddress from, MailAddressCollection to, Stream messageStream)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), connection);
        // The message is parsed once here, and its From and To are replaced by the given envelope
        // addresses before it is queued.
        MailMessage mm = MailMessage.loadFromStream(messageStream);
        mm.setFrom(from);
        mm.setTo(to);

        this.pendingMessages.addItem(mm);
    }

    /**
     Creates a task sending the message read from the stream.
     */
    public SendMessagesTask(EmailClient client, MailAddress from, MailAddressCollection to, Stream messageStream)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), client);
        MailMessage mm = MailMessage.loadFromStream(messageStream);
        mm.setFrom(from);
        mm.setTo(to);

        this.pendingMessages.addItem(mm);
    }

    @Deprecated
    public SendMessagesTask(EmailClient client, MailAddress from, MailAddressCollection to, MailMessage msg)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), client);
        // The caller's message object gets the new From and To, and that same object is queued.
        msg.setFrom(from);
        msg.setTo(to);

        this.pendingMessages.addItem(msg);
    }

    @Deprecated
    public SendMessagesTask(IConnection connection, MailAddress from, MailAddressCollection to, MailMessage msg)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), connection);
        msg.setFrom(from);
        msg.setTo(to);

        this.pendingMessages.addItem(msg);
    }

    
    
    public SendMessagesTask(ClientSession session, Iterable<MailMessage> messages
        , Boolean allowExtensions, EventHandler<MailMessageEventArgs> onMessageSent, int deliveryMode, String outputPath)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), session);

        // A null sequence is rejected before anything is queued; null entries inside it are queued
        // and later skipped when sending.
        if (messages == null)
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", 
                ResourceStringDecoder.decode(new byte[] {}));

        for (MailMessage message : messages)
            this.pendingMessages.add(message);

        this.defaultOverride = allowExtensions;
        this.onMessageSent = onMessageSent;
        this.deliveryMode = deliveryMode;
        this.outputPath = outputPath;
    }
    
    
    public SendMessagesTask(IConnection connection, Iterable<MailMessage> messages
        , Boolean allowExtensions, EventHandler<MailMessageEventArgs> onMessageSent, int deliveryMode, String outputPath)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), connection);

        if (messages == null)
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", 
                ResourceStringDecoder.decode(new byte[] {}));

        for (MailMessage message : messages)
            this.pendingMessages.add(message);

        this.defaultOverride = allowExtensions;
        this.onMessageSent = onMessageSent;
        this.deliveryMode = deliveryMode;
        this.outputPath = outputPath;
    }


    public SendMessagesTask(EmailClient client, Iterable<MailMessage> messages
        , Boolean allowExtensions, EventHandler<MailMessageEventArgs> onMessageSent, int deliveryMode, String outputPath)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), client);

        if (messages == null)
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", 
                ResourceStringDecoder.decode(new byte[] {}));

        for (MailMessage message : messages)
            this.pendingMessages.add(message);

        this.defaultOverride = allowExtensions;
        this.onMessageSent = onMessageSent;
        this.deliveryMode = deliveryMode;
        this.outputPath = outputPath;
    }

    public SendMessagesTask(AsyncCommand command, Iterable<MailMessage> messages
        , Boolean allowExtensions, EventHandler<MailMessageEventArgs> onMessageSent, int deliveryMode, String outputPath)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), command);

        if (messages == null)
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", 
                ResourceStringDecoder.decode(new byte[] {}));

        for (MailMessage message : messages)
            this.pendingMessages.add(message);

        this.defaultOverride = allowExtensions;
        this.onMessageSent = onMessageSent;
        this.deliveryMode = deliveryMode;
        this.outputPath = outputPath;
    }



    /**
     * Uses delivery mode 0, so messages go over SMTP, with no output path.
     */
    public SendMessagesTask(ClientSession session, Iterable<MailMessage> messages, Boolean allowExtensions, EventHandler<MailMessageEventArgs> onMessageSent)
    {
        this(session, messages, allowExtensions, onMessageSent, 0, null);
    }

    public SendMessagesTask(AsyncCommand command, Iterable<MailMessage> messages, Boolean allowExtensions, EventHandler<MailMessageEventArgs> onMessageSent)
    {
        this(command, messages, allowExtensions, onMessageSent, 0, null);
    }

    @Override
    void run()
    {
        // The result is registered before the empty check, so a task with no messages still
        // reports an empty result.
        setResult(this.result);

        if (this.pendingMessages.size() == 0)
            return;

        // Level 0 marks a top-level task; children are set to level 1, which keeps them from
        // fanning out again.
        if (this.pendingMessages.size() > 1 && getLevel() == 0)            
            sendInParallel();
        else
            sendSequentially();
    }


    private void sendInParallel()
    {
        // Never opens more sessions than messages: 3 messages with a maximum of 5 use 3 sessions,
        // while 10 messages use 5.
        int connectionCount
            =
            ((this.pendingMessages.size() < getSmtpConnection().getMaxConnectionCount())
            ? this.pendingMessages.size()
            : getSmtpConnection().getMaxConnectionCount());

        // Sessions by id; connectionIds below is the queue of ids that are free, errors collects
        // child failures and opStart is signaled whenever a child hands its session back.
        final Dictionary<Integer, ClientSession> connections = new Dictionary<Integer, ClientSession>();
        final List<Integer> connectionIds = new List<Integer>();
        final List<RuntimeException> errors = new List<RuntimeException>();
        final ManualResetEvent opStart = new ManualResetEvent(false);

        try
        {
            // open connections.
            for (int i = 0; i < connectionCount; i++)
            {
                // All sessions are acquired before dispatch starts; if acquiring throws, the
                // finally block still releases those already stored in connections.
                ClientSession session = TypeCast.asType(getSmtpConnection().acquireSession(false, null), ClientSession.class);
                connections.addItem(session.getId(), session); 
                connectionIds.addItem(session.getId());
            }

            while (true)
            {
                MailMessage currentMessage;
                synchronized (this.pendingMessages)
                {
                    if (this.pendingMessages.size() <= 0)
                        break; // all messages posted.

                    // The first message is taken under the lock because a failing child's callback
                    // can clear the list at any moment.
                    currentMessage = this.pendingMessages.get_Item(0);
                    this.pendingMessages.removeAt(0);
                }

                // Zero marks that no free session was found, so session ids are expected to be
                // nonzero.
                int connectionIdx = 0;

                while (connectionIdx == 0)
                {
                    synchronized (connectionIds)
                    {
                        if (connectionIds.size() > 0)
                        {
                            connectionIdx = connectionIds.get_Item(0);
                            connectionIds.removeAt(0);
                        }
                    }
                    if (connectionIdx == 0)
                    {
                        // Waits for a callback to return a session and fails with a timeout
                        // exception if none comes back within getTimeout.
                        opStart.reset();
                        if (!opStart.waitOne(getTimeout())) // connection timeout hit.
                        {
                            throw new TimeoutException(
                                "The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), 
                                getTimeoutSetting());
                        }
                    }
                }

                ClientSession session = connections.get_Item(connectionIdx);

                // Each child sends exactly one message on its own session and gets no sent
                // handler, so this task's onMessageSent is not raised for messages sent in
                // parallel.
                SendMessagesTask t
                    = new SendMessagesTask(session,
                    (Iterable<MailMessage>)Array.toGenericList(new MailMessage[] {currentMessage}),
                    defaultOverride, (EventHandler<MailMessageEventArgs>)null);

                t.setLevel(1);
                t.setTimeout(getTimeout());

                // The session id travels as async state so the callback can return that same
                // session to the free queue.
                t.beginExecute(new AsyncCallback() // callback.
                {

                    @Override
                    public void invoke(IAsyncResult asyncResult)
                    {
                        // The callback receives the child task itself as the async result, which
                        // gives access to its result and error.
                        SendMessagesTask task = (SendMessagesTask)asyncResult;
                        SendMessagesResult tr = (SendMessagesResult)task.getResult();
                        synchronized (result)
                        {
                            result.merge(tr);
                        }
                        RuntimeException ex = task.getErrorInfo();

                        if (ex != null)
                        {
                            synchronized (errors)
                            {
                                errors.addItem(ex);
                            }

                            // Unless errors are ignored, a child failure stops further dispatch:
                            // every still-pending message moves to unsent and the list is cleared,
                            // so the dispatch loop ends at its next check.
                            if (!SendMessagesTask.this.isIgnoreErrors())
                            {
                                synchronized (pendingMessages)
                                {
                                    synchronized (result)
                                    {
                                        result.getUnsent().addRange(pendingMessages); // cache messages to resend.
                                    }
                                    pendingMessages.clear();
                                }
                            }
                        }

                        // The session goes back to the queue and opStart is signaled even after a
                        // failure, so the waiting loops always wake.
                        int con = TypeCast.unbox(asyncResult.getAsyncState(), int.class).intValue();
                        synchronized (connectionIds)
                        {
                            connectionIds.addItem(con);
                            opStart.set();
                        }

                    }
                }, connectionIdx);
            }

            // Waits until every session is back, meaning all children have finished, then throws
            // with the merged result if any child failed and errors are not ignored, or returns
            // otherwise.
            do
            {
                synchronized (connectionIds)
                {
                    opStart.reset();
                    if (connectionIds.size() == connections.size()) // all connections free
                    {
                        synchronized (errors)
                        {
                            if (errors.size() > 0) // operation did not succeed.
                            {
                                if (!isIgnoreErrors())
                                {
                                    SmtpException ce = new SmtpException("Operation failed.");
                                    ce.setErrorDetails(result);
                                    throw ce;
                                }
                                else
                                    return;
                            }
                            else
                                return;
                        }
                    }
                }
            }
            while (opStart.waitOne(getTimeout()));

            // Reached when a wait times out before all sessions come back; the exception carries
            // whatever result has been merged so far.
            if (!isIgnoreErrors())
            {
                TimeoutException te = new TimeoutException(
                    "The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeoutSetting());
                te.setErrorDetails(result);

                throw te;
            }
            else
                return;
        }
        finally
        {
            // collect messages to be resent and free message pool.
            synchronized (this.pendingMessages)
            {
                synchronized (this.result)
                {
                    // Usually empty by now, but after a timeout or an exception the messages never
                    // dispatched end up in unsent here.
                    this.result.getUnsent().addRange(this.pendingMessages); // cache messages to resend.
                }
                this.pendingMessages.clear();
            }

            // release connections.
            ThreadPool.queueUserWorkItem(new WaitCallback()
            {

                @Override
                public void invoke(Object value)
                {
                    // Runs on a thread-pool thread, so this method returns without waiting for the
                    // sessions to be released, each by its own id.
                    opStart.close();
                    for (ClientSession session : connections.getValues())
                    {
                        SendMessagesTask.this.getSmtpConnection().releaseSessions(new int[] { session.getId() });
                    }
                }
            });

        }
    }

    private void sendSequentially()
    {
        // Declared outside the try so the catch can tell which message was being sent when the
        // failure happened.
        MailMessage msg = null;

        try
        {
            String deliveryFolder = null;

            while (this.pendingMessages.size() > 0) // there are pendingMessages to send.
            {                
                msg = this.pendingMessages.get_Item(0);
                this.pendingMessages.removeAt(0);

                // Null entries are skipped and are neither sent nor counted in the result.
                if (msg != null)
                {
                    // The serialized bytes are not kept; the stream is disposed in the finally
                    // right after writing and cloning.
                    MemoryStream ms = new MemoryStream();
                    MailMessage stampedMsg;
                    try
                    {
                        // keep original boundaries and content of signed messages.
                        EmlSaveOptions saveOptions = SaveOptions.getDefaultEml();

                        if (msg.isSigned())
                        {
                            saveOptions.setPreserveOriginalBoundaries(true);
                            saveOptions.setPreserveSignedContent(true);
                        }

                        saveOptions.setFileCompatibilityMode(2);
                        msg.writeToStream(ms, saveOptions);

                        // Delivery changes such as the TNEF flag and clearing Bcc are made on this
                        // clone, while msg is the object recorded in the result.
                        stampedMsg = msg.deepClone();

                        // the task's setting overrides the connection's setting.
                        stampedMsg.setTnefPreserved(
                            ((this.defaultOverride == null)
                            ? getSmtpConnection().isLicenseChecked()
                            : this.defaultOverride.booleanValue()));

                        if (stampedMsg.isSigned())
                            stampedMsg.bodyModified = true;
                    }
                    finally
                    {
                        if (ms != null)
                            ms.dispose();
                    }

                    switch (this.deliveryMode)
                    {
                    case 1: // save to the given output folder.
                        // The folder is resolved for the first message and reused for the rest of
                        // the batch.
                        if (deliveryFolder == null)
                            deliveryFolder = this.outputPath;

                        saveToFileWithRetry(stampedMsg, deliveryFolder);
                        break;
                    case 2: // save to the folder read from the environment.
                        if (deliveryFolder == null)
                        {
                            // Read once per call; later messages reuse the cached folder.
                            deliveryFolder = SystemPropertyReader.getEnvironmentValue();
                        }

                        saveToFileWithRetry(stampedMsg, deliveryFolder);
                        break;
                    default: // deliver using smtp.
                        // A missing From ends the batch; the catch below records this message as
                        // failed and the remaining ones as unsent.
                        if (stampedMsg.getFrom() == null)
                            throw new InvalidOperationException("A from address must be specified.");

                        // Envelope recipients are collected as To, then Bcc, then CC: To a, Bcc b
                        // and CC c give the order a, b, c.
                        MailAddressCollection rcs = new MailAddressCollection();

                        if (stampedMsg.getTo() != null)
                        {
                            for (MailAddress addr : (Iterable<MailAddress>)stampedMsg.getTo())
                                rcs.addMailAddress(addr);
                        }

                        if (stampedMsg.getBcc() != null)
                        {
                            for (MailAddress addr : (Iterable<MailAddress>)stampedMsg.getBcc())
                                rcs.addMailAddress(addr);

                            stampedMsg.getBcc().clear(); // must not send bcc address with headers.
                        }

                        if (stampedMsg.getCC() != null)
                        {
                            for (MailAddress addr : (Iterable<MailAddress>)stampedMsg.getCC())
                                rcs.addMailAddress(addr);
                        }

                        // determine sender address of the envelope.
                        MailAddress sender = stampedMsg.getSender();

                        // The envelope sender falls back from Sender to From, and the reverse path
                        // falls back from ReversePath to that sender.
                        if (sender == null)
                            sender = stampedMsg.getFrom();

                        MailAddress reversePath = stampedMsg.getReversePath();                            
                        if (reversePath == null)
                            reversePath = sender;

                        sendToRecipients(reversePath, rcs, stampedMsg, null);
                        break;
                    }

                    // The caller's message, not the clone, is taken out of draft state and
                    // recorded as sent.
                    msg.isDraft(false);

                    this.result.getSent().addItem(msg); // cache all sent messages.
                }
            }//end while. repeat till pendingMessages are sent.
        }
        catch (RuntimeException ex)
        {
            // Exceptions of the library's own type are rethrown as they are, with the failed
            // message and the result attached; any other exception is wrapped in an SmtpException
            // carrying the same details. In both cases the finally then moves the messages still
            // pending to unsent.
            if (TypeCast.isType(ex, AsposeException.class)) // isClientFailure.
            {
                AsposeException clientEx = TypeCast.asType(ex, AsposeException.class);
                // add failed message to result.
                if (msg != null)
                {
                    this.result.getFailed().addItem(msg, clientEx);
                    clientEx.setErrorDetails(this.result);
                }

                throw ex;
            }

            // add failed message to result.
            SmtpException exc = new SmtpException("Failure sending mail.", ex);
            if (msg != null)
            {
                this.result.getFailed().addItem(msg, exc);
                exc.setErrorDetails(this.result);
            }


            throw exc;
        }
        finally
        {
            // collect messages to be resent and free message pool.
            this.result.getUnsent().addRange(this.pendingMessages); // cache messages to resend.
        }
    }


    private void sendToRecipients(MailAddress from, MailAddressCollection rcpts, final MailMessage msg, Stream msgStream)
    {
        // A recipient, a sender and either a message or a stream are required; each check throws
        // before any command is sent.
        if (rcpts == null || rcpts.size() == 0)
            throw new AsposeInvalidOperationException("A recipient must be specified.");

        if (from == null)
            throw new AsposeInvalidOperationException("Parameter can not be null");
        if (msg == null && msgStream == null)
            throw new AsposeInvalidOperationException("Parameter can not be null");

        final List<SmtpFailedRecipientException> exceptions = new List<SmtpFailedRecipientException>();
        Dictionary<RecipientCommand, IAsyncResult> cmdResults 
            = new Dictionary<RecipientCommand, IAsyncResult>();
        // The sender command, every recipient command and the body upload are all begun before any
        // of them is ended, and their replies are read afterwards in the same order.
        SmtpVerbCommand mailCmd = new SmtpVerbCommand(this, from.toAngleAddress());
        IAsyncResult mailCmdRes = mailCmd.begin();

        String msgFlags = (msg != null) ? msg.getFlagsText() : StringHelper.EMPTY;

        for (MailAddress rcpt : (Iterable<MailAddress>)rcpts)
        {
            // The message's flags text is appended to each recipient only when the session
            // supports DSN.
            String address = (getSmtpSession().isDsnSupported()) ? StringHelper.concat(new String[] { rcpt.toAngleAddress(), msgFlags }) : rcpt.toAngleAddress();

            RecipientCommand rcptCmd = new RecipientCommand(this, address);
            cmdResults.addItem(rcptCmd, rcptCmd.begin());
        }

        BodyUploadRequest dataCmd ;

        if (msg != null)
        {
            // The message is serialized through SmtpDataStream into memory first, and the complete
            // byte array is what gets uploaded.
            MemoryStream ms = new MemoryStream();
            SmtpDataStream stream = new SmtpDataStream(ms);
            stream.setException((com.aspose.email.system.exceptions.Exception)null);
            msg.writeToStream(stream, null);
            byte[] bytes = ms.toArray();
            dataCmd = new BodyUploadRequest(this, bytes);
        }
        else
        {
            dataCmd = new BodyUploadRequest(this, msgStream);
        }

        IAsyncResult dataCmdRes = dataCmd.begin();

        mailCmd.end(mailCmdRes);

        for (KeyValuePair<RecipientCommand, IAsyncResult> rcptRes : cmdResults)
        {
            RecipientCommand cmd = rcptRes.getKey();
            cmd.end(rcptRes.getValue());

            // Replies 250 and 251 accept a recipient; any other code is recorded as a failed
            // recipient.
            if (!(cmd.getReplyCode() == 250
                || cmd.getReplyCode() == 251))
            {
                exceptions.addItem(
                    new SmtpFailedRecipientException(cmd.getReplyCode(), cmd.getRecipient(), cmd.getResponse()));
            }
            if (exceptions.size() > 0) // at least one recipient failed.
            {
                // A single failure is used as it is, while several are wrapped together and
                // flagged when every recipient failed.
                final SmtpFailedRecipientException flatExcep = ((exceptions.size() == 1)
                    ? exceptions.get_Item(0)
                    : new SmtpFailedRecipientsException(exceptions, (exceptions.size() == rcpts.size())));

                // Delivery aborts only when every recipient failed, for example 3 of 3; with 1 of
                // 3 rejected, the collected exceptions are not thrown and the body upload is still
                // finished.
                if (exceptions.size() == rcpts.size()) // all failed.
                {
                    flatExcep.fatal = true;
                    throw new AsposeException(flatExcep.getMessage(), flatExcep);
                }
            }
        }

        dataCmd.end(dataCmdRes);

        if (msg != null)
        {
            // The event gets the message that was written and is raised on a thread-pool thread,
            // so the handler runs apart from the sending loop.
            msg.isDraft(false);

            // raise the sent event.
            if (onMessageSent != null)
            {
                ThreadPool.queueUserWorkItem(new WaitCallback()
                {

                    @Override
                    public void invoke(Object value)
                    {
                        SendMessagesTask.this.onMessageSent.invoke(this, new MailMessageEventArgs(msg));
                    }
                });

            }
        }
    }


    private void saveToFileWithRetry(final MailMessage msg, String deliveryFolder)
    {
        // Up to 20 attempts, each writing a new file name, with a 100 ms pause after every
        // failure; after the 20th failure the loop ends and a plain SmtpException is thrown.
        final int sendRetries = 20;

        for (int i = sendRetries; i > 0; i--)
        {
            try
            {
                // The name is a new GUID joined with a decoded suffix, so every attempt writes to
                // a fresh file instead of reusing a half-written one.
                String filename
                    = PathHelper.combine(deliveryFolder, 
                        StringHelper.concat(new String[] 
                            { Guid.newGuid().toString(), 
                            ResourceStringDecoder.decode(new byte[] {}) } ));

                FileStream ms = new FileStream(filename, 1);
                SmtpDataStream stream = new SmtpDataStream(ms);

                try
                {
                    // The saving flag is set only while writing and is reset in the finally even
                    // when the write throws.
                    msg.setSaving(true);

                    try
                    {
                        msg.writeToStream(stream, null);
                        msg.isDraft(false);

                        if (onMessageSent != null)
                        {
                            ThreadPool.queueUserWorkItem(new WaitCallback()
                            {

                                @Override
                                public void invoke(Object value)
                                {
                                    SendMessagesTask.this.onMessageSent.invoke(this, new MailMessageEventArgs(msg));
                                }
                            });

                        }
                    }
                    finally
                    {
                        msg.setSaving(false);
                    }
                }
                finally
                {
                    // The wrapper is disposed whether or not the write succeeded.
                    if (stream != null)
                        stream.dispose();
                }
                // A successful write ends the method, so no further attempts are made.
                return; // success done.
            }
            catch (RuntimeException ex)
            {
                if (i == 0)
                    throw new SmtpException(ErrorMessages.SAVE_FAILED, ex);
                else
                    ThreadUtil.sleep(100); // wait and try.
            }
        }
        throw new SmtpException();
    }

}
