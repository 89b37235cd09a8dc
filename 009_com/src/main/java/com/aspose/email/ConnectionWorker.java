/*
 * A pooled POP3 channel that keeps the UIDL map cached for its session and hands connection and
 * post-release work to tasks. processRequest runs a Pop3ConnectTask, whose openConnection clears
 * the cached map. Pop3Connection.releaseConnection calls afterOpen, which sends a purge command.
 */
package com.aspose.email;

class ConnectionWorker extends ChannelBase
{
	ConnectionWorker(ImapConnectionBase owner, AuthHandler[] handlers, int channelBufferSize, int channelId)
	{
		super(owner, handlers, channelBufferSize, channelId);
		logger = new ConnectionLogger(this);
	}

	@Override
	protected String getEndpoint()
	{
		return StringDecoder.decode(new byte[] { });
	}


	/**
	 * Read by FetchMultipleTask through getMessageInfos and guarded by lock; it stays null until a
	 * map is stored.
	 */
	private Pop3UidlMap messageInfoList;

	private final Object lock = new Object();

	final void clearMessageInfos()
	{
		setMessageInfos(null);
	}

	final Pop3UidlMap getMessageInfos()
	{
		synchronized (lock)
		{
			return messageInfoList;
		}
	}

	final void setMessageInfos(Pop3UidlMap value)
	{
		synchronized (lock)
		{
			messageInfoList = value;
		}
	}

	@Override
	public void processRequest(EventedCommand parent)
	{
		{
			try
			{
				// Without a parent the task is bound to this worker; otherwise it is built under
				// the given parent task.
				Pop3ConnectTask pop3ConnectTask = (parent == null) ? new Pop3ConnectTask(this) : new Pop3ConnectTask((Pop3TaskBase)parent);
				pop3ConnectTask.beginAsync();
			}
			catch (OperationCanceledException ex)
			{
				// A cancelled connect reaches the caller as a Pop3Exception, and the cancellation
				// itself is dropped.
				throw new Pop3Exception("Unable connect to the server.");
			}
		}
	}
	
	@Override
	public void afterOpen()
	{
		// Any runtime exception is discarded, so a failure here never makes
		// Pop3Connection.releaseConnection throw.
		try
		{
			getHelper().dispose();
			ResettableWriter sender;
			sender = new ResettableWriter(new Pop3PurgeCommand(this));
			sender.beginAsync();
		}
		catch(RuntimeException e)
		{					
		}			
	}
}
