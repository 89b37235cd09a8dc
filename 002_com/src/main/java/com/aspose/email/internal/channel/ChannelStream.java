/*
 * Adapts a connected, blocking Connection to the Stream API, so that reads and writes go straight
 * to the connection's receive and send calls. The async begin/end pairs forward to the
 * connection's matching calls, and the result from a begin call must be handed back to the end
 * call. Seeking and length are not supported, and timeouts map directly onto the connection's
 * receive and send timeouts. Every I/O method first checks the disposed flag and wraps runtime
 * failures from the connection in IOException. Disposal closes the connection only when the stream
 * owns it.
 */
package com.aspose.email.internal.channel;

import com.aspose.email.internal.threading.Timeout;
import com.aspose.email.internal.util.GarbageCollector;
import com.aspose.email.internal.util.ObjectEquality;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

public class ChannelStream extends Stream implements IDisposable {
    /**
     * Set once by dispose and never cleared; after that, every read, write, begin and end call
     * throws ObjectDisposedException.
     */
    private boolean disposed = false;
    // 1 = read only, 2 = write only, 3 = read and write
    private int mode;
    /**
     * Becomes null on disposal, which is why each I/O method also checks it before use.
     */
    private Connection connection;
    /**
     * Decides whether dispose closes the connection or leaves it open for the caller who still
     * holds it.
     */
    private boolean ownsConnection;

    /**
     * Copied from mode at construction and not refreshed, so these keep their values after dispose
     * sets mode to 0.
     */
    private boolean readable;
    private boolean writable;

    /**
     * Uses mode 3, so the stream both reads and writes.
     */
    public ChannelStream(Connection connection, boolean ownsConnection) {
        this(connection, 3, ownsConnection);
    }

    /**
     * The checks run in order, so a null connection is reported before its socket type, connected
     * state or blocking state are read. The mode is not range-checked: a value other than 1, 2 or
     * 3 makes both canRead and canWrite return false.
     */
    public ChannelStream(Connection connection, int mode, boolean ownsConnection) {
        if (connection == null) {
            throw new ArgumentNullException(MessageDecoderW.decode(""));
        }
        // Only socket type 1 is accepted.
        if (connection.getSocketType() != 1) {
            throw new ArgumentException(MessageDecoderW.decode(""), MessageDecoderW.decode(""));
        }
        if (!connection.isConnected()) {
            throw new IOException(MessageDecoderW.decode(""));
        }
        if (!connection.isBlocking()) {
            throw new IOException(MessageDecoderW.decode(""));
        }
        this.connection = connection;
        this.ownsConnection = ownsConnection;
        this.mode = mode;
        this.readable = canRead();
        this.writable = canWrite();
    }

    @Override
    public boolean canRead() {
        return this.mode == 3 || this.mode == 1;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canTimeout() {
        return true;
    }

    @Override
    public boolean canWrite() {
        return this.mode == 3 || this.mode == 2;
    }

    @Override
    public long getLength() {
        throw new NotSupportedException();
    }

    @Override
    public long getPosition() {
        throw new NotSupportedException();
    }

    @Override
    public void setPosition(long value) {
        throw new NotSupportedException();
    }

    /**
     * A nonpositive timeout from the connection, such as 0, is reported as Timeout.INFINITE.
     */
    @Override
    public int getReadTimeout() {
        int timeout = this.connection.getReceiveTimeout();
        return timeout <= 0 ? Timeout.INFINITE : timeout;
    }

    @Override
    public void setReadTimeout(int value) {
        // Accepts any positive value or exactly Timeout.INFINITE. For example, 0 or another
        // nonpositive value is rejected.
        if (value <= 0 && value != Timeout.INFINITE) {
            throw new ArgumentOutOfRangeException(EnumNames.decode(""), EnumNames.decode(""));
        }
        this.connection.setReceiveTimeout(value);
    }

    @Override
    public int getWriteTimeout() {
        int j = this.connection.getSendTimeout();
        return j <= 0 ? Timeout.INFINITE : j;
    }

    /**
     * Same acceptance rule as setReadTimeout, applied to the send timeout.
     */
    @Override
    public void setWriteTimeout(int value) {
        if (value <= 0 && value != Timeout.INFINITE) {
            throw new ArgumentOutOfRangeException(NameKeys.decode(""), NameKeys.decode(""));
        }
        this.connection.setSendTimeout(value);
    }

    @Override
    public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback pCallback, Object pState) {
        checkNotDisposed();
        if (buffer == null) {
            throw new ArgumentNullException(MessageDecoderW.decode(""));
        }
        // The offset may equal the length when count is 0. For example, with length 10, offset 10
        // and count 0 passes, but offset 8 and count 3 fails because 11 > 10.
        int length = Array.boxing(buffer).getLength();
        if (offset < 0 || offset > length) {
            throw new ArgumentOutOfRangeException(MessageDecoderW.decode(""));
        } else if (count < 0 || offset + count > length) {
            throw new ArgumentOutOfRangeException(MessageDecoderW.decode(""));
        } else if (this.connection == null) {
            throw new IOException(MessageDecoderW.decode(""));
        } else {
            try {
                // Flags are always 0, and the returned IAsyncResult must be passed to endRead to
                // collect the byte count.
                return this.connection.beginReceive(buffer, offset, count, 0, pCallback, pState);
            } catch (RuntimeException e) {
                throw new IOException(MessageDecoderW.decode(""), e);
            }
        }
    }

    @Override
    public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback pCallback, Object pState) {
        checkNotDisposed();
        if (buffer == null) {
            throw new ArgumentNullException(EnumNames.decode(""));
        }
        int length = Array.boxing(buffer).getLength();
        if (offset < 0 || offset > length) {
            throw new ArgumentOutOfRangeException(EnumNames.decode(""));
        } else if (count < 0 || offset + count > length) {
            throw new ArgumentOutOfRangeException(EnumNames.decode(""));
        } else if (this.connection == null) {
            throw new IOException(EnumNames.decode(""));
        } else {
            try {
                return this.connection.beginSend(buffer, offset, count, 0, pCallback, pState);
            } catch (RuntimeException e) {
                throw new IOException(EnumNames.decode(""), e);
            }
        }
    }

    @Override
    protected void finalize() {
        dispose(false);
    }

    @Override
    protected void dispose(boolean disposing) {
        if (this.disposed) {
            return;
        }
        this.disposed = true;
        if (this.ownsConnection && this.connection != null) {
            this.connection.close();
        }
        this.connection = null;
        this.mode = 0;
        // Only an explicit dispose suppresses the finalizer, because by then the cleanup has
        // already run.
        if (disposing) {
            GarbageCollector.suppressFinalize(this);
        }
    }

    @Override
    public int endRead(IAsyncResult pAsyncResult) {
        int received;
        checkNotDisposed();
        if (pAsyncResult == null) {
            throw new ArgumentNullException(EnumNames.decode(""));
        } else if (this.connection == null) {
            throw new IOException(EnumNames.decode(""));
        } else {
            try {
                // Returns the count reported by endReceive, which may be less than the count
                // requested in beginRead.
                received = this.connection.endReceive(pAsyncResult);
            } catch (RuntimeException e) {
                throw new IOException(EnumNames.decode(""), e);
            }
        }
        return received;
    }

    @Override
    public void endWrite(IAsyncResult pAsyncResult) {
        checkNotDisposed();
        if (pAsyncResult == null) {
            throw new ArgumentNullException(EnumNames.decode(""));
        } else if (this.connection == null) {
            throw new IOException(EnumNames.decode(""));
        } else {
            try {
                this.connection.endSend(pAsyncResult);
            } catch (RuntimeException e) {
                throw new IOException(EnumNames.decode(""), e);
            }
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        checkNotDisposed();
        if (buffer == null) {
            throw new ArgumentNullException(NameKeys.decode(""));
        } else if (offset < 0 || offset > Array.boxing(buffer).getLength()) {
            throw new ArgumentOutOfRangeException(NameKeys.decode(""));
        } else if (count < 0 || offset + count > Array.boxing(buffer).getLength()) {
            throw new ArgumentOutOfRangeException(NameKeys.decode(""));
        } else if (this.connection == null) {
            throw new IOException(NameKeys.decode(""));
        } else {
            try {
                // Returns whatever receive reports, which may be fewer bytes than count.
                return this.connection.receive(buffer, offset, count, 0);
            } catch (RuntimeException e) {
                throw new IOException(NameKeys.decode(""), e);
            }
        }
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotSupportedException();
    }

    @Override
    public void setLength(long value) {
        throw new NotSupportedException();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        checkNotDisposed();
        if (buffer == null) {
            throw new ArgumentNullException(EnumNames.decode(""));
        } else if (offset < 0 || offset > Array.boxing(buffer).getLength()) {
            throw new ArgumentOutOfRangeException(EnumNames.decode(""));
        } else if (count < 0 || count > Array.boxing(buffer).getLength() - offset) {
            throw new ArgumentOutOfRangeException(EnumNames.decode(""));
        } else if (this.connection == null) {
            throw new IOException(EnumNames.decode(""));
        } else {
            try {
                // keep sending until the whole range has been written
                int flags = 0;
                int written = 0;
                // Repeats send until the whole range is sent. For example, with count 10 and send
                // returning 4 and then 6, written goes 4 to 10 and the loop exits. Each retry
                // starts at offset + written.
                while (count - written > 0) {
                    written += this.connection.send(buffer, offset + written, count - written, flags);
                    flags = 0;
                }
            } catch (RuntimeException e) {
                throw new IOException(EnumNames.decode(""), e);
            }
        }
    }

    /**
     * Reports the runtime class name of the stream in the exception.
     */
    private void checkNotDisposed() {
        if (this.disposed) {
            throw new ObjectDisposedException(ObjectEquality.getType(this).getName());
        }
    }
}
