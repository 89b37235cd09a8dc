/*
 * Represents a POP3 connection. It uses Pop3Transport, keeps a lock-guarded Pop3UidlMap that
 * ConnectCommand clears on each connect, runs ConnectCommand to connect, and starts a reconnect
 * when it becomes ready again.
 */
package com.aspose.email;

/**
 \cond EXCLUDE
  Represents POP3 persistent connection.
 */
class Pop3Connection extends ConnectionBase
{
	private Pop3UidlMap session2;
	private final Object sessionLock = new Object();

	Pop3Connection(ConnectionPool parent, SaslMechanism[] mechanisms, int id, int volume)
	{
		// The transport is replaced only after the base constructor has run.
		super(parent, mechanisms, id, volume);
		// Override default transport layer thread.
		transport = new Pop3Transport(this);
	}

	@Override
	protected String getLogName()
	{
		return ResourceStringDecoder.decode(new byte[] {});
	}

	final void clearSession()
	{
		setSession((Pop3UidlMap) null);
	}

	final Pop3UidlMap getSession2()
	{
		synchronized (sessionLock)
		{
			return session2;
		}
	}

	final void setSession(Pop3UidlMap value)
	{
		synchronized (sessionLock)
		{
			session2 = value;
		}
	}

	@Override
	public void connect(ImapSession session)
	{
		try
		{
			// Issue 'connect' command.
			(session == null
				 ? new ConnectCommand(this)
				 : new ConnectCommand((Pop3Command) session)).execute();
		}
		catch (OperationCanceledException e)
		{
			// Only cancellation becomes a Pop3Exception; other failures propagate unchanged.
			throw new Pop3Exception("Unable connect to the server.");
		}
	}

	@Override
	public void onReady()
	{
		// Any failure while reconnecting is swallowed, so the caller never sees it.
		try
		{
			getWatcher().dispose();

			// Perform reconnection.
			new DnsRequest(new ReconnectCommand(this)).execute();
		}
		catch (RuntimeException e)
		{

		}
	}
}
