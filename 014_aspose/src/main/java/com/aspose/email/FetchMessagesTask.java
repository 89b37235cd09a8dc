/*
 * Downloads several POP3 messages, given either by sequence number or by unique id, and returns
 * them as a list of MailMessage objects. start maps each requested item to a
 * sequence-number/unique-id pair using the UIDL listing, which it reads from the connection's
 * cache or fetches with a UIDL command. The messages are then retrieved either in parallel over
 * extra pooled connections or one by one on this task's own connection. The shared results list is
 * set as the task result before any download, and in the parallel path callbacks add to it under a
 * lock.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.ag.ResourceAction;
import com.aspose.email.internal.ag.ResourceHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class FetchMessagesTask extends Pop3CommandBase
{
	/**
	 * The input is copied into a new list so later changes to the caller's iterable do not affect
	 * this task.
	 */
	private List<Integer> copyNumbers(Iterable<Integer> numbers)
        {
            final List<Integer> copy = new List<Integer>();
            for (final Integer number : numbers)
            {
                copy.add(number);
            }
            return copy;
        }

		private List<String> copyUniqueIds(Iterable<String> uniqueIds)
        {
            final List<String> copy = new List<String>();
            for (final String uniqueId : uniqueIds)
            {
                copy.add(uniqueId);
            }
            return copy;
        }

        /**
         * A null list throws at once. An empty list is accepted, and start then returns without
         * setting a result.
         */
        public FetchMessagesTask(IConnection connection, Iterable<Integer> numbers, int durationOfWork)
        {
            super(StringDecoder.decodeString(new byte[] {}), connection);
            if (numbers == null)
            {
                throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decodeString(new byte[] {}));
            }
            messageNumbers = copyNumbers(numbers);
        }

        public FetchMessagesTask(EmailClient client, Iterable<Integer> numbers, int durationOfWork)
        {
            super(StringDecoder.decodeString(new byte[] {}), client);
            if (numbers == null)
            {
                throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decodeString(new byte[] {}));
            }
            messageNumbers = copyNumbers(numbers);
        }

        /**
         * The boolean third parameter keeps this overload distinct from the int one, because
         * Iterable<Integer> and Iterable<String> have the same erasure.
         */
        public FetchMessagesTask(IConnection connection, Iterable<String> uniqueIds, boolean durationOfWork)
        {
            super(StringDecoder.decodeString(new byte[] {}), connection);
            if (uniqueIds == null)
            {
                throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decodeString(new byte[] {}));
            }
            uniqueIdSet = copyUniqueIds(uniqueIds);
        }

        public FetchMessagesTask(EmailClient client, Iterable<String> uniqueIds, boolean durationOfWork)
        {
            super(StringDecoder.decodeString(new byte[] {}), client);
            if (uniqueIds == null)
            {
                throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decodeString(new byte[] {}));
            }
            uniqueIdSet = copyUniqueIds(uniqueIds);
        }

    private List<Integer> messageNumbers;
    private List<String> uniqueIdSet;
    private Dictionary<Integer, String> numberToUidMap = new Dictionary<Integer, String>();
    private PooledConnection mainConnection;

    @Override
    void start()
    {
        // Exactly one of the two lists is set by the constructor, so this picks whichever was
        // supplied.
        List collection = this.messageNumbers == null ? this.uniqueIdSet : this.messageNumbers;
        if (collection == null || collection.size() == 0)
        {
            return;
        }

        this.mainConnection = getConnection();
        final Pop3Session session = (Pop3Session) this.mainConnection.getConfig();
        // Unknown UIDL support (null) fails just like false, because the mapping below needs
        // unique ids.
        if (session.isUidlSupported() == null || !session.isUidlSupported())
        {
            throw new Pop3Exception("Operation failed.");
        }

        // Prepare mapping
        Iterable<Pop3MessageInfo> messageInfos = UidlMap.toMessageInfos(this.mainConnection.getMessageInfos());
        if (messageInfos == null)
        {
            Pop3UidlCommand command = new Pop3UidlCommand(this);
            command.run();
            messageInfos = UidlMap.toMessageInfos(command.getUidlMap());
        }


        // Requested items missing from the listing are skipped silently, so fewer messages than
        // requested can be returned.
        for (final Object item : collection)
        {
            if (TypeHelper.isInstance(item, Integer.class))
            {
                final int messageNumber = TypeHelper.convertTo(item, int.class);

                for (Pop3MessageInfo messageInfo : messageInfos)
                {
                    if (messageInfo.getSequenceNumber() == messageNumber)
                    {
                        this.numberToUidMap.addItem(messageInfo.getSequenceNumber(), messageInfo.getUniqueId());
                        break;
                    }
                }
            }
            else
            {
                final String uniqueId = (String) item;

                for (Pop3MessageInfo messageInfo : messageInfos)
                {
                    if (StringHelper.isEqual(messageInfo.getUniqueId(), uniqueId))
                    {
                        this.numberToUidMap.addItem(messageInfo.getSequenceNumber(), messageInfo.getUniqueId());
                        break;
                    }
                }
            }
        }

        // Retrieve messages
        if (collection.size() > 1 && this.getPriority() == 0)
        {
            fetchConcurrently();
        }
        else
        {
            fetchSequentially();
        }

    }

    private void fetchConcurrently()
    {
        // The number of extra connections is the smaller of the item count and getMaxRetries; for
        // example, 5 messages with getMaxRetries 3 open 3 connections.
        int preferred = this.numberToUidMap.size() < this.mainConnection.getConfig().getMaxRetries() ? this.numberToUidMap.size() : this.mainConnection.getConfig().getMaxRetries();
        final Dictionary<Integer, PooledConnection> connections = new Dictionary<Integer, PooledConnection>();
        // Holds the ids of idle connections. An id of 0 means none was taken, so this relies on
        // pooled connection ids being nonzero.
        final List<Integer> availableIds = new List<Integer>();
        final ManualResetEvent waitEvent = new ManualResetEvent(false);
        final List results = new List();
        setResult(results);
        try
        {
            for (int index = 0; index < preferred; index++)
            {
                final PooledConnection connection = TypeHelper.cast(this.mainConnection.getConfig().acquireConnection(false, null), PooledConnection.class);
                connections.addItem(connection.getId(), connection);
                availableIds.addItem(connection.getId());
            }

            for (final KeyValuePair<Integer, String> element : this.numberToUidMap)
            {
                int index = 0;
                // Blocks until a callback returns a connection id, throwing TimeoutException if
                // none comes back within the wait timeout.
                while (index == 0)
                {
                    synchronized (availableIds)
                    {
                        if (availableIds.size() > 0)
                        {
                            index = availableIds.get_Item(0);
                            availableIds.removeAt(0);
                        }
                    }

                    if (index == 0)
                    {
                        waitEvent.reset();
                        if (!waitEvent.waitOne(this.getWaitTimeout()))
                        {
                        	throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeout());
                        }
                    }

                }

                final int handle = index;

                final PooledConnection connection = connections.get_Item(index);
                // Each download uses the message's unique id on its own connection, and the
                // connection id travels as the async state so the callback can return it to the
                // pool.
                final RetrieveMessageTask task = new RetrieveMessageTask(connection.getConnection(), element.getValue());
                task.setPriority(1);
                task.beginOperation(
                    new AsyncCallback()
                    {
                        @Override
                        public void invoke(IAsyncResult ar)
                        {
                            final MailMessage mail = (MailMessage)((RetrieveMessageTask)ar).getOutput();
                            synchronized (results)
                            {
                                // Messages are added in completion order, so results may not
                                // follow request order.
                                results.addItem(mail);
                            }

                            final int id = TypeHelper.convertTo(ar.getAsyncState(), int.class);
                            synchronized (availableIds)
                            {
                                availableIds.addItem(id);
                                waitEvent.set();
                            }
                        }
                    },
                    handle);
            }

            while (true)
            {
                synchronized (availableIds)
                {
                    // Resetting and checking under the same lock the callbacks use to set the
                    // event ensures a completion after the check still wakes the wait.
                    waitEvent.reset();
                    // All downloads are done once every acquired connection id is back in the idle
                    // list.
                    if (availableIds.size() == connections.size())
                    {
                        return;
                    }
                }
                if (waitEvent.waitOne(this.getWaitTimeout()))
                {
                    continue;
                }

                throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeout());
            }

        }
        catch (RuntimeException error)
        {
            // Library exceptions pass through unchanged; any other runtime error is wrapped in a
            // Pop3Exception.
            if (TypeHelper.isInstance(error, AsposeException.class))
            {
                throw error;
            }

            throw new Pop3Exception("Operation failed.", error);

        }
        finally
        {
            // Closes the event and releases every acquired connection even on failure; each
            // release error is ignored so one failure does not stop the rest.
            ResourceHelper.run(
    		        new ResourceAction()
                    {
                        @Override
                        public void run(final Object state)
                        {
                            waitEvent.close();
                            for (final PooledConnection connection : connections.getValues())
                            {
                                try
                                {
                                    FetchMessagesTask.this.mainConnection.getConfig().releaseConnections(new int[] { connection.getId() });
                                }
                                catch (RuntimeException ignored)
                                {
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Uses this task's own connection and retrieves by sequence number in map order; each message
     * buffer is rewound to 0 so MailMessage reads it from the start.
     */
    private void fetchSequentially()
    {
        final List results = new List();
        setResult(results);
        for (final KeyValuePair<Integer, String> element : this.numberToUidMap)
        {
            final MemoryStream messageData = new MemoryStream();
            new Pop3RetrCommand(this, element.getKey(), messageData).run();
            messageData.seek(0L, 0);
            results.addItem(MailMessage.loadFromStream(messageData));
        }
    }
}
