/*
 * Base class for a pooled protocol connection. It sends queued operations either to a request
 * writer or to a task queue. It wraps an active ConnectionChannel in read, write and flush calls
 * that hold a lock, and it logs traffic through the pool client's logger. A channel must be
 * installed with setActiveSession before any byte I/O, because those methods use it without a null
 * check. When a read or write fails, the error is logged and, if autoDispose is on, the connection
 * is disposed: the handle is marked disposed, the task queue and writer are shut down, and the
 * channel is closed.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;

abstract class AbstractConnection implements IDisposable {
    /**
     * Guards the read of timeout in getTimeout.
     */
    private final Object connectionLock = new Object();
    /**
     * Per-connection override; null means the pool's response timeout applies.
     */
    private Integer timeout;

    public ConnectionHandle getMainConnection() {
        return mainConnection;
    }

    /**
     * Returns the override when one is stored, otherwise the session's current response timeout.
     */
    public int getTimeout() {
        synchronized (connectionLock) {
            if (timeout != null)
                return timeout;
            else
                return getSession().getResponseTimeout();
        }
    }

    private final int id;

    /**
     * Authenticators keyed by the numeric value PropertyFlag.getValueOf gives for each one's flag;
     * filled once in the constructor and left empty when null is passed.
     */
    private final Dictionary<Long, AuthMechanism> handlers = new Dictionary<Long, AuthMechanism>();
    private final ConnectionPool session;
    /**
     * Holds the connectionCount argument; -1 makes toString show only the id.
     */
    private final int index;
    private final TaskQueue resources;

    protected volatile ConnectionHandle mainConnection;
    protected final Object writeLock = new Object();
    protected final Object readLock = new Object();

    /**
     * Channel that all byte I/O goes through; null until set and again after closeSession.
     */
    private volatile ConnectionChannel activeSession;
    /**
     * Only one of the inputs to isReady, which also needs a persistent pool and no disposal.
     */
    private volatile boolean ready;
    private final Object stateLock = new Object();
    private volatile boolean disposed;
    private final Object disposeLock = new Object();

    public final ConnectionChannel getActiveSession() {
        return activeSession;
    }

    public final void setActiveSession(ConnectionChannel activeSession) {
        this.activeSession = activeSession;
    }

    public int getIndex() {
        return index;
    }

    public ConnectionPool getSession() {
        return session;
    }

    public TaskQueue getResources() {
        return resources;
    }

    /**
     * writeItem and writeItemWithError use it without a null check, so it must be set before
     * commands are queued; dispose tolerates null because it swallows any error from
     * writer.dispose.
     */
    protected volatile AsyncRequestQueue writer;

    public final AsyncRequestQueue getWriter() {
        return writer;
    }

    private volatile String[] keys = new String[0];

    public String[] getKeys() {
        return keys;
    }

    public void setKeys(String[] value) {
        keys = value;
    }

    public Dictionary<Long, AuthMechanism> getHandlers() {
        return handlers;
    }

    protected AbstractConnection(ConnectionPool session, AuthMechanism[] authenticators, int connectionId, int connectionCount) {
        this(null, session, authenticators, connectionId, connectionCount);
    }

    /**
     * When mainConnection is null, a new handle is built from the same pool, id and index, so the
     * handle and this connection report the same numbers. The id alone drives equals and hashCode.
     */
    protected AbstractConnection(ConnectionHandle mainConnection, ConnectionPool session, AuthMechanism[] authenticators, int connectionId, int connectionCount) {
        super();
        // The task queue is created first and given this connection as its owner.
        resources = new TaskQueue(this);
        this.session = session;
        if (authenticators != null) {
            for (AuthMechanism authenticator : authenticators) {
                handlers.addItem(PropertyFlag.getValueOf(authenticator.getFlag()), authenticator);
            }
        }
        id = connectionId;
        index = connectionCount;
        ConnectionHandle connection = mainConnection;
        if (connection == null) {
            connection = new ConnectionHandle(session, id, index);
        }

        this.mainConnection = connection;
    }

    public final int getId() {

        return id;
    }

    /**
     * A non-persistent pool, or disposal, makes the connection report not ready whatever setReady
     * stored.
     */
    public boolean isReady() {
        synchronized (stateLock) {
            return getSession().isPersistent() && !isDisposed() && ready;
        }
    }

    public void setReady(boolean value) {
        synchronized (stateLock) {
            ready = value;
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

    private boolean autoDispose = true;

    public final boolean isAutoDispose() {
        return autoDispose;
    }

    public final void setAutoDispose(boolean value) {
        autoDispose = value;
    }



    /**
     * Dispatches by runtime type: a RequestCommand goes to the writer's pending queue and a
     * NotifyingOperation to the task queue. Anything else, a null item, or a call after disposal
     * throws AsposeException. RequestCommand is tested first, so an item that is both goes only to
     * the writer.
     */
    public void writeItem(ConnectionOperation item) {
        if (isDisposed()) throw new AsposeException("Object has been disposed.");
        if (item == null) throw new AsposeException("Parameter can not be null");
        RequestCommand command = TypeCaster.tryCast(item, RequestCommand.class);
        if (command != null) {
            getWriter().addPending(command);
        } else if (TypeCaster.isInstanceOf(item, NotifyingOperation.class)) {
            getResources().enqueue((NotifyingOperation) item);
        } else {
            throw new AsposeException("Parameter type is not supported");
        }
    }

    public void writeItemQuietly(ConnectionOperation item) {
        writeItemWithError(item, null);
    }

    /**
     * Settles an item instead of submitting it: a command is completed on the writer with ex, and
     * a notifying operation is queued together with ex (null from writeItemQuietly). It has no
     * disposal check, so it also runs after dispose.
     */
    public void writeItemWithError(ConnectionOperation item, RuntimeException ex) {

        if (item == null) throw new AsposeException("Parameter can not be null");
        RequestCommand command = TypeCaster.tryCast(item, RequestCommand.class);
        if (command != null) {
            getWriter().completeRequest(command, ex);
        } else if (TypeCaster.isInstanceOf(item, NotifyingOperation.class)) {
            getResources().enqueue((NotifyingOperation) item, ex);
        } else {
            throw new AsposeException("Parameter type is not supported");
        }
    }

    /**
     * Creates a channel for the endpoint with TimeSpan.MaxValue and opens it. On any failure it
     * logs, closes a channel that was already created, and rethrows; a checked throwable is
     * wrapped in RuntimeException. The channel is returned, not stored, so callers install it with
     * setActiveSession.
     */
    public ConnectionChannel openSession(Endpoint endpoint) {
        ConnectionChannel session = null;
        try {
            session = ConnectionFactory.create(this, endpoint, TimeSpan.MaxValue.Clone(), false);
            session.open(this, false, 300000, null);
        } catch (Throwable e) {
            logLine(ByteStringDecoder.decode(new byte[] {  }) + e.getMessage());
            if (session != null)
                session.close();
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            else
                throw new RuntimeException(e);
        }
        return session;
    }

    /**
     * Goes straight to the channel without logging or auto-dispose, unlike write.
     */
    public final void writeBytes(byte[] buffer, int offset, int count) {
        synchronized (writeLock) {
            getActiveSession().writeBytes(buffer, offset, count);
        }
    }

    public final boolean hasPendingData() {
        synchronized (writeLock) {
            return getActiveSession().hasPendingData();
        }
    }

    public int read(byte[] buffer) {
        return readRange(buffer, 0, buffer.length);
    }

    /**
     * Pending-data state is sampled before the read, and the bytes read are logged through
     * logBytes(true, ...) only when there was no pending data. A RuntimeException is logged,
     * triggers disposeIfNeeded, and is rethrown. The call holds writeLock, the same lock as
     * writeBytes and hasPendingData.
     */
    public int readRange(byte[] buffer, int offset, int count) {
        int rval;
        synchronized (writeLock) {
            try {
                boolean hasPendingData = getActiveSession().hasPendingData();
                rval = getActiveSession().read(buffer, offset, count);
                if (!hasPendingData)
                    logBytes(true, buffer, offset, rval);
            } catch (RuntimeException e) {
                logLine(ByteStringDecoder.decode(new byte[] {  }) + e.getMessage());
                disposeIfNeeded();
                throw e;
            }
        }
        return rval;
    }

    public void writeAll(byte[] buffer) {
        write(buffer, 0, buffer.length);
    }

    public void writeLabeled(byte[] buffer, String label) {
        writeLabeledRange(buffer, 0, buffer.length, label);
    }

    /**
     * Logs the bytes before sending, so the log shows them even if the channel write then fails.
     */
    public void write(byte[] buffer, int offset, int count) {
        synchronized (readLock) {
            try {
                logBytes(false, buffer, offset, count);
                getActiveSession().write(buffer, offset, count);
            } catch (RuntimeException e) {
                logLine(ByteStringDecoder.decode(new byte[] {  }) + e.getMessage());
                disposeIfNeeded();
                throw e;
            }
        }
    }

    /**
     * Logs only the label text, not the bytes, and then writes the buffer to the channel.
     */
    public void writeLabeledRange(byte[] buffer, int offset, int count, String label) {
        synchronized (readLock) {
            try {
                logEntryText(false, label);
                getActiveSession().write(buffer, offset, count);
            } catch (RuntimeException e) {
                logLine(ByteStringDecoder.decode(new byte[] {  }) + e.getMessage());
                disposeIfNeeded();
                throw e;
            }
        }
    }

    /**
     * Pumps the stream through write in chunks the size of a rented 32768-byte buffer, using
     * buffer.length, until read returns 0 or less; write logs each chunk. The finally block
     * returns the buffer to the pool even when a write throws.
     */
    public void copyFrom(Stream stream) {
        byte[] buffer = getSession().getByteArrayPool().rent(32768);
        try {
            int read;
            while ((read = stream.read(buffer, 0, buffer.length)) > 0) {
                write(buffer, 0, read);
            }

        } finally {
            getSession().getByteArrayPool().return_(buffer);
        }
    }

    protected final void logMessage(String text) {
        logEntryText(false, text);
    }

    /**
     * Copies the slice into an array of exactly count bytes for LogEntry; for example, offset 4
     * and count 10 give a 10-byte array from buffer[4..13]. It is skipped when there is no logger,
     * and unlike logLine it does not check isLogEnabled.
     */
    protected final void logBytes(boolean output, byte[] buffer, int offset, int count) {
        if (getSession().getClient().getLogger() == null)
            return;
        byte[] responseBytes = new byte[count];
        Array.copy(Array.boxing(buffer), offset, Array.boxing(responseBytes), 0, count);
        logEntry(output, responseBytes);
    }

    protected final void logTextBytes(String direction, byte[] buffer, int offset, int count) {
        if (!getSession().getClient().isLogEnabled())
            return;
        logLine(direction + " " + new String(buffer, offset, count));
    }

    protected abstract String getLogPrefix();

    /**
     * Writes only when logging is enabled and a logger exists.
     */
    protected final void logLine(String text) {
        if (!getSession().getClient().isLogEnabled())
            return;
        Logger logger = getSession().getClient().getLogger();
        if (logger == null)
            return;
        logger.writeLine(ByteStringDecoder.decode(new byte[] {  }) + text);
    }

    /**
     * Tags the entry with the connection id as source, the subclass prefix, a suffix chosen by the
     * output flag, and the current time under KEY_LEVEL.
     */
    protected final void logEntry(boolean output, byte[] responseBytes) {
        Logger logger = getSession().getClient().getLogger();

        if (logger == null)
            return;
        Dictionary<String, String> properties = new Dictionary<String, String>();
        properties.addItem(MultiLineFormatter.KEY_SOURCE, Int32Parser.toText(getId()));
        properties.addItem(MultiLineFormatter.KEY_PREFIX, getLogPrefix());
        properties.addItem(MultiLineFormatter.KEY_SUFFIX, (output ? ByteStringDecoder.decode(new byte[] {  }) : ByteStringDecoder.decode(new byte[] {  })));
        properties.addItem(MultiLineFormatter.KEY_LEVEL, DateTime.getNow().toString());
        LogEntry entry = new LogEntry(responseBytes, properties);
        logger.writeLine(entry);
    }

    /**
     * Uses the same properties as logEntry but carries text instead of bytes.
     */
    protected final void logEntryText(boolean output, String text) {
        Logger logger = getSession().getClient().getLogger();
        if (logger == null)
            return;
        Dictionary<String, String> properties = new Dictionary<String, String>();
        properties.addItem(MultiLineFormatter.KEY_SOURCE, Int32Parser.toText(getId()));
        properties.addItem(MultiLineFormatter.KEY_PREFIX, getLogPrefix());
        properties.addItem(MultiLineFormatter.KEY_SUFFIX, (output ? ByteStringDecoder.decode(new byte[] {  }) : ByteStringDecoder.decode(new byte[] {  })));
        properties.addItem(MultiLineFormatter.KEY_LEVEL, DateTime.getNow().toString());
        LogEntry entry = new LogEntry(text, properties);
        logger.writeLine(entry);
    }

    public final void flush() {
        synchronized (readLock) {
            getActiveSession().flush();
        }
    }

    public abstract void handle(NotifyingOperation operation);

    /**
     * The first call marks this connection and its main handle disposed, shuts down the task queue
     * and then the writer, each in its own try so one failure does not skip the rest, and closes
     * the channel. Later calls only set the flag again, and RuntimeExceptions are logged, not
     * thrown.
     */
    @Override
    public void dispose() {
        try {
            if (!isDisposed()) {
                setDisposed(true);
                // Sets the handle's flag directly; ConnectionHandle.dispose would throw for the
                // pool's main id and would also release the id to the pool.
                getMainConnection().setDisposed(true);
                try {
                    resources.dispose();
                } catch (Throwable igored) {
                }
                try {
                    writer.dispose();
                } catch (Throwable ignored) {
                }
                closeSession();
            }
            setDisposed(true);
        } catch (RuntimeException ex) {
            logLine(ByteStringDecoder.decode(new byte[] {  }) + ex.getMessage());
        }
    }

    /**
     * Close errors are logged and swallowed, and the channel is cleared either way, so later I/O
     * calls find null.
     */
    protected void closeSession() {
        if (getActiveSession() != null) {
            try {
                getActiveSession().close();
            } catch (Throwable ignored) {
                logLine(ByteStringDecoder.decode(new byte[] {  }) + ignored.getMessage());
            }
            setActiveSession((ConnectionChannel) null);
        }
    }

    /**
     * Called on read and write failures; with autoDispose off, the connection survives an I/O
     * error.
     */
    public final void disposeIfNeeded() {
        if (isAutoDispose()) {
            dispose();
        }
    }

    @Override
    public String toString() {
        // Index -1 selects the format with only the id; any other value formats both id and index.
        if (getIndex() == -1)
            return StringUtil.format(ByteStringDecoder.decode(new byte[] {  }), new Object[] {getId()});
        else
            return StringUtil.format(ByteStringDecoder.decode(new byte[] {  }), new Object[] {getId(), getIndex()});
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only the id, so connections with equal ids but different pools or indexes are
        // equal; hashCode agrees by hashing the id alone.
        AbstractConnection other = TypeCaster.tryCast(obj, AbstractConnection.class);
        if (other == null)
            return false;
        return other.getId() == getId();

    }

    @Override
    public int hashCode() {
        return Int32Parser.hash(id);

    }

    // Hook for subclasses; does nothing by default.
    public void refresh() {
    }
}
