/*
 * Base class for a pooled network connection that owns one active SocketStream, routes
 * asynchronous work either to a transport dispatcher or to a task queue, and logs traffic through
 * the client's logger. Reads are serialized on readLock and writes on writeLock, so one read and
 * one write can run at the same time. A failed read or write disposes the whole object when it is
 * owned by the caller. Disposal marks this object and its Connection disposed, shuts down the
 * watcher and the transport, then releases the stream, swallowing errors at each step. Subclasses
 * supply the log name and the handling of ImapSession work.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntHolder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;

abstract class ConnectionBase
        implements IDisposable
{
    /**
     * readLock guards reads, pushBack and isWritable on the active stream; writeLock guards stream
     * writes and flush.
     */
    protected final Object readLock = new Object();
    protected final Object writeLock = new Object();
    private final Object timeoutLock = new Object();
    private final Object flagLock = new Object();
    private final Object disposeLock = new Object();
    /**
     * An index of -1 selects the shorter toString format, which shows only the connection id.
     */
    private final int index;
    private final TaskQueue watcher;
    private final ConnectionPool session;
    /**
     * Channels are keyed by the long that MessageFlags.fromName returns for each channel's
     * connection name.
     */
    private final Dictionary<Long, ConnectionChannel> channels;
    private final int connectionId;
    protected volatile Connection connection;
    private volatile SocketStream activeStream;
    private volatile boolean enabled;
    private volatile boolean disposed;
    private volatile String[] tags;
    protected volatile TransportDispatcher transport;
    /**
     * Checked by disposeIfOwned; while true, any failed read or write disposes this connection
     * before the exception is rethrown.
     */
    private boolean ownedByCaller = true;
    /**
     * When null, getTimeout falls back to the session's connect timeout.
     */
    private Integer timeoutOverride;

    /**
     * Passes a null Connection, so the main constructor builds a new one from the session, id and
     * index.
     */
    protected ConnectionBase(ConnectionPool session, ConnectionChannel[] channels, int connectionId, int index)
    {
        this(null, session, channels, connectionId, index);
    }

    protected ConnectionBase(Connection connection, ConnectionPool session, ConnectionChannel[] channels, int connectionId,
                             int index)
    {
        this.watcher = new TaskQueue(this);
        this.tags = new String[0];
        this.channels = new Dictionary<Long, ConnectionChannel>();
        this.session = session;
        // A null channel array leaves the channel map empty.
        if (channels != null)
        {
            for (ConnectionChannel channel : channels)
                this.channels.addItem(Long.valueOf(MessageFlags.fromName(channel.getConnection())), channel);
        }
        this.connectionId = connectionId;
        this.index = index;
        // After construction the connection field is non-null, because a missing Connection is
        // created from the same session, id and index.
        if (connection == null) connection = new Connection(session, connectionId, index);
        this.connection = connection;
    }

    public Connection getConnection()
    {
        return this.connection;
    }

    public int getTimeout()
    {
        synchronized (timeoutLock)
        {
            // An explicit override takes precedence; otherwise the value comes from the session on
            // every call, so later changes to the session are picked up.
            return (timeoutOverride != null) ? timeoutOverride : getSession().getConnectTimeout();
        }
    }

    public final SocketStream getActiveStream()
    {
        return this.activeStream;
    }

    public final void setActiveStream(SocketStream value)
    {
        this.activeStream = value;
    }

    public int getIndex()
    {
        return index;
    }

    public ConnectionPool getSession()
    {
        return session;
    }

    public TaskQueue getWatcher()
    {
        return watcher;
    }

    public final TransportDispatcher getTransport()
    {
        return transport;
    }

    public String[] getTags()
    {
        return tags;
    }

    public void setTags(String[] value)
    {
        this.tags = value;
    }

    public Dictionary<Long, ConnectionChannel> getChannels()
    {
        return this.channels;
    }

    public final int getConnectionId()
    {
        return connectionId;
    }

    public boolean isReady()
    {
        synchronized (flagLock)
        {
            // Ready requires all three: an enabled session, a connection that is not disposed, and
            // setEnabled(true); enabled starts false, so a new connection is not ready until it is
            // enabled.
            return (getSession().isEnabled())
                    && (!isDisposed())
                    && (enabled);
        }
    }

    public void setEnabled(boolean value)
    {
        synchronized (flagLock)
        {
            enabled = value;
        }
    }

    public boolean isDisposed()
    {
        synchronized (disposeLock)
        {
            return disposed;
        }
    }

    protected void setDisposed(boolean value)
    {
        synchronized (disposeLock)
        {
            disposed = value;
        }
    }

    public final boolean isOwnedByCaller()
    {
        return ownedByCaller;
    }

    public void onReady()
    {
        /* empty */
    }

    public void submit(CancellableAsyncResult asyncResult)
    {
        // The disposal check runs before the null check, so a disposed connection rejects even a
        // null argument with the disposal message.
        if (isDisposed()) throw new AsposeException("Object has been disposed.");
        if (asyncResult == null) throw new AsposeException("Parameter can not be null");
        // A TransportAsyncResult goes to the transport queue and an ImapSession to the watcher;
        // any other type is rejected.
        TransportAsyncResult pop3Context = TypeCaster.asType(asyncResult, TransportAsyncResult.class);
        if (pop3Context != null)
            getTransport().enqueue(pop3Context);
        else
        {
            if (TypeCaster.isType(asyncResult, ImapSession.class))
                getWatcher().enqueue((ImapSession) asyncResult);
            else
                throw new AsposeException("Parameter type is not supported");
        }
    }

    public void submitWithoutError(CancellableAsyncResult asyncResult)
    {
        submit(asyncResult, null);
    }

    /**
     * Completes rather than enqueues, using the same routing by type; unlike the one-argument
     * submit, it does not check disposal.
     */
    public void submit(CancellableAsyncResult asyncResult, RuntimeException e)
    {
        if (asyncResult == null) throw new AsposeException("Parameter can not be null");
        TransportAsyncResult pop3Context = TypeCaster.asType(asyncResult, TransportAsyncResult.class);
        if (pop3Context != null)
            getTransport().complete(pop3Context, e);
        else
        {
            if (TypeCaster.isType(asyncResult, ImapSession.class))
                getWatcher().complete((ImapSession) asyncResult, e);
            else
                throw new AsposeException("Parameter type is not supported");
        }
    }

    public SocketStream createStream(Endpoint endpoint)
    {
        SocketStream stream = null;
        try
        {
            stream = ConnectionFactory.create(this, endpoint, TimeSpan.MaxValue.Clone(), false);
            stream.initialize(this, false, 300000, null);
            return stream;
        }
        catch (Throwable dex)
        {
            // If creation or initialization fails, the partly built stream is disposed;
            // RuntimeExceptions are rethrown as they are and other throwables are wrapped.
            if (stream != null) stream.dispose();
            if (dex instanceof RuntimeException)
                throw (RuntimeException) dex;

            throw new RuntimeException(dex);
        }
    }

    /**
     * Hands the bytes to the stream's pushBack while holding readLock rather than writeLock, so
     * this call is serialized with reads, not with writes.
     */
    public final void write(byte[] buffer, int offset, int count)
    {
        synchronized (readLock)
        {
            getActiveStream().pushBack(buffer, offset, count);
        }
    }

    public final boolean isWritable()
    {
        synchronized (readLock)
        {
            return getActiveStream().isWritable();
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
                // isWritable is sampled before the read, and the received bytes are logged only
                // when the stream was not writable at that moment.
                boolean ignoreBytes = getActiveStream().isWritable();
                int bytesRead = getActiveStream().read(buffer, offset, count);
                if (!ignoreBytes) log(true, buffer, offset, bytesRead);
                return bytesRead;
            }
            catch (RuntimeException exception)
            {
                // On failure the connection is disposed if owned by the caller, then the original
                // exception is rethrown.
                disposeIfOwned();
                throw exception;
            }
        }
    }

    public void write(byte[] buffer)
    {
        writeAndLog(buffer, 0, buffer.length);
    }

    /**
     * Logs the given message in place of the raw bytes, which keeps the payload itself out of the
     * log.
     */
    public void write(byte[] buffer, String ignoreMessage)
    {
        write(buffer, 0, buffer.length, ignoreMessage);
    }

    public void writeAndLog(byte[] buffer, int offset, int count)
    {
        synchronized (writeLock)
        {
            try
            {
                // Logging happens before the write, so the bytes appear in the log even if the
                // write then fails.
                log(false, buffer, offset, count);
                getActiveStream().write(buffer, offset, count);
            }
            catch (RuntimeException exception)
            {
                disposeIfOwned();
                throw exception;
            }
        }
    }

    public void write(byte[] buffer, int offset, int count, String ignoreMessage)
    {
        synchronized (writeLock)
        {
            try
            {
                log(false, ignoreMessage);
                getActiveStream().write(buffer, offset, count);
            }
            catch (RuntimeException exception)
            {
                disposeIfOwned();
                throw exception;
            }
        }
    }

    public void write(Stream stream)
    {
        // Copies the stream in chunks through a pooled buffer, stopping at the first read that
        // returns zero or less; the buffer goes back to the pool in finally, even when a write
        // throws.
        byte[] buffer = getSession().getBufferPool().rent(32768);
        try
        {
            int bytesRead;
            while ((bytesRead = stream.read(buffer, 0, buffer.length)) > 0)
                writeAndLog(buffer, 0, bytesRead);
        }
        finally
        {
            getSession().getBufferPool().return_(buffer);
        }
    }

    protected final void log(String ignoreMessage)
    {
        log(false, ignoreMessage);
    }

    protected final void log(boolean ignoreBytes, byte[] buffer, int offset, int count)
    {
        Logger logger = getSession().getClient().getLogger();
        // Without a logger the method returns before copying anything, so no log cost is paid.
        if (logger == null) return;
        // Copies only the slice into a new array, so the entry holds exactly count bytes; for
        // example, offset 4 and count 10 copy buffer[4] through buffer[13].
        byte[] bytes = new byte[count];
        Array.copy(Array.boxing(buffer), offset, Array.boxing(bytes), 0, count);
        log(ignoreBytes, bytes);
    }

    protected final void log(boolean ignoreBytes, byte[] buffer)
    {
        Logger logger = getSession().getClient().getLogger();
        if (logger == null) return;
        Dictionary<String, String> parameters = new Dictionary<String, String>();
        // Each entry carries the connection id, log name, a direction string chosen by the flag,
        // and the current time.
        parameters.addItem(LogEntryKeys.CONNECTION_ID, IntHolder.intToString(getConnectionId()));
        parameters.addItem(LogEntryKeys.CONNECTION_NAME, getLogName());
        parameters.addItem(LogEntryKeys.DIRECTION,
                ((ignoreBytes) ? ResourceStringDecoder.decode(new byte[] {}) : ResourceStringDecoder.decode(new byte[] {})));
        parameters.addItem(LogEntryKeys.TIME, DateTime.getNow().toString());
        logger.writeLine(new LogEntry(buffer, parameters));
    }

    protected final void log(boolean ignoreBytes, String ignoreMessage)
    {
        Logger logger = getSession().getClient().getLogger();
        if (logger == null) return;
        Dictionary<String, String> parameters = new Dictionary<String, String>();
        parameters.addItem(LogEntryKeys.CONNECTION_ID, IntHolder.intToString(getConnectionId()));
        parameters.addItem(LogEntryKeys.CONNECTION_NAME, getLogName());
        parameters.addItem(LogEntryKeys.DIRECTION, ((ignoreBytes) ? ResourceStringDecoder.decode(new byte[] {}) : ResourceStringDecoder.decode(new byte[] {})));
        parameters.addItem(LogEntryKeys.TIME, DateTime.getNow().toString());
        logger.writeLine(new LogEntry(ignoreMessage, parameters));
    }

    protected abstract String getLogName();

    public final void flush2()
    {
        // Flushing under writeLock keeps it from interleaving with a write in progress.
        synchronized (writeLock)
        {
            getActiveStream().flush();
        }
    }

    public abstract void handle(ImapSession asyncResult);

    @Override
    public void dispose()
    {
        try
        {
            // Only the first call runs the shutdown steps; later calls only set the flag again.
            if (!isDisposed())
            {
                setDisposed(true);
                getConnection().setDisposed(true);
                try
                {
                    // Each shutdown step has its own try block, so a failing watcher does not stop
                    // the transport and the stream from being released.
                    watcher.dispose();
                }
                catch (Throwable e)
                { /* ignore */
                }
                try
                {
                    transport.dispose();
                }
                catch (Throwable e)
                { /* ignore */
                }
                releaseStream();
            }
            // The outer catch swallows RuntimeExceptions, so dispose does not propagate them to
            // callers.
            setDisposed(true);
        }
        catch (RuntimeException exception)
        { /* ignore */
        }
    }

    protected void releaseStream()
    {
        if (this.getActiveStream() != null)
        {
            try
            {
                this.getActiveStream().dispose();
            }
            catch (Throwable e)
            { /* ignore */
            }
            // The field is cleared even if disposing the stream threw, so a second call finds null
            // and does nothing.
            this.setActiveStream((SocketStream) null);
        }
    }

    public final void disposeIfOwned()
    {
        if (isOwnedByCaller()) dispose();
    }

    @Override
    public String toString()
    {
        // An index of -1 formats only the connection id; any other index formats both the id and
        // the index.
        return (getIndex() == -1) ?
                StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(getConnectionId())}) :
                StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(getConnectionId()), Integer.valueOf(getIndex())});
    }

    @Override
    public boolean equals(Object obj)
    {
        // Equality depends only on connectionId, which matches hashCode, so two objects with the
        // same id are equal regardless of their other state.
        ConnectionBase _connection = TypeCaster.asType(obj, ConnectionBase.class);
        if (_connection == null) return false;
        return _connection.getConnectionId() == this.getConnectionId();
    }

    @Override
    public int hashCode()
    {
        return IntHolder.hash(connectionId);
    }
}
