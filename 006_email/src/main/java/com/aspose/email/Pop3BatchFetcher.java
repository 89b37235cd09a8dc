/*
 * Downloads a batch of POP3 messages, named either by sequence number or by unique id, and stores
 * them as a list of MailMessage objects in the command result. send matches each request against
 * the server's message listing, keyed by sequence number with the unique id as value. It then
 * either fetches the matches one by one over this command's connection or spreads them over
 * several pooled connections. In the parallel path a shared list of free connection ids and a
 * signal go to Pop3FetchCallback, which adds each finished message and hands its connection back;
 * Pop3BatchCleanup then closes the signal and those connections.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.threading.Closeable;
import com.aspose.email.internal.threading.ThreadHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/**
 * 
 * Message download task
 */
class Pop3BatchFetcher extends CompletableCommand
{
    // message indexes/unique ids
    Pop3Connection session;
    /**
     * Each constructor sets exactly one of sequenceNumbers and uniqueIds; send reads whichever is
     * non-null.
     */
    private List sequenceNumbers;
    private List uniqueIds;
    /**
     * Maps sequence number to unique id for each requested message found on the server; filled by
     * send and read by both fetch paths.
     */
    private Dictionary matchedMessages = new Dictionary();

    /**
     * Builds a new list from the caller's sequence, so later changes to the source do not alter
     * the batch; a non-Integer element fails the cast here.
     */
    private List copyIntegers(Iterable source)
    {
        List keys = new List();
        for (Object t : source) keys.add((Integer)t);

        return keys;
    }

    private List copyStrings(Iterable source)
    {
        List keys = new List();
        for (Object t : source) keys.add((String)t);

        return keys;
    }

    /**
     * Initializes a new instance of the Pop3BatchFetcher class.
     * 
     * @param connection The connection handle.
     * @param messageNumbers The message numbers collection.
     * @param bodyParts The body parts number.
     */
    public Pop3BatchFetcher(IConnection connection, Iterable messageNumbers, int bodyParts)
    {
        // The int third argument selects this overload, which records sequence numbers.
        super(zbfa.a(new byte[]{}), connection);

        if (messageNumbers == null)
        {
            throw new AsposeException("Parameter '{0}' can not be null", zbfa.a(new byte[]{}));
        }

        this.sequenceNumbers = copyIntegers(messageNumbers);
    }

    /**
     * Initializes a new instance of the Pop3BatchFetcher class.
     * 
     * @param client The client instance
     * @param messageNumbers The numbers collection.
     * @param bodyParts The body parts number.
     */
    public Pop3BatchFetcher(EmailClient client, Iterable messageNumbers, int bodyParts)
    {
        super(zbfa.a(new byte[]{}), client);

        if (messageNumbers == null)
        {
            throw new AsposeException("Parameter '{0}' can not be null", zbfa.a(new byte[]{}));
        }

        this.sequenceNumbers = copyIntegers(messageNumbers);
    }

    /**
     * Initializes a new instance of the Pop3BatchFetcher class.
     * 
     * @param connection The connection handle.
     * @param uniqueIds The ids enumerable.
     * @param messagesById The enumerable of the messages.
     */
    public Pop3BatchFetcher(IConnection connection, Iterable uniqueIds, boolean messagesById)
    {
        // The boolean third argument selects this overload, which records unique ids instead of
        // sequence numbers.
        super(zbfa.a(new byte[]{}), connection);

        if (uniqueIds == null)
        {
            throw new AsposeException("Parameter '{0}' can not be null", zbfa.a(new byte[]{}));
        }

        this.uniqueIds = copyStrings(uniqueIds);
    }

    /**
     * Initializes a new instance of the Pop3BatchFetcher class.
     * 
     * @param client The client instance.
     * @param uniqueIds The enumerable.
     * @param messagesById The ids enumerable.
     */
    public Pop3BatchFetcher(EmailClient client, Iterable uniqueIds, boolean messagesById)
    {
        super(zbfa.a(new byte[]{}), client);

        if (uniqueIds == null)
        {
            throw new AsposeException("Parameter '{0}' can not be null", zbfa.a(new byte[]{}));
        }

        this.uniqueIds = copyStrings(uniqueIds);
    }

    /**
     * Sends this command to the connection stream
     */
    @Override
    void send()
    {
        // An empty or missing request list returns without setting any result.
        List commands = this.sequenceNumbers != null ? this.sequenceNumbers : this.uniqueIds;
        if (commands == null || commands.size() == 0) return;

        // fetchParallel and Pop3BatchCleanup read this field, so it must be set before either
        // fetch path runs.
        this.session = (Pop3Connection)this.getConnection();

        Pop3ConnectionPool settings = (Pop3ConnectionPool)this.session.getSettings();

        // getStartTls connects first when the flag is still unknown; unless it ends up true, the
        // batch is refused with a Pop3Exception.
        if (settings.getStartTls() == null || (!((boolean)settings.getStartTls())))
        {
            throw new Pop3Exception("Operation failed.");
        }

        // retrieve a list of messages exist
        Iterable info = Pop3UidlMap.toMessageInfoCollection(this.session.getSocket());
        // When the session holds no stored Pop3UidlMap, a UIDL command is run on this connection
        // to build the listing.
        if (info == null)
        {
            Pop3UidlCommand cmduidls = new Pop3UidlCommand(this);
            cmduidls.run();

            info = Pop3UidlMap.toMessageInfoCollection(cmduidls.getUidl());
        }

        // collect sequence numbers which we need fetch
        for (Object t : commands)
        {
            // Integer entries are matched on sequence number; the inner loop stops at the first
            // hit, and a number absent from the listing adds nothing.
            if (TypeCast.isInstance(t, Integer.class))
            {
                int ordinal = (Integer)TypeCast.castTo(t, int.class);
                for (Pop3MessageInfo ifs : (Iterable<Pop3MessageInfo>) info)
                {
                    if (ifs.getSequenceNumber() == ordinal)
                    {
                        this.matchedMessages.addItem(Integer.valueOf(ifs.getSequenceNumber()), ifs.getUniqueId());
                        break;
                    }
                }
            }
            else
            {
                // Any other entry is a unique id compared by string value; as above, an id missing
                // from the listing adds nothing.
                String uniqueId = (String)t;
                for (Pop3MessageInfo ifs : (Iterable<Pop3MessageInfo>) info)
                {
                    if (StringUtils.equalsValue(ifs.getUniqueId(), uniqueId))
                    {
                        this.matchedMessages.addItem(Integer.valueOf(ifs.getSequenceNumber()), ifs.getUniqueId());
                        break;
                    }
                }
            }
        }

        // depending on number of requested messages, use parallel download
        if (commands.size() > 1 && getMode() == 0)
        {
            // Parallel fetching needs more than one requested entry and getMode() equal to 0; the
            // count is of requests, not matches, so two requests of which one matched still go
            // parallel, with one connection when getRetryCount is at least one.
            this.fetchParallel();
        }
        else
        {
            // With one request, or any other mode, messages are read one after another.
            this.fetchSequential();
        }
    }

    /**
     * Opens min(matches, getRetryCount()) pooled connections, e.g. 5 matches with a retry count of
     * 3 gives 3, and hands each message to whichever connection is free, waiting on the signal
     * when none is; a wait longer than getTimeout() raises TimeoutException.
     */
    private void fetchParallel()
    {
        // parallel download
        int concurrentTasks = this.matchedMessages.size() < this.session.getSettings().getRetryCount() ? this.matchedMessages.size() : this.session.getSettings().getRetryCount();
        Dictionary sessions = new Dictionary();
        List completedIndexes = new List();
        Closeable signal = new Closeable(false);

        List messages = new List();
        // The result list is set before any download starts and callbacks fill it from other
        // threads under its own lock, so its order follows completion, not request order.
        this.setResult((Object) messages);

        try
        {
            // get handle of each connection
            for (int i = 0; i < concurrentTasks; i++)
            {
                Pop3Connection parallelSession = (Pop3Connection)TypeCast.asType(this.session.getSettings().acquireConnection(false, null), Pop3Connection.class);
                sessions.addItem(Integer.valueOf(parallelSession.getConnectionId()), parallelSession);
                // completedIndexes holds the ids of idle connections; it starts with every
                // acquired id and is shared with the callbacks.
                completedIndexes.addItem(parallelSession.getConnectionId());
            }

            // for each connection
            for (Object item : this.matchedMessages)
            {
                KeyValuePair pair = (KeyValuePair)item;
                int transactionId = 0;
                // 0 means no connection has been taken yet, so the loop polls the free list and
                // waits on the signal until a callback returns an id.
                while (transactionId == 0)
                {
                    synchronized (completedIndexes)
                    {
                        // take a free connection id
                        if (completedIndexes.size() > 0)
                        {
                            transactionId = (Integer)completedIndexes.get_Item(0);
                            completedIndexes.removeAt(0);
                        }
                    }

                    if (transactionId == 0)
                    {
                        signal.reset();

                        // wait for message
                        if (!signal.waitOne(this.getTimeout()))
                        {
                            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", this.getProtocolName(), Integer.valueOf(getTimeoutValue()));
                        }
                    }
                }

                Pop3Connection cnn = (Pop3Connection)sessions.get_Item(transactionId);

                // build async task
                Pop3MessageFetcher async = new Pop3MessageFetcher(cnn.getHandle(), (String)pair.getValue());
                async.setPriority(1);
                // The connection id travels as the async state so the callback knows which
                // connection to put back on the free list.
                async.beginOperation(new Pop3FetchCallback(this, messages, completedIndexes, signal), Integer.valueOf(transactionId));
            }

            // wait for tasks to complete
            while (true)
            {
                // Resetting and checking inside the same lock the callbacks use to add ids and set
                // the signal means a completion after the check still wakes the wait below.
                synchronized (completedIndexes)
                {
                    // reset event
                    signal.reset();

                    // are we done?
                    if (completedIndexes.size() == sessions.size())
                    {
                        // Every connection is idle again only when the free list is back to its
                        // full size, that is, every started download has called back.
                        break;
                    }
                }

                // wait for message
                if (!signal.waitOne(this.getTimeout()))
                {
                    throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", this.getProtocolName(), Integer.valueOf(getTimeoutValue()));
                }
            }
        }
        catch (RuntimeException e)
        {
            // AsposeException and its subtypes pass through unchanged; any other runtime failure
            // is wrapped in a Pop3Exception.
            if (TypeCast.isInstance(e, AsposeException.class))
            {
                throw e;
            }

            throw new Pop3Exception("Operation failed.", e);
        }
        finally
        {
            // On every exit, success or failure, a Pop3BatchCleanup is handed to
            // ThreadHelper.release; its release closes the signal and each connection acquired
            // above.
            ThreadHelper.release(new Pop3BatchCleanup(this, signal, sessions));
        }

    }

    /**
     * Reads each matched message by sequence number over this command's own connection, in map
     * iteration order; the first failure propagates and ends the batch.
     */
    private void fetchSequential()
    {
        // single connection mode
        List messages = new List();
        this.setResult((Object) messages);

        for (Object item : this.matchedMessages)
        {
            KeyValuePair pair = (KeyValuePair)item;

            // read message from the server
            MemoryStream ms = new MemoryStream();
            StreamWriteTask content = new StreamWriteTask(this, ((Integer)pair.getKey()).intValue(), ms);
            content.run();

            // Rewinds the buffer to offset 0 so loading starts at the first byte written rather
            // than after the last.
            ms.seek(0L, 0);
            MailMessage eml = MailMessage.loadFromStream(ms);

            messages.addItem(eml);
        }
    }

}
