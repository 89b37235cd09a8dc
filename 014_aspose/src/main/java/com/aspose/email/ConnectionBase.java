/*
 * Abstract base for one connection that owns a byte stream, a command dispatcher, a sink, a
 * dictionary of items and a Connection handle sharing its ids and settings. send routes each
 * command by its runtime type: zes commands go to the sink, zek commands go to the dispatcher, and
 * any other type throws. Reads and flush/write calls are serialized on separate locks, and a
 * failed read or write logs the message, disposes the object when autoDispose is on, and rethrows.
 * dispose marks both this object and its Connection disposed and then releases the dispatcher, the
 * sink and the stream.
 */
package com.aspose.email;

import com.aspose.email.internal.b.zad;
import com.aspose.email.internal.b.zax;
import com.aspose.email.internal.ky.zb;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;

abstract class ConnectionBase implements IDisposable {

    private final Object countLock = new Object();
    private Integer cachedCount;
    private final int id;
    /**
     * Filled only by the constructor; each item is keyed by zbeh.a of its a() value.
     */
    private final Dictionary<Long, zafo> items = new Dictionary<Long, zafo>();
    private final zjs config;
    private final int subId;
    private final zabq dispatcher;
    protected final Object readLock = new Object();
    protected final Object writeLock = new Object();
    /**
     * Null until setStream is called and again after releaseStream. The I/O methods dereference it
     * without a null check.
     */
    private volatile zaew stream;
    private volatile boolean ready;
    private final Object readyLock = new Object();
    private volatile boolean disposed;
    private final Object disposedLock = new Object();
    /**
     * Starts as an empty array, not null.
     */
    private volatile String[] tags = new String[0];
    /**
     * Not assigned in this class, yet send, sendWithError and dispose all call into it.
     */
    protected volatile zee sink;
    protected volatile Connection connection;

    protected ConnectionBase(
            zjs config,
            zafo[] items,
            int id,
            int subid) {
        this(null, config, items, id, subid);
    }

    protected ConnectionBase(
            Connection connection,
            zjs config,
            zafo[] items,
            int id,
            int subid) {
        // Created before the other fields are assigned, with a reference to this object.
        this.dispatcher = new zabq(this);
        this.config = config;

        if (items != null) {
            for (zafo item : items) {
                {
                    this.items.addItem(zbeh.a(item.a()), item);
                }
            }
        }

        this.id = id;
        this.subId = subid;
        Connection _connection = connection;
        // With no Connection supplied, one is built from the same settings, id and sub id, so both
        // objects report the same ids.
        if (_connection == null) {
            _connection = new Connection(this.config, id, subId);
        }

        this.connection = _connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public int getCount() {
        synchronized (countLock) {
            // cachedCount is private and never assigned here, so this returns the settings' t()
            // value.
            return cachedCount != null ? (cachedCount) : getConfig().t();
        }
    }

    public final zaew getStream() {
        return stream;
    }

    public final void setStream(zaew value) {
        stream = value;
    }

    public int getSubId() {
        return subId;
    }

    public zjs getConfig() {
        return config;
    }

    public zabq getDispatcher() {
        return dispatcher;
    }

    public final zee getSink() {
        return sink;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] value) {
        tags = value;
    }

    public Dictionary<Long, zafo> getItems() {
        return items;
    }

    public final int getId() {
        return id;
    }

    public boolean isReady() {
        synchronized (readyLock) {
            // All three conditions must hold: setReady(true) alone is not enough, and a disposed
            // object never reports ready.
            return getConfig().h() && !isDisposed() && ready;
        }
    }

    public void setReady(boolean value) {
        synchronized (readyLock) {
            ready = value;
        }
    }

    public boolean isDisposed() {
        synchronized (disposedLock) {
            return disposed;
        }
    }

    protected void setDisposed(boolean value) {
        synchronized (disposedLock) {
            disposed = value;
        }
    }

    public final boolean isAutoDispose() {
        return autoDispose;
    }

    public final void setAutoDispose(boolean value) {
        autoDispose = value;
    }

    /**
     * Defaults to true, so by default any read or write failure disposes the whole connection.
     */
    private boolean autoDispose = true;

    public void send(zeq command) {
        // Only send checks disposal; sendWithError and sendSilently skip this check.
        if (isDisposed()) {
            throw new AsposeException("Object has been disposed.");
        }

        if (command == null) {
            throw new AsposeException("Parameter can not be null");
        }

        // zes is tested first, so a command matching both types goes to the sink rather than the
        // dispatcher.
        zes cmd = zb.a(command, zes.class);
        if (cmd != null) {
            getSink().b(cmd);
        } else if (zb.b(command, zek.class)) {
            getDispatcher().a((zek) command);
        } else {
            throw new AsposeException("Parameter type is not supported");
        }
    }

    public void sendSilently(zeq command) {
        sendWithError(command, null);
    }

    /**
     * The error argument is passed along to the sink or dispatcher with the command; sendSilently
     * passes null.
     */
    public void sendWithError(zeq command, RuntimeException error) {
        if (command == null) {
            throw new AsposeException("Parameter can not be null");
        }

        zes cmd = zb.a(command, zes.class);

        if (cmd != null) {
            getSink().a(cmd, error);
        } else if (zb.b(command, zek.class)) {
            getDispatcher().a((zek) command, error);
        } else {
            throw new AsposeException("Parameter type is not supported");
        }
    }

    public zaew connect(zbff ep) {
        zaew newStream = null;
        try {
            // The new stream is created with an unbounded timeout and then set up with a 300000
            // value. It is returned without being stored in the stream field.
            newStream = zgj.a(this, ep, TimeSpan.MaxValue.Clone(), false);
            newStream.a(this, false, 300000, null);
            return newStream;
        } catch (Throwable e) {
            logLine(zbpi.a(new byte[]{}) + e.getMessage());

            // Closes a stream that was created but failed during setup, so it is not left open.
            if (newStream != null) {
                newStream.a();
            }

            // Unchecked exceptions are rethrown as they are; checked ones are wrapped in a
            // RuntimeException.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new RuntimeException(e);
        }
    }

    public final void writeRaw(byte[] buffer, int offset, int count) {
        // Holds readLock, not writeLock, so it excludes readRange but can run while writeRange
        // holds writeLock.
        synchronized (readLock) {
            getStream().a(buffer, offset, count);
        }
    }

    public final boolean isWritable() {
        synchronized (readLock) {
            return getStream().b();
        }
    }

    public int read(byte[] buffer) {
        return readRange(buffer, 0, buffer.length);
    }

    public int readRange(byte[] buffer, int offset, int count) {
        synchronized (readLock) {
            try {
                // The stream's b() value is read before the read call, and the bytes are logged
                // only when it was false.
                boolean doLogging = getStream().b();
                int cnt = getStream().b(buffer, offset, count);

                if (!doLogging) {
                    // Only the cnt bytes actually read are logged, not the full requested count.
                    logBytes(true, buffer, offset, cnt);
                }
                return cnt;
            } catch (RuntimeException e) {
                logLine(zbpi.a(new byte[]{}) + e.getMessage());
                // Disposal runs while readLock is still held, before the exception propagates.
                disposeIfAutoDispose();
                throw e;
            }
        }
    }

    public void write(byte[] data) {
        writeRange(data, 0, data.length);
    }

    public void writeLabeled(byte[] buffer, String text) {
        writeLabeledRange(buffer, 0, buffer.length, text);
    }

    public void writeRange(byte[] buffer, int offset, int count) {
        synchronized (writeLock) {
            try {
                // The outgoing bytes are logged before they are written, so a failed write still
                // shows in the log.
                logBytes(false, buffer, offset, count);
                getStream().c(buffer, offset, count);
            } catch (RuntimeException e) {
                logLine(zbpi.a(new byte[]{}) + e.getMessage());
                disposeIfAutoDispose();
                throw e;
            }
        }
    }

    public void writeLabeledRange(byte[] buffer, int offset, int count, String text) {
        synchronized (writeLock) {
            try {
                // Logs only the label text in place of the raw bytes.
                logText(false, text);
                getStream().c(buffer, offset, count);
            } catch (RuntimeException e) {
                logLine(zbpi.a(new byte[]{}) + e.getMessage());
                disposeIfAutoDispose();
                throw e;
            }
        }
    }

    public void copyFrom(Stream source) {
        // Rents a 32768-byte buffer from the settings' pool and returns it in the finally block,
        // even when a write throws. The loop ends when the source read returns 0 or less. Each
        // chunk goes through writeRange, so logging and auto-dispose apply per chunk; a 70000-byte
        // source read in full chunks gives writes of 32768, 32768 and 4464 bytes.
        byte[] buffer = getConfig().a().rent(32768);

        try {
            int count;
            while ((count = source.read(buffer, 0, buffer.length)) > 0) {
                writeRange(buffer, 0, count);
            }
        } finally {
            getConfig().a().return_(buffer);
        }
    }

    protected final void logMessage(String text) {
        logText(false, text);
    }

    protected final void logBytes(boolean read, byte[] buffer, int offset, int size) {

        // Skips the copy entirely when no logger is configured.
        if (getConfig().o().d() == null) {
            return;
        }

        byte[] buff = new byte[size];
        // Copies just the slice, so offset 4 and size 10 on a 100-byte buffer hand the logger a
        // 10-byte array.
        Array.copy(Array.boxing(buffer), offset, Array.boxing(buff), 0, size);
        logRaw(read, buff);
    }

    protected final void logDataText(String header, byte[] buffer, int offset, int size) {
        if (!getConfig().o().c()) {
            return;
        }
        // Decodes the bytes with the platform default charset.
        logLine(header + " " + new String(buffer, offset, size));
    }

    protected final void logLine(String line) {
        // Unlike logRaw and logText, line logging also requires the settings' c() flag to be true,
        // besides a logger being present.
        if (!getConfig().o().c()) {
            return;
        }

        Logger logger = getConfig().o().d();
        if (logger == null) {
            return;
        }
        logger.writeLine(zbpi.a(new byte[]{}) + line);
    }

    protected final void logRaw(boolean read, byte[] buffer) {
        Logger logger = getConfig().o().d();
        if (logger == null) {
            return;
        }

        Dictionary<String, String> entries = new Dictionary<String, String>();
        // Each entry carries this id, the subclass name, a direction chosen by the read flag, and
        // the current time as a string.
        entries.addItem(zazc.g, zad.b(getId()));
        entries.addItem(zazc.e, getName());
        entries.addItem(zazc.f, (read) ? (zbpi.a(new byte[]{})) : (zbpi.a(new byte[]{})));
        entries.addItem(zazc.h, DateTime.getNow().toString());
        logger.writeLine(new LogEntry(buffer, entries));
    }

    protected final void logText(boolean read, String text) {
        Logger logger = getConfig().o().d();
        if (logger == null) {
            return;
        }

        Dictionary<String, String> entries = new Dictionary<String, String>();
        entries.addItem(zazc.g, zad.b(getId()));
        entries.addItem(zazc.e, getName());
        entries.addItem(zazc.f, (read) ? (zbpi.a(new byte[]{})) : (zbpi.a(new byte[]{})));
        entries.addItem(zazc.h, DateTime.getNow().toString());
        logger.writeLine(new LogEntry(text, entries));
    }

    protected abstract String getName();

    public final void flush() {
        synchronized (writeLock) {
            getStream().c();
        }
    }

    public abstract void sendRequest(zek command);

    @Override
    public void dispose() {
        // The outer try only catches RuntimeException from the steps below and logs it, so dispose
        // itself does not throw those.
        try {
            if (!isDisposed()) {
                // Both flags are set before any resource is released, so concurrent isDisposed and
                // isReady calls see disposal at once.
                setDisposed(true);

                getConnection().setDisposed(true);
                // Each release step swallows any Throwable, so one failing component does not stop
                // the others; a null sink is covered by the same catch.
                try {
                    dispatcher.dispose();
                } catch (Throwable e) {
                }

                try {
                    sink.dispose();
                } catch (Throwable e) {
                }

                releaseStream();
            }

            // Runs on every call, including repeat calls that skipped the block above.
            setDisposed(true);
        } catch (RuntimeException e) {
            logLine(zbpi.a(new byte[]{}) + e.getMessage());
        }
    }

    protected void releaseStream() {
        if (getStream() != null) {
            try {
                getStream().a();
            } catch (Throwable e) {
                logLine(zbpi.a(new byte[]{}) + e.getMessage());
            }

            // The field is cleared even when closing failed, so later calls are no-ops.
            setStream(null);
        }
    }

    public final void disposeIfAutoDispose() {
        if (isAutoDispose()) {
            dispose();
        }
    }

    @Override
    public String toString() {
        if (getSubId() == -1) {
            return zax.a(zbpi.a(new byte[]{}), new Object[]{getId()});
        } else {
            return zax.a(zbpi.a(new byte[]{}), new Object[]{getId(), getSubId()});
        }
    }

    @Override
    public boolean equals(Object other) {
        ConnectionBase conn = zb.a(other, ConnectionBase.class);
        if (conn == null) {
            return false;
        }

        // Equality compares only the main id and ignores the sub id, which matches hashCode being
        // derived from the id alone.
        return ((conn)).getId() == getId();
    }

    @Override
    public int hashCode() {
        return zad.a(id);
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void reset() {
    }
}
