package com.aspose.email;

import com.aspose.email.internal.lang.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;

abstract class ProtocolClient implements IDisposable
{
	private final Object timeoutLock = new Object();
	private Integer timeout;
	private final int connectionId;
	private final Dictionary<Long, AuthMethod> channels = new Dictionary<Long, AuthMethod>();
	private final ConnectionPool owner;
	private final int channelId;
	private final TaskQueue dispatcher = new TaskQueue(this);

	protected final Object readLock = new Object();
	protected final Object writeLock = new Object();

	private volatile NetworkChannel session;
	private volatile boolean enabled;
	private final Object enabledLock = new Object();
	private volatile boolean disposed;
	private final Object disposedLock = new Object();

	private volatile String[] headers = new String[]{};

	/** 
	 Initializes a new instance.
	 
	 @param owner The parent.
	 @param channels The set of channels.
	*/
	protected ProtocolClient(ConnectionPool owner, AuthMethod[] channels, int connectionId, int channelId)
	{
		this(null, owner, channels, connectionId, channelId);
	}

	/** 
	 Initializes a new instance.
	 
	 @param connection The connection.
	 @param owner The parent.
	 @param channels The supported channels.
	*/
	protected ProtocolClient(ChannelConnection connection, ConnectionPool owner, AuthMethod[] channels, int connectionId, int channelId)
	{
		this.owner = owner;

		if (channels != null)
		{
			for (AuthMethod channel : channels)
			{
				this.channels.addItem(channel.getAuthFlag().getBits(), channel);
			}
		}

		this.connectionId = connectionId;
		this.channelId = channelId;

		ChannelConnection conn = connection;
		if (conn == null)
		{
			conn = new ChannelConnection(owner, connectionId, channelId);
		}

		this.connection = conn;
	}

	protected volatile ChannelConnection connection;

	public ChannelConnection getConnection()
	{
		return connection;
	}

	public int getTimeout()
	{
		synchronized (timeoutLock)
		{
			return timeout != null ? timeout : getOwner().getReadTimeout();
		}
	}

	public final NetworkChannel getSession()
	{
		return session;
	}

	public final void setSession(NetworkChannel value)
	{
		session = value;
	}

	/** 
	 Returns channel ID.
	 
	 @return Channel ID.
	*/
	public int getChannelId()
	{
		return channelId;
	}

	/** 
	 Returns the parent.
	 
	 @return Parent.
	*/
	public ConnectionPool getOwner()
	{
		return owner;
	}

	/**
	 Returns the task dispatcher.
	 
	 @return The task dispatcher.
	 */

	public TaskQueue getDispatcher()
	{
		return dispatcher;
	}

	/**
	 Returns the sink.
	 
	 @return The sink.
	 */

	public final AsyncDispatcher getSink()
	{
		return sink;
	}

	public String[] getHeaders()
	{
		return headers;
	}

	public void setHeaders(String[] value)
	{
		headers = value;
	}

	/** 
	 Returns the supported channels.
	 
	 @return The channels.
	*/
	public Dictionary<Long, AuthMethod> getChannels()
	{
		return channels;
	}

	/** 
	 Gets the connection Id.
	*/
	public final int getConnectionId()
	{
		return connectionId;
	}

	/** 
	 Returns true if this client can be used.
	 
	 @return True if this client can be used.
	*/
	public boolean isReady()
	{
		synchronized (enabledLock)
		{
			return getOwner().isConnected() && !isDisposed() && enabled;
		}
	}

	/** 
	 Enables/disables the client.
	 
	 @param value Sets value.
	*/
	public void setEnabled(boolean value)
	{
		synchronized (enabledLock)
		{
			enabled = value;
		}
	}

	/** 
	 Returns a value indicating if object was disposed.
	 
	 @return Disposed value.
	*/
	public boolean isDisposed()
	{
		synchronized (disposedLock)
		{
			return disposed;
		}
	}

	protected void setDisposed(boolean value)
	{
		synchronized (disposedLock)
		{
			this.disposed = value;
		}
	}

	public final boolean isOwned()
	{
		return owned;
	}

	public final void setOwned(boolean value)
	{
		owned = value;
	}

	private boolean owned = true;

	/**
	 Dispatches the task.
	 
	 @param task The task.
	 */
	public void send(Request task)
	{
		if (isDisposed())
		{
			throw new AsposeException("Object has been disposed.");
		}

		if (task == null)
		{
			throw new AsposeException("Parameter can not be null");
		}

		ResponseMessage msg = TypeHelper.tryCast(task, ResponseMessage.class);

		if (msg != null)
		{
			getSink().addRequest(msg);
		}
		else if (TypeHelper.isInstance(task, CompletableImapOperation.class))
		{
			getDispatcher().enqueue((CompletableImapOperation)task);
		}
		else
		{
			throw new AsposeException("Parameter type is not supported");
		}
	}

	/** 
	 Completes a task.
	 
	 @param task The task.
	*/
	public void post(Request task)
	{
		sendWithError(task, null);
	}

	/** 
	 Completes a task.
	 
	 @param task The task.
	 @param error The error
	*/
	public void sendWithError(Request task, RuntimeException error)
	{
		if (task == null)
		{
			throw new AsposeException("Parameter can not be null");
		}

		ResponseMessage msg = TypeHelper.tryCast(task, ResponseMessage.class);

		if (msg != null)
		{
			getSink().completeRequest(msg, error);
		}
		else if (TypeHelper.isInstance(task, CompletableImapOperation.class))
		{
			getDispatcher().complete((CompletableImapOperation)task, error);
		}
		else
		{
			throw new AsposeException("Parameter type is not supported");
		}
	}

	/** 
	 Opens a session for the specified host.
	 
	 @param host The host.
	 
	 @return The session.
	*/
	public NetworkChannel beginOperation(HostAddress host)
	{
		NetworkChannel result = null;

		try
		{
            result = ConnectionFactory.create(this, host, TimeSpan.MaxValue.Clone(), false);

            result.open(this, false, 5 * 60 * 1000, null);
		}
		catch (Throwable ex)
		{
			writeLog(StringResourceLoader.getString(new byte[]{}) + ex.getMessage());

			if (result != null)
			{
				result.reset();
			}

			if (ex instanceof RuntimeException)
			{
				throw (RuntimeException) ex;
			}

            throw new RuntimeException(ex);
		}

		return result;
	}

	public final void writeBytes(byte[] buffer, int offset, int len)
	{
		synchronized (readLock)
		{
			getSession().unread(buffer, offset, len);
		}
	}

	public final boolean hasPendingData()
	{
		synchronized (readLock)
		{
			return getSession().isEndOfStream();
		}
	}

	/** 
	 Reads data from the connection.
	 
	 @param buffer The buffer.
	 
	 @return Bytes read.
	*/
	public int read(byte[] buffer)
	{
		return readRange(buffer, 0, buffer.length);
	}

	/** 
	 Reads data from the connection.
	 
	 @param buffer The buffer.
	 @param offset The offset.
	 @param len Length to read.
	 
	 @return Bytes read.
	*/
	public int readRange(byte[] buffer, int offset, int len)
	{
		synchronized (readLock)
		{
			int bytesRead = 0;

			try
			{
				boolean wasEndOfStream = getSession().isEndOfStream();
				bytesRead = getSession().read(buffer, offset, len);

				if (!wasEndOfStream)
				{
					logBytes(true, buffer, offset, bytesRead);
				}
			}
			catch (RuntimeException ex)
			{
				writeLog(StringResourceLoader.getString(new byte[]{}) + ex.getMessage());
				disposeIfOwned();
				throw ex;
			}

			return bytesRead;
		}
	}

	/** 
	 Writes data to the connection
	 
	 @param buffer The buffer.
	*/
	public void write(byte[] buffer)
	{
		writeRange(buffer, 0, buffer.length);
	}

	public void writeLabeled(byte[] buffer, String label)
	{
		writeWithLabel(buffer, 0, buffer.length, label);
	}

	/** 
	 Writes data to the network stream.
	 
	 @param buffer The buffer.
	 @param offset The offset.
	 @param len Length to write.
	*/
	public void writeRange(byte[] buffer, int offset, int len)
	{
		synchronized (writeLock)
		{
			try
			{
				logBytes(false, buffer, offset, len);
				getSession().write(buffer, offset, len);
			}
			catch (RuntimeException ex)
			{
				writeLog(StringResourceLoader.getString(new byte[]{}) + ex.getMessage());
				disposeIfOwned();
				throw ex;
			}
		}
	}

	public void writeWithLabel(byte[] buffer, int offset, int len, String label)
	{
		synchronized (writeLock)
		{
			try
			{
				logEntryText(false, label);
				getSession().write(buffer, offset, len);
			}
			catch (RuntimeException ex)
			{
				writeLog(StringResourceLoader.getString(new byte[]{}) + ex.getMessage());
				disposeIfOwned();
				throw ex;
			}
		}
	}

	/** 
	 Copies data from the specified stream on to the network.
	 
	 @param stream The stream.
	*/
	public void copyFrom(Stream stream)
	{
		byte[] buffer = getOwner().getByteArrayPool().rent(32768);

		try
		{
			int len;

			while ((len = stream.read(buffer, 0, buffer.length)) > 0)
			{
				writeRange(buffer, 0, len);
			}
		}
		finally
		{
			getOwner().getByteArrayPool().return_(buffer);
		}
	}

	/** 
	 Logs the text as outgoing.
	 
	 @param text Text to log.
	*/
	protected final void logSent(String text)
	{
		logEntryText(false, text);
	}

	/** 
	 Logs the bytes.
	 
	 @param incoming If set to true incoming
	 @param buffer The buffer.
	 @param offset The offset.
	 @param len Bytes read.
	*/
	protected final void logBytes(boolean incoming, byte[] buffer, int offset, int len)
	{
		if (getOwner().getClient().getLogger() == null)
		{
			return;
		}

		byte[] bytes = new byte[len];

		Array.copy(Array.boxing(buffer), offset, Array.boxing(bytes), 0, len);
		logEntry(incoming, bytes);
	}

	protected final void logPrefixedBytes(String prefix, byte[] buffer, int offset, int len)
	{
		if (!getOwner().getClient().getEnableLogger())
		{
			return;
		}

		writeLog(prefix + " " + new String(buffer, offset, len));
	}

	/** 
	 Writes the text to the log.
	 
	 @param text Text to log.
	*/
	protected final void writeLog(String text)
	{
		if (!getOwner().getClient().getEnableLogger())
		{
			return;
		}

		Logger logger = getOwner().getClient().getLogger();

		if (logger == null)
		{
			return;
		}

		logger.writeLine(StringResourceLoader.getString(new byte[]{}) + text);
	}

	protected final void logEntry(boolean incoming, byte[] bytes)
	{
		Logger logger = getOwner().getClient().getLogger();

		if (logger == null)
		{
			return;
		}

		Dictionary<String, String> ctx = new Dictionary<String, String>();
		ctx.addItem(LogFormatter.KEY_THREAD, IntHelper.toText(getConnectionId()));
		ctx.addItem(LogFormatter.KEY_CATEGORY, getProtocolName());
		ctx.addItem(LogFormatter.KEY_LEVEL, incoming ? StringResourceLoader.getString(new byte[]{}) : StringResourceLoader.getString(new byte[]{}));
		ctx.addItem(LogFormatter.KEY_SOURCE, DateTime.getNow().toString());
		logger.writeLine(new LogEntry(bytes, ctx));
	}

	protected final void logEntryText(boolean incoming, String bytes)
	{
		Logger logger = getOwner().getClient().getLogger();

		if (logger == null)
		{
			return;
		}

		Dictionary<String, String> ctx = new Dictionary<String, String>();
		ctx.addItem(LogFormatter.KEY_THREAD, IntHelper.toText(getConnectionId()));
		ctx.addItem(LogFormatter.KEY_CATEGORY, getProtocolName());
		ctx.addItem(LogFormatter.KEY_LEVEL, incoming ? StringResourceLoader.getString(new byte[]{}) : StringResourceLoader.getString(new byte[]{}));
		ctx.addItem(LogFormatter.KEY_SOURCE, DateTime.getNow().toString());
		logger.writeLine(new LogEntry(bytes, ctx));
	}

	/** 
	 Returns the name of the protocol.
	 
	 @return The name of the protocol.
	*/
	protected abstract String getProtocolName();

	/** 
	 Flushes the pending data to the network stream.
	*/
	public final void flush()
	{
		synchronized (writeLock)
		{
			getSession().flush();
		}
	}

	/** 
	 Handles the task completion.
	 
	 @param task The task.
	*/
	public abstract void handle(CompletableImapOperation task);

	public void onClose()
	{
	}

	/** 
	 Disposes a client and closes the connection.
	*/
	@Override
	public void dispose()
	{
		try
		{
			if (!isDisposed())
			{
				setDisposed(true);
				getConnection().setDisposed(true);
				try
				{
					dispatcher.dispose();
				}
				catch (Throwable e)
				{
					// ignored
				}
				try
				{
					sink.dispose();
				}
				catch (Throwable e)
				{
					// ignored
				}
				releaseSession();
			}

			setDisposed(true);
		}
		catch (RuntimeException e)
		{
			writeLog(StringResourceLoader.getString(new byte[]{}) + e.getMessage());
		}
	}

	protected void releaseSession()
	{
		if (getSession() != null)
		{
			try
			{
				getSession().reset();
			}
			catch (Throwable e)
			{
				writeLog(StringResourceLoader.getString(new byte[]{}) + e.getMessage());
			}

			setSession((NetworkChannel)null);
		}
	}

	/** 
	 Disposes this object if it is owned.
	*/
	public final void disposeIfOwned()
	{
		if (isOwned())
		{
			dispose();
		}
	}

	/** 
	 Returns the connection name.
	 
	 @return The name.
	*/
	@Override
	public String toString()
	{
		return getChannelId() == -1
				? StringHelper.format(StringResourceLoader.getString(new byte[]{}), new Object[]{ getConnectionId() })
				: StringHelper.format(StringResourceLoader.getString(new byte[]{}), new Object[]{ getConnectionId(), getChannelId() });
	}

	@Override
	public boolean equals(Object obj)
	{
		ProtocolClient other = TypeHelper.tryCast(obj, ProtocolClient.class);

		if (other == null)
		{
			return false;
		}

		return other.getConnectionId() == getConnectionId();
	}

	@Override
	public int hashCode()
	{
		return IntHelper.getHashCode(connectionId);
	}

	/// <summary>
	/// The sink.
	/// </summary>
	protected volatile AsyncDispatcher sink;
}
