/*
 * Wraps a stream so that several holders can share it under a reference count that starts at 1.
 * The count is raised by addRef and lowered by release, or by disposal through the default pool.
 * Each synchronous stream operation first rejects a disposed wrapper and then forwards to the
 * inner stream. If the inner stream throws ObjectDisposedException, tryReopen tries to open a new
 * file stream on the same file name and the operation is retried; otherwise the exception is
 * rethrown. Disposal and reopening both lock on the sync root from getValue, and the inner stream
 * is disposed only when no references remain.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.util.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.codec.Result;
import com.aspose.email.internal.d.EqualityComparerBase;
import com.aspose.email.internal.tracking.TrackedStream;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.files.FileStreamFactory;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements Result so that syncRootOrDefault, and through it StreamContainer, gets the same lock
 * object for every holder of this wrapper.
 */
public class RefCountedStream extends Stream implements Result {
    /**
     * Not final. tryReopen replaces it with a reopened file stream, and releaseResources sets it
     * to null after disposing it.
     */
    private Stream inner;
    /**
     * Set only at the end of dispose(boolean), and only when the count is zero or below.
     */
    private boolean disposed;

    private final Object lock = new Object();
    /**
     * Starts at 1 for the creator. StreamPool.load lowers a new instance to 0 before its own
     * addRef, so a pooled instance counts only pool loads.
     */
    private AtomicInteger refCount = new AtomicInteger(1);

    /**
     * Rejects null. The count begins at 1 even when the instance is never added to a pool.
     */
    public RefCountedStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        inner = stream;
    }

    /**
     * Gets the count of clients referencing this stream.
     */
    public final int getRefCount() {

        return refCount.get();
    }

    @Override
    public final Object getValue() {
        // Uses the inner stream's own sync root when the inner stream implements Result, so nested
        // wrappers share one lock; otherwise it falls back to this instance's private lock.
        return syncRootOrDefault(inner, lock);
    }

    @Override
    public long getPosition() {
        checkNotDisposed();

        long result = 0;

        // Each synchronous member below follows the same pattern. On ObjectDisposedException from
        // the inner stream, the file is reopened by name and the call is repeated through this
        // wrapper, which checks for disposal again. If reopening is not possible, the original
        // exception propagates.
        try {
            result = inner.getPosition();
        }
        catch (ObjectDisposedException e) {
            if (tryReopen()) {
                result = getPosition();
            }
            else {
                throw e;
            }
        }

        return result;
    }

    @Override
    public void setPosition(long value) {
        checkNotDisposed();

        try {
            inner.setPosition(value);
        }
        catch (ObjectDisposedException e) {
            if (tryReopen()) {
                setPosition(value);
            }
            else {
                throw e;
            }

        }
    }

    @Override
    public long getLength() {
        checkNotDisposed();

        long result = 0;

        try {
            result = inner.getLength();
        }
        catch (ObjectDisposedException e) {
            if (tryReopen()) {
                result = getLength();
            }
            else {
                throw e;
            }

        }

        return result;
    }

    @Override
    public boolean canRead() {
        checkNotDisposed();

        boolean result = false;

        try {
            result = inner.canRead();
        }
        catch (ObjectDisposedException e) {
            if (tryReopen()) {
                result = canRead();
            }
            else {
                throw e;
            }
        }

        return result;
    }

    @Override
    public boolean canSeek() {
        checkNotDisposed();

        boolean result = false;

        try {
            result = inner.canSeek();
        }
        catch (ObjectDisposedException e) {
            if (tryReopen()) {
                result = canSeek();
            }
            else {
                throw e;
            }
        }

        return result;
    }

    @Override
    public boolean canWrite() {
        checkNotDisposed();

        boolean result = false;

        try {
            result = inner.canWrite();
        }
        catch (ObjectDisposedException e) {
            if (tryReopen()) {
                result = canWrite();
            }
            else {
                throw e;
            }

        }

        return result;
    }

    /**
     * Returns null once the last reference has been released and the inner stream disposed.
     */
    public Stream getInner() {
        return inner;
    }

    public final boolean isDisposed() {
        return disposed;
    }

    /**
     * Adds a client reference to this synchronized stream.
     */
    public int addRef() {

        // Returns the count after the increment. AtomicInteger makes the update atomic without
        // taking the sync root lock.
        return refCount.incrementAndGet();
    }

    /**
     * Releases a client reference to this synchronized stream.
     */
    public int release() {

        // Only decrements and returns the new value. Reaching zero disposes nothing here; disposal
        // happens in releaseResources.
        return refCount.decrementAndGet();
    }

    /**
     * Returns a fresh object when the stream has no sync root, so two callers locking on such
     * results do not exclude each other.
     */
    public static Object syncRootOf(Stream stream) {
        return syncRootOrDefault(stream, new Object());
    }

    /**
     * tryCast yields null for a stream that does not implement Result, and that selects the
     * supplied default.
     */
    public static Object syncRootOrDefault(Stream stream, Object defaultObject) {
        Result synced = TypeCaster.tryCast(stream, Result.class);
        return synced != null ? synced.getValue() : defaultObject;
    }

    @Override
    public final void dispose() {
        // Passes disposing as true, so releaseResources runs and the pool reference is dropped.
        dispose(true);
    }

    @Override
    public void flush() {
        checkNotDisposed();
        try {
            inner.flush();
        }
        catch (ObjectDisposedException e) {
            if (tryReopen()) {
                flush();
            }
            else {
                throw e;
            }
        }
    }

    @Override
    public void writeByte(byte value) {
        checkNotDisposed();
        try {
            inner.writeByte(value);
        }
        catch (ObjectDisposedException e) {
            if (tryReopen()) {
                writeByte(value);
            }
            else {
                throw e;
            }
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        checkNotDisposed();

        int result = 0;

        try {
            result = inner.read(buffer, offset, count);
        }
        catch (ObjectDisposedException e) {
            if (tryReopen()) {
                result = read(buffer, offset, count);
            }
            else {
                throw e;
            }
        }

        return result;
    }

    @Override
    public int readByte() {
        checkNotDisposed();

        int result = 0;

        try {
            result = inner.readByte();
        }
        catch (ObjectDisposedException e) {
            if (tryReopen()) {
                result = readByte();
            }
            else {
                throw e;
            }
        }

        return result;
    }

    @Override
    public long seek(long offset, int origin) {
        checkNotDisposed();

        long result = 0;

        try {
            result = inner.seek(offset, origin);
        }
        catch (ObjectDisposedException e) {
            if (tryReopen()) {
                result = seek(offset, origin);
            }
            else {
                throw e;
            }
        }

        return result;
    }

    @Override
    public void setLength(long value) {
        checkNotDisposed();

        try {
            inner.setLength(value);
        }
        catch (ObjectDisposedException e) {
            if (tryReopen()) {
                setLength(value);
            }
            else {
                throw e;
            }

        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        checkNotDisposed();

        try {
            inner.write(buffer, offset, count);
        }
        catch (ObjectDisposedException e) {
            if (tryReopen()) {
                write(buffer, offset, count);
            }
            else {
                throw e;
            }
        }
    }

    /**
     * The four asynchronous members check for disposal but forward straight to the inner stream,
     * without the reopen-and-retry handling of the synchronous members.
     */
    @Override
    public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback asyncCallback, Object state) {
        checkNotDisposed();

        return inner.beginRead(buffer, offset, count, asyncCallback, state);
    }

    @Override
    public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback asyncCallback, Object state) {
        checkNotDisposed();

        return inner.beginWrite(buffer, offset, count, asyncCallback, state);
    }

    @Override
    public int endRead(IAsyncResult asyncResult) {
        checkNotDisposed();

        return inner.endRead(asyncResult);
    }

    @Override
    public void endWrite(IAsyncResult asyncResult) {
        checkNotDisposed();

        inner.endWrite(asyncResult);
    }

    @Override
    public void close() {
        // Closing a wrapper that is already disposed throws ObjectDisposedException rather than
        // being ignored.
        checkNotDisposed();
        this.dispose();
    }


    /**
     * Key for StreamPool's dictionary. Two keys match when both wrap file streams with the same
     * non-empty name; otherwise they match when the streams themselves are equal.
     */
    static class StreamKey extends EqualityComparerBase {
        private final Stream stream;
        private String fileName;

        public StreamKey(Stream stream) {
            super();

            if (stream == null) {
                throw new ArgumentNullException("stream");
            }
            this.stream = stream;
            // Only a FileStream records a name. For any other stream fileName stays null, and
            // matching falls back to stream.equals.
            FileStream fs = TypeCaster.tryCast(stream, FileStream.class);
            if (fs != null) {
                fileName = fs.getName();
            }
        }

        public final boolean isSameKey(StreamKey other) {
            if (other == null) {
                return false;
            }

            // both refs are filestreams need to compare filenames
            if (!StringUtil.isNullOrEmpty(fileName) && !StringUtil.isNullOrEmpty(other.fileName)) {
                return StringUtil.equals(fileName, other.fileName);
            }

            // Reached when at least one side has no file name, for example a FileStream compared
            // with a memory stream; then only the streams' own equals decides.
            return stream.equals(other.stream);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            StreamKey other = TypeCaster.tryCast(obj, StreamKey.class);
            if (other == null) {
                return false;
            }
            return isSameKey(other);
        }

        @Override
        public int hashCode() {
            // Follows the same split as isSameKey, so two FileStreams on one file hash alike and
            // land in the same bucket.
            if (!StringUtil.isNullOrEmpty(fileName)) {
                return fileName.hashCode();
            }

            return stream.hashCode();
        }

        public int hashOf(StreamKey item) {
            if (item == null) {
                return 0;
            }

            return item.hashCode();
        }

        /**
         * Two nulls match. A null and a non-null do not, because isSameKey returns false for a
         * null argument.
         */
        public boolean keysEqual(StreamKey x, StreamKey y) {
            if (x == null) {
                return y == null;
            }

            return x.isSameKey(y);
        }

        /**
         * Casts without a check, so an argument that is neither null nor a StreamKey causes
         * ClassCastException; hashCodeT below casts the same way.
         */
        @Override
        public boolean equalsT(Object x, Object y) {
            return keysEqual((StreamKey) x, (StreamKey) y);
        }

        @Override
        public int hashCodeT(Object item) {
            return hashOf((StreamKey) item);
        }
    }

    // Reopens the underlying file by name when the shared stream has been disposed.
    private boolean tryReopen()

    {

        // Locks on the same sync root as dispose, so a reopen cannot interleave with the disposal
        // of this wrapper.
        synchronized (getValue()) {
            boolean result = false;

            RefCountedStream[] out = new RefCountedStream[]{null};
            // Started from this wrapper, findSharedStream returns this same instance at once,
            // because it is a RefCountedStream itself; shared therefore holds the current inner
            // stream.
            boolean wasFound = findSharedStream((Object) this, out);
            RefCountedStream shared = out[0];
            if (wasFound) {
                FileStream fs = TypeCaster.<FileStream>tryCast(shared.getInner(), FileStream.class);
                if (fs != null) {
                    // Opens a new stream on the file's name and makes it the inner stream in place
                    // of the disposed one.
                    inner = FileStreamFactory.create(fs.getName(), 3, 1, 1);
                    result = true;
                }
                else if (TypeCaster.isInstance(shared.getInner(), TrackedStream.class)) {
                    out[0] = shared;
                    wasFound = findSharedStream((Object) out[0].getInner(), out);
                    shared = out[0];
                    if (wasFound) {
                        fs = TypeCaster.<FileStream>tryCast(shared.getInner(), FileStream.class);
                        if (fs != null) {
                            inner = FileStreamFactory.create(fs.getName(), 3, 1, 1);
                            result = true;
                        }
                    }
                }
            }

            return result;
        }
    }

    public static boolean findSharedStream(Object stream, RefCountedStream[] result) {

        Object current = stream;
        // Unwraps one layer per pass: a StreamContainer yields its stream and a TrackedStream its
        // inner stream. The first RefCountedStream reached ends the walk with true.
        while (current != null) {
            if (TypeCaster.isInstance(current, StreamContainer.class)) {
                Stream cStream = TypeCaster.<StreamContainer>tryCast(current, StreamContainer.class).getStream();
                current = cStream;
            }
            else if (TypeCaster.isInstance(current, TrackedStream.class)) {
                Stream inner = TypeCaster.<TrackedStream>tryCast(current, TrackedStream.class).getInner();
                current = inner;
            }
            else if (TypeCaster.isInstance(current, RefCountedStream.class)) {
                result[0] = (RefCountedStream) current;
                return true;
            }
            else {
                // Any other type, including a plain FileStream, ends the walk with no match.
                current = null;
            }
        }

        // The out slot is cleared when nothing is found, so the caller does not read a stale
        // value.
        result[0] = null;
        return false;
    }

    protected void releaseResources() {

        // Runs under the sync root. dispose(boolean) already holds it when it calls here, and Java
        // monitors are reentrant.
        synchronized (getValue()) {
            // Drops one pool reference: the pool finds the entry by the inner stream's key,
            // decrements it and removes it at zero.
            StreamPool.getDefault().release(this);
            // Disposes the inner stream only when no references remain. While references are
            // outstanding, the wrapper stays usable.
            if (inner != null && !isDisposed() && refCount.get() <= 0) {
                inner.dispose();
                inner = null;
            }
        }
    }

    /**
     * Hook that runs first in each dispose pass. It does nothing here and may be overridden.
     */
    protected void onDisposing() {

    }

    protected final void checkNotDisposed() {

        if (isDisposed()) {
            throw new ObjectDisposedException(ObjectUtils.getType(this).getName());
        }
    }

    @Override
    protected void dispose(boolean disposing) {

        // A dispose call after the count has reached zero is ignored, because disposed is already
        // true.
        synchronized (getValue()) {
            if (!disposed) {
                try {
                    onDisposing();
                    if (disposing) {
                        releaseResources();
                    }
                }
                finally {
                    // Set in finally, so the flag follows the count even if releaseResources
                    // throws. For example, with a count of 2, one dispose leaves the count at 1
                    // and disposed false.
                    disposed = refCount.get() <= 0;
                }
            }
        }
    }

}
