package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;

/** 
 Represents a connection of a ConnectionPool.
*/
class ChannelConnection implements IConnection
{
	/// <summary>
	/// Ctor.
	/// </summary>
	/// <param name="id">The connection ID.</param>
	/// <param name="owner">The owner.</param>
	/// <param name="tag">The channel ID.</param>
	public ChannelConnection(ConnectionPool owner, int id, int tag)
	{
		connectionId = id;
		channelId = tag;
		this.owner = owner;
	}

	private final Object lock = new Object();

	/**
	 The channel ID.
	 */

	private final int channelId;
	public final int getChannelId()
	{
		if (isDisposed())
		{
			throw new AsposeException("Object has been disposed.");
		}

		return channelId;
	}

	/// <summary>
	/// Gets the connection ID.
	/// </summary>
	private final int connectionId;
	@Override
	public final int getConnectionId()
	{
		if (isDisposed())
		{
			throw new AsposeException("Object has been disposed.");
		}

		return connectionId;
	}

	/// <summary>
	/// The parent.
	/// </summary>
	private final ConnectionPool owner;
	public final ConnectionPool getOwner()
	{
		if (isDisposed())
		{
			throw new AsposeException("Object has been disposed.");
		}

		return owner;
	}

	/**
	 Returns true if the client is disposed.
	 
	 @return if the client is disposed.
	 */
	private volatile boolean disposed;
	@Override
	public final boolean isDisposed()
	{
		synchronized (lock)
		{
			return disposed;
		}
	}

	final void setDisposed(boolean value)
	{
		synchronized (lock)
		{
			disposed = value;
		}
	}

	/**
	 Disposes the connection.
	 */

	@Override
	public final void dispose()
	{
		if (isDisposed())
		{
			return;
		}

		if (owner.getInstanceId() == getConnectionId())
		{
			throw new AsposeException("Main connection can not be disposed manually.");
		}

		setDisposed(true);

		owner.removeConnections(new int[]{ getConnectionId() });
	}

	/**
	 Returns the channel name.
	 
	 @return The channel name.
	 */
	@Override
	public String toString()
	{
		return getChannelId() == -1
				? StringHelper.format(StringResourceLoader.getString(new byte[]{}), new Object[]{ getConnectionId() })
				: StringHelper.format(StringResourceLoader.getString(new byte[]{}), new Object[]{ getConnectionId(), getChannelId() });
	}

	/**
	 For internal use.
	 */

	@Override
	public boolean equals(Object obj)
	{
		return isSameConnection(TypeHelper.tryCast(obj, ChannelConnection.class));
	}

	/**
	 Compares the current with another Connection.
	 
	 @param other The other connection.
	 @return True if the connections are equal.
	 */

	public final boolean isSameConnection(ChannelConnection other)
	{
		return other != null && getConnectionId() == other.getConnectionId() && getChannelId() == other.getChannelId() && getOwner() == other.getOwner();
	}
}
