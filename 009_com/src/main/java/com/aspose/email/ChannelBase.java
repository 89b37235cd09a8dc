/*
 * Base for a channel that owns a BufferedStream and serialises traffic over it: reads go under
 * readLock, writes and flushes under writeLock, and readBytesRange, writeBytesRange and
 * writeTextRange log their traffic when the client has a logger. writeItem routes CommandBase
 * items to the RequestQueue held in logger and EventedCommand items to the WorkQueue helper, while
 * writeItemWithError fails them along the same two paths. Disposal flags the channel and its main
 * connection, then releases the helper, the request queue and the stream, and any read or write
 * that throws disposes the channel. Subclasses supply getEndpoint and processRequest.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.q;
import com.belvovio.parser.internal.c.a.e.system.x;

abstract class ChannelBase implements q {
	/**
	 * Guards the stream for reads, unread and end checks; it is separate from writeLock so a read
	 * and a write can proceed at the same time.
	 */
	protected final Object readLock = new Object();

	protected final Object writeLock = new Object();

	/**
	 * Guards active together with the owner and disposal checks in isUsable and setActive.
	 */
	private final Object activeLock = new Object();

	/**
	 * Handlers keyed by AuthMechanism.keyOf of their type, filled once in the constructor.
	 */
	private final a_2<Long, Handler> handlers;

	private final int channelId;

	private final int mode;

	private final Object stateLock = new Object();

	/**
	 * Read under stateLock; while it stays null, getCount returns the owner's connect timeout.
	 */
	private Integer cachedValue;

	private final Object disposeLock = new Object();

	private final ImapConnectionBase owner;

	private final WorkQueue helper;

	/**
	 * Holds the RequestQueue that receives commands; getHandler returns it, writeItem feeds it and
	 * dispose releases it.
	 */
	protected volatile RequestQueue logger;

	/**
	 * Starts as an empty array, so getTags returns null only after setTags is given null.
	 */
	private volatile String[] tags;

	private volatile boolean active;

	private volatile boolean disposed;

	protected volatile ChildConnection mainConnection;

	/**
	 * Starts true and has no setter here, so disposeIfOwned disposes the whole channel after any
	 * failed read or write.
	 */
	private boolean ownsStream = true;

	private volatile BufferedStream stream;

	protected ChannelBase(ImapConnectionBase owner, Handler[] handlers, int channelId, int mode) {
		this(null, owner, handlers, channelId, mode);
	}

	/**
	 * Builds the helper around this channel and registers each handler under
	 * AuthMechanism.keyOf(handler.getType()); a null handlers array leaves the map empty, while a
	 * null element throws on getType.
	 */
	protected ChannelBase(ChildConnection connection, ImapConnectionBase owner, Handler[] handlers,
			int channelId, int mode) {
		helper = new WorkQueue(this);
		tags = new String[0];
		this.handlers = new a_2<>();
		this.owner = owner;

		if (handlers != null) {
			for (Handler handler : handlers) {
				this.handlers.addItem(AuthMechanism.keyOf(handler.getType()), handler);
			}
		}

		this.channelId = channelId;
		this.mode = mode;

		// Without a given connection, a ChildConnection is made with channelId as its connection
		// id and mode as its parent id.
		if (connection != null) {
			mainConnection = connection;
		} else {
			mainConnection = new ChildConnection(owner, channelId, mode);
		}
	}

	public ChildConnection getMainConnection() {
		return mainConnection;
	}

	public int getCount() {
		synchronized (stateLock) {
			return (cachedValue != null) ? cachedValue : getOwner().getConnectTimeout();
		}
	}

	public final BufferedStream getStream() {
		return stream;
	}

	public final void setStream(BufferedStream value) {
		stream = value;
	}

	public int getMode() {
		return mode;
	}

	public ImapConnectionBase getOwner() {
		return owner;
	}

	public WorkQueue getHelper() {
		return helper;
	}

	public final RequestQueue getHandler() {
		return logger;
	}

	public String[] getTags() {
		return tags;
	}

	public void setTags(String[] value) {
		tags = value;
	}

	public a_2<Long, Handler> getHandlers() {
		return handlers;
	}

	public final int getChannelId() {
		return channelId;
	}

	/**
	 * True only while the owner reports connected, the channel is not disposed and setActive(true)
	 * has been called, since active starts false.
	 */
	public boolean isUsable() {
		synchronized (activeLock) {
			return getOwner().isConnected() && !isDisposed() && active;
		}
	}

	public void setActive(boolean value) {
		synchronized (activeLock) {
			active = value;
		}
	}

	public boolean isDisposed() {
		synchronized (disposeLock) {
			return disposed;
		}
	}

	protected void setDisposed(boolean value) {
		synchronized (disposeLock) {
			disposed = value;
		}
	}

	public final boolean getOwnsStream() {
		return ownsStream;
	}

	/**
	 * Disposal is checked before null, so a disposed channel reports disposal even for a null
	 * item. A non-null result of b.a for CommandBase goes to enqueueSend; otherwise an item
	 * accepted by b.b as EventedCommand goes to helper, and any other type throws.
	 */
	public void writeItem(AsyncResultBase item) {
		if (isDisposed()) {
			throw new AsposeException("Object has been disposed.");
		}

		if (item == null) {
			throw new AsposeException("Parameter can not be null");
		}

		final CommandBase commandBase = b.a(item, CommandBase.class);
		if (commandBase != null) {
			getHandler().enqueueSend(commandBase);
		} else if (b.b(item, EventedCommand.class)) {
			getHelper().submit((EventedCommand) item);
		} else {
			throw new AsposeException("Parameter type is not supported");
		}
	}

	public void writeItemSimple(AsyncResultBase item) {
		writeItemWithError(item, null);
	}

	/**
	 * Unlike writeItem this does not check disposal, so items can still be failed after the
	 * channel is disposed; error may be null, as writeItemSimple passes.
	 */
	public void writeItemWithError(AsyncResultBase item, RuntimeException error) {
		if (item == null) {
			throw new AsposeException("Parameter can not be null");
		}

		CommandBase wd = b.a(item, CommandBase.class);
		if (wd != null) {
			getHandler().failRequest(wd, error);
		} else if (b.b(item, EventedCommand.class)) {
			getHelper().finish((EventedCommand) item, error);
		} else {
			throw new AsposeException("Parameter type is not supported");
		}
	}

	/**
	 * If create or open throws, a stream already created is disposed and the error rethrown, with
	 * checked throwables wrapped in RuntimeException. The opened stream is returned without being
	 * stored in the stream field.
	 */
	public BufferedStream openStream(HostConnector connector) {
		BufferedStream stream = null;
		try {
			stream = StreamFactory.create(this, connector, x.dRk.bBj(), false);
			stream.open(this, false, 300000, null);
		} catch (Throwable exception) {
			if (stream != null) {
				stream.dispose();
			}
			if (exception instanceof RuntimeException) {
				throw (RuntimeException) exception;
			} else {
				throw new RuntimeException(exception);
			}
		}

		return stream;
	}

	/**
	 * Calls unread and holds readLock rather than writeLock, so it is serialised with reads, not
	 * with writes.
	 */
	public final void writeBytes(byte[] bytes, int offset, int count) {
		synchronized (readLock) {
			getStream().unread(bytes, offset, count);
		}
	}

	public final boolean isEndOfStream() {
		synchronized (readLock) {
			return getStream().isEndOfStream();
		}
	}

	public int readBytes(byte[] bytes) {
		return readBytesRange(bytes, 0, bytes.length);
	}

	public int readBytesRange(byte[] bytes, int offset, int count) {
		synchronized (readLock) {
			try {
				// End of stream is checked before reading, so a read made when the end was already
				// reached is not logged.
				final boolean endWasReached = getStream().isEndOfStream();
				final int readCount = getStream().read(bytes, offset, count);
				if (!endWasReached) {
					logBytesRange(true, bytes, offset, readCount);
				}

				return readCount;
			} catch (RuntimeException exception) {
				// Any failure disposes the whole channel before being rethrown, because ownsStream
				// is true.
				disposeIfOwned();
				throw exception;
			}
		}
	}

	public void writeAllBytes(byte[] bytes) {
		writeBytesRange(bytes, 0, bytes.length);
	}

	public void writeText(byte[] bytes, String text) {
		writeTextRange(bytes, 0, bytes.length, text);
	}

	/**
	 * Logging comes before the write, so a log entry exists even when the write then throws.
	 */
	public void writeBytesRange(byte[] bytes, int offset, int count) {
		synchronized (writeLock) {
			try {
				logBytesRange(false, bytes, offset, count);
				getStream().write(bytes, offset, count);
			} catch (RuntimeException exception) {
				disposeIfOwned();
				throw exception;
			}
		}
	}

	public void writeTextRange(byte[] bytes, int offset, int count, String text) {
		synchronized (writeLock) {
			try {
				logText(false, text);
				getStream().write(bytes, offset, count);
			} catch (RuntimeException exception) {
				disposeIfOwned();
				throw exception;
			}
		}
	}

	/**
	 * Rents a 32768-byte buffer from the owner's pool and returns it in finally even if a write
	 * throws. Each chunk goes through writeBytesRange, so each is logged and takes writeLock on
	 * its own, and writes from other threads can land between chunks.
	 */
	public void writeStream(e stream) {
		final byte[] bytes = getOwner().getByteArrayPool().rent(32768);

		try {
			int count;
			while ((count = stream.read(bytes, 0, bytes.length)) > 0) {
				writeBytesRange(bytes, 0, count);
			}
		} finally {
			getOwner().getByteArrayPool().return_(bytes);
		}
	}

	/**
	 * Chooses between two format strings depending on whether mode is -1.
	 */
	@Override
	public String toString() {
		return getMode() == -1
				? r.a(StringDecoder.decode(new byte[] { }), new Object[] { Integer.valueOf(getChannelId()) })
				: r.a(StringDecoder.decode(new byte[] { }), new Object[] { Integer.valueOf(getChannelId()), Integer.valueOf(getMode()) });
	}

	/**
	 * Channels are equal when their channel ids match, which is consistent with hashCode using
	 * channelId alone.
	 */
	@Override
	public boolean equals(Object obj) {
		final ChannelBase channelBase = b.a(obj, ChannelBase.class);
		return channelBase != null && channelBase.getChannelId() == getChannelId();
	}

	@Override
	public int hashCode() {
		return ab.a(channelId);
	}

	protected abstract String getEndpoint();

	public void afterOpen() {
	}

	protected final void logSentText(String text) {
		logText(false, text);
	}

	/**
	 * Returns before copying when there is no logger; otherwise it logs a new count-length array
	 * filled from bytes at offset, not the caller's array.
	 */
	protected final void logBytesRange(boolean isReading, byte[] bytes, int offset, int count) {
		if (getOwner().getClient().getLogger() == null) {
			return;
		}

		final byte[] clone = new byte[count];
		com.belvovio.parser.internal.c.a.e.s.b.b(com.belvovio.parser.internal.c.a.e.s.b.bG(bytes), offset,
				com.belvovio.parser.internal.c.a.e.s.b.bG(clone), 0, clone.length);

		logBytes(isReading, clone);
	}

	/**
	 * Each entry carries the channel id, the subclass endpoint, one of two direction strings
	 * chosen by isReading and the string form of g.bAM(); logText builds the same parameters and
	 * differs only in carrying text.
	 */
	protected final void logBytes(boolean isReading, byte[] bytes) {
		final Logger logger = getOwner().getClient().getLogger();
		if (logger == null) {
			return;
		}

		final a_2 parameters = new a_2<>();
		parameters.addItem(LogKeys.KEY_THREE, ab.b(getChannelId()));
		parameters.addItem(LogKeys.KEY_ONE, getEndpoint());
		parameters.addItem(LogKeys.KEY_TWO, isReading
				? StringDecoder.decode(new byte[] { })
				: StringDecoder.decode(new byte[] { }));
		parameters.addItem(LogKeys.KEY_FOUR, g.bAM().toString());

		final LogEntry logEntry = new LogEntry(bytes, parameters);
		logger.writeLine(logEntry);
	}

	protected final void logText(boolean isReading, String text) {
		final Logger logger = getOwner().getClient().getLogger();
		if (logger == null) {
			return;
		}

		final a_2 parameters = new a_2<>();
		parameters.addItem(LogKeys.KEY_THREE, ab.b(getChannelId()));
		parameters.addItem(LogKeys.KEY_ONE, getEndpoint());
		parameters.addItem(LogKeys.KEY_TWO, isReading
				? StringDecoder.decode(new byte[] { })
				: StringDecoder.decode(new byte[] { }));
		parameters.addItem(LogKeys.KEY_FOUR, g.bAM().toString());

		final LogEntry logEntry = new LogEntry(text, parameters);
		logger.writeLine(logEntry);
	}

	/**
	 * Flushing under writeLock keeps a flush from running in the middle of a write.
	 */
	public final void flush2() {
		synchronized (writeLock) {
			getStream().flush();
		}
	}

	public abstract void processRequest(EventedCommand command);

	/**
	 * Release steps run only while the channel is not yet disposed, and the flag is set first so
	 * other threads see it early. Failures from helper and logger disposal are swallowed so the
	 * stream is still released, and a RuntimeException anywhere else is swallowed too.
	 */
	@Override
	public void dispose() {
		try {
			if (!isDisposed()) {
				setDisposed(true);
				// Setting the flag directly avoids ChildConnection.dispose, which throws for the
				// owner's main connection and calls releaseConnections.
				getMainConnection().setDisposed(true);

				try {
					helper.dispose();
				} catch (Throwable exception) {
				}

				try {
					logger.dispose();
				} catch (Throwable exception) {
				}

				disposeStream();
			}

			setDisposed(true);
		} catch (RuntimeException exception) {
		}
	}

	/**
	 * Errors from the stream's dispose are swallowed, and the field is cleared so later calls do
	 * nothing.
	 */
	protected void disposeStream() {
		if (getStream() != null) {
			try {
				getStream().dispose();
			} catch (Throwable exception) {
			}

			setStream(null);
		}
	}

	public final void disposeIfOwned() {
		if (getOwnsStream()) {
			dispose();
		}
	}
}
