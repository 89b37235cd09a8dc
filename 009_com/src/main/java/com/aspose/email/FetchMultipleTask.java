/*
 * Fetches a batch of POP3 messages, chosen by sequence number or by unique id, and stores them as
 * a collection of MailMessage results. doExecute needs UIDL support. It uses the worker's cached
 * UIDL map, or loads one with Pop3UidlCommand, and maps each requested item it finds to a
 * sequence-number/unique-id pair; items that match nothing are dropped without error. The pairs
 * are then fetched either in parallel on extra pooled workers by unique id, or one by one on this
 * task's own connection by sequence number.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ah.f;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.c.a.e.system.c;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.h;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.c.a.e.system.o;

class FetchMultipleTask extends Pop3TaskBase
{

	private i<Integer> toIntegerList(Iterable<Integer> v)
	{

		i<Integer> ret = new i<Integer> ();
		for (Integer item : v) {
			ret.add(item);
		}
		return ret;
	}

	private i<String> toStringList(Iterable<String> v)
	{

		i<String> ret = new i<String> ();
		for (String item : v) {
			ret.add(item);
		}
		return ret;
	}

	private i<Integer> sequenceNumbers;

	private i<String> uniqueIds;

	/**
	 * Keyed by sequence number with the unique id as value; doExecute fills it and both fetch
	 * paths read it.
	 */
	private a_2<Integer, String> messageMap;

	private ConnectionWorker connectionWorker;

	public FetchMultipleTask(IConnection connection, Iterable<Integer> sequenceNumbers, int value)
	{
		super(StringDecoder.decode(new byte[]
		{
		}), connection);

		messageMap = new a_2<Integer, String>();

		if (sequenceNumbers == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]
			{
			}));
		}

		this.sequenceNumbers = toIntegerList(sequenceNumbers);
	}

	public FetchMultipleTask(EmailClient client, Iterable<Integer> sequenceNumbers, int value)
	{
		super(StringDecoder.decode(new byte[]
		{
		}), client);

		messageMap = new a_2<Integer, String>();

		if (sequenceNumbers == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]
			{
			}));
		}

		this.sequenceNumbers = toIntegerList(sequenceNumbers);
	}

	public FetchMultipleTask(IConnection connection, Iterable<String> uniqueIds, boolean value)
	{
		super(StringDecoder.decode(new byte[]
		{
		}), connection);

		messageMap = new a_2<Integer, String>();


		if (uniqueIds == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]
			{
			}));
		}

		this.uniqueIds = toStringList(uniqueIds);
	}

	public FetchMultipleTask(EmailClient client, Iterable<String> uniqueIds, boolean value)
	{
		super(StringDecoder.decode(new byte[]
		{
		}), client);

		messageMap = new a_2<Integer, String>();


		if (uniqueIds == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]
			{
			}));
		}

		this.uniqueIds = toStringList(uniqueIds);
	}

	@Override
	void doExecute()
	{
		// Only one of the two lists is set, depending on the constructor. A missing or empty list
		// returns before any result is set.
		i<?> sourceList = (sequenceNumbers != null) ? sequenceNumbers : uniqueIds;
		if ((sourceList == null) || (sourceList.size() == 0))
		{
			return;
		}

		connectionWorker = getWorker();

		Pop3Connection owner = (Pop3Connection)connectionWorker.getOwner();
		// isUidlSupported may connect first when support is still unknown; a null or false answer
		// ends in Pop3Exception.
		if (owner.isUidlSupported() != null && owner.isUidlSupported())
		{
			Iterable<Pop3MessageInfo> messageInfoList = Pop3UidlMap.toCollection(connectionWorker.getMessageInfos());
			// A null cache means no map has been loaded since openConnection last cleared it, so
			// the UIDL command is sent here.
			if (messageInfoList == null)
			{
				Pop3UidlCommand uidlTask = new Pop3UidlCommand(this);
				uidlTask.beginAsync();
				messageInfoList = Pop3UidlMap.toCollection(uidlTask.getUidlMap());
			}

			for (Object item : sourceList)
			{
				// Each lookup scans the whole info list and stops at the first match, so n
				// requested items against m messages cost up to n*m comparisons.
				if (b.b(item, Integer.class))
				{
					int id = b.d(item, int.class).intValue();
					for (Pop3MessageInfo messageInfo : messageInfoList)
					{
						if (messageInfo.getSequenceNumber() == id)
						{
							messageMap.addItem(messageInfo.getSequenceNumber(), messageInfo.getUniqueId());
							break;
						}
					}
				}
				else
				{
					String id = (String)item;
					for (Pop3MessageInfo messageInfo : messageInfoList)
					{
						if (r.e(messageInfo.getUniqueId(), id))
						{
							messageMap.addItem(messageInfo.getSequenceNumber(), messageInfo.getUniqueId());
							break;
						}
					}
				}
			}
		}
		else
		{
			throw new Pop3Exception("Operation failed.");
		}

		// The parallel path needs more than one requested item and a connection timeout of 0. The
		// count comes from sourceList, not messageMap, so unmatched items still count.
		if (sourceList.size() > 1 && getConnectionTimeout() == 0)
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
		// The worker count is the smaller of the mapped count and the owner's retry count: 5
		// mapped messages with a retry count of 3 give 3 workers. With nothing mapped it is 0, and
		// the final wait returns at once because 0 free equals 0 acquired.
		final int concurrency = (messageMap.size() < connectionWorker.getOwner().getRetryCount())
				                ? messageMap.size()
				                : connectionWorker.getOwner().getRetryCount();

		final a_2<Integer, ConnectionWorker> workers = new a_2<Integer, ConnectionWorker>();
		final i<Integer> freeWorkers = new i<Integer>();
		final com.belvovio.parser.internal.c.a.e.i.ah.b waitHandle = new com.belvovio.parser.internal.c.a.e.i.ah.b(false);
		final i<MailMessage> result = new i<MailMessage>();
		// The list is published before fetching. Callbacks add to it under its own lock as fetches
		// finish, so its order can differ from the request order.
		setResult(result);
		try
		{
			for (int index = 0; index < concurrency; index++)
			{
				ConnectionWorker worker = b.a(connectionWorker.getOwner().acquireConnection(false, null), ConnectionWorker.class);
				workers.addItem(worker.getChannelId(), worker);
				freeWorkers.addItem(worker.getChannelId());
			}

			for (h messageInfo : messageMap)
			{
				// Worker id 0 means no worker has been taken yet. The loop waits on waitHandle
				// until a callback frees one, or throws TimeoutException when the remaining
				// timeout runs out.
				int workerId = 0;
				while (workerId == 0)
				{
					synchronized(freeWorkers) {
						if (freeWorkers.size() > 0)
						{
							workerId = freeWorkers.get_Item(0);
							freeWorkers.removeAt(0);
						}
					}
					if (workerId == 0)
					{
						waitHandle.reset();
						if (!waitHandle.sY(getRemainingTimeout()))
						{
							throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getName2(), getTimeout());
						}
					}
				}
				ConnectionWorker worker = workers.get_Item(workerId);
				// Each message is fetched by unique id on the worker's main connection. The worker
				// id goes along as async state so the callback can put it back into freeWorkers.
				FetchMessageTask fetchTask = new FetchMessageTask(worker.getMainConnection(), (String)messageInfo.getValue());
				fetchTask.setConnectionTimeout(1);
				fetchTask.beginWithState(new c()
				{
					@Override
					public void invoke(o ar)
					{
						MailMessage message = (MailMessage)((FetchMessageTask)ar).getResult();
						synchronized (result)
						{
							result.addItem(message);
						}
						synchronized (freeWorkers)
						{
							freeWorkers.addItem(b.d(ar.getAsyncState(), int.class));
							waitHandle.bCe();
						}
					}
				}, Integer.valueOf(workerId));
			}

			do
			{
				synchronized (freeWorkers)
				{
					// The reset happens inside the lock that callbacks hold while signalling. A
					// completion after the check therefore still sets the handle, and the wait
					// below wakes instead of missing it.
					waitHandle.reset();
					if (freeWorkers.size() == workers.size())
					{
						return;
					}
				}
			} while (waitHandle.sY(getRemainingTimeout()));
			throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getName2(), getTimeout());
		}
		catch (RuntimeException e)
		{
			// AsposeException instances pass through unchanged; any other runtime failure is
			// wrapped in Pop3Exception with the cause kept.
			if (b.b(e, AsposeException.class))
			{
				throw e;
			}
			throw new Pop3Exception("Operation failed.", e);
		}
		finally
		{
			// The work given to f.a closes the handle and releases each acquired channel
			// separately. Release errors are ignored, so one bad release does not stop the rest.
			f.a(new com.belvovio.parser.internal.c.a.e.i.ah.o()
			{
				@Override
				public void a(Object state)
				{
					waitHandle.close();
					for (ConnectionWorker worker : workers.getValues())
					{
						try
						{
							connectionWorker.getOwner().releaseConnections(new int[] { worker.getChannelId() });
						}
						catch (RuntimeException e)
						{
						}
					}
				}
			});
		}
	}

	private void fetchSequentially()
	{
		i<MailMessage> result = new i<MailMessage>();
		setResult(result);
		// Sequential fetches use this task's own connection and address each message by its
		// sequence-number key, in messageMap's iteration order.
		for (h messageInfo : messageMap)
		{
			d stream = new d();
			MessageFetchCommand messageFetchCommand = new MessageFetchCommand(this, (Integer)messageInfo.getKey(), stream);
			messageFetchCommand.beginAsync();

			stream.seek(0, 0);
			result.addItem(MailMessage.fromStream(stream));
		}
	}
}
