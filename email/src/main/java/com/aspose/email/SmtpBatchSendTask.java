/*
 * Sends mail messages over SMTP and collects the outcome of each in one SendMessagesResult, which
 * is set as the task result before any sending starts. startCore sends sequentially unless there
 * is more than one message and the task is not nested. In that case sendParallel opens up to the
 * connection limit of workers, runs a child task at nesting level 1 per message and merges each
 * child's result back. The sequential path either talks to the server through sendMessage or
 * writes each message to a spool directory through sendMessageSpooled, depending on sendMode.
 * pendingMessages, result and the list of free workers are shared with completion callbacks, so
 * each is changed there only under its own lock.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Bytes;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.io.FileNameHelper;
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

class SmtpBatchSendTask extends SmtpTaskBase
{
    /**
     * Queue of messages not yet sent; both send paths remove from the front, and anything left
     * when a path ends is moved to the result's NotHandled list.
     */
    private final List<MailMessage> pendingMessages = new List<MailMessage>();

    private final SendMessagesResult result = new SendMessagesResult();
    /**
     * Null means the context's preserve default is used for each message.
     */
    private Boolean preserveMessage;
    private String spoolPath;
    /**
     * 1 spools to spoolPath, 2 spools to the directory from SystemPaths, and any other value sends
     * to the server; the three-argument constructors pass 0.
     */
    private int sendMode = 0;

    public SmtpBatchSendTask(IConnection connection, MailAddress from, MailAddressCollection to, Stream stream)
    {
        super(XorStringDecoder.decode(new byte[]{}), connection);
        MailMessage message = MailMessage.loadFromStream(stream);

        // The given sender and recipients overwrite those loaded from the stream.
        message.setFrom(from);
        message.setTo(to);
        pendingMessages.addItem(message);
    }

    public SmtpBatchSendTask(EmailClient client, MailAddress from, MailAddressCollection to, Stream stream)
    {
        super(XorStringDecoder.decode(new byte[]{}), client);
        MailMessage message = MailMessage.loadFromStream(stream);
        message.setFrom(from);
        message.setTo(to);
        pendingMessages.addItem(message);
    }

    public SmtpBatchSendTask(EmailClient client, MailAddress from, MailAddressCollection to, MailMessage message)
    {
        super(XorStringDecoder.decode(new byte[]{}), client);
        message.setFrom(from);
        message.setTo(to);
        pendingMessages.addItem(message);
    }

    public SmtpBatchSendTask(IConnection connection, MailAddress from, MailAddressCollection to, MailMessage message)
    {
        super(XorStringDecoder.decode(new byte[]{}), connection);
        message.setFrom(from);
        message.setTo(to);
        pendingMessages.addItem(message);
    }

    public SmtpBatchSendTask(SmtpWorker connection, Iterable<MailMessage> messages, Boolean preserve)
    {
        this(connection, messages, preserve, 0, null);
    }

    public SmtpBatchSendTask(CompletableImapOperation callingInstruction, Iterable<MailMessage> messages, Boolean preserve)
    {
        this(callingInstruction, messages, preserve, 0, null);
    }

    public SmtpBatchSendTask(IConnection connection, Iterable<MailMessage> messages, Boolean preserve, int mode, String spoolDir)
    {
        super(XorStringDecoder.decode(new byte[]{}), connection);
        // A null sequence is rejected, while an empty one is accepted and makes startCore return
        // with an empty result.
        if (messages == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", XorStringDecoder.decode(new byte[]{}));
        }

        for (MailMessage message : messages)
        {
            pendingMessages.add(message);
        }
        preserveMessage = preserve;
        sendMode = mode;
        spoolPath = spoolDir;
    }

    public SmtpBatchSendTask(EmailClient client, Iterable<MailMessage> messages, Boolean preserve, int mode, String spoolDir)
    {
        super(XorStringDecoder.decode(new byte[]{}), client);
        if (messages == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", XorStringDecoder.decode(new byte[]{}));
        }

        for (MailMessage message : messages)
        {
            pendingMessages.add(message);
        }
        preserveMessage = preserve;
        sendMode = mode;
        spoolPath = spoolDir;
    }

    public SmtpBatchSendTask(SmtpWorker connection, Iterable<MailMessage> messages, Boolean preserve, int mode, String spoolDir)
    {
        super(XorStringDecoder.decode(new byte[]{}), connection);
        if (messages == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", XorStringDecoder.decode(new byte[]{}));
        }

        for (MailMessage message : messages)
        {
            pendingMessages.add(message);
        }
        preserveMessage = preserve;
        sendMode = mode;
        spoolPath = spoolDir;
    }

    public SmtpBatchSendTask(CompletableImapOperation callingInstruction, Iterable<MailMessage> messages, Boolean preserve, int mode, String spoolDir)
    {
        super(XorStringDecoder.decode(new byte[]{}), callingInstruction);
        if (messages == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", XorStringDecoder.decode(new byte[]{}));
        }

        for (MailMessage message : messages)
        {
            pendingMessages.add(message);
        }
        preserveMessage = preserve;
        sendMode = mode;
        spoolPath = spoolDir;
    }


    @Override
    void startCore()
    {
        // Set first so callers get the result object even when nothing is queued or sending
        // throws.
        setResult(result);
        if (pendingMessages.size() == 0)
        {
            return;
        }

        // Child tasks from sendParallel get nesting level 1 and hold one message, so they always
        // take the sequential path and never open workers of their own.
        if (pendingMessages.size() > 1 && (this.getNestingLevel() == 0))
        {
            sendParallel();
        }
        else
        {
            sendSequential();
        }
    }

    private void sendParallel()
    {
        // The number of workers is the smaller of the message count and the connection limit, e.g.
        // 5 messages with a limit of 3 open 3 workers that are reused.
        int k = pendingMessages.size() < getContext().getConnectionLimit() ? pendingMessages.size() : getContext().getConnectionLimit();

        // Workers are keyed by connection id; availableClients holds the ids of workers not
        // currently sending.
        Dictionary<Integer, SmtpWorker> clientList = new Dictionary<Integer, SmtpWorker>();
        List<Integer> availableClients = new List<Integer>();

        List<RuntimeException> exceptions = new List<RuntimeException>();

        // Set whenever a worker is returned, and reset before each wait.
        com.aspose.email.internal.threading.ResetEvent signal = new com.aspose.email.internal.threading.ResetEvent(false);

        try
        {
            //create the clients...
            for (int x = 0; x < k; x++)
            {
                SmtpWorker client = TypeHelper.cast(getContext().openConnection(false, null), SmtpWorker.class);
                clientList.addItem(client.getConnectionId(), client);

                availableClients.addItem(client.getConnectionId());
            }

            while (isCanceled() == false && isFinished() == false)
            {
                MailMessage msg = null;
                // Dequeued under the lock because a callback may clear the queue at the same time
                // after a failure.
                synchronized (pendingMessages)
                {
                    if (pendingMessages.size() > 0)
                    {
                        msg = pendingMessages.get_Item(0);
                        pendingMessages.removeAt(0);
                    }
                    else
                    {
                        break;
                    }
                }

                //wait for a client to be available...
                AtomicInteger clientNumber = new AtomicInteger(0);
                // The AtomicInteger lets the callback below read the chosen id, since a local
                // captured by an anonymous class must be effectively final; 0 means no worker has
                // been taken yet.
                while (clientNumber.get() == 0)
                {
                    synchronized (availableClients)
                    {
                        if (availableClients.size() > 0)
                        {
                            clientNumber.set(availableClients.get_Item(0));
                            availableClients.removeAt(0);
                        }
                    }

                    if (clientNumber.get() == 0)
                    {
                        signal.reset();
                        // waitOne returning false means no worker came back within getTimeout(),
                        // which ends the whole operation with a TimeoutException.
                        boolean result = signal.waitOne(getTimeout());

                        if (result == false)
                        {
                            TimeoutException te = new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeoutInterval());
                            throw te;
                        }
                    }
                }

                SmtpWorker client = clientList.get_Item(clientNumber.get());



                Iterable<MailMessage> msgCol = Array.toGenericList(new MailMessage[]{msg});

                // Each child task gets a single message, the same preserve setting and the same
                // timeout, and runs on the chosen worker's connection.
                SmtpBatchSendTask msgSend = new SmtpBatchSendTask(client, msgCol, this.preserveMessage);
                msgSend.setNestingLevel(1);
                msgSend.setTimeout(getTimeout());

                // Starts the child without waiting for it; the callback runs when the child
                // finishes and is what returns the worker to availableClients.
                msgSend.beginExecute(new AsyncCallback()
                {
                    @Override
                    public void invoke(IAsyncResult asyncResult)
                    {
                        SmtpBatchSendTask completedTask = (SmtpBatchSendTask) asyncResult;
                        SendMessagesResult results = (SendMessagesResult) completedTask.getResult();
                        // The merge is locked because several children may finish at the same
                        // time.
                        synchronized (result)
                        {
                            result.merge(results);
                        }

                        RuntimeException objEx = completedTask.getErrorInfo();

                        if (objEx != null)
                        {
                            synchronized (exceptions)
                            {
                                exceptions.addItem(objEx);
                            }

                            //unless errors are tolerated, the remaining messages are not sent
                            if (!SmtpBatchSendTask.this.isContinueOnError())
                            {
                                // Lock order here is pendingMessages then result, the same as in
                                // the finally block below.
                                synchronized (pendingMessages)
                                {
                                    synchronized (result)
                                    {
                                        result.getNotHandled().addAll(pendingMessages);
                                    }
                                    pendingMessages.clear();
                                }
                            }
                        }

                        //free up the client for use again
                        synchronized (availableClients)
                        {
                            // Adding the id and setting the signal under the same lock means a
                            // woken waiter finds the id already in the list.
                            availableClients.addItem(clientNumber.get());
                            signal.set();
                        }
                    }
                }, getAsyncState());
            }


            // Waits until every worker has been returned, meaning all children have finished, or
            // until cancellation, completion or a timeout.
            while (true)
            {
                if (isCanceled() || isFinished())
                {
                    break;
                }

                synchronized (availableClients)
                {
                    // Reset while holding the lock, so a worker returned after this point sets it
                    // again before the wait below.
                    signal.reset();

                    // All workers free means nothing is in flight; collected errors then become
                    // one SmtpException carrying the merged result, unless errors are tolerated.
                    if (availableClients.size() == clientList.size())
                    {
                        synchronized (exceptions)
                        {
                            if (exceptions.size() > 0)
                            {
                                if (!isContinueOnError())
                                {
                                    SmtpException ex = new SmtpException("Operation failed.");
                                    ex.getOperationDetails().merge(result);
                                    ex.setErrorDetails(result);
                                    throw ex;
                                }
                            }
                        }
                        break;
                    }
                }

                boolean result = signal.waitOne(getTimeout());

                if (!result)
                {
                    // With continue-on-error a timeout only stops the waiting; otherwise it throws
                    // with the current result attached.
                    if (!isContinueOnError())
                    {
                        TimeoutException te = new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeoutInterval());
                        te.setErrorDetails(this.result);
                        throw te;
                    }

                    break;
                }
            }
        }
        finally
        {
            // Messages never handed to a worker, for example after cancellation, a timeout or a
            // failure, are reported as not handled.
            synchronized (pendingMessages)
            {
                synchronized (result)
                {
                    result.getNotHandled().addAll(pendingMessages);
                }

                pendingMessages.clear();
            }

            // Teardown runs on a thread pool, so this method returns without waiting for the
            // connections to be removed; an error while removing one connection is ignored so the
            // rest are still removed.
            com.aspose.email.internal.threading.ThreadPool.queueUserWorkItem(new com.aspose.email.internal.threading.WaitCallback()
            {
                @Override
                public void invoke(Object sender)
                {
                    signal.close();

                    for (SmtpWorker client : clientList.getValues())
                    {
                        try
                        {
                            SmtpBatchSendTask.this.getContext().removeConnections(new int[]{client.getConnectionId()});
                        }
                        catch (RuntimeException runtimeException)
                        {
                        }
                    }
                }
            });
        }
    }

    private void sendSequential()
    {
        MailMessage msg = null;
        try
        {
            String spoolDir = null;
            // Each message is removed before it is sent, so a failed message is recorded once and
            // the loop moves on to the next one.
            while (pendingMessages.size() > 0)
            {
                try
                {
                    msg = pendingMessages.get_Item(0);
                    pendingMessages.removeAt(0);

                    if (msg != null)
                    {
                        MailMessage current = msg;
                        // preserveMessage overrides the context's default whenever it is not null.
                        current.setTnefPreserved(preserveMessage == null ? getContext().getPreserveDefault() : preserveMessage);

                        switch (sendMode)
                        {
                            case 1:
                                // The spool directory is resolved on the first message and reused
                                // for the rest.
                                if (spoolDir == null)
                                {
                                    spoolDir = spoolPath;
                                }
                                sendMessageSpooled(current, spoolDir);
                                break;
                            case 2:
                                if (spoolDir == null)
                                {
                                    spoolDir = SystemPaths.getSystemProperty();
                                }
                                sendMessageSpooled(current, spoolDir);
                                break;
                            default:
                                sendMessage(current);
                                break;
                        }

                        // Reached only when the send or spool call returned normally; the message
                        // is then marked not draft, reported and counted as succeeded.
                        current.isDraft(false);
                        getContext().notifySent(current);
                        result.getSucceeded().add(current);
                    }
                }
                catch (RuntimeException runtimeException)
                {
                    // A failure is reported and stored with its exception, and sending continues
                    // with the remaining messages.
                    if (msg != null)
                    {
                        getContext().notifyFailed(msg, runtimeException);
                        result.getFailed().addItem(msg, runtimeException);
                    }
                }
            }

            // After every message has been tried, any failure makes the whole call throw, with the
            // result carrying both the succeeded and failed lists.
            if (result.getFailed().size() > 0)
            {
                throw new SmtpException("Failure sending mail.", result);
            }
        }
        finally
        {
            // Holds messages only when the loop was left before the queue was emptied.
            result.getNotHandled().addAll(pendingMessages);
        }
    }


    private void sendMessage(MailMessage message)
    {
        if (message != null)
        {
            //Make the from and to addresses
            MailAddress from = null;

            // Every To, CC and Bcc address becomes an envelope recipient.
            MailAddressCollection collection = new MailAddressCollection();

            if (message.getTo() != null)
            {
                for (MailAddress account : message.getTo())
                {
                    collection.addMailAddress(account);
                }
            }

            if (message.getCC() != null)
            {
                for (MailAddress account : message.getCC())
                {
                    collection.addMailAddress(account);
                }
            }

            // Bcc addresses are copied to the envelope and then cleared from the message, so they
            // still get a recipient command but are not in the saved content.
            if (message.getBcc() != null)
            {
                for (MailAddress account : message.getBcc())
                {
                    collection.addMailAddress(account);
                }

                //clear them from the message
                message.getBcc().clear();
            }

            //from
            from = message.getReversePath();
            // The envelope sender is the reverse path, else the sender, else the from address.
            if (from == null)
            {
                from = message.getSender();
            }

            if (from == null)
            {
                from = message.getFrom();
            }

            // Checked after the sender is resolved but before any command is issued, so an invalid
            // message sends nothing.
            if (collection.size() == 0)
            {
                throw new AsposeInvalidOperationException("A recipient must be specified.");
            }

            if (from == null)
            {
                throw new AsposeInvalidOperationException("A from address must be specified.");
            }

            List<SmtpFailedRecipientException> ampExRCPT = new List<SmtpFailedRecipientException>();

            Dictionary<SmtpSendCommand, IAsyncResult> rcptCmds = new Dictionary<SmtpSendCommand, IAsyncResult>();

            //MAIL
            SmtpMailFromCommand mail = new SmtpMailFromCommand(this, from.formatAddress());

            // MAIL and all recipient commands are started before the data is built, and their
            // replies are awaited only later.
            IAsyncResult mailRes = mail.beginExecute();

            String cId = message != null ? message.flagsToString() : StringHelper.EMPTY;


            for (MailAddress to1 : collection)
            {
                String tot = to1.formatAddress();

                //look at the connection option to see if the client adds the id to the recipient
                if (getContext().getAppendIdToRecipient())
                {
                    // When the context asks for it, the text from flagsToString() is appended to
                    // each recipient address.
                    tot = StringHelper.concat(new String[]{to1.formatAddress(), cId});
                }

                SmtpSendCommand rcpt = new SmtpSendCommand(this, tot);
                rcptCmds.addItem(rcpt, rcpt.beginExecute());
            }

            byte[] data = null;

            {
                //OK so convert the data to bytes...
                MemoryStream mimeStream = new MemoryStream();
                HeaderWriter headerWriter = new HeaderWriter(mimeStream);
                headerWriter.setException((com.aspose.email.system.exceptions.Exception) null);

                // The whole message is serialized into memory before the data command starts, so
                // it is held as one byte array.
                message.saveToStream(mimeStream, null);
                data = mimeStream.toArray();


            }

            SmtpDataCommand rcptd = new SmtpDataCommand(this, data);
            IAsyncResult rcptdResult = rcptd.beginExecute();
            // The MAIL reply is awaited only after the data command has been started.
            mail.endExecute(mailRes);

            //check the rcpt's
            for (KeyValuePair<SmtpSendCommand, IAsyncResult> rcpt : rcptCmds)
            {
                //complete the command
                rcpt.getKey().endExecute(rcpt.getValue());

                // Only status codes 250 and 251 count as accepted; any other reply adds a
                // failed-recipient entry.
                if ((rcpt.getKey().getStatusCode() != 250) && (rcpt.getKey().getStatusCode() != 251))
                {
                    SmtpFailedRecipientException ampEx = new SmtpFailedRecipientException(rcpt.getKey().getStatusCode(), rcpt.getKey().getArgument(), rcpt.getKey().getResponseText());
                    ampExRCPT.addItem(ampEx);
                }

                //fail only when every recipient has been rejected
                if (ampExRCPT.size() > 0)
                {
                    // Example: with 3 recipients and 1 rejected nothing is thrown and the send
                    // goes on; when all 3 are rejected the exception is marked allFailed and
                    // wrapped in an AsposeException.
                    SmtpFailedRecipientException ampEx = ampExRCPT.size() == 1 ? ampExRCPT.get_Item(0) : new SmtpFailedRecipientsException(ampExRCPT, ampExRCPT.size() == collection.size());
                    if (ampExRCPT.size() == collection.size())
                    {
                        ampEx.allFailed = true;
                        throw new AsposeException(ampEx.getMessage(), ampEx);
                    }
                }
            }
            // Reached only when at least one recipient was accepted, since the all-rejected case
            // throws above.
            rcptd.endExecute(rcptdResult);
        }
        else
        {
            throw new AsposeInvalidOperationException("Parameter can not be null");
        }
    }

    private void sendMessageSpooled(MailMessage msg, String spoolPath)
    {
        // Allows up to 20 attempts; x drops only after a failed attempt, so the loop ends after
        // the twentieth failure and falls through to the final throw.
        for (int x = 20; x > 0; )
        {
            try
            {
                // Each attempt builds a new file name from a fresh unique id, so a retry writes to
                // a different file.
                String filePath = FileNameHelper.combine(spoolPath,
                    StringHelper.concat(new String[]{Bytes.newUniqueId().toString(), XorStringDecoder.decode(new byte[]{})}));

                FileStream fs = new FileStream(filePath, 1, 2);
                HeaderWriter writer = new HeaderWriter(fs);

                try
                {
                    // Header sync is on only for the save and is always switched off again, even
                    // when saving throws.
                    msg.setNeedsHeaderSync(true);
                    try
                    {
                        msg.saveToStream(fs, null);
                        msg.isDraft(false);
                    }
                    finally
                    {
                        msg.setNeedsHeaderSync(false);
                    }
                }
                finally{
                    if (null != writer)
                    {
                        writer.dispose();
                    }
                }

                // The first successful write ends the method.
                return;
            }
            catch (RuntimeException runtimeException)
            {
                if (x > 0)
                {
                    //wait a little then try again
                    ThreadIdAllocator.waitOnEvent(100);
                    x--;
                }
                else
                {
                    throw new SmtpException(EmailErrorMessages.pickupDirectoryMessage, runtimeException);
                }
            }
        }
        // Reached only after every attempt has failed.
        throw new SmtpException();
    }
}
