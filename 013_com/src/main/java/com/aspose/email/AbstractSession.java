/*
 * Implements a pooled protocol session over one ProtocolStream. Requests go to the CommandPipeline
 * when they are DataRequest instances and to the CommandHandler when they are ImapConnection
 * requests. Reads and writes each hold their own lock, readLock and writeLock, so one reader and
 * one writer can run at once. When autoDispose is set, a failure in the read or write methods is
 * logged and then disposes the session. Disposal marks the session and its Connection disposed,
 * disposes the handler and pipeline while ignoring their errors, then closes and clears the
 * stream. Subclasses supply the protocol name used in log metadata and the handling of responses.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;

abstract class AbstractSession implements IDisposable
{

	private final Object statusLock = new Object();

	/**
	 * While this is null, getVersion falls back to the pool's connect timeout value.
	 */
	private Integer cachedVersion;

	public int getVersion()
	{
		synchronized (statusLock)
		{
			return cachedVersion != null ? cachedVersion.intValue() : getManager().getConnectTimeout();
		}
	}

	/**
	 * Volatile so that a stream replaced or cleared by releaseStream is seen by other threads
	 * without taking readLock or writeLock.
	 */
	private volatile ProtocolStream stream;

	public final ProtocolStream getStream()
	{
		return stream;
	}

	public final void setStream(ProtocolStream value)
	{
		stream = value;
	}

	private final ConnectionPool manager;

	public ConnectionPool getManager()
	{
		return manager;
	}

	public CommandHandler getCommandHandler()
	{
		return commandHandler;
	}

	private final CommandHandler commandHandler;

	public final CommandPipeline getPipeline()
	{
		return pipeline;
	}

	private final int index;

	public int getIndex()
	{
		return index;
	}

	/**
	 * Starts as an empty array rather than null, so callers can iterate the tags of a fresh
	 * session without a null check.
	 */
	private volatile String[] tags = new String[0];

	public String[] getTags()
	{
		return tags;
	}

	public void setTags(String[] value)
	{
		tags = value;
	}

	private final Dictionary<Long, ProtocolHandler> handlers;

	/**
	 * Protocol handlers keyed by the hash of their names.
	 * 
	 */
	public Dictionary<Long, ProtocolHandler> getHandlers()
	{
		return handlers;
	}

	private final int connectionId;

	public final int getConnectionId()
	{
		return connectionId;
	}

	private volatile boolean active;

	private final Object activeLock = new Object();

	/**
	 * Whether this session is active and can be reused.
	 * 
	 */
	public boolean isActive()
	{
		synchronized (activeLock)
		{
			// All three conditions must hold: the pool allows reuse, the session is not disposed,
			// and setActive(true) was called. A disposed session reports false even if its active
			// flag is still true.
			return getManager().isReuseEnabled() && !isDisposed() && active;
		}
	}

	public void setActive(boolean value)
	{
		synchronized (activeLock)
		{
			active = value;
		}
	}

	private volatile boolean disposed;

	private final Object disposedLock = new Object();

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
			disposed = value;
		}
	}

	/**
	 * Defaults to true, so a failed read or write disposes the session unless a caller turns this
	 * off.
	 */
	private boolean autoDispose = true;

	public final boolean isAutoDispose()
	{
		return autoDispose;
	}

	public final void setAutoDispose(boolean value)
	{
		autoDispose = value;
	}

	protected AbstractSession(ConnectionPool manager, ProtocolHandler[] handlers, int connectionId, int index)
	{
		this(null, manager, handlers, connectionId, index);
	}

	/**
	 * The handler map is keyed by NameHasher.hash of each handler's name, and a null array leaves
	 * it empty. When no connection is passed in, a new one is built from the same pool, id and
	 * index.
	 */
	protected AbstractSession(Connection connection, ConnectionPool manager, ProtocolHandler[] handlers, int connectionId, int index)
	{
		commandHandler = new CommandHandler(this);
		this.manager = manager;
		this.handlers = new Dictionary<Long, ProtocolHandler>();
		if (handlers != null)
		{
			for (ProtocolHandler handler : handlers)
			{
				this.handlers.addItem(NameHasher.hash(handler.getName()), handler);
			}
		}
		this.connectionId = connectionId;
		this.index = index;
		if (connection == null)
		{
			connection = new Connection(manager, connectionId, index);
		}
		this.connection = connection;
	}

	/**
	 * DataRequest is tested first, so a request of both types goes to the pipeline. Only
	 * ImapConnection requests reach the command handler, and any other type is rejected. The
	 * disposed check runs before the null check.
	 */
	public void sendCommand(Request request)
	{
		if (isDisposed())
		{
			throw new AsposeException("Object has been disposed.");
		}
		if (request == null)
		{
			throw new AsposeException("Parameter can not be null");
		}
		DataRequest dataRequest = TypeCaster.as(request, DataRequest.class);
		if (dataRequest != null)
		{
			getPipeline().add(dataRequest);
		}
		else
		{
			if (TypeCaster.is(request, ImapConnection.class))
			{
				getCommandHandler().add((ImapConnection)request);
			}
			else
			{
				throw new AsposeException("Parameter type is not supported");
			}
		}
	}

	public void sendQuietly(Request request)
	{
		sendFault(request, null);
	}

	/**
	 * Routes a request the same way sendCommand does, but releases it and passes fault along;
	 * sendQuietly passes a null fault. Unlike sendCommand, it does not reject a disposed session.
	 */
	public void sendFault(Request request, RuntimeException fault)
	{
		if (request == null)
		{
			throw new AsposeException("Parameter can not be null");
		}
		DataRequest dataRequest = TypeCaster.as(request, DataRequest.class);
		if (dataRequest != null)
		{
			getPipeline().release(dataRequest, fault);
		}
		else
		{
			if (TypeCaster.is(request, ImapConnection.class))
			{
				getCommandHandler().release((ImapConnection)request, fault);
			}
			else
			{
				throw new AsposeException("Parameter type is not supported");
			}
		}
	}

	/**
	 * Creates the stream with the maximum TimeSpan and opens it. On any failure the partly built
	 * stream is closed, and checked exceptions are wrapped in RuntimeException. The opened stream
	 * is returned without being stored in the stream field.
	 */
	public ProtocolStream openStream(StreamRequest request)
	{
		ProtocolStream stream = null;
		try
		{
			stream = StreamFactory.create(this, request, TimeSpan.MaxValue.Clone(), false);
			stream.open(this, false, 300000, null);
			return stream;
		}
		catch (Throwable ex)
		{
			logInfo(StringDecoder.decode(new byte[]{ }) + ex.getMessage());
			if (stream != null)
			{
				stream.close();
			}
			if (ex instanceof RuntimeException)
			{
				throw (RuntimeException)ex;
			}
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Pushes the bytes back into the stream's input through unread. It holds readLock because this
	 * changes what the next readInto returns.
	 */
	public final void writeBytes(byte[] buffer, int offset, int count)
	{
		synchronized (readLock)
		{
			getStream().unread(buffer, offset, count);
		}
	}

	public final boolean isReadable()
	{
		synchronized (readLock)
		{
			return getStream().isBuffered();
		}
	}

	public int read(byte[] buffer)
	{
		return readInto(buffer, 0, buffer.length);
	}

	public int readInto(byte[] buffer, int offset, int count)
	{
		synchronized (readLock)
		{
			try
			{
				// The buffered state is sampled before the read, and data is logged only when the
				// stream was not buffered beforehand. Exactly pretval bytes are logged, starting
				// at offset.
				boolean pstateReadable = getStream().isBuffered();
				int pretval = getStream().read(buffer, offset, count);
				if (!pstateReadable)
				{
					logBytes(true, buffer, offset, pretval);
				}
				return pretval;
			}
			catch (RuntimeException exception)
			{
				logInfo(StringDecoder.decode(new byte[]{ }) + exception.getMessage());
				disposeIfAutoDispose();
				throw exception;
			}
		}
	}

	protected final Object readLock = new Object();

	public void write(byte[] buffer)
	{
		writeLogged(buffer, 0, buffer.length);
	}

	public void writeLabeled(byte[] data, String label)
	{
		writeWithLabel(data, 0, data.length, label);
	}

	/**
	 * Logs the bytes before writing them, so the log shows the attempted send even if the write
	 * then fails.
	 */
	public void writeLogged(byte[] buffer, int offset, int length)
	{
		synchronized (writeLock)
		{
			try
			{
				logBytes(false, buffer, offset, length);
				getStream().write(buffer, offset, length);
			}
			catch (RuntimeException exception)
			{
				logInfo(StringDecoder.decode(new byte[]{ }) + exception.getMessage());
				disposeIfAutoDispose();
				throw exception;
			}
		}
	}

	/**
	 * Logs only the label text, never the payload bytes, and then writes the full buffer range.
	 */
	public void writeWithLabel(byte[] buffer, int offset, int length, String label)
	{
		synchronized (writeLock)
		{
			try
			{
				logText(false, label);
				getStream().write(buffer, offset, length);
			}
			catch (RuntimeException exception)
			{
				logInfo(StringDecoder.decode(new byte[]{ }) + exception.getMessage());
				disposeIfAutoDispose();
				throw exception;
			}
		}
	}

	/**
	 * Copies source in chunks through writeLogged and stops once read returns zero or less. The
	 * pooled buffer goes back to the pool in finally, even when a write fails and disposes the
	 * session.
	 */
	public void copyFrom(Stream source)
	{
		byte[] buffer = getManager().getByteBufferPool().rent(32768);
		try
		{
			int read = 0;
			while ((read = source.read(buffer, 0, buffer.length)) > 0)
			{
				writeLogged(buffer, 0, read);
			}
		}
		finally
		{
			getManager().getByteBufferPool().return_(buffer);
		}
	}

	public final void flush()
	{
		synchronized (writeLock)
		{
			getStream().flush();
		}
	}

	protected final Object writeLock = new Object();

	/**
	 * Needs both logging enabled on the client and a non-null logger, whereas logData and logText
	 * check only the logger.
	 */
	protected final void logInfo(String message)
	{
		if (!getManager().getClient().isLogEnabled())
		{
			return;
		}
		Logger logger = getManager().getClient().getLogger();
		if (logger == null)
		{
			return;
		}
		logger.writeLine(StringDecoder.decode(new byte[]{ }) + message);
	}

	/**
	 * Each entry carries the connection id, the subclass protocol name, a direction marker chosen
	 * by isSent, and the current time, all under LogEntryFormatter keys.
	 */
	protected final void logData(boolean isSent, byte[] data)
	{
		Logger logger = getManager().getClient().getLogger();
		if (logger == null)
		{
			return;
		}
		Dictionary<String, String> metadata = new Dictionary<String, String>();
		metadata.addItem(LogEntryFormatter.levelKey, IntFormatter.toString(getConnectionId()));
		metadata.addItem(LogEntryFormatter.processKey, getProtocolName());
		metadata.addItem(LogEntryFormatter.sourceKey, isSent ? StringDecoder.decode(new byte[]{ }) : StringDecoder.decode(new byte[]{ }));
		metadata.addItem(LogEntryFormatter.categoryKey, DateTime.getNow().toString());
		logger.writeLine(new LogEntry(data, metadata));
	}

	protected final void logText(boolean sent, String message)
	{
		Logger logger = getManager().getClient().getLogger();
		if (logger == null)
		{
			return;
		}
		Dictionary<String, String> metadata = new Dictionary<String, String>();
		metadata.addItem(LogEntryFormatter.levelKey, IntFormatter.toString(getConnectionId()));
		metadata.addItem(LogEntryFormatter.processKey, getProtocolName());
		metadata.addItem(LogEntryFormatter.sourceKey, sent ? StringDecoder.decode(new byte[]{ }) : StringDecoder.decode(new byte[]{ }));
		metadata.addItem(LogEntryFormatter.categoryKey, DateTime.getNow().toString());
		logger.writeLine(new LogEntry(message, metadata));
	}

	protected final void logBytes(boolean isSent, byte[] data, int offset, int count)
	{
		if (getManager().getClient().getLogger() == null)
		{
			return;
		}
		// Copies only count bytes from offset into a new array, so the entry does not keep the
		// caller's buffer, which copyFrom reuses on each pass.
		byte[] tdat = new byte[count];
		Array.copy(Array.boxing(data), offset, Array.boxing(tdat), 0, count);
		logData(isSent, tdat);
	}

	protected final void logLabeledBytes(String label, byte[] data, int offset, int count)
	{
		if (!getManager().getClient().isLogEnabled())
		{
			return;
		}
		// Decodes the bytes with the platform default charset and logs them after the label and a
		// single space.
		logInfo(label + " " + new String(data, offset, count));
	}

	protected final void logMessage(String message)
	{
		logText(false, message);
	}

	protected abstract String getProtocolName();

	public abstract void handleResponse(ImapConnection request);

	/**
	 * The isDisposed guard makes repeat calls only set the flag again. Setting the flags first
	 * makes sendCommand reject new requests during teardown. Errors from the handler and pipeline
	 * are swallowed so that the stream is still released.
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
					commandHandler.dispose();
				}
				catch (Throwable exception)
				{
				}
				try
				{
					pipeline.dispose();
				}
				catch (Throwable exception)
				{
				}
				releaseStream();
			}
			setDisposed(true);
		}
		catch (RuntimeException exception)
		{
			logInfo(StringDecoder.decode(new byte[]{ }) + exception.getMessage());
		}
	}

	/**
	 * A close failure is only logged, and the field is cleared either way, so getStream returns
	 * null afterwards.
	 */
	protected void releaseStream()
	{
		if (getStream() != null)
		{
			try
			{
				getStream().close();
			}
			catch (Throwable exception)
			{
				logInfo(StringDecoder.decode(new byte[]{ }) + exception.getMessage());
			}
			setStream((ProtocolStream)null);
		}
	}

	public final void disposeIfAutoDispose()
	{
		if (isAutoDispose())
		{
			dispose();
		}
	}

	/**
	 * Does nothing in this class; subclasses can override it.
	 */
	public void reset()
	{
	}

	@Override
	public String toString()
	{
		// An index of -1 selects the one-argument format with only the connection id; any other
		// index selects the two-argument format that adds it.
		return getIndex() == -1 ? StringHelper.format(StringDecoder.decode(new byte[]{ }), new Object[]{ getConnectionId() }) : StringHelper.format(StringDecoder.decode(new byte[]{ }), new Object[]{ getConnectionId(), getIndex() });
	}

	@Override
	public boolean equals(Object other)
	{
		// Equality depends on the connection id alone, which matches hashCode. For example, two
		// sessions with id 5 and indexes 0 and 1 are equal.
		AbstractSession ses = TypeCaster.as(other, AbstractSession.class);
		if (ses == null)
		{
			return false;
		}
		return ses.getConnectionId() == this.getConnectionId();
	}

	@Override
	public int hashCode()
	{
		return IntFormatter.hashCode(connectionId);
	}

	protected volatile Connection connection;

	public Connection getConnection()
	{
		return connection;
	}

	protected volatile CommandPipeline pipeline;
}
