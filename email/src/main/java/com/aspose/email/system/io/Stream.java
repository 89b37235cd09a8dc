/*
 * Abstract base stream that declares capability queries, positioning and synchronous read, write
 * and seek, and builds asynchronous begin/end pairs on top of them. Every beginRead or beginWrite
 * passes through one shared AutoResetEvent that is created when first needed, so only one
 * asynchronous operation runs at a time. A pending-operation counter decides when that event can
 * be closed. Each begin call must be matched by its end call, which stores nothing but the current
 * delegate. Static helpers and instance methods convert to and from java.io streams.
 */
package com.aspose.email.system.io;

import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.interop.JavaStreamConverter;
import com.aspose.email.internal.javaio.StreamInputStream;
import com.aspose.email.internal.javaio.StreamOutputStream;
import com.aspose.email.internal.threading.AutoResetEvent;
import com.aspose.email.internal.util.GarbageCollector;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Stream implements IDisposable {

    public abstract boolean canRead();

    public abstract boolean canSeek();

    public abstract boolean canWrite();

    /**
     * Defaults to false, and the timeout accessors below throw InvalidOperationException unless a
     * subclass overrides them.
     */
    public boolean canTimeout() {
        return false;
    }

    public abstract long getLength();

    public abstract long getPosition();

    public abstract void setPosition(long position);

    /**
     * Counts asynchronous operations that have begun but not ended; when an end call brings it to
     * zero, the wait handle is closed and nulled, so the next begin call creates a fresh one.
     */
    private AtomicInteger pendingOperations = new AtomicInteger(0);
    // serializes asynchronous read and write operations; created lazily
    private AutoResetEvent waitHandle;
    /**
     * Delegate of the asynchronous read in progress; it is set only after the gate is acquired and
     * cleared in endRead, which rejects the call while it is null.
     */
    private ReadDelegate readOperation;
    private WriteDelegate writeOperation;

    protected Stream() {
    }

    /**
     * Forwards to close, which calls dispose(true) and then suppresses finalization; subclasses
     * release their resources by overriding dispose(boolean).
     */
    @Override
    public void dispose() {
        close();
    }

    /**
     * Acts only when disposing and a wait handle exists: it drops the pending count by one and
     * closes the handle if the count reaches zero.
     */
    protected void dispose(boolean disposing) {
        if (disposing && waitHandle != null) {
            releaseWaitHandleIfIdle(pendingOperations.decrementAndGet());
        }
    }

    public void close() {
        dispose(true);
        GarbageCollector.suppressFinalize(this);
    }

    public int getReadTimeout() {
        throw new InvalidOperationException(StringTable.decode(""));
    }

    public void setReadTimeout(int value) {
        throw new InvalidOperationException(StringTable.decode(""));
    }

    public int getWriteTimeout() {
        throw new InvalidOperationException(AesCipher.decryptString(""));
    }

    public void setWriteTimeout(int value) {
        throw new InvalidOperationException(StringTable.decode(""));
    }

    /**
     * Each call wraps the given stream in a new SynchronizedStream.
     */
    public static Stream _synchronized(Stream stream) {
        return new SynchronizedStream(stream);
    }

    public abstract void flush();

    public abstract int read(byte[] buffer, int offset, int count);

    public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        if (!canRead())
			throw new NotSupportedException(StringTable.decode(""));

        // The count is raised before waiting, so an end call finishing in the meantime cannot
        // bring it to zero and close the handle this call is about to wait on.
        pendingOperations.incrementAndGet();
        ReadDelegate readOperation = new StreamReadDelegate(this);

        // Double-checked lazy creation. The event starts signaled, so the first waitOne passes at
        // once; because it resets automatically, a second begin call (read or write) blocks until
        // an end call sets it. For example, beginRead followed by beginWrite leaves the write
        // waiting until endRead.
        if (waitHandle == null) {
            synchronized (this) {
                if (waitHandle == null)
                    waitHandle = new AutoResetEvent(true);
            }
        }

        waitHandle.waitOne();

        // Stored after the gate is held, so endRead picks up the delegate of the operation now
        // running.
        this.readOperation = readOperation; 
        return readOperation.beginRead(buffer, offset, count, callback, state);
    }

    public int endRead(IAsyncResult asyncResult) {
        if (asyncResult == null)
			throw new ArgumentNullException(StringTable.decode(""));
        if (readOperation == null)
			throw new ArgumentException(StringTable.decode(""));

        int result = -1;
        try {
            result = readOperation.endRead(asyncResult);
        }
        finally {
            readOperation = null; 
            waitHandle.set();
            releaseWaitHandleIfIdle(pendingOperations.decrementAndGet());
        }

        return result;
    }

    public int readByte() {
        byte[] oneByteArray = new byte[1];
        // Masking with 0xff maps the signed byte to 0..255, so byte -1 becomes 255, and -1 is
        // returned only when read does not deliver exactly one byte.
        return read(oneByteArray, 0, 1) == 1 ? (int) oneByteArray[0] & 0xff : -1;
    }

    public abstract long seek(long offset, int origin);

    public abstract void setLength(long value);

    public abstract void write(byte[] buffer, int offset, int count);

    public void writeByte(byte value) {
        byte[] oneByteArray = new byte[1];
        oneByteArray[0] = value;
        write(oneByteArray, 0, 1);
    }

    /**
     * Mirrors beginRead and shares the same wait handle, so asynchronous writes are serialized
     * with reads as well as with each other.
     */
    public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        if (!canWrite())
			throw new NotSupportedException(StringTable.decode(""));

        pendingOperations.incrementAndGet();

        WriteDelegate writeOperation = new StreamWriteDelegate(this);

        if (waitHandle == null) {
            synchronized (this) {
                if (waitHandle == null)
                    waitHandle = new AutoResetEvent(true);
            }
        }

        waitHandle.waitOne();

        this.writeOperation = writeOperation;
        return writeOperation.beginWrite(buffer, offset, count, callback, state);
    }

    public void endWrite(IAsyncResult asyncResult) {
        if (asyncResult == null)
			throw new ArgumentNullException(AesTables.decodeString(""));
        if (writeOperation == null)
			throw new ArgumentException(AesTables.decodeString(""));

        try {
            writeOperation.endWrite(asyncResult);
        }
        finally {
            writeOperation = null; 
            waitHandle.set();
            releaseWaitHandleIfIdle(pendingOperations.decrementAndGet());
        }
    }

    // closes the wait handle once no asynchronous operation is pending
    private void releaseWaitHandleIfIdle(int pendingOpCount) {
        // After closing, the field is nulled so the next begin call creates a new event in the
        // signaled state.
        if (waitHandle != null && pendingOpCount == 0) {
            waitHandle.close();
            waitHandle = null;
        }
    }

    /**
     * Shared EmptyStream instance.
     */
    public static Stream Null = new EmptyStream();

    public OutputStream toOutputStream() {
        return new StreamOutputStream(this);
    }
    public InputStream toInputStream() {
        return new StreamInputStream(this);
    }
    /**
     * resetOnConvert is passed straight to StreamInputStream.
     */
    public InputStream toInputStream(boolean resetOnConvert) {
        return new StreamInputStream(this, resetOnConvert);
    }
    public static Stream fromJava(InputStream javaStream) {
        // A null Java stream gives null rather than an exception; otherwise JavaStreamConverter
        // builds the wrapper.
        if (javaStream == null) {
            return null;
        }
        return JavaStreamConverter.fromInputStream(javaStream);
    }
    public static InputStream toJava(Stream stream) {
        // Null in, null out; otherwise this is the same as stream.toInputStream().
        if (stream == null) {
            return null;
        }
        return stream.toInputStream();
    }
    public static InputStream toJava(Stream stream, boolean resetOnConvert) {
        if (stream == null) {
            return null;
        }
        return stream.toInputStream(resetOnConvert);
    }
}
