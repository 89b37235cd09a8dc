/*
 * Exposes a connected, blocking stream-type Socket2 as a non-seekable Stream. Synchronous read and
 * write forward to receive and send, and the begin/end pairs forward to the socket's asynchronous
 * receive and send calls; each of these first checks disposal, validates the buffer range, reads
 * the socket field once into a local and rewraps any RuntimeException as IOFailureException.
 * dispose, reached explicitly or from finalize, runs at most once, closes the socket only when the
 * stream owns it, and clears the socket and access so later reads and writes fail.
 */
package com.belvovio.parser.internal.ported.dotnet.common.system.sockets;

import com.belvovio.parser.internal.ported.dotnet.common.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.ported.dotnet.common.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.ported.dotnet.common.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.ported.dotnet.common.system.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.ported.dotnet.common.system.Exceptions.ObjectDisposedException2;
import com.belvovio.parser.internal.ported.dotnet.common.system.Exceptions.IO.IOFailureException;
import com.belvovio.parser.internal.c.a.i.t.util2.NullSink;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.runtime.AsyncDelegate;
import com.belvovio.parser.internal.ported.dotnet.common.runtime.AsyncResult;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.ported.dotnet.common.runtime.Threading.TimeoutConstants;

/**
 * Provides the underlying stream of data for network access. May only be used
 * with connected, blocking sockets.
 */
public class SocketStream extends Stream implements Disposable {
    /**
     * Mode code from the constructor; dispose sets it to 0, after which canRead and canWrite both
     * return false.
     */
    private int access;
    /**
     * Null once disposed; every data method copies it to a local and throws "Connection closed" if
     * it is null.
     */
    private Socket2 socket;
    /**
     * Only when true does dispose close the socket; otherwise the socket stays open after this
     * stream is disposed.
     */
    private final boolean ownsSocket;
    private boolean readable;
    private boolean writable;
    /**
     * Set once by dispose and never cleared; checkNotDisposed throws on every later data call.
     */
    private boolean disposed = false;

    /**
     * Accepts a connected socket and provides read and write access.
     * When ownsSocket is true, the socket is closed on dispose.
     */
    public SocketStream(Socket2 socket, boolean ownsSocket) {
        // Passing 3 grants both read and write.
        this(socket, 3, ownsSocket);
    }

    /**
     * Accepts a connected socket and provides data access. The access
     * argument selects the permitted operations (1 = read, 2 = write, 3 = both).
     * When os is true, the socket is closed on dispose.
     */
    public SocketStream(Socket2 socket, int access, boolean os) {
        // All checks run before any field is assigned, so a rejected socket is never stored or
        // closed by this stream; null is tested first so the later socket calls cannot fail with a
        // NullPointerException.
        if (socket == null) {
            throw new ArgumentNullException2("socket is null");
        }

        // 1 = stream socket type
        if (socket.getSocketType() != 1) {
            throw new ArgumentException2("Socket is not of type Stream", "socket");
        }
        if (!socket.isConnected()) {
            throw new IOFailureException("Not connected");
        }
        if (!socket.isBlocking()) {
            throw new IOFailureException("Operation not allowed on a non-blocking socket.");
        }

        this.socket = socket;
        ownsSocket = os;
        this.access = access;
        // These flags are computed once here and are not changed by dispose, unlike canRead and
        // canWrite, which read access each time.
        readable = canRead();
        writable = canWrite();
    }

    @Override
    public boolean canRead() {
        // Any access other than 1 or 3, including 0 after dispose, means not readable.
        return access == 3 || access == 1;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return access == 3 || access == 2;
    }

    /**
     * Throws NotSupportedException2
     */
    @Override
    public long getLength() {
        throw new NotSupportedException2();
    }

    /**
     * Throws NotSupportedException2
     */
    @Override
    public long getPosition() {
        throw new NotSupportedException2();
    }

    /**
     * Throws NotSupportedException2
     */
    @Override
    public void setPosition(long aPosition) {
        throw new NotSupportedException2();
    }

    @Override
    public int getReadTimeout() {
        int timeout = socket.getReceiveTimeout();
        // A non-positive socket timeout, for example 0, is reported as TimeoutConstants.infinite;
        // a positive one passes through unchanged.
        return timeout <= 0 ? TimeoutConstants.infinite : timeout;
    }

    @Override
    public int getWriteTimeout() {
        int timeout = socket.getSendTimeout();
        return timeout <= 0 ? TimeoutConstants.infinite : timeout;
    }

    @Override
    public AsyncResult beginRead(byte[] buffer, int offset, int size, AsyncDelegate callback, Object state) {
        checkNotDisposed();

        if (buffer == null) {
            throw new ArgumentNullException2("buffer is null");
        }
        int bytesLength = buffer.length;

        // Offset equal to the length with size 0 is allowed as an empty request; with a 10-byte
        // buffer, offset 8 and size 3 fail because 8 + 3 = 11 exceeds 10.
        if (offset < 0 || offset > bytesLength) {
            throw new ArgumentOutOfRangeException2("offset exceeds the size of buffer");
        }
        if (size < 0 || offset + size > bytesLength) {
            throw new ArgumentOutOfRangeException2("offset+size exceeds the size of buffer");
        }

        // Reading the field once means the null check and the call use the same reference.
        Socket2 p = this.socket;
        if (p == null) {
            throw new IOFailureException("Connection closed");
        }
        try {
            return p.beginReceive(buffer, offset, size, 0, callback, state);
        } catch (RuntimeException e) {
            // The socket's exception is kept as the cause, so callers see socket failures as
            // IOFailureException with the underlying error attached.
            throw new IOFailureException("BeginReceive failure", e);
        }
    }

    @Override
    public AsyncResult beginWrite(byte[] buffer, int offset, int size, AsyncDelegate callback, Object state) {
        checkNotDisposed();

        if (buffer == null) {
            throw new ArgumentNullException2("buffer is null");
        }
        int bytesLength = buffer.length;

        if (offset < 0 || offset > bytesLength) {
            throw new ArgumentOutOfRangeException2("offset exceeds the size of buffer");
        }
        if (size < 0 || offset + size > bytesLength) {
            throw new ArgumentOutOfRangeException2("offset+size exceeds the size of buffer");
        }

        Socket2 p = this.socket;
        if (p == null) {
            throw new IOFailureException("Connection closed");
        }
        try {
            return p.beginSend(buffer, offset, size, 0, callback, state);
        } catch (RuntimeException e) {
            throw new IOFailureException("BeginWrite failure", e);
        }
    }

    @Override
    protected void finalize() {
        // Closes an owned socket even if dispose was never called explicitly; false skips the
        // finalizer suppression step.
        dispose(false);
    }

    /**
     * Closes the socket if this stream owns it. Not thread safe.
     */
    @Override
    protected void dispose(boolean disposing) {
        // Makes dispose idempotent: a second call, from code or from the finalizer, does nothing.
        if (disposed)
            return;

        disposed = true;
        if (ownsSocket && socket != null) {
            {
                socket.close();
            }
        }
        socket = null;
        access = 0;
        if (disposing) {
            // Runs only on the explicit path (disposing true), never from finalize.
            NullSink.suppressFinalize(this);
        }
    }

    @Override
    public int endRead(AsyncResult result) {
        // Returns whatever endReceive returns for the result started by beginRead; a null result
        // is rejected before the socket is touched.
        checkNotDisposed();

        if (result == null) {
            throw new ArgumentNullException2("async result is null");
        }

        Socket2 p = this.socket;
        if (p == null) {
            throw new IOFailureException("Connection closed");
        }
        try {
            return p.endReceive(result);
        } catch (RuntimeException e) {
            throw new IOFailureException("EndRead failure", e);
        }
    }

    @Override
    public void endWrite(AsyncResult result) {
        checkNotDisposed();

        if (result == null) {
            throw new ArgumentNullException2("async result is null");
        }

        Socket2 p = this.socket;
        if (p == null) {
            throw new IOFailureException("Connection closed");
        }
        try {
            p.endSend(result);
        } catch (RuntimeException e) {
            throw new IOFailureException("EndWrite failure", e);
        }
    }

    /**
     * Does nothing
     */
    @Override
    public void flush() {
    }

    @Override
    public int read(byte[] buffer, int offset, int size) {
        checkNotDisposed();

        if (buffer == null) {
            throw new ArgumentNullException2("buffer is null");
        }

        if (offset < 0 || offset > buffer.length) {
            throw new ArgumentOutOfRangeException2("offset exceeds the size of buffer");
        }

        if (size < 0 || offset + size > buffer.length) {
            throw new ArgumentOutOfRangeException2("offset+size exceeds the size of buffer");
        }

        Socket2 p = this.socket;
        if (p == null) {
            throw new IOFailureException("Connection closed");
        }
        try {
            return p.receive(buffer, offset, size, 0);
        } catch (RuntimeException e) {
            throw new IOFailureException("Read failure", e);
        }
    }

    /**
     * Throws NotSupportedException2
     */
    @Override
    public long seek(long offset, int origin) {
        throw new NotSupportedException2();
    }

    /**
     * Throws NotSupportedException2
     */
    @Override
    public void setLength(long value) {
        throw new NotSupportedException2();
    }

    @Override
    public void write(byte[] buffer, int offset, int size) {
        checkNotDisposed();

        if (buffer == null) {
            throw new ArgumentNullException2("buffer");
        }

        if (offset < 0 || offset > buffer.length) {
            throw new ArgumentOutOfRangeException2("offset exceeds the size of buffer");
        }

        // Written as a subtraction so offset + size is never computed; with a 10-byte buffer and
        // offset 8, any size above 2 fails.
        if (size < 0 || size > buffer.length - offset) {
            throw new ArgumentOutOfRangeException2("offset+size exceeds the size of buffer");
        }

        Socket2 p = this.socket;
        if (p == null) {
            throw new IOFailureException("Connection closed");
        }

        try {
            // send may accept fewer bytes than asked, so the loop resends the rest: for size 10,
            // if the first send returns 4, left becomes 6 and the next call starts at offset + 4
            // with length 6.
            int left = size;
            while (left > 0) {
                left -= p.send(buffer, offset + (size - left), left, 0);
            }
        } catch (RuntimeException e) {
            throw new IOFailureException("Write failure", e);
        }
    }

    private void checkNotDisposed() {
        if (disposed) {
            // Uses the runtime type's full name, so a subclass reports its own name.
            throw new ObjectDisposedException2(ObjectHelper.getType(this).getFullName());
        }
    }
}
