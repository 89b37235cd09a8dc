/*
 * A POP3 connection pool that creates ConnectionWorker channels and holds state the tasks share:
 * UIDL support, the authentication method mask and the allowed mask, each behind its own lock.
 * releaseConnection runs the worker's afterOpen after handing the channel back.
 */
package com.aspose.email;

class Pop3Connection extends ImapConnectionBase
{
	public Pop3Connection(com.aspose.email.Pop3Client client)
	{
		super(getProtocolName(), client, 110);
	}

	public static String getProtocolName()
	{
		return StringDecoder.decode(new byte[]
		{
		});
	}

	@Override
	protected ChannelBase createConnection(int id, int channelType)
	{
		return new ConnectionWorker(this, getHandlers(), id, channelType);
	}

	private Boolean uidlSupported;

	private final Object lock = new Object();

	/**
	 * Returns the cached answer when it is set. Otherwise, if not connected, getDefaultConnection
	 * is called without holding the lock and the value is read again; it can still be null if
	 * nothing set it.
	 */
	public Boolean isUidlSupported()
	{
		synchronized (lock)
		{
			if (uidlSupported != null)
			{
				return uidlSupported;
			}
		}

		if (!isConnected())
		{
			getDefaultConnection();
		}

		synchronized (lock)
		{
			return uidlSupported;
		}
	}

	public void setUidlSupported(boolean value)
	{
		synchronized (lock)
		{
			uidlSupported = value;
		}
	}

	private Long authMethods = 0L;

	private final Object authMethodsLock = new Object();

	public long getAuthMethods()
	{
		synchronized (authMethodsLock)
		{
			// A null value reads as 0, which authenticate takes to mean that no authentication is
			// tried.
			return (authMethods == null) ? 0 : authMethods;
		}
	}

	public void setAuthMethods(long value)
	{
		synchronized (authMethodsLock)
		{
			authMethods = value;
		}
	}

	/**
	 * The default includes bits 0x100000000 and 0x200000000, so user/password and APOP are allowed
	 * unless the mask is changed.
	 */
	private long allowedAuthMethods = 0x30000002FL;

	private final Object allowedLock = new Object();

	public long getAllowedAuthMethods()
	{
		synchronized (allowedLock)
		{
			return allowedAuthMethods;
		}
	}

	public void setAllowedAuthMethods(long value)
	{
		synchronized (allowedLock)
		{
			allowedAuthMethods = value;
		}
	}

	@Override
	public int getMaxPoolSize()
	{
		return 110;
	}

	@Override
	protected void releaseConnection(ChannelBase session)
	{
		// afterOpen runs after the base release, on a channel that has already been returned.
		super.releaseConnection(session);
		session.afterOpen();
	}
}
