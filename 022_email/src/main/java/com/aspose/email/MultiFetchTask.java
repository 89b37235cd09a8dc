/*
 * Fetches several POP3 messages, chosen by sequence number or by unique ID, and returns them as a
 * List of MailMessage. The constructors copy the given IDs into a private list. start maps each
 * requested ID to a sequence-number/unique-ID pair in uidsBySequence, using the UIDL map cached on
 * the session or, when none is cached, a fresh UIDL command. The pairs are then downloaded either
 * concurrently over extra pooled connections or one by one over this task's own connection.
 * Requested IDs that match no listed message are dropped without error.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class MultiFetchTask extends Pop3Task
{
	/**
	 * Copies the caller's iterable into a new list, so later changes to the source do not affect
	 * the fetch.
	 */
	private List<Integer> copyIntegers(Iterable<Integer> source)
	{
		List<Integer> list = new List<Integer>();

		for (Integer i : source)
			list.add(i);
		
		return list;
	}

	private List<String> copyStrings(Iterable<String> source)
	{
		List<String> list = new List<String>();

		for (String i : source)
			list.add(i);

		return list;
	}
	
	public MultiFetchTask(IConnection connection, Iterable<Integer> sequenceNumbers, int exceptionWhenReaminsSize)
	{
		super(ByteStringDecoder.decode(new byte[] {}), connection);
		if (sequenceNumbers == null)
			throw new AsposeException("Parameter '{0}' can not be null",
				ByteStringDecoder.decode(new byte[] {}));

		// Only one of sequenceNumbers and uniqueIds is set; start picks whichever one is non-null.
		this.sequenceNumbers = copyIntegers(sequenceNumbers);
	}
	public MultiFetchTask(EmailClient client, Iterable<Integer> sequenceNumbers, int exceptionWhenReaminsSize)
	{
		super(ByteStringDecoder.decode(new byte[] {}), client);
		if (sequenceNumbers == null)
			throw new AsposeException("Parameter '{0}' can not be null",
				ByteStringDecoder.decode(new byte[] {}));

		this.sequenceNumbers = copyIntegers(sequenceNumbers);
	}

	public MultiFetchTask(IConnection connection, Iterable<String> uniqueIds, boolean isUniqueIds)
	{
		super(ByteStringDecoder.decode(new byte[] {}), connection);
		if (uniqueIds == null)
			throw new AsposeException("Parameter '{0}' can not be null", ByteStringDecoder.decode(new byte[] {}));
		this.uniqueIds = copyStrings(uniqueIds);
	}
	public MultiFetchTask(EmailClient client, Iterable<String> uniqueIds, boolean isUniqueIds)
	{
		super(ByteStringDecoder.decode(new byte[] {}), client);
		if (uniqueIds == null)
			throw new AsposeException("Parameter '{0}' can not be null", ByteStringDecoder.decode(new byte[] {}));
		this.uniqueIds = copyStrings(uniqueIds);
	}

	private List<Integer> sequenceNumbers;
	private List<String> uniqueIds;
	private Dictionary<Integer, String> uidsBySequence = new Dictionary<Integer, String>();

	@Override
	void start()
	{
		// A raw List lets both element types share one loop; each element's runtime type decides
		// below how it is matched.
		List target = this.sequenceNumbers != null ? this.sequenceNumbers : this.uniqueIds;
		// An empty or missing list returns at once, with no result set and no connection used.
		if (target == null || target.size() == 0)
			return;

		session = getPop3Session();
		Pop3Service service = (Pop3Service)session.getSession();
		// Mapping and fetching run only when getTlsEnabled reports true; a null or false value
		// ends in a Pop3Exception.
		if (service.getTlsEnabled() != null && service.getTlsEnabled())
		{
			// Reuses the UIDL map stored on the session. Pop3Connector clears that map before each
			// new socket, and in that case a UIDL command is run here.
			Iterable<Pop3MessageInfo> messages = Pop3UidlMap.toMessageInfoCollection(session.getCurrentResponse());

			if (messages == null)
			{
				Pop3UidlCommand uidl = new Pop3UidlCommand(this);
				uidl.execute();
				messages = Pop3UidlMap.toMessageInfoCollection(uidl.getUidlMap());
			}

			for (Object id : target)
			{
				if (com.aspose.email.internal.ky.TypeCaster.isInstance(id, Integer.class))
				{
					int number = com.aspose.email.internal.ky.TypeCaster.unbox(id, int.class).intValue();
					for (Pop3MessageInfo info : messages)
					{
						if (info.getSequenceNumber() == number)
						{
							// Keyed by sequence number, so a number and a unique ID that name the
							// same message end up under one key.
							uidsBySequence.addItem(info.getSequenceNumber(), info.getUniqueId());
							break;
						}
					}
				}
				else
				{
					String uniqueId = (String)id;
					for (Pop3MessageInfo info : messages)
					{
						if (StringUtil.areEqual(info.getUniqueId(), uniqueId))
						{
							uidsBySequence.addItem(info.getSequenceNumber(), info.getUniqueId());
							break;
						}
					}
				}
			}

			// Concurrent mode needs more than one requested ID and execution mode 0; every other
			// case fetches sequentially.
			if (target.size() > 1 && getExecutionMode() == 0)
			{
				fetchConcurrently();
			}
			else
			{
				fetchSequentially();
			}
		}
		else
		{
			throw new Pop3Exception("Operation failed.");
		}
	}	

	/**
	 * Set by start and read by both fetch paths and by the cleanup callback.
	 */
	private Pop3Session session; 
	private void fetchConcurrently()
	{
		// Opens one extra connection per pair, capped by the pool's retry count; e.g. 5 pairs with
		// a retry count of 3 use 3 connections.
		int countOfRequires = uidsBySequence.size() < session.getSession().getRetryCount() ? uidsBySequence.size() : session.getSession().getRetryCount();
		Dictionary<Integer,Pop3Session> connectionsBySessions = new Dictionary<Integer,Pop3Session>();
		List<Integer> availableSessionList = new List<Integer>();
		ManualResetEvent doneEvent = new ManualResetEvent(false);
		List<MailMessage> messages = new List<MailMessage>();
		// The result is published before the workers fill it, so callers get the same list the
		// callbacks append to, in completion order.
		setResult(messages);

		try
		{
			for (int i = 0; i < countOfRequires; ++i)
			{
				// Each acquired connection is indexed by its ID, and the ID list serves as the
				// free pool shared with the callbacks.
				Pop3Session connection = com.aspose.email.internal.ky.TypeCaster.castOrNull(session.getSession().acquireConnection(false, null), Pop3Session.class);
				connectionsBySessions.addItem(connection.getId(), connection);
				availableSessionList.addItem(connection.getId());
			}

			for (KeyValuePair<Integer,String> pair : uidsBySequence)
			{
				int freeSessionId = 0;
				// Zero means no session has been taken yet; the loop waits on doneEvent until a
				// callback returns a session, and fails once getTimeout elapses.
				while (freeSessionId == 0)
				{				
					synchronized (availableSessionList)
					{
						if (availableSessionList.size() > 0)
						{
							freeSessionId = availableSessionList.get_Item(0);
							availableSessionList.removeAt(0);
						}
					}

					if (freeSessionId == 0)
					{
						doneEvent.reset();
						if (!doneEvent.waitOne(getTimeout()))
							throw new TimeoutException(
								"The operation '{0}' terminated. Timeout '{1}' has been reached.",
								getName(), getTimeoutDescription()
							);
					}
				}

				Pop3Session connection = connectionsBySessions.get_Item(freeSessionId);
				// Each message is fetched by unique ID on a free pooled connection, so the
				// sub-task resolves its number again on that connection.
				FetchMessageTask task = new FetchMessageTask(connection.getMainConnection(), pair.getValue());
				task.setExecutionMode(1);
				// The session ID passed as async state tells the callback which session to put
				// back into the free list.
				task.beginExecute(new AsyncCallback() {
						@Override
						public void invoke(IAsyncResult ar) {
							MailMessage mm = (MailMessage)((FetchMessageTask)ar).getResult();
							synchronized(messages)
							{
								messages.addItem(mm);
							}

							int freeSessionId = com.aspose.email.internal.ky.TypeCaster.unbox(ar.getAsyncState(), int.class).intValue();
							synchronized (availableSessionList)
							{
								availableSessionList.addItem(freeSessionId);
								// The event is set under the same lock as the list change, so the
								// waiting loops see the returned session.
								doneEvent.set();
							}
						}
					}, Integer.valueOf(freeSessionId));
			}

			// Breaking out from this cycle only when all other done.
			while (true)
			{
				synchronized (availableSessionList)
				{
					// The reset happens under the lock before the check, so any completion after
					// the check still sets the event before the wait.
					doneEvent.reset();
					// When all sessions are back in the free list, every started fetch has
					// finished.
					if (availableSessionList.size() == connectionsBySessions.size())
						break;
				}

				if (!doneEvent.waitOne(getTimeout()))
					throw new TimeoutException(
						"The operation '{0}' terminated. Timeout '{1}' has been reached.",
						getName(),
						getTimeoutDescription()
					);
			}
		}
		catch (RuntimeException ex)
		{
			// AsposeException instances pass through unchanged; any other runtime error is wrapped
			// in a Pop3Exception.
			if (com.aspose.email.internal.ky.TypeCaster.isInstance(ex, AsposeException.class))
				throw ex;
			throw new Pop3Exception("Operation failed.", ex);
		}
		finally
		{
			// Cleanup runs on a pool thread, so the caller does not wait for it; it closes the
			// event and releases each acquired connection, ignoring release errors.
			ThreadPool.queueUserWorkItem(new WaitCallback() {
					@Override
					public void invoke(Object state) {
						doneEvent.close();
						for (Pop3Session pooledSession : connectionsBySessions.getValues())
						{
							try
							{
								session.getSession().releaseConnections(new int[] { pooledSession.getId() });
							}
							catch (RuntimeException ignored)
							{
							}
						}
					}
				});
		}
	}

	private void fetchSequentially()
	{
		List<MailMessage> messages = new List<MailMessage>();
		setResult(messages);

		for (KeyValuePair<Integer,String> pair : uidsBySequence)
		{
			MemoryStream output = new MemoryStream();
			// Uses the sequence-number key directly on this task's own connection, in the
			// dictionary's iteration order.
			new Pop3RetrieveCommand(this, pair.getKey(), output).execute();
			output.seek(0L, 0);
			messages.addItem(MailMessage.loadFromStream(output));
		}
	}
}
