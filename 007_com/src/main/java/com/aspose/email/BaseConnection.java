/*
 * Abstract base for one pooled protocol connection. It owns the TimeoutStream socket, two command
 * queues, the authentication mechanisms keyed by name and the server's capability list. Commands
 * enter through send or sendOrFail, which route ImapCommandBase tasks to the RequestQueue in
 * stream and CancelableCommand tasks to the RequestQueue2 adapter. Reads and buffered stores
 * serialize on readLock, and writes and flushes serialize on writeLock; a runtime failure during
 * socket I/O disposes the whole connection before the error is rethrown. The protected stream
 * field is not assigned in this class, so getStream returns whatever a subclass stores there;
 * dispose tears down both queues and then the socket.
 */
package com.aspose.email;

import com.aspose.email.internal.common.IntConverter;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;

abstract class BaseConnection implements IDisposable
{
	/**
	 * readLock guards reads and stores into the socket's read buffer, and writeLock guards writes
	 * and flushes. Because the two locks are separate, one thread can read while another writes.
	 */
	protected final Object readLock = new Object();
    protected final Object writeLock = new Object();
	/**
	 * disposeLock is only taken when reading the timeout. The disposed flag has its own
	 * disposeStateLock.
	 */
	private final Object disposeLock = new Object();
	private final Logger logger;
	private final  Object disposeStateLock = new Object();



	private volatile TimeoutStream socket;
	private final ConnectionPool pool;
	private final int retryCount;
	private final Dictionary authenticators;
	private  final RequestQueue2 streamAdapter;
	protected volatile RequestQueue stream;
	private final int bufferSize;
	private volatile String[] capabilities;
	/**
	 * A null value means no override, so getTimeout falls back to the pool's default.
	 */
	private Integer cachedTimeout;
	private volatile boolean disposed;

	// construction

	/**
	 * Initializes a new instance of the class.
	 */
	protected BaseConnection(
		ConnectionPool pool,
		AuthMechanism[] authenticators,
		Logger logger,
		int maxRetries)
	{
		this.streamAdapter = new RequestQueue2(this);
		this.capabilities = new String[0];
		this.authenticators = new Dictionary();
		this.pool = pool;
		// bufferSize is taken from the pool's nextId rather than from a caller. The logging
		// methods write it as the thread detail of every entry.
		this.bufferSize = pool.nextId();
		
		// A null array leaves the dictionary empty. Otherwise each mechanism is stored under its
		// getName value.
		if (authenticators != null)
		{
			
			for (AuthMechanism v: authenticators)
				this.authenticators.addItem(v.getName(), v);
		}

		this.logger = logger;
		this.retryCount = maxRetries;
	}

	// properties


	public int getTimeout()
	{
		synchronized(disposeLock)
		{
			return cachedTimeout != null ? cachedTimeout : getPool().getDefaultTimeout();
		}
	}

	public final TimeoutStream getSocket()
	{
		return this.socket;
	}
	/**
	 *  Socket i/o adapter
	 */
	public final void setSocket(TimeoutStream value)
	{
		this.socket = value;
	}

	/**
	 *  How much to try when operation fails.
	 */
	public int getRetryCount() { return this.retryCount; }

	/**
	 *  Connection pool.
	 */
	public ConnectionPool getPool() { return this.pool; }

	/**
	 *  Stream adapter.
	 */
	public RequestQueue2 getStreamAdapter() { return this.streamAdapter; }

	/**
	 *  Stream adapter.
	 */
	public final RequestQueue getStream() { return this.stream; }

	/**
	 *  Server capabilities.
	 */
	public String[] getCapabilities() { return capabilities; }

	/**
	 * The caller's array is stored as given. The field is volatile, so other threads see the new
	 * array reference.
	 */
	public void setCapabilities(String[] capabilities) {
        this.capabilities = capabilities;
    }

	/**
	 *  Available auth mechanism.
	 */
	public Dictionary getAuthenticators() { return this.authenticators; }

	public final int getBufferSize() { return this.bufferSize; }

	/**
	 *  Gets a value indicating whether the instance is disposed.
	 */
	public boolean isDisposed()
	{
		synchronized(disposeStateLock)
		{
			return this.disposed;
		}
	}

	public void setDisposed(boolean value) {
		synchronized(disposeStateLock)
		{
			this.disposed = value;
		}
	}

	// methods

	/**
	 *  Process the specified command inside the thread.
	 *  @param task The command.
	 */
	public void send(AsyncOperation task)
	{
		// The disposed check comes before the null check, so a disposed connection reports
		// disposal even for a null task. ImapCommandBase is tested first, so a task that matches
		// both types goes to stream. Any other type throws.
		if (isDisposed())
			throw new AsposeException("Object has been disposed.");

		if (task == null)
			throw new AsposeException("Parameter can not be null");

		ImapCommandBase cmd = (ImapCommandBase)ResponseCodeFormatter.asType(task, ImapCommandBase.class);

		if (cmd != null)
		{
			getStream().enqueue(cmd);
			return;
		}

		if (ResponseCodeFormatter.isInstance(task, CancelableCommand.class))
		{
			getStreamAdapter().enqueue((CancelableCommand)task);
			return;
		}

		throw new AsposeException("Parameter is not compatible");
	}
	/**
	 * Delegates to sendOrFail with no exception to pass on. Unlike send, it does not check
	 * isDisposed.
	 */
	public void sendQuietly(AsyncOperation task)
	{
		sendOrFail(task, null);
	}



	/**
	 * Uses the same routing as send but skips the disposed check. The given exception is handed to
	 * the queue's enqueueOrFail.
	 */
	public void sendOrFail(AsyncOperation task, RuntimeException throwIfSessionInterrupted)
	{
		if (task == null)
			throw new AsposeException("Parameter can not be null");

		ImapCommandBase cmd = (ImapCommandBase)ResponseCodeFormatter.asType(task, ImapCommandBase.class);

		if (cmd != null)
		{
			getStream().enqueueOrFail(cmd, throwIfSessionInterrupted);
			return;
		}

		if (ResponseCodeFormatter.isInstance(task, CancelableCommand.class))
		{
			getStreamAdapter().enqueueOrFail((CancelableCommand)task, throwIfSessionInterrupted);
			return;
		}

		throw new AsposeException("Parameter is not compatible");
	}

	public TimeoutStream createSession(HostConnector endpoint)
	{
		TimeoutStream session = null;

		try
		{
			// The session is built with TimeSpan.MaxValue as its timeout. If connect fails, the
			// half-built session is disposed, and a checked Throwable is wrapped in a
			// RuntimeException.
			session = new TimeoutStream(endpoint, TimeSpan.MaxValue.Clone(), false);
			session.connect(this, null);
			return session;
		}
		catch (Throwable ex)
		{
			if (session != null)
				session.dispose();

			if (ex instanceof RuntimeException)
				throw (RuntimeException)ex;

			throw new RuntimeException(ex);
		}
	}

	/**
	 * This stores data into the socket's buffer that readBytes later consumes. That is why it
	 * takes readLock and not writeLock.
	 */
	public final void  writeBytesSynced(byte[] buffer, int offset, int count)
	{
		synchronized (this.readLock)
		{
			getSocket().storeBuffered(buffer, offset, count);
		}
	}

	public final boolean isEndOfStream()
	{
		synchronized (this.readLock)
		{
			return getSocket().hasBufferedData();
		}
	}
    

	public int read2(byte[] buffer)
	{
		return readBytes(buffer, 0, buffer.length);
	}

	public int readBytes(byte[] buffer, int offset, int count)
	{
		synchronized (this.readLock)
		{
			try
			{
				// The buffer state is sampled before the read. Bytes served from the buffer are
				// not logged as incoming; only bytes taken from the socket are logged.
				boolean useBuffered = getSocket().hasBufferedData();
				int result = getSocket().read(buffer, offset, count);

				if (!useBuffered)
				{
					logBytesRange(true, buffer, offset, result);
				}

				return result;
			}
			catch (RuntimeException error)
			{
				// Any runtime failure disposes the connection, including the socket and both
				// queues, and then rethrows the same exception. The connection cannot be used
				// afterwards until it is reconnected.
				this.dispose();
				throw error;
			}
		}
	}

	public void write2(byte[] buffer)
	{
		writeBytes(buffer, 0, buffer.length);
	}
	
	public void writeLogged(byte[] buffer, String text)
	{
		writeLoggedRange(buffer, 0, buffer.length, text);
	}

	public void writeBytes(byte[] buffer, int offset, int count)
	{
		synchronized (this.writeLock)
		{
			try
			{
				// The bytes are logged before the write, so the log shows the attempt even when
				// the write then fails.
				logBytesRange(false, buffer, offset, count);
				getSocket().write(buffer, offset, count);
			}
			catch (RuntimeException error)
			{
				this.dispose();
				throw error;
			}
		}
	}

	public void writeLoggedRange(byte[] buffer, int offset, int count, String text)
	{
		synchronized (this.writeLock)
		{
			try
			{
				// The given text is logged in place of the raw bytes that are sent.
				logText(false, text);
				getSocket().write(buffer, offset, count);
			}
			catch (RuntimeException error)
			{
				this.dispose();
				throw error;
			}
		}
	}


	public void copyFrom(Stream source)
	{
		// The source is copied in 32768-byte blocks until read returns 0 or less. For example, a
		// 70000-byte source is sent as 32768, 32768 and 4464 bytes. Each block takes writeLock
		// separately, so other writers may interleave between blocks.
		final int blockSize = 32768;
		byte[] buffer = new byte[blockSize];

		int nbytes;
		while ((nbytes = source.read(buffer, 0, buffer.length)) > 0)
		{
			writeBytes(buffer, 0, nbytes);
		}
	}

	protected final void log(String value)
	{
		logText(false, value);
	}

	protected final void logBytesRange(boolean inbox, byte[] buffer, int offset, int count)
	{
		if (logger == null)
         return;

		// Only the requested range is copied, so the log entry holds exactly count bytes.
		byte[] data = new byte[count];
		Array.copy(Array.boxing(buffer), offset, Array.boxing(data), 0, count);

		logBytes(inbox, data);
	}

	protected final void logBytes(boolean inbox, byte[] value)
	{
		if (logger == null)
         return;
		
		Dictionary details = new Dictionary();
		// The entry carries four details: the bufferSize value, the protocol name from the
		// subclass, a level chosen by the inbox direction, and the current time.
		details.addItem(LogEntryFormatter.threadKey, IntConverter.toText(getBufferSize()));
		details.addItem(LogEntryFormatter.categoryKey, getProtocolName());
		details.addItem(LogEntryFormatter.levelKey, inbox ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
		details.addItem(LogEntryFormatter.sourceKey, DateTime.getNow().toString());

		LogEntry entry = new LogEntry(value, details);
		logger.writeLine(entry);
	}

	protected final void logText(boolean inbox, String value)
	{
		if (logger == null)
         return;

		Dictionary details = new Dictionary();
		details.addItem(LogEntryFormatter.threadKey, IntConverter.toText(getBufferSize()));
		details.addItem(LogEntryFormatter.categoryKey, getProtocolName());
		details.addItem(LogEntryFormatter.levelKey, inbox ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
		details.addItem(LogEntryFormatter.sourceKey, DateTime.getNow().toString());

		LogEntry entry = new LogEntry(value, details);
		logger.writeLine(entry);
	}

	protected abstract String getProtocolName();

	public final void flush2()
	{
		// The flush shares writeLock so that it cannot run in the middle of a write.
		synchronized (this.writeLock)
		{
			getSocket().flush();
		}
	}

	public abstract  void open();

	

	@Override
	public void dispose()
	{
		try
		{
			// Each cleanup step has its own catch, so a failing queue does not stop the socket
			// from being released. Runtime errors are swallowed, so dispose does not throw them. A
			// second call only sets the flag again.
			if (!isDisposed())
			{
				setDisposed(true);

				try { streamAdapter.dispose(); } catch (Throwable ex) { }
				try { this.stream.dispose(); } catch (Throwable ex) { }

				releaseSocket();
			}
			setDisposed(true);
		}
		catch (RuntimeException error)
		{
		}
	}

	protected void releaseSocket()
	{
		// The socket reference is cleared after it is disposed, so getSocket returns null
		// afterwards. When the socket is already null, the call does nothing.
		if (getSocket() != null)
		{
			try { getSocket().dispose(); } catch (Throwable ex) { }
			setSocket((TimeoutStream)null);
		}
	}
}
