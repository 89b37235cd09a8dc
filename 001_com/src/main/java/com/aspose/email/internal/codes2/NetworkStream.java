/*
 * Wraps a connected, blocking NetSocket as a non-seekable Stream, passing synchronous and
 * begin/end asynchronous reads and writes straight through to the socket's receive and send calls.
 * Each I/O method first checks that the stream has not been disposed and validates the buffer
 * range. It then reads the socket field into a local and wraps any RuntimeException from the
 * socket in an IOException that keeps it as the cause. The access mode chosen at construction
 * decides canRead and canWrite. Dispose resets the mode to zero and drops the socket, closing it
 * only when the stream owns it. Read and write timeouts are kept on the socket itself.
 */
package com.aspose.email.internal.codes2;

import com.aspose.email.internal.convert.GC;
import com.aspose.email.internal.convert.ObjectEquality;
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

public class NetworkStream extends Stream implements IDisposable {
    /**
     * Access mode: 1 allows reading only, 2 writing only, 3 both; any other value, including the 0
     * set by dispose, allows neither.
     */
    private int mode;
    private NetSocket socket;
    /**
     * When true, dispose closes the socket; otherwise the socket is left open for the caller to
     * close.
     */
    private boolean ownsSocket;
    private boolean readable;
    private boolean writable;
    /**
     * Set once by dispose and never cleared; ensureNotDisposed checks it at the start of every
     * read, write, begin and end call.
     */
    private boolean disposed = false;

    @Override
    public boolean canRead() {
        return mode == 3 || mode == 1;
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
        return mode == 3 || mode == 2;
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

    @Override
    public int getReadTimeout() {
        // Any value the socket reports at or below zero is mapped to Timeout.INFINITE, so callers
        // see a single sentinel for no limit.
        int t = this.socket.getReceiveTimeout();
        return t <= 0 ? com.aspose.email.internal.threading.Timeout.INFINITE : t;
    }

    @Override
    public void setReadTimeout(int value) {
        // Rejects zero and negative values unless the value is the INFINITE sentinel; for example
        // 5000 is stored, 0 and -5 throw, and INFINITE is stored.
        if (value <= 0 && value != com.aspose.email.internal.threading.Timeout.INFINITE)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(""), StringDecoder.decode(""));
        socket.setReceiveTimeout(value);
    }

    @Override
    public int getWriteTimeout() {
        int t = socket.getSendTimeout();
        return t <= 0 ? com.aspose.email.internal.threading.Timeout.INFINITE : t;
    }

    @Override
    public void setWriteTimeout(int value) {
        // Same range rule as setReadTimeout, applied to the socket's send timeout.
        if (value <= 0 && value != com.aspose.email.internal.threading.Timeout.INFINITE)
            throw new ArgumentOutOfRangeException(TextDecoder.decode(""), TextDecoder.decode(""));
        socket.setSendTimeout(value);
    }

    public NetworkStream(NetSocket socket, boolean ownsSocket) {
        // Mode 3 grants both read and write access.
        this(socket, 3, ownsSocket);
    }

    public NetworkStream(NetSocket socket, int access, boolean ownsSocket) {

        if (socket == null)
            throw new ArgumentNullException(StringDecoder.decode(""));

        // The socket must be of type 1, already connected and in blocking mode. Each check throws
        // before any field is set, so a rejected socket is never stored by this stream.
        if (socket.getSocketType() != 1) {
            throw new ArgumentException(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (!socket.isConnected())
            throw new IOException(StringDecoder.decode(""));

        if (!socket.isBlocking()) {
            throw new IOException(StringDecoder.decode(""));
        }

        this.socket = socket;
        this.ownsSocket = ownsSocket;
        this.mode = access;
        // Captures the access flags from the mode as it stands at construction.
        this.readable = canRead();
        this.writable = canWrite();
    }

    @Override
    public IAsyncResult beginRead(byte[] buffer, int offset, int size, AsyncCallback callback, Object state) {
        IAsyncResult asyncResult;
        ensureNotDisposed();

        if (buffer == null)
            throw new ArgumentNullException(StringCipher.decrypt(""));

        int len = Array.boxing(buffer).getLength();

        // The offset may equal the buffer length, so a zero-size request at the end is allowed;
        // for example, with length 8, offset 8 and size 0 pass, while offset 8 and size 1 fail.
        if (offset < 0 || offset > len)
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));

        if (size < 0 || offset + size > len)
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));

        // The field is read once into a local so that the null check and the socket call use the
        // same reference even if dispose clears the field in between.
        NetSocket s = socket;
        if (s == null) {
            throw new IOException(StringCipher.decrypt(""));
        }

        try {
            // Flags are passed as 0; the caller must hand the returned result to endRead to obtain
            // the byte count.
            asyncResult = s.beginReceive(buffer, offset, size, 0, callback, state);
        } catch (RuntimeException e) {
            throw new IOException(StringCipher.decrypt(""), e);
        }

        return asyncResult;
    }

    @Override
    public IAsyncResult beginWrite(byte[] buffer, int offset, int size, AsyncCallback callback, Object state) {
        IAsyncResult asyncResult;
        ensureNotDisposed();

        if (buffer == null)
            throw new ArgumentNullException(StringCipher.decrypt(""));

        int len = Array.boxing(buffer).getLength();

        if (offset < 0 || offset > len)
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));

        if (size < 0 || offset + size > len)
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));

        NetSocket s = socket;
        if (s == null) {
            throw new IOException(StringCipher.decrypt(""));
        }

        try {
            // The caller must hand the returned result to endWrite to complete the send.
            asyncResult = s.beginSend(buffer, offset, size, 0, callback, state);
        } catch (RuntimeException e) {
            throw new IOException(StringCipher.decrypt(""), e);
        }

        return asyncResult;
    }

    @Override
    protected void finalize() {
        // Runs dispose with disposing false, so an owned socket is still closed but
        // suppressFinalize is not called.
        dispose(false);
    }

    @Override
    protected void dispose(boolean disposing) {
        // Repeated calls return here, so this stream closes an owned socket at most once.
        if (disposed)
            return;

        disposed = true;

        if (ownsSocket) {
            NetSocket s = socket;
            if (s != null)
                s.close();
        }

        // Clearing the socket and the mode makes canRead and canWrite return false; later I/O
        // calls fail in ensureNotDisposed.
        socket = null;
        mode = 0;

        // Only an explicit dispose suppresses finalization, because the finalizer reaches this
        // point with disposing false.
        if (disposing)
            GC.suppressFinalize(this);
    }

    @Override
    public int endRead(IAsyncResult asyncResult) {
        ensureNotDisposed();

        if (asyncResult == null)
            throw new ArgumentNullException(StringDecoder.decode(""));

        NetSocket s = socket;
        if (s == null) {
            throw new IOException(StringDecoder.decode(""));
        }

        try {
            // Returns the byte count the socket reports for the operation started by beginRead.
            return s.endReceive(asyncResult);
        } catch (RuntimeException e) {
            throw new IOException(StringDecoder.decode(""), e);
        }
    }

    @Override
    public void endWrite(IAsyncResult asyncResult) {
        ensureNotDisposed();

        if (asyncResult == null)
            throw new ArgumentNullException(StringDecoder.decode(""));

        NetSocket s = socket;
        if (s == null) {
            throw new IOException(StringDecoder.decode(""));
        }

        try {
            s.endSend(asyncResult);
        } catch (RuntimeException e) {
            throw new IOException(StringDecoder.decode(""), e);
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public int read(byte[] buffer, int offset, int size) {
        ensureNotDisposed();

        if (buffer == null)
            throw new ArgumentNullException(TextDecoder.decode(""));

        if (offset < 0 || offset > Array.boxing(buffer).getLength())
            throw new ArgumentOutOfRangeException(TextDecoder.decode(""));

        if (size < 0 || offset + size > Array.boxing(buffer).getLength())
            throw new ArgumentOutOfRangeException(TextDecoder.decode(""));

        NetSocket s = socket;
        if (s == null) {
            throw new IOException(TextDecoder.decode(""));
        }

        try {
            // Returns the count from a single receive call; unlike write, there is no loop to fill
            // the whole range.
            return s.receive(buffer, offset, size, 0);
        } catch (RuntimeException e) {
            throw new IOException(TextDecoder.decode(""), e);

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
    public void write(byte[] buffer, int offset, int size) {
        ensureNotDisposed();

        if (buffer == null)
            throw new ArgumentNullException(StringCipher.decrypt(""));

        if (offset < 0 || offset > Array.boxing(buffer).getLength())
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));

        // Written as size > length - offset, which is never negative after the offset check, so
        // offset + size is never computed; for example, length 8, offset 6 and size 3 fail because
        // 3 > 2.
        if (size < 0 || size > Array.boxing(buffer).getLength() - offset)
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));

        NetSocket s = socket;
        if (s == null) {
            throw new IOException(StringCipher.decrypt(""));
        }

        try {
            int total = 0;
            int written = 0;

            // keep sending until the whole range has been written
            while (size - total > 0) {
                // Each call sends from just past the bytes already sent; for example, size 10 with
                // sends of 4 then 6 starts at offset, then at offset + 4, and stops once total
                // reaches 10.
                written = s.send(buffer, offset + total, size - total, 0);

                total += written;
            }
        } catch (RuntimeException e) {
            throw new IOException(StringCipher.decrypt(""), e);
        }
    }

    private void ensureNotDisposed() {
        if (disposed) {
            // The exception message is the runtime class name of this stream.
            throw new ObjectDisposedException(ObjectEquality.getType(this).getName());
        }
    }
}
