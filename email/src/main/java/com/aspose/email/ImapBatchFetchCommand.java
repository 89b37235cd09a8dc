/*
 * Fetches a list of messages, given as integer or string ids, into a List of MailMessage objects
 * set as the command result. With more than one id at nesting level 0, fetchBatches opens extra
 * sessions up to the client's connection limit, deals the ids round-robin across them, and runs
 * one nested command per session asynchronously at nesting level 1, whose callbacks append to the
 * shared result list. Otherwise fetchMessages fetches body streams through this command and loads
 * each one as a message. The third constructor argument only picks the integer or string overload;
 * its value is not read.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class ImapBatchFetchCommand extends ImapCommandBase2
{
	private final List items;
	private final boolean integerIds;
	
	private List<Integer> toIntegerList(Iterable<Integer> values)
	{
		List list = new List();
		
		for (Integer value: values)
			list.add(value);
		
		return list;
	}

	private List<String> toStringList(Iterable<String> values)
	{
		List list = new List();

		for (String value: values)
			list.add(value);
		
		return list;
	}
	
	public ImapBatchFetchCommand(IConnection connection, Iterable<Integer> ids, int fetchAll/*not used*/)
	{
		super(zbny.a(new byte[]{}), connection);
		// A null id sequence is rejected before it is copied.
		if (ids == null)
			throw new AsposeException("Parameter '{0}' can not be null", zbny.a(new byte[]{}));
		items = toIntegerList(ids);
		integerIds = true;
	}
	
	public ImapBatchFetchCommand(EmailClient client, Iterable<Integer> ids, int fetchAll/*not used*/)
	{
		super(zbny.a(new byte[]{}), client);
		if (ids == null)
			throw new AsposeException("Parameter '{0}' can not be null", zbny.a(new byte[]{}));
		items = toIntegerList(ids);
		integerIds = true;
	}

	public ImapBatchFetchCommand(CompletableImapOperation operation, Iterable<Integer> ids, int fetchAll/*not used*/)
	{
		super(zbny.a(new byte[]{}), operation);
		if (ids == null)
			throw new AsposeException("Parameter '{0}' can not be null", zbny.a(new byte[]{}));
		items = toIntegerList(ids);
		integerIds = true;
	}

	public ImapBatchFetchCommand(IConnection connection, Iterable<String> ids, boolean fetchAll/*not used*/)
	{
		super(zbny.a(new byte[]{}), connection);
		if (ids == null)
			throw new AsposeException("Parameter '{0}' can not be null", zbny.a(new byte[]{}));
		items = toStringList(ids);
		integerIds = false;
	}

	public ImapBatchFetchCommand(EmailClient client, Iterable<String> ids, boolean fetchAll/*not used*/)
	{
		super(zbny.a(new byte[]{}), client);
		if (ids == null)
			throw new AsposeException("Parameter '{0}' can not be null", zbny.a(new byte[]{}));
		items = toStringList(ids);
		integerIds = false;
	}

	@Override
	void startCore()
	{
		// With no ids there is nothing to fetch and no result is set.
		if (items == null || items.size() == 0)
			return;
		// Nested commands run at level 1 and go straight to fetchMessages, so a batch never splits
		// itself again.
		if (items.size() > 1 && getNestingLevel() == 0)
		{
			if (integerIds)
				fetchBatches(items);
			else
				fetchBatches(items);
		}
		else
			fetchMessages();
	}

	/**
	 * Items are dealt round-robin over the given keys. Example: items a, b, c, d, e with keys [7,
	 * 9] give 7 -> [a, c, e] and 9 -> [b, d]. Keys that receive no item get no entry.
	 */
	private <T> Dictionary<Integer, List<T>> partitionByIndex(List<T> list, final List<Integer> indices)
	{
		Dictionary<Integer, List<T>> items = new Dictionary();
		
		int i = -1;
		
		for (T value: list)
		{
			i += 1;
			
			if (i >= indices.size())
				i = 0;
			
			int index = indices.get_Item(i);

			List<T> _list = items.containsKey(index)
				? items.get_Item(index)
				: new List<T>();
			
			if (!items.containsKey(index))
				items.addItem(index, _list);
			
			_list.addItem(value);
		}
		
		return items;
	}	

	private <T> void fetchBatches(List<T> list)
	{
		// Sessions opened = min(id count, connection limit); e.g. 10 ids with a limit of 4 open 4
		// sessions, each handling 2 or 3 ids.
		int batchCount = list.size() < getClient().getConnectionLimit() ? list.size(): getClient().getConnectionLimit();
		
		// The dictionary finds a session by its id in the loop below
		// and lets all created sessions be closed once the work is done.
		Dictionary<Integer, ImapSession> dictionary = new Dictionary();
		
		// completedIds holds the ids of idle sessions: filled with every new session, emptied as
		// partitions are dispatched, refilled by callbacks; all work is done once it again holds
		// as many ids as the dictionary.
		List completedIds = new List<Integer>();

		// The synchronizing object
		ManualResetEvent signal = new ManualResetEvent(false);//set initial state to non signalled
		
		Dictionary results = new Dictionary();
		final List _results = new List();
		// The shared list is set as the result before any work starts; callbacks only append to it
		// under its lock.
		setResult((Object)_results);

		try
		{
			// Create sessions and store their IDs in completedIds array.
			for (int i = 0; i < batchCount; i++)
			{
				ImapSession session = TypeCaster.as(getClient().openConnection(false, null), ImapSession.class);
				
				dictionary.addItem(session.getId(), session);
				
				completedIds.addItem(session.getId());
			}

			/*
			 * 1. Partition the original list.
			 * 2. Execute the partitioned lists.
			 * 3. Wait for results.
			 * 4. Close connections.
			 */
			Iterator enumerator = partitionByIndex(list, completedIds).iterator();
			
			while (enumerator.hasNext())
			{
				KeyValuePair kv = (KeyValuePair)enumerator.next();
				
				final int sessionId = (Integer)kv.getKey();
				
				ImapSession session = dictionary.get_Item(sessionId);
				
				//Remove used session.
				synchronized (completedIds)
				{
					// Removal is locked because callbacks of already dispatched partitions may be
					// adding ids at the same time.
					completedIds.removeItem(sessionId);
				}

				List value = (List)kv.getValue();
				
				ImapBatchFetchCommand fetch = integerIds
					? new ImapBatchFetchCommand(session.getConnection(), value, 1)
					: new ImapBatchFetchCommand(session.getConnection(), value, true);
				
				// Level 1 sends the nested command down the fetchMessages path instead of batching
				// again.
				fetch.setNestingLevel(1);

				// Store completed operation data in the callback object.
				fetch.beginExecute(new AsyncCallback()
				{
					@Override
					public void invoke(IAsyncResult ar)
					{
						ImapBatchFetchCommand fetch = (ImapBatchFetchCommand)ar;
						
						synchronized (_results)
						{
							_results.addRange((List)fetch.getResult());
						}
						
						// The async state is the session id passed to beginExecute, which tells
						// which session became idle.
						int sessionId = TypeCaster.castObject(ar.getAsyncState(), int.class).intValue();
						
						// Add the finished operation id to the completed id array.
						synchronized (completedIds)
						{
							completedIds.addItem(sessionId);
							
							// Setting the signal inside the same lock as the count check means a
							// completion cannot slip in unseen between the waiting loop's reset
							// and its check.
							signal.set();// wake up the waiting loop
						}
					}
				}, sessionId);
			}

			do
			{
				// Wait for completed operations.
				synchronized (completedIds)
				{
					// Resetting before the check, both under the lock, means any completion after
					// the check sets the signal again and wakes waitOne for another check.
					signal.reset();// enter the non-signalled state
					if (completedIds.size() == dictionary.size())
					{
						// All operations ended.
						return;
					}
				}
				
			} while (signal.waitOne(getTimeout()));

			// waitOne returned false: no completion arrived within the timeout while some sessions
			// were still busy.
			throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeoutInterval());
		}
		catch (RuntimeException e)
		{
			// Exceptions of the library's own base type, including the timeout above, are rethrown
			// unchanged; any other runtime exception is wrapped.
			if (TypeCaster.is(e, AsposeException.class))
				throw e;
			
			throw new ImapException("Operation failed.", e);// wrap any other error in ImapException with the original as inner exception.
		}
		finally
		{
			//Close explicitly created sessions. They're no longer needed.
			ThreadPool.queueWorkItem(new WaitCallback()
			{
				@Override
				public void invoke(Object state)
				{
					// This cleanup is queued from the finally block, so it runs on a pool thread
					// after success, timeout or failure; it closes the signal and removes each
					// opened session, ignoring errors from removal.
					signal.close();

					for (ImapSession session: dictionary.getValues())
						try
						{
							ImapBatchFetchCommand.this.getClient().removeConnections(new int[]{session.getId()});
						}
						catch (RuntimeException e)
						{
							// Silently ignore.
						}
				}
			});
		}
	}
	
	private void fetchMessages()
	{
		//Create the results.
		List messages = new List();
		
		setResult((Object) messages);
		
		// The constructor overload is picked by id kind: the boolean form for integer ids, the int
		// form for string ids.
		FetchBodyStreamsCommand fetch = integerIds
			? new FetchBodyStreamsCommand(this, items, true)
			: new FetchBodyStreamsCommand(this, items, 1);
		
		fetch.execute();

		for (Stream stream: fetch.getStreams())
		{
    		//Do not close stream here. It could be used in async aggregation.
    		MailMessage message = MailMessage.loadFromStream(stream);

    		// Only streams that carry an index and label give the message an item id; other
    		// messages are added without one.
    		TaggedStream tagged = TypeCaster.as(stream, TaggedStream.class);
    		
    		if (tagged != null)
    			message.setItemId(new MailboxInfo(tagged.getIndex(), tagged.getLabel()));
    		
    		messages.addItem(message);
		}
	}
}
