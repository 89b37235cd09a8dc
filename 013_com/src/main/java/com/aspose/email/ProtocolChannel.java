/*
 * Base class for a protocol connection that moves bytes through a BufferedChannel session, logs
 * the traffic and routes requests. PipelinedCommand requests go to the RequestQueue sink, and
 * CompletableImapOperation requests go to the TaskQueue handler. readBytes, writeBytes and
 * writeTextBytes serialize on readLock or writeLock; on a RuntimeException they log a line,
 * dispose the channel if it is owned, and rethrow. Disposal marks the channel and its
 * PooledConnection store as disposed, disposes the handler and sink while ignoring their errors,
 * then flushes and drops the session. Equality and hashing depend only on handleId.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;

abstract class ProtocolChannel implements IDisposable
{
	private final Object sizeLock = new Object();
	private Integer sizeOverride;

	/**
	 * Read under sizeLock; when sizeOverride is null the value comes from the context's send
	 * timeout.
	 */
	public int getCount()
	{
		synchronized (sizeLock)
		{
			return sizeOverride != null ? sizeOverride : getContext().getSendTimeout();
		}
	}

	private final ConnectionPool context;
	private final TaskQueue handler;
	private final int handleId;
	/**
	 * Keyed by MessageFlag.getFlagValue of each flag's connection and filled only in the
	 * constructor; null flags leave it empty.
	 */
	private final Dictionary<Long, FlagEntry> itemsById = new Dictionary<Long, FlagEntry>();

	protected final Object readLock = new Object();
	protected final Object writeLock = new Object();

	/**
	 * Passes a null store, so the main constructor builds a new PooledConnection from context,
	 * handleId and size.
	 */
	protected ProtocolChannel(ConnectionPool context, FlagEntry[] flags, int handleId, int size)
	{
		this(null, context, flags, handleId, size);
	}

	protected ProtocolChannel(PooledConnection store,
							  ConnectionPool context,
							  FlagEntry[] flags,
							  int handleId,
							  int size)
	{
		// The TaskQueue receives this channel before the remaining fields are assigned, so
		// context, store and the others are still unset while it is constructed.
		handler = new TaskQueue(this);
		this.context = context;
		if (flags != null)
		{
			for (FlagEntry flag : flags)
			{
				itemsById.addItem(MessageFlag.getFlagValue(flag.getConnection()), flag);
			}
		}
		this.handleId = handleId;
		// A value of -1 selects the shorter toString format.
		this.bufferSize = size;

		if (store == null)
		{
			store = new PooledConnection(context, handleId, size);
		}
		this.store = store;
	}

	/**
	 * Set only through setSession. The I/O methods call getSession() without a null check, so a
	 * session must be set before any read or write.
	 */
	private volatile BufferedChannel session;

	public final BufferedChannel getSession()
	{
		return session;
	}

	public final void setSession(BufferedChannel value)
	{
		session = value;
	}

	private final int bufferSize;

	public int getBufferSize()
	{
		return bufferSize;
	}

	public ConnectionPool getContext()
	{
		return context;
	}

	public TaskQueue getHandler()
	{
		return handler;
	}

	/**
	 * Not assigned in this class; writeItem, writeItemWithError and dispose all dereference it.
	 */
	protected volatile RequestQueue sink;

	public final RequestQueue getSink()
	{
		return sink;
	}

	private volatile String[] tags = new String[0];

	public String[] getTags()
	{
		return tags;
	}

	public void setTags(String[] tags)
	{
		this.tags = tags;
	}

	public Dictionary<Long, FlagEntry> getItemsById()
	{
		return itemsById;
	}


	public final int getHandleId()
	{
		return handleId;
	}

	private final Object activeLock = new Object();

	/**
	 * True only when the context is busy, the channel is not disposed and the active flag is set.
	 * It reads under activeLock, the same lock setActive uses.
	 */
	public boolean isReady()
	{
		synchronized (activeLock)
		{
			return getContext().isBusy() && !isDisposed() && this.active;
		}
	}

	private volatile boolean active;

	public void setActive(boolean value)
	{
		synchronized (activeLock)
		{
			this.active = value;
		}
	}

	private volatile boolean disposed;
	private final Object disposedLock = new Object();

	/**
	*  Gets a value indicating whether this instance is disposed.
	*/
	public boolean isDisposed()
	{
		synchronized (disposedLock)
		{
			return this.disposed;
		}
	}

	protected void setDisposed(boolean value)
	{
		synchronized (disposedLock)
		{
			this.disposed = value;
		}
	}

	/**
	 * Starts true, so an I/O failure disposes the channel unless setOwned(false) was called.
	 */
	private boolean owned = true;

	public final boolean isOwned()
	{
		return owned;
	}

	public final void setOwned(boolean value)
	{
		owned = value;
	}

	/**
	 * Checks disposal before null, then routes by runtime type. Any other BaseRequest type throws.
	 */
	public void writeItem(BaseRequest value)
	{
		if (this.isDisposed())
		{
			throw new AsposeException("Object has been disposed.");
		}

		if (value == null)
		{
			throw new AsposeException("Parameter can not be null");
		}

		PipelinedCommand command;
		if ((command = TypeConverter.tryCast(value, PipelinedCommand.class)) != null)
		{
			getSink().processWrite(command);
		}
		else if (TypeConverter.isInstance(value, CompletableImapOperation.class))
		{
			getHandler().enqueue((CompletableImapOperation) value);
		}
		else
		{
			throw new AsposeException("Parameter type is not supported");
		}
	}

	public void writeItemNoError(BaseRequest value)
	{
		writeItemWithError(value, null);
	}

	/**
	 * Completes the request instead of submitting it, and does not check disposal.
	 * writeItemNoError passes null as the error.
	 */
	public void writeItemWithError(BaseRequest value, RuntimeException error)
	{
		if (value == null)
		{
			throw new AsposeException("Parameter can not be null");
		}

		PipelinedCommand command;
		if ((command = TypeConverter.tryCast(value, PipelinedCommand.class)) != null)
		{
			getSink().complete(command, error);
		}
		else if (TypeConverter.isInstance(value, CompletableImapOperation.class))
		{
			getHandler().complete((CompletableImapOperation) value, error);
		}
		else
		{
			throw new AsposeException("Parameter type is not supported");
		}
	}

	/**
	 * Builds a session with a TimeSpan.MaxValue timeout, then calls tryTransfer with a fixed
	 * timeout of 300000. The session is returned but not stored in this channel. On failure it
	 * logs, flushes any partly created session, rethrows unchecked exceptions unchanged and wraps
	 * checked ones in RuntimeException.
	 */
	public BufferedChannel openSession(ServerEndpoint endpoint)
	{
		final int timeout = 300000;
		BufferedChannel session = null;

		try
		{
			session = ConnectionFactory.create(this, endpoint, TimeSpan.MaxValue.Clone(), false);
			session.tryTransfer(this, false, timeout, null);
			return session;
		}
		catch (Throwable e)
		{
			logLine(StringDecoder.decode(new byte[] {}) + e.getMessage());
			if (session != null)
			{
				session.flush();
			}
			if (e instanceof RuntimeException)
			{
				throw (RuntimeException)e;
			}
			throw new RuntimeException(e);
		}
	}

	protected volatile PooledConnection store;

	public PooledConnection getStore()
	{
		return store;
	}

	/**
	 * Holds readLock. Unlike writeBytes, it neither logs nor disposes on failure.
	 */
	public final void sendBytes(byte[] data, int offset, int size)
	{
		synchronized (readLock)
		{
			getSession().write(data, offset, size);
		}
	}

	public final boolean isOpen()
	{
		synchronized (readLock)
		{
			return getSession().isEndOfStream();
		}
	}

	public int readInto(byte[] holding)
	{
		return readBytes(holding, 0, holding.length);
	}

	/**
	 * End of stream is sampled before the read, and bytes are logged only if the session was not
	 * already at the end. The logged and returned count is the number actually read.
	 */
	public int readBytes(byte[] data, int offset, int size)
	{
		synchronized (readLock)
		{
			try
			{
				boolean eof = getSession().isEndOfStream();
				size = getSession().read(data, offset, size);
				if (!eof)
				{
					logBytes(true, data, offset, size);
				}
				return size;
			}
			catch (RuntimeException e)
			{
				logLine(StringDecoder.decode(new byte[] {}) + e.getMessage());
				disposeIfOwned();
				throw e;
			}
		}
	}

	public void writeAll(byte[] data)
	{
		writeBytes(data, 0, data.length);
	}

	public void writeLogged(byte[] data, String text)
	{
		writeTextBytes(data, 0, data.length, text);
	}

	/**
	 * Logs the outgoing slice first, then writes it all while holding writeLock, so concurrent
	 * writers cannot interleave.
	 */
	public void writeBytes(byte[] data, int offset, int size)
	{
		synchronized (writeLock)
		{
			try
			{
				logBytes(false, data, offset, size);
				getSession().writeAll(data, offset, size);
			}
			catch (RuntimeException e)
			{
				logLine(StringDecoder.decode(new byte[] {}) + e.getMessage());
				disposeIfOwned();
				throw e;
			}
		}
	}

	/**
	 * Logs the supplied text instead of the bytes being sent.
	 */
	public void writeTextBytes(byte[] data, int offset, int size, String text)
	{
		synchronized (writeLock)
		{
			try
			{
				logTextEntry(false, text);
				getSession().writeAll(data, offset, size);
			}
			catch (RuntimeException e)
			{
				logLine(StringDecoder.decode(new byte[] {}) + e.getMessage());
				disposeIfOwned();
				throw e;
			}
		}
	}

	/**
	 * Rents a 32768-byte buffer from the context pool and returns it in finally, even when a write
	 * throws. Each chunk goes through writeBytes, so every chunk is locked and logged separately.
	 */
	public void copyFrom(Stream stream)
	{
		byte[] holding = getContext().getByteArrayPool().rent(32768);
		try
		{
			int size;
			while ((size = stream.read(holding, 0, holding.length)) > 0)
			{
				writeBytes(holding, 0, size);
			}
		}
		finally
		{
			getContext().getByteArrayPool().return_(holding);
		}
	}

	protected final void logText(String text)
	{
		logTextEntry(false, text);
	}

	/**
	 * Copies only the slice, so offset 4 and size 10 log a new 10-byte array holding data[4] to
	 * data[13]. Nothing is copied when there is no logger.
	 */
	protected final void logBytes(boolean incoming, byte[] data, int offset, int size)
	{
		if (getContext().getClient().getLogger() == null)
		{
			return;
		}

		byte[] entry = new byte[size];
		Array.copy(Array.boxing(data), offset, Array.boxing(entry), 0, size);
		logBytesEntry(incoming, entry);
	}

	/**
	 * Gated by isLogEnabled rather than logger presence. It decodes the slice with the platform
	 * default charset and joins it to prefix with one space.
	 */
	protected final void logBytesWithPrefix(String prefix, byte[] data, int offset, int size)
	{
		if (!getContext().getClient().isLogEnabled())
		{
			return;
		}
		logLine(prefix + " " + new String(data, offset, size));
	}

	/**
	 * Requires both logging enabled and a logger. logBytesEntry and logTextEntry check only for a
	 * logger.
	 */
	protected final void logLine(String text)
	{
		if (!getContext().getClient().isLogEnabled())
		{
			return;
		}
		Logger logger = getContext().getClient().getLogger();
		if (logger == null)
		{
			return;
		}
		logger.writeLine(StringDecoder.decode(new byte[] {}) + text);
	}

	protected abstract String getTypeName();

	/**
	 * Attaches the formatted handleId as thread, getTypeName as name, a direction-dependent
	 * category, and the current time as source.
	 */
	protected final void logBytesEntry(boolean incoming, byte[] data)
	{
		Logger logger = getContext().getClient().getLogger();
		if (logger == null)
		{
			return;
		}

		Dictionary<String, String> extensions = new Dictionary<String, String>();
		String thread = NumberFormatter.format(getHandleId());
		extensions.addItem(LogEntryFormatter.KEY_THREAD, thread);
		String name = getTypeName();
		extensions.addItem(LogEntryFormatter.KEY_NAME, name);

		String category =
			incoming ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {});
		extensions.addItem(LogEntryFormatter.KEY_CATEGORY, category);
		String source = DateTime.getNow().toString();
		extensions.addItem(LogEntryFormatter.KEY_SOURCE, source);

		logger.writeLine(new LogEntry(data, extensions));
	}

	/**
	 * Same extension layout as logBytesEntry but carries text. logText and writeTextBytes both
	 * pass false.
	 */
	protected final void logTextEntry(boolean bOutbound, String sText)
	{
		Logger logger = getContext().getClient().getLogger();
		if (logger == null)
		{
			return;
		}

		Dictionary<String, String> extensions = new Dictionary<String, String>();
		String thread = NumberFormatter.format(getHandleId());
		extensions.addItem(LogEntryFormatter.KEY_THREAD, thread);
		String name = getTypeName();
		extensions.addItem(LogEntryFormatter.KEY_NAME, name);

		String category =
			bOutbound ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {});
		extensions.addItem(LogEntryFormatter.KEY_CATEGORY, category);
		String source = DateTime.getNow().toString();
		extensions.addItem(LogEntryFormatter.KEY_SOURCE, source);

		logger.writeLine(new LogEntry(sText, extensions));
	}

	public final void flushSession()
	{
		synchronized (writeLock)
		{
			getSession().reset();
		}
	}

	public abstract void writeRecord(CompletableRequest request);

	/**
	 * The disposed flag is set before teardown, so a nested dispose call skips it. Handler and
	 * sink errors are swallowed so the session is still released. Any other RuntimeException is
	 * logged, not thrown.
	 */
	public void dispose()
	{
		try
		{
			if (!this.isDisposed())
			{
				this.setDisposed(true);
				getStore().setDisposed(true);

				try
				{
					handler.dispose();
				}
				catch (Throwable ignored)
				{
				}
				try
				{
					sink.dispose();
				}
				catch (Throwable ignored)
				{
				}

				releaseSession();
			}
			this.setDisposed(true);
		}
		catch (RuntimeException e)
		{
			logLine(StringDecoder.decode(new byte[] {}) + e.getMessage());
		}
	}

	/**
	 * A flush failure is only logged, and the session is cleared either way.
	 */
	protected void releaseSession()
	{
		if (getSession() != null)
		{
			try
			{
				getSession().flush();
			}
			catch (Throwable e)
			{
				logLine(StringDecoder.decode(new byte[] {}) + e.getMessage());
			}

			setSession((BufferedChannel)null);
		}
	}

	public final void disposeIfOwned()
	{
		if (isOwned())
		{
			dispose();
		}
	}

	/**
	 * With bufferSize -1, only handleId is formatted; otherwise handleId and bufferSize are.
	 */
	public String toString()
	{
		return getBufferSize() == -1
				? StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { getHandleId() })
				: StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { getHandleId(), getBufferSize() });
	}

	/**
	 * Any ProtocolChannel, of any subclass, with the same handleId is equal, which matches
	 * hashCode.
	 */
	public boolean equals(Object obj)
	{
		ProtocolChannel channel = TypeConverter.tryCast(obj, ProtocolChannel.class);
		if (channel == null)
		{
			return false;
		}
		return channel.getHandleId() == getHandleId();
	}

	public int hashCode()
	{
		return NumberFormatter.getHashCode(handleId);
	}

	/**
	 * Does nothing in this class.
	 */
	public void flush()
	{

	}
}
