/*
 * Downloads a chosen set of messages, named by sequence number or by unique id, and publishes them
 * as a list of MailMessage results. runCore resolves each requested id against the session's
 * cached id map, or against a freshly run UidlCommand, and builds a sequence-number-to-unique-id
 * dictionary. It then downloads either over several pooled sessions at once or one by one on the
 * main session. The concurrent path shares a free list of session ids under a lock, signals it
 * through a reset event, and releases every pooled session at the end.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ah.CleanupAction;
import com.aspose.email.internal.ah.CleanupHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class Pop3MessageFetcher extends AsyncCommand
{
	/**
	 * Main session from acquireConnection in runCore. Its connection implementation also supplies
	 * the session pool and the parallel limit.
	 */
	private Pop3Session session;

	private List<Integer> sequenceNumbers;

	private List<String> uniqueIds;

	/**
	 * runCore fills this with each requested message that was found, keyed by sequence number. Ids
	 * the server does not list are left out, so they are never fetched.
	 */
	private Dictionary<Integer, String> sequenceToUid = new Dictionary<Integer, String>();

	/**
	 * Copies the caller's sequence into a private list, so later changes to the caller's iterable
	 * do not affect the fetch.
	 */
	private List<Integer> copySequenceNumbers(Iterable<Integer> sequenceNumbers)
	{
		List<Integer> copy = new List<Integer>();
		for (Integer seq : sequenceNumbers)
		{
			copy.add(seq);
		}
		return copy;
	}

	private List<String> copyUniqueIds(Iterable<String> uniqueIds)
	{
		List<String> copy = new List<String>();
		for (String uid : uniqueIds)
		{
			copy.add(uid);
		}
		return copy;
	}

	/**
	 * The sequence-number constructors set sequenceNumbers and leave uniqueIds null. runCore uses
	 * that null to tell which kind of list was given.
	 */
	public Pop3MessageFetcher(IConnection connection, Iterable<Integer> sequenceNumbers, int cycle)
	{
		super(StringResources.decode(new byte[]{}), connection);
		if (sequenceNumbers == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", StringResources.decode(new byte[]{}));
		}
		this.sequenceNumbers = copySequenceNumbers(sequenceNumbers);
	}

	public Pop3MessageFetcher(EmailClient client, Iterable<Integer> sequenceNumbers, int cycle)
	{
		super(StringResources.decode(new byte[]{}), client);
		if (sequenceNumbers == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", StringResources.decode(new byte[]{}));
		}
		this.sequenceNumbers = copySequenceNumbers(sequenceNumbers);
	}

	public Pop3MessageFetcher(IConnection connection, Iterable<String> uniqueIds, boolean cycle)
	{
		super(StringResources.decode(new byte[]{}), connection);
		if (uniqueIds == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", StringResources.decode(new byte[]{}));
		}
		this.uniqueIds = copyUniqueIds(uniqueIds);
	}

	public Pop3MessageFetcher(EmailClient client, Iterable<String> uniqueIds, boolean cycle)
	{
		super(StringResources.decode(new byte[]{}), client);
		if (uniqueIds == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", StringResources.decode(new byte[]{}));
		}
		this.uniqueIds = copyUniqueIds(uniqueIds);
	}

	@Override
	void runCore()
	{
		// ids holds whichever list the caller gave. An empty list returns at once, without
		// acquiring a connection or setting any result.
		List<?> ids = sequenceNumbers == null ? uniqueIds : sequenceNumbers;
		if (ids == null || ids.size() == 0)
		{
			return;
		}
		session = (Pop3Session)acquireConnection();

		ClientSession engine = (ClientSession)session.getConnectionImpl();
		// A null or false flag aborts with a Pop3Exception before any message is looked up.
		if (engine.getStartTlsSupported() == null || !engine.getStartTlsSupported())
		{
			throw new Pop3Exception("Operation failed.");
		}
		// The session's cached map is reused when it gives a collection. A UidlCommand runs only
		// when it gives null.
		Iterable<Pop3MessageInfo> messages = UidlMap.toCollection(session.getUidlMap());
		if (messages == null)
		{
			UidlCommand command = new UidlCommand(this);
			command.run();
			messages = UidlMap.toCollection(command.getUidlMap());
		}
		// map the requested sequence numbers or unique ids to known messages
		for (Object obj : ids)
		{
			// Each id is matched by a linear scan of the listed messages, and the first match
			// wins. The cost grows as requested ids times listed messages.
			if (ResponseCodeFormatter.isInstanceOf(obj, Integer.class))
			{
				int sequenceNumber = ResponseCodeFormatter.convertTo(obj, int.class).intValue();
				for (Pop3MessageInfo message : messages)
				{
					if (message.getSequenceNumber() == sequenceNumber)
					{
						sequenceToUid.addItem(message.getSequenceNumber(), message.getUniqueId());
						break;
					}
				}
			}
			else
			{
				String uniqueId = (String)obj;
				for (Pop3MessageInfo message : messages)
				{
					if (StringHelper.equalsOrdinal(message.getUniqueId(), uniqueId))
					{
						sequenceToUid.addItem(message.getSequenceNumber(), message.getUniqueId());
						break;
					}
				}
			}
		}
		// More than one requested id in mode 0 takes the parallel path. A single id, or any other
		// mode, is fetched on the main session. The test counts requested ids, not found ones, so
		// two ids with only one found still go parallel.
		if (ids.size() > 1 && getMode() == 0)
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
		// Opens no more sessions than there are messages, and no more than the pool's parallel
		// limit. With a limit of 5, three messages open 3 sessions and ten messages open 5.
		int sessionCount = sequenceToUid.size() < session.getConnectionImpl().getMaxParallel() ? sequenceToUid.size() : session.getConnectionImpl().getMaxParallel();
		final Dictionary<Integer, Pop3Session> sessions = new Dictionary<Integer, Pop3Session>();
		final List<Integer> availableSessions = new List<Integer>();
		final ManualResetEvent allDone = new ManualResetEvent(false);
		final List<MailMessage> mails = new List<MailMessage>();
		// The result list is published before any download starts and is filled by the callbacks,
		// so its order follows completion, not request order.
		setResult(mails);

		try
		{
			for (int i = 0; i < sessionCount; i++)
			{
				Pop3Session tempSession = ResponseCodeFormatter.castTo(session.getConnectionImpl().acquire(false, null), Pop3Session.class);
				sessions.addItem(tempSession.getId(), tempSession);
				availableSessions.addItem(tempSession.getId());
			}
			for (KeyValuePair<Integer, String> pair : sequenceToUid)
			{
				// 0 means no session has been taken yet, so this loop relies on pooled session ids
				// being nonzero.
				int sessionId = 0;
				// wait until one of the sessions is free
				while (sessionId == 0)
				{
					synchronized (availableSessions)
					{
						if (availableSessions.size() > 0)
						{
							sessionId = availableSessions.get_Item(0);
							availableSessions.removeAt(0);
						}
					}
					if (sessionId == 0)
					{
						// The event is reset before the wait, so an earlier set cannot end it
						// while the list is still empty. A wait longer than getTimeout raises
						// TimeoutException.
						allDone.reset();
						if (!allDone.waitOne(getTimeout()))
						{
							throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeoutSeconds());
						}
					}
				}
				Pop3Session tempSession = sessions.get_Item(sessionId);
				// Each download runs on the handle of its pooled session and is addressed by
				// unique id. The session id travels as the async state so the callback can put
				// that session back on the free list.
				Pop3MessageFetchCommand command = new Pop3MessageFetchCommand(tempSession.getConnectionHandle(), pair.getValue());
				command.setRetries(1);
				command.beginExecute(
					new AsyncCallback()
					{
						@Override
						public void invoke(IAsyncResult asyncResult)
						{
							Pop3MessageFetchCommand cmd = (Pop3MessageFetchCommand)asyncResult;
							MailMessage message = (MailMessage)cmd.getMessage();
							synchronized (mails)
							{
								mails.addItem(message);
							}
							int sessionId = ResponseCodeFormatter.convertTo(asyncResult.getAsyncState(), int.class).intValue();
							synchronized (availableSessions)
							{
								availableSessions.addItem(sessionId);
								// Setting the event under the same lock as the add wakes both the
								// dispatch loop above and the final wait below.
								allDone.set();
							}
						}
					},
					sessionId);
			}

			// After dispatch, waits until every pooled session is back on the free list, which
			// happens only when all downloads have called back. Each wake resets the event and
			// rechecks under the lock; a timed-out wait ends in TimeoutException.
			do
			{
				synchronized (availableSessions)
				{
					allDone.reset();
					if (availableSessions.size() == sessions.size())
					{
						return;
					}
				}
			}
			while (allDone.waitOne(getTimeout()));
			throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), getTimeoutSeconds());
		}
		catch (RuntimeException ex)
		{
			// Library exceptions, including the timeouts above, are rethrown as they are. Any
			// other runtime failure is wrapped in a Pop3Exception.
			if (ResponseCodeFormatter.isInstanceOf(ex, AsposeException.class))
			{
				throw ex;
			}
			throw new Pop3Exception("Operation failed.", ex);
		}
		finally
		{
			// Runs even after a timeout or failure: it closes the event and returns each acquired
			// session to the pool.
			CleanupHelper.run(
				new CleanupAction()
				{
					@Override
					public void execute(Object obj)
					{
						allDone.close();
						for (Pop3Session tempSession : sessions.getValues())
						{
							session.getConnectionImpl().release(new int[]{tempSession.getId()});
						}
					}
				});
		}
	}

	private void fetchSequentially()
	{
		List<MailMessage> mails = new List<MailMessage>();
		setResult(mails);
		// Downloads each found message on this command's own session, one after another in
		// dictionary order.
		for (KeyValuePair<Integer, String> pair : sequenceToUid)
		{
			MemoryStream stream = new MemoryStream();
			new FetchMessageCommand(this, pair.getKey(), stream).run();

			// The fetch leaves the memory stream positioned at its end, so it is rewound before
			// loading.
			stream.seek(0L, 0);
			mails.addItem(MailMessage.loadMessage(stream));
		}
	}
}
