/*
 * Fetches a list of messages identified by numbers or by names. startCore takes the parallel path
 * when there is more than one item and the assignment type is 0. Otherwise one body-part fetch
 * runs on this command's own session. In the parallel path, items are dealt round-robin to freshly
 * acquired pooled sessions, and each share runs as a child MessagesFetchCommand started
 * asynchronously. Callbacks merge the child results into one shared list and return their session
 * id, while the calling thread waits until every id is back or the timeout hits. The sessions are
 * then closed on the thread pool.
 */
package com.aspose.email;

import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WorkItem;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * Fetches several email messages, over parallel sessions when possible.
 */
class MessagesFetchCommand extends ImapCommandBase2
{
    /**
     * Holds a copy built by iterating the caller's iterable, so later changes to that source do
     * not affect the fetch.
     */
    private final List items;
    /**
     * True for the integer-index constructors and false for the name constructors; it decides
     * which kind of child command or body-part fetch is built.
     */
    private final boolean numeric;

    private List<Integer> copyIds(Iterable<Integer> source)
    {
        List<Integer> copy = new List<Integer>();
        for (Integer index: source)
        {
            copy.add(index);
        }

        return copy;
    }

    private List<String> copyNames(Iterable<String> source)
    {
        List<String> copy = new List<String>();
        for (String name: source)
        {
            copy.add(name);
        }

        return copy;
    }

    /**
     * @param connection Connection to use.
     * @param indexes Message indexes.
     */
    public MessagesFetchCommand(
    	IConnection connection, Iterable<Integer> indexes, int numericIndexes)
    {
    	super(ResourceStringDecoder.decode(new byte[]{}), connection);
    	
        // A null sequence is rejected before any copy is made.
        if (indexes == null)
        {
        	throw new AsposeException("Parameter '{0}' can not be null",
        		ResourceStringDecoder.decode(new byte[]{}));
        }

        items = copyIds(indexes);
        numeric = true;
    }

    /**
     * @param client Authenticated email client.
     * @param indexes Message indexes.
     */
    public MessagesFetchCommand(EmailClient client, Iterable<Integer> indexes, int numericIndexes)
    {
    	super(ResourceStringDecoder.decode(new byte[]{}), client);
    	
        if (indexes == null)
        {
        	throw new AsposeException("Parameter '{0}' can not be null",
        		ResourceStringDecoder.decode(new byte[]{}));
        }

        items = copyIds(indexes);
        numeric = true;
    }

    /**
     * @param request Parent request.
     * @param indexes Message indexes.
     */
    public MessagesFetchCommand(
    	CompletableImapOperation request, Iterable<Integer> indexes, int numericIndexes)
    {
    	super(ResourceStringDecoder.decode(new byte[]{}), request);
    	
        if (indexes == null)
        {
        	throw new AsposeException("Parameter '{0}' can not be null",
        		ResourceStringDecoder.decode(new byte[]{}));
        }

        items = copyIds(indexes);
        numeric = true;
    }

    /**
     * @param connection Connection to use.
     * @param names Message names.
     */
    public MessagesFetchCommand(IConnection connection,
    	Iterable<String> names, boolean stringNames)
    {
    	super(ResourceStringDecoder.decode(new byte[]{}), connection);
    	
        if (names == null)
        {
        	throw new AsposeException("Parameter '{0}' can not be null",
        		ResourceStringDecoder.decode(new byte[]{}));
        }

        items = copyNames(names);
        numeric = false;
    }

    /**
     * @param client Authenticated email client.
     * @param names Message names.
     */
    public MessagesFetchCommand(EmailClient client,
    	Iterable<String> names, boolean stringNames)
    {
    	super(ResourceStringDecoder.decode(new byte[]{}), client);
    	
        if (names == null)
        {
        	throw new AsposeException("Parameter '{0}' can not be null",
        		ResourceStringDecoder.decode(new byte[]{}));
        }

        items = copyNames(names);
        numeric = false;
    }

    @Override
    void startCore()
    {
        // An empty item list returns without setting any result.
        if(items == null || items.size() == 0)
            return;

        if(items.size() > 1 && getAssignmentType() == 0)
        {
            if (numeric)
            {
                fetchInParallel(items);
            }
            else
            {
                fetchInParallel(items);
            }
        }
        else
        {
            fetchSequentially();
        }
    }

    /**
     * Distributes the items over the sessions in round-robin order.
     */
    private <T> Dictionary<Integer, List<T>> partitionByConnection(
    	List<T> data, List<Integer> sessionIds)
    {
    	// Example: items a, b, c, d, e with session ids [7, 9] give 7 -> [a, c, e] and 9 -> [b,
    	// d]. Input order is kept within each share. At least one session id is needed.
    	Dictionary<Integer, List<T>> partitioned =
        	new Dictionary<Integer, List<T>>();

        int sessionIndex = -1;
        for (T item: data)
        {
        	sessionIndex++;
        	if (sessionIndex >= sessionIds.size())
        	{
        		sessionIndex = 0;
        	}

        	int sessionId = sessionIds.get_Item(sessionIndex);
            List<T> partition = partitioned.containsKey(sessionId)
            	? partitioned.get_Item(sessionId) : new List<T>();

            if (!partitioned.containsKey(sessionId))
            {
            	partitioned.addItem(sessionId, partition);
            }

            partition.addItem(item);
        }

        return partitioned;
    }

    private <T> void fetchInParallel(List<T> data)
    {
    	// The session count is the smaller of the item count and the pool's maximum sessions.
    	// Example: 3 items with a maximum of 5 open 3 sessions.
    	int parallelism = (data.size() < getFolderSession().getMaxSessions())
    		? data.size() : getFolderSession().getMaxSessions();

        final Dictionary<Integer, ImapSession2> sessions = new Dictionary<Integer, ImapSession2>();
        final List sessionIds = new List();
        final ManualResetEvent doneEvent = new ManualResetEvent(false);

        new Dictionary();

        ImapSession2 session = null;

        final List results = new List();

        // The shared list is set as the result before any child starts, so callbacks fill it in
        // completion order, not in input order.
        setResult(results);

        try
        {
	        for (int connections = 0; connections < parallelism; connections++)
	        {
	            session = TypeConverter.cast(
	                getFolderSession().acquireSession(
	                    false, null), ImapSession2.class);

	            sessions.addItem(session.getSessionId(), session);
	            sessionIds.addItem(session.getSessionId());
	        }

	        Iterator iterator = partitionByConnection(data, sessionIds).iterator();
	        while (iterator.hasNext())
	        {
	            KeyValuePair pair = (KeyValuePair)iterator.next();

	            int sessionId = (Integer) pair.getKey();

	            session = sessions.get_Item(sessionId);

	            // Removing the id marks the session busy; the callback adds it back when its child
	            // finishes. The lock is needed because callbacks run on other threads.
	            synchronized(sessionIds)
	            {
	            	sessionIds.removeItem(sessionId);
	            }

	            final List items = (List)pair.getValue();

	            MessagesFetchCommand command = numeric
	            	? new MessagesFetchCommand(session.getConnection(), items, 1)
	            	: new MessagesFetchCommand(session.getConnection(), items,
	            		true);

	            // Children are limited to parallelism 1.
	            command.setParallelism(1);

	            // The session id is passed as the async state, so the callback can return that id
	            // to sessionIds.
	            command.beginRequest(new AsyncCallback()
	            {
	            	@Override
	            	public void invoke(IAsyncResult ar)
	            	{
	            		MessagesFetchCommand command = (MessagesFetchCommand)ar;

	            		synchronized(results)
	            		{
	            			results.addRange((List)command.getResults());
	            		}

	            		int sessionIndex = TypeConverter
	            			.<Integer>convertValue(ar.getAsyncState(), int.class);

	            		synchronized(sessionIds)
	            		{
	            			// Adding the id and setting the event under the same lock as the wait
	            			// loop's check means a completion cannot be missed between the check
	            			// and the wait.
	            			sessionIds.addItem(sessionIndex);
	            			doneEvent.set();
	            		}
	            	}
	            }, Integer.valueOf(sessionId));
	        }

	        // The event is reset under the lock before the count check, so a signal set after the
	        // check still ends the wait. The loop ends when every acquired session id is back in
	        // the list.
	        while (true)
	        {
	        	synchronized(sessionIds)
	        	{
	        		doneEvent.reset();
	        		if (sessionIds.size() == sessions.size())
	        		{
	        			break;
	        		}
	        	}

	        	// Each wait is bounded by the wait timeout; if no child finishes in that time, a
	        	// TimeoutException naming the command and the timeout value is thrown.
	        	if(!doneEvent.waitOne(getWaitTimeout()))
	        	{
	        		throw new com.aspose.email.TimeoutException(
	        			"The operation '{0}' terminated. " +
	        			"Timeout '{1}' has been reached.",
	        			getCommandName(),
	        			getTimeoutValue());
	        	}
	        }
        }
        catch (RuntimeException e)
        {
        	// AsposeException instances pass through unchanged; any other runtime failure is
        	// wrapped in ImapException.
        	if (TypeConverter.isInstanceOf(e, com.aspose.email.AsposeException.class))
        	{
        		throw e;
        	}

        	throw new ImapException("Operation failed.", e);
        }
        finally
        {
            // Runs on success and on failure. Closing is queued on the thread pool so the caller
            // does not wait for it, and a failure closing one session does not stop the rest from
            // being closed.
            final ManualResetEvent doneEvent1 = doneEvent;
            
            ThreadPool.queueWork(new WorkItem()
            {
                @Override
                public void execute(Object state)
                {
                    doneEvent1.close();

                    for (ImapSession2 finalSession: sessions.getValues())
                    {
                        try
                        {
                            MessagesFetchCommand.this.getFolderSession().closeConnections(
                                new int[]{finalSession.getSessionId()});
                        }
                        catch (RuntimeException e)
                        {

                        }
                    }
                }
            });
        }
    }

    /**
     * Sends a single body-part fetch for all items, and each returned stream becomes one message.
     * Only streams that are TaggedStream instances get an item id, built from their index and
     * label.
     */
    private void fetchSequentially()
    {
        List messages = new List();
        setResult(messages);

        ImapFetchBodyPartCommand command = numeric 
            ? new ImapFetchBodyPartCommand(this, items, true)
            : new ImapFetchBodyPartCommand(this, items, 1);
        command.execute();

        for (Stream stream: command.getStreams())
        {
            MailMessage message = MailMessage.loadFromStream(stream);

            TaggedStream taggedStream = TypeConverter.cast(
                stream, TaggedStream.class);

            if(taggedStream != null)
            {
                message.setItemId(
                    new MailboxInfo(
                        taggedStream.getIndex(),
                        taggedStream.getLabel()));
            }

            messages.addItem(message);
        }
    }
}
