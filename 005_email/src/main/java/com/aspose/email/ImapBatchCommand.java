/*
 * Retrieves messages for a set of integer or string ids and sets the command result to a list of
 * the loaded MailMessage objects. When more than one id is given in execution mode 0, runChunked
 * splits the ids round-robin across sessions taken from the session pool. For each session it
 * starts a child command in mode 1, which fetches its share sequentially through fetchMessages.
 * Child callbacks append to one shared result list and hand their session id back. The parent
 * waits on a ManualResetEvent until every session id has come back or the timeout expires.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class ImapBatchCommand extends ClientCommand
{
    /**
     * Holds a snapshot of the ids taken at construction, either all Integers or all Strings;
     * useIntegerIds records which kind, and that choice selects the constructor used for child
     * batches and for the fetch command.
     */
    private final List items;
    private final boolean useIntegerIds;

    // Helper method to convert an Iterable<Integer> to List<Integer>
    private List<Integer> toIntegerList(Iterable<Integer> iterable) {
        // Reads the iterable eagerly, so later changes to the caller's collection do not affect
        // this command.
        List<Integer> result = new List<Integer>();
        for (Integer item : iterable) {
            result.add(item);
        }
        return result;
    }

    // Helper method to convert an Iterable<String> to List<String>
    private List<String> toStringList(Iterable<String> iterable) {
        List<String> result = new List<String>();
        for (String item : iterable) {
            result.add(item);
        }
        return result;
    }

    public ImapBatchCommand(IConnection parent, Iterable<Integer> uids, int mode)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), parent);
        // The null check runs only after the base constructor, and an empty iterable is accepted;
        // executeBatch then returns without setting any result.
        if (uids == null)
        {
            throw new AsposeException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[] {}));
        }

        // Copy array
        items = toIntegerList(uids);
        useIntegerIds = true;
    }

    public ImapBatchCommand(EmailClient parent, Iterable<Integer> uids, int mode)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), parent);
        if (uids == null)
        {
            throw new AsposeException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[] {}));
        }

        // Copy array
        items = toIntegerList(uids);
        useIntegerIds = true;
    }

    public ImapBatchCommand(AsyncCommand parent, Iterable<Integer> uids, int mode)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), parent);
        if (uids == null)
        {
            throw new AsposeException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[] {}));
        }

        // Copy array
        items = toIntegerList(uids);
        useIntegerIds = true;
    }

    public ImapBatchCommand(IConnection parent, Iterable<String> uids, boolean useCharArray)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), parent);
        if (uids == null)
        {
            throw new AsposeException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[] {}));
        }

        // Copy array
        items = toStringList(uids);
        useIntegerIds = false;
    }

    public ImapBatchCommand(EmailClient parent, Iterable<String> uids, boolean useCharArray)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), parent);
        if (uids == null)
        {
            throw new AsposeException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[] {}));
        }

        // Copy array
        items = toStringList(uids);
        useIntegerIds = false;
    }

    @Override
    void executeBatch()
    {
        // An empty id list returns before setResult is called, so no result list is created for
        // this command.
        if (items == null || items.size() == 0) return;
        // Run parallel batches when several items are given and the execution mode is 0
        if (items.size() > 1 && getExecutionMode() == 0)
        {
            // Use batch command to get the items
            if (useIntegerIds) {
                runChunked(items);
            } else {
                runChunked(items);
            }
        }
        else
        {
            // Get items sequential
            fetchMessages();
        }
    }

    // Distributes the items round-robin over the given session ids
    private <T> Dictionary<Integer, List<T>> groupItemsByIndex(List<T> values, List<Integer> uids)
    {
        // Values keep their input order inside each group. Example: values [a,b,c,d,e] with uids
        // [7,9] gives 7:[a,c,e] and 9:[b,d]. uids must be non-empty, because the first value reads
        // get_Item(0).
        Dictionary<Integer, List<T>> result = new Dictionary<Integer, List<T>>();

        // Starts at -1 so the increment at the top of the loop gives index 0 for the first value.
        int index = -1;
        for (T value : values)
        {
            // Calculate correct index that refers the uid value index
            index++;
            if (index >= uids.size())
            {
                index = 0;
            }

            int uid = uids.get_Item(index);
            // Reuses the group for a session id already seen; otherwise a new group is created and
            // registered below.
            List<T> group = result.containsKey(uid) ? result.get_Item(uid) : new List<T>();
            if (!result.containsKey(uid))
            {
                result.addItem(uid, group);
            }

            group.addItem(value);
        }

        return result;
    }

    private <T> void runChunked(List<T> values)
    {
        // Use no more sessions than there are items
        final int commandCount = values.size() < getSessionPool().getMaxSessions() ? values.size() : getSessionPool().getMaxSessions();
        // Maps session id to pooled session, used to find the client for each group and to release
        // every session afterwards.
        final Dictionary<Integer, PooledSession> commands = new Dictionary<Integer, PooledSession>();
        // Holds the ids of idle sessions. Ids are added on acquire, removed when a group is
        // dispatched and added back by that group's callback. The wait loop ends when its size
        // equals commands.size(). It is shared with callback threads, so every access is
        // synchronized on it.
        final List completedIds = new List();
        final ManualResetEvent allowFetch = new ManualResetEvent(false);
        new Dictionary<Integer, ImapBatchCommand>();
        final List results = new List();

        // The list is published as the result before any child starts, so the list the callbacks
        // fill is the one the caller receives.
        setResult((Object)results);

        try
        {
            // Get the initial commands
            for (int i = 0; i < commandCount; i++)
            {
                PooledSession command = TypeCast.as(getSessionPool().acquire(false, null), PooledSession.class);
                commands.addItem(command.getId(), command);
                // At this point the list holds every acquired id, so groupItemsByIndex uses it as
                // the set of group keys.
                completedIds.addItem(command.getId());
            }

            // Group the items by their corresponding session id
            Dictionary<Integer, List<T>> groups = groupItemsByIndex(values, completedIds);

            // For each group of uids we create a batch command and pass it to an available session
            for (KeyValuePair<Integer, List<T>> keyValue : groups)
            {
                int index = keyValue.getKey();
                final PooledSession client = commands.get_Item(index);

                synchronized (completedIds)
                {
                    // Removed before beginExecute, so the wait loop cannot see a full set of ids
                    // before this group's callback has run.
                    completedIds.removeItem(index);
                }

                List<T> group = keyValue.getValue();

                // Create the batch command and run it in batch
                ImapBatchCommand batch;
                if (useIntegerIds) {
                    batch = new ImapBatchCommand(client.getClient(), (Iterable<Integer>) group, 1);
                } else {
                    batch = new ImapBatchCommand(client.getClient(), (Iterable<String>) group, true);
                }
                // Mode 1 sends the child's executeBatch down the sequential path, so a child never
                // splits its group again.
                batch.setExecutionMode(1);

                // The session id is passed as the async state, and the callback reads it back to
                // return that id to completedIds.
                batch.beginExecute(new AsyncCallback()
                {
                    @Override
                    public void invoke(IAsyncResult result)
                    {
                    	// The async result is the child command itself, so its result list can be
                    	// read directly.
                    	ImapBatchCommand batchCommand = (ImapBatchCommand) result;
                        // Mark as completed
                        synchronized (results)
                        {
                            // Groups are appended in the order their callbacks complete, not in
                            // the order of the input ids.
                            results.addRange((List<? extends Object>) batchCommand.getResult());
                        }

                        int index = TypeCast.unbox(result.getAsyncState(), int.class);

                        // The id is added and the event set inside the same lock in which the wait
                        // loop resets and checks, so a completion cannot be lost between the
                        // loop's check and its wait.
                        synchronized (completedIds)
                        {
                            completedIds.addItem(index);
                            allowFetch.set();
                        }
                    }
                }, keyValue.getKey());
            }

            // Wait all batches to complete
            boolean signaled = true;
            // Each pass resets the event and checks completion under the lock, then waits up to
            // the timeout. Any callback's set wakes the loop to check again, and a wait that times
            // out leaves signaled false.
            do
            {
                synchronized (completedIds)
                {
                    allowFetch.reset();
                    if (completedIds.size() == commands.size()) break;
                }

                signaled = allowFetch.waitOne(getTimeoutMilliseconds());
            }
            while (signaled);

            if (!signaled)
            {
                // Operation timeout
                throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeout());
            }
        }
        catch (RuntimeException ex)
        {
            // Rethrow the exception
            if (TypeCast.is(ex, AsposeException.class)) throw ex;
            // Wrap generic exception
            throw new ImapException("Operation failed.", ex);
        }
        finally
        {
            // Cleanup commands
            ThreadPool.queueUserWorkItem(new WaitCallback()
            {
                @Override
                public void invoke(Object state)
                {
                    // Close the handle
                    allowFetch.close();

                    // Release the commands
                    Iterator<PooledSession> it = commands.getValues().iterator();
                    // Runs on a pool thread after success, timeout or failure, so the caller
                    // returns or throws without waiting. Each acquired session is released one id
                    // at a time.
                    while (it.hasNext())
                    {
                        PooledSession client = it.next();
                        getSessionPool().release(new int[] { client.getId() });
                    }
                }
            });
        }
    }

    /**
     * Sets the result list first, then runs one FetchBodyStreamsCommand over all items
     * synchronously. Each returned stream is parsed into a MailMessage in stream order.
     */
    private void fetchMessages()
    {
        List list = new List();

        setResult((Object)list);

        FetchBodyStreamsCommand command;

        if (useIntegerIds) {
            // Integer ids and string ids go to different FetchBodyStreamsCommand constructors,
            // selected by the third argument's type.
            command = new FetchBodyStreamsCommand(this, items, true);
        } else {
            command = new FetchBodyStreamsCommand(this, items, 1);
        }
        command.execute();

        Stream[] streams = command.getStreams();
        for (Stream s : streams)
        {
        	MailMessage mailMessage = MailMessage.loadFromStream(s);
        	list.addItem(mailMessage);
        }
    }
}
