/*
 * Loads a batch of mail messages, named either by integer ids or by string keys, and stores them
 * as a list in the task result. startCore picks the route. A batch of more than one item with
 * parallelism 0 is split round-robin by groupByKey over several pooled IMAP sessions. Each session
 * runs a child MessageBatchTask with parallelism 1, which loads its share through
 * loadSequentially. Otherwise loadSequentially fetches every item on this task's own connection,
 * with idBased, fixed by the constructor overload, choosing the FetchStreamsCommand overload.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.DeferredAction;
import com.aspose.email.internal.threading.DeferredCallback;
import com.aspose.email.internal.threading.ResetEvent;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

class MessageBatchTask extends ImapCommandBase2
{
	/**
	 * Ids as Integer or keys as String, copied from the caller's iterable into a new list, so
	 * later changes to that iterable are not seen here.
	 */
	private final List items;

	private final boolean idBased;

	private List<Integer> ToIntegerList(Iterable<Integer> toList)
	{
		List _list = new List();
		for (Integer _each : toList)
		{
			_list.add(_each);
		}
		return _list;
	}

	private List<String> ToStringList(Iterable<String> toList)
	{
		List _list = new List();
		for (String _each : toList)
		{
			_list.add(_each);
		}
		return _list;
	}

	/**
	 * The int argument only selects this id-based overload; its value is never read.
	 */
	public MessageBatchTask(IConnection connection, Iterable<Integer> indexes, int dummy)
	{
		super(StringDecoder.decode(new byte [] {  }), connection);
		if (indexes == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte [] {  }));
		}
		items = ToIntegerList(indexes);
		idBased = true;
	}

	public MessageBatchTask(EmailClient connection, Iterable<Integer> indexes, int dummy)
	{
		super(StringDecoder.decode(new byte [] {  }), connection);
		if (indexes == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte [] {  }));
		}
		items = ToIntegerList(indexes);
		idBased = true;
	}

	public MessageBatchTask(ImapConnection connection, Iterable<Integer> indexes, int dummy)
	{
		super(StringDecoder.decode(new byte [] {  }), connection);
		if (indexes == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte [] {  }));
		}
		items = ToIntegerList(indexes);
		idBased = true;
	}

	/**
	 * The boolean argument only selects this key-based overload; its value is never read.
	 */
	public MessageBatchTask(IConnection connection, Iterable<String> keys, boolean isKeys)
	{
		super(StringDecoder.decode(new byte [] {  }), connection);
		if (keys == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte [] {  }));
		}
		items = ToStringList(keys);
		idBased = false;
	}

	public MessageBatchTask(EmailClient connection, Iterable<String> keys, boolean isKeys)
	{
		super(StringDecoder.decode(new byte [] {  }), connection);
		if (keys == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte [] {  }));
		}
		items = ToStringList(keys);
		idBased = false;
	}

	@Override
	void startCore()
	{
		// A null or empty item list returns without setting any result.
		if (items != null && items.size() != 0)
		{
			// A single item, or a parallelism other than 0 (child tasks set 1), is loaded on the
			// current connection instead.
			if (items.size() > 1 && getParallelism() == 0)
			{
				if (idBased)
				{
					loadInParallel(items);
				}
				else
				{
					loadInParallel(items);
				}
			}
			else
			{
				loadSequentially();
			}
			return;
		}
	}

	/**
	 * Example: items a,b,c,d,e over keys [7,9] give 7 → [a,c,e] and 9 → [b,d].
	 */
	private <T> Dictionary<Integer, List<T>> groupByKey(List<T> collectionToDivide, final List<Integer> keys)
	{
		// distributes the items round-robin over the given keys
		Dictionary<Integer, List<T>> result = new Dictionary();
		int keyIdx = -1;
		for (T each : collectionToDivide)
		{
			keyIdx++;
			if (keyIdx >= keys.size())
			{
				keyIdx = 0;
			}
			int key = keys.get_Item(keyIdx);
			List<T> group = result.containsKey(key) ? result.get_Item(key) : new List<T>();
			if (!result.containsKey(key))
			{
				result.addItem(key, group);
			}
			group.addItem(each);
		}

		return result;
	}

	private <T> void loadInParallel(List<T> source)
	{
		// At most one session per item, capped by the pool's retry count. With 5 items and a count
		// of 3, three sessions get 2, 2 and 1 items. Since the count never exceeds the item count,
		// every session receives at least one item, so every id below is removed and later
		// re-added.
		final int taskCount = source.size() < this.getPool().getRetryCount() ? source.size() : this.getPool().getRetryCount();
		final Dictionary<Integer, ImapSession> sessions = new Dictionary();
		final List<Integer> activeIds = new List();
		final ResetEvent resetEvent = new ResetEvent(false);
		new Dictionary();
		final List results = new List();
		this.setResult(results);

		try
		{
			for (int i = 0; i < taskCount; i++)
			{
				ImapSession session = TypeCaster.cast(this.getPool().acquireConnection(false, null), ImapSession.class);
				sessions.addItem(session.getConnectionId(), session);

				activeIds.addItem(session.getConnectionId());
			}

			// Runs when a child task finishes. It appends that child's messages in completion
			// order, not source order, then puts its connection id back into activeIds and wakes
			// the waiting loop.
			AsyncCallback cb = new AsyncCallback()
			{
				@Override
				public void invoke(IAsyncResult ar)
				{
					MessageBatchTask task = (MessageBatchTask) ar;
					synchronized (results)
					{
						results.addRange((List) task.getResult());
					}
					int id = TypeCaster.unbox(ar.getAsyncState(), int.class).intValue();

					synchronized (activeIds)
					{
						activeIds.addItem(id);
						resetEvent.set();
					}
				}
			};

			Iterable<KeyValuePair<Integer, List<T>>> items = groupByKey(source, activeIds);

			//execute the actions on different connections
			for (KeyValuePair<Integer, List<T>> each : items)
			{
				int cId = (Integer) each.getKey();
				final ImapSession session = sessions.get_Item(cId);

				synchronized (activeIds)
				{
					// Removing the id marks the session busy, so activeIds is back to full size
					// only after every child has called back.
					activeIds.removeItem(cId);
				}
				final List<T> part = (List<T>) each.getValue();

				MessageBatchTask task = idBased ?
					new MessageBatchTask(session.getReader(), (part), 1)
					: new MessageBatchTask(session.getReader(), (part), true);
				// each sub-task loads its part sequentially on its own connection
				task.setParallelism(1);

				task.executeAsync(cb, cId);
			}

			//wait for the tasks to complete
			do
			{
				synchronized (activeIds)
				{
					// The event is reset under the same lock the callback holds for add-and-set. A
					// completion that lands after this check therefore still sets the event and is
					// not missed.
					resetEvent.reset();
					if (activeIds.size() == sessions.size()) //all tasks returned
					{
						return;
					}
				}
			}
			while (resetEvent.waitOne(getWaitTimeout()));

			// Reached only when a wait runs out before all children have returned.
			throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeoutValue());
		}
		catch (RuntimeException ex)
		{
			// Library exceptions, including the timeout above, pass through unchanged; any other
			// runtime failure is wrapped in ImapException.
			if (TypeCaster.isInstance(ex, AsposeException.class))
			{
				throw ex;
			}
			else
			{
				throw new ImapException("Operation failed.", ex);
			}
		}
		finally
		{
			// Deferred cleanup closes the event and removes each acquired session from the pool,
			// ignoring failures for individual connections.
			DeferredAction.run(new DeferredCallback()
			{
				@Override
				public void invoke(Object toDispose)
				{
					resetEvent.close();

					for (ImapSession session : sessions.getValues())
					{
						try
						{
							MessageBatchTask.this.getPool().removeConnections(new int [] {session.getConnectionId()});
						}
						catch (RuntimeException ex)
						{
							// failures while releasing a connection are ignored
						}
					}
				}
			});
		}
	}

	private void loadSequentially()
	{
		List messages = new List();
		// The result list is attached before fetching and then filled in the order the streams
		// come back.
		this.setResult(messages);

		// The id-based batch uses the boolean overload and the key-based batch uses the int
		// overload.
		FetchStreamsCommand command = idBased ?
			new FetchStreamsCommand(this, items, true)
			: new FetchStreamsCommand(this, items, 1);

		command.executeCommand();

		for (Stream input : command.getStreams())
		{
			MailMessage message = MailMessage.loadFromStream(input);
			// When the stream also yields MailboxDetails, that mailbox's name and path are
			// attached to the message.
			MailboxDetails details = TypeCaster.cast(input, MailboxDetails.class);
			if (details != null)
			{
				message.setMailboxInfo(new MailboxInfo(details.getName(), details.getPath()));
			}

			messages.addItem(message);
		}
	}
}
