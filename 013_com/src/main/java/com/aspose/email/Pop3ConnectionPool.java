/*
 * Represents a POP3 pool with 110 as its default port. It holds per-server state written during
 * the capability check (the supported flag and auth flags) and an allowed mask that ConnectCommand
 * ANDs with the auth flags to pick login methods. Each value has its own lock.
 */
package com.aspose.email;

/**
 \cond EXCLUDE
  Represents POP3 connection pool.
 */
class Pop3ConnectionPool extends ConnectionPool
{
	private final Object supportedLock = new Object();
	private Boolean supported;
	private Long authFlags = 0L;
	private final Object authLock = new Object();
	/**
	 * Bits cleared here disable a method even if the server advertises it.
	 */
	private long allowedMask = 12884901935L;
	private final Object maskLock = new Object();

	public Pop3ConnectionPool(Pop3Client parent)
	{
		super(protocolName(), parent, 110);
	}

	public static String protocolName()
	{
		return ResourceStringDecoder.decode(new byte[] {});
	}

	@Override
	protected ConnectionBase createConnection(int volume, int id)
	{
		return new Pop3Connection(this, getProtocolHandlers(), volume, id);
	}

	/**
	 * This returns the cached value if one is set. Otherwise it connects, which runs the
	 * capability check, then rereads the value. The result may still be null. The lock is not held
	 * during the connect, so setSupported is not blocked.
	 */
	public Boolean getSupported()
	{
		synchronized (supportedLock)
		{
			if (supported != null)
			{
				return supported;
			}
		}

		// Ensure at least one connection has been established.
		if (!isEnabled())
		{
			getDefaultConnection();
		}

		synchronized (supportedLock)
		{
			return supported;
		}
	}

	public void setSupported(boolean b)
	{
		synchronized (supportedLock)
		{
			supported = b;
		}
	}

	public long getAuthFlags()
	{
		synchronized (authLock)
		{
			// A null value reads as 0, which skips authentication in ConnectCommand.
			return authFlags == null ? 0 : authFlags;
		}
	}

	public void setAuthFlags(long value)
	{
		synchronized (authLock)
		{
			authFlags = value;
		}
	}

	public long getAllowedMask()
	{
		synchronized (maskLock)
		{
			return allowedMask;
		}
	}

	public void setAllowedMask(long value)
	{
		synchronized (maskLock)
		{
			allowedMask = value;
		}
	}

	@Override
	public int getDefaultPort()
	{
		return 110;
	}

	@Override
	protected void notifyConnectionClosing(ConnectionBase connection)
	{
		// Pop3Connection responds to onReady by reconnecting.
		super.notifyConnectionClosing(connection);
		// Inform connection on this event.
		connection.onReady();
	}
}
