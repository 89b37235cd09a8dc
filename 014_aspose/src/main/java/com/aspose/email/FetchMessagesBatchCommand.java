/*
 * Fetches IMAP messages, given either as sequence numbers or as unique-id strings, and collects
 * them as MailMessage objects in the command result. start() chooses between one request through
 * ImapFetchStreamsCommand and a fan-out. The fan-out acquires pooled connections, deals the
 * messages round-robin among them, runs one child FetchMessagesBatchCommand per connection
 * asynchronously, and waits with the command timeout. Each child appends its results to a shared
 * list under a lock, and the connections are released afterwards on the thread pool.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

class FetchMessagesBatchCommand extends ImapCommandBase
{
    /**
     * The Integer constructors copy the numbers into a new list and set sequential to true; the
     * String constructors below do the same with unique ids and set it to false. A null sequence
     * throws AsposeException before anything is copied.
     */
    public FetchMessagesBatchCommand(IConnection connection, Iterable<Integer> messages, int concurrency)
    {
        super(zbpi.a(new byte[]{}), connection);

        if (messages == null)
        {
            throw new AsposeException("Parameter '{0}' can not be null", zbpi.a(new byte[]{}));
        }

        this.messages = copyIntegers(messages);
        this.sequential = true;
    }

    public FetchMessagesBatchCommand(EmailClient emClient, Iterable<Integer> messages, int concurrency)
    {
        super(zbpi.a(new byte[]{}), emClient);

        if (messages == null)
        {
            throw new AsposeException("Parameter '{0}' can not be null", zbpi.a(new byte[]{}));
        }

        this.messages = copyIntegers(messages);
        this.sequential = true;
    }

    public FetchMessagesBatchCommand(AsyncCommand2 command, Iterable<Integer> messages, int concurrency)
    {
        super(zbpi.a(new byte[]{}), command);

        if (messages == null)
        {
            throw new AsposeException("Parameter '{0}' can not be null", zbpi.a(new byte[]{}));
        }

        this.messages = copyIntegers(messages);
        this.sequential = true;
    }

    public FetchMessagesBatchCommand(IConnection connection, Iterable<String> messageUids, boolean concurrent)
    {
        super(zbpi.a(new byte[]{}), connection);

        if (messageUids == null)
        {
            throw new AsposeException("Parameter '{0}' can not be null", zbpi.a(new byte[]{}));
        }

        this.messages = copyStrings(messageUids);
        this.sequential = false;
    }

    public FetchMessagesBatchCommand(EmailClient emClient, Iterable<String> messageUids, boolean concurrent)
    {
        super(zbpi.a(new byte[]{}), emClient);

        if (messageUids == null)
        {
            throw new AsposeException("Parameter '{0}' can not be null", zbpi.a(new byte[]{}));
        }

        this.messages = copyStrings(messageUids);
        this.sequential = false;
    }

    private final List messages;

    /**
     * True when messages holds Integer values and false when it holds String ids; it selects the
     * child constructor and the ImapFetchStreamsCommand overload.
     */
    private final boolean sequential;

    private List<Integer> copyIntegers(Iterable<Integer> source)
    {
        List result = new List();

        for (Integer item : source)
        {
            result.add(item);
        }

        return result;
    }

    private List<String> copyStrings(Iterable<String> source)
    {
        List result = new List();

        for (String item : source)
        {
            result.add(item);
        }

        return result;
    }

    @Override
    void start()
    {
        // A null or empty list returns at once without calling setResult.
        if (this.messages == null || (this.messages.size() == 0))
        {
            return;
        }

        // The fan-out runs only for more than one message with a batch size of zero; one message
        // or a nonzero batch size goes through fetchSequentially. Both values of sequential reach
        // fetchConcurrently, which handles the element type itself.
        if (this.messages.size() > 1 && super.getBatchSize() == 0)
        {
            if (this.sequential)
            {
                fetchConcurrently(this.messages);
            }
            else
            {
                fetchConcurrently(this.messages);
            }
        }
        else
        {
            this.fetchSequentially();
        }
    }

    // Distributes the messages round-robin over the given connection ids.
    private <T> Dictionary<Integer, List<T>> partitionByIndex(List<T> messages, List<Integer> ids)
    {
        // Example: five messages and ids [7, 9] give 7 -> [m1, m3, m5] and 9 -> [m2, m4]. i starts
        // at -1 because it is incremented before use, and an id gets an entry only when a message
        // is assigned to it.
        Dictionary<Integer, List<T>> result = new Dictionary<Integer, List<T>>();
        int i = -1;

        for (Object message : messages)
        {
            i++;

            if (i >= ids.size())
            {
                i = 0;
            }

            int id = (int) ids.get_Item(i);
            List<T> group = result.containsKey(id) ? result.get_Item(id) : new List<T>();

            if (!result.containsKey(id))
            {
                result.addItem(id, group);
            }

            group.addItem((T) message);
        }

        return result;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private <T> void fetchConcurrently(final List<T> messages)
    {
        // Takes the smaller of the message count and the pool limit, e.g. 3 messages with a limit
        // of 10 use 3 connections. Because ids never outnumber messages, every acquired id
        // receives a group, and the wait loop below depends on that.
        int maxConnections;
        maxConnections =
            messages.size() < this.getConnection().getMaxConnections() ? messages.size() : this.getConnection()
                .getMaxConnections();

        Dictionary<Integer, ImapConnection> clients = new Dictionary<Integer, ImapConnection>();
        // Starts with every acquired id. An id is removed when its batch is dispatched and added
        // back by its callback, so the list is full again only after every batch has finished. It
        // is also the lock that pairs the event reset with the count check.
        final List completedIds = new List();
        ManualResetEvent monitor = new ManualResetEvent(false);
        new Dictionary<Object, Object>();
        // Set as the result before any batch starts and filled in place by the callbacks, which
        // synchronize on the list itself.
        final List collected = new List();
        this.setResult(collected);

        try
        {
            ImapConnection client;
            for (int i = 0; i < maxConnections; i++)
            {
                client =
                    TypeHelper.castAs(this.getConnection().acquireConnection(false, null), ImapConnection.class);

                clients.addItem(client.getId(), client);
                completedIds.addItem(client.getId());
            }

            Dictionary<Integer, List<T>> groups = this.partitionByIndex(messages, completedIds);
            int clientId;

            for (KeyValuePair<Integer, List<T>> entry : groups)
            {
                clientId = (int) entry.getKey();
                client = clients.get_Item(clientId);

                synchronized (completedIds)
                {
                    completedIds.removeItem(clientId);
                }

                List<T> batch = (List<T>) entry.getValue();
                ImapCommandBase command =
                    this.sequential ? new FetchMessagesBatchCommand(client.getConnection(), (List<Integer>) batch, 1)
                        : new FetchMessagesBatchCommand(client.getConnection(), (List<String>) batch, true);

                command.setConcurrency(1);
                command.fetchAsync(new AsyncCallback()
                {
                    @Override
                    public void invoke(IAsyncResult ar)
                    {
                        // The async result is the child command itself, so its result list can be
                        // read directly; the state is the clientId passed to fetchAsync below.
                        FetchMessagesBatchCommand finished = (FetchMessagesBatchCommand) ar;
                        synchronized (collected)
                        {
                            collected.addRange((List) finished.getResult());
                        }

                        int index = TypeHelper.unbox(ar.getAsyncState(), int.class);

                        // The id is added and the event is set under the same lock the waiter
                        // holds while it resets and checks. A completion is therefore either
                        // counted by the check or sets the event after the reset, and no wake-up
                        // is lost.
                        synchronized (completedIds)
                        {
                            completedIds.addItem(index);
                            monitor.set();
                        }
                    }

                }, clientId);
            }

            // Wait until every connection has reported back.
            do
            {
                // waitOne returns false when getTimeout() passes without a set, which ends the
                // loop and throws TimeoutException; each set starts a fresh wait.
                synchronized (completedIds)
                {
                    monitor.reset();
                    if (completedIds.size() == clients.size())
                    {
                        return;
                    }
                }
            }
            while (monitor.waitOne(this.getTimeout()));

            throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
                this.getOperationName(), this.getTimeoutValue());
        }
        catch (RuntimeException e)
        {
            // AsposeException instances pass through unchanged; any other runtime failure is
            // wrapped in ImapException.
            if (TypeHelper.isInstance(e, AsposeException.class))
            {
                throw e;
            }
            else
            {
                throw new ImapException("Operation failed.", e);
            }
        }
        finally
        {
            // Runs on the thread pool after success, timeout or error alike, so the caller does
            // not wait for cleanup. It closes the event and releases each acquired connection by
            // id, ignoring each release failure so the remaining connections are still released.
            ThreadPool.queueUserWorkItem(new WaitCallback()
                    {
                        @Override
                        public void invoke(Object state)
                        {
                            monitor.close();
                            for (ImapConnection client : clients.getValues())
                            {
                                try
                                {
                                    FetchMessagesBatchCommand.this.getConnection().releaseConnections(
                                        new int[] { client.getId() });
                                }
                                catch (RuntimeException dummy)
                                {
                                    // release failures are ignored
                                }
                            }
                        }
                    });
        }
    }

    private void fetchSequentially()
    {
        // The result list is set before the fetch and then filled with one MailMessage per
        // returned stream, in stream order.
        List results = new List();
        this.setResult(results);

        ImapFetchStreamsCommand command =
            this.sequential ? new ImapFetchStreamsCommand(this, this.messages, true) : new ImapFetchStreamsCommand(
                this, this.messages, 1);

        command.run();
        MailMessage m;
        MessageInfoStream info;

        for (Stream stream : command.getStreams())
        {
            m = MailMessage.loadFromStream(stream);
            // Only a MessageInfoStream carries a sequence number and a unique id; messages loaded
            // from other streams get no item identifier.
            info = TypeHelper.castAs(stream, MessageInfoStream.class);

            if (info != null)
            {
                m.setItemIdentifier(new MailboxInfo(info.getSequenceNumber(), info.getUniqueId()));
            }

            results.addItem(m);
        }
    }
}
