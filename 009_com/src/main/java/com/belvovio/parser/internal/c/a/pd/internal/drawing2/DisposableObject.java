package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ObjectDisposedException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.common.GarbageCollector;
import com.belvovio.parser.internal.c.a.pd.internal.system.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.system.TypeMarker;

import java.io.Closeable;

/**
 * Provides a mechanism for releasing unmanaged resources.
 */
@TypeMarker
public class DisposableObject implements Disposable, Closeable {
    /**
     * volatile so that a disposal done on one thread, including by the finalizer, is seen by
     * checkNotDisposed on others.
     */
    private volatile boolean disposed;

    /**
     * Gets a value indicating whether this instance is disposed.
     */
    public final boolean isDisposed() {
        return disposed;
    }

    /**
     * Releases the resources, performs other associated cleanup
     */
    @Override
    public final void dispose() {
        // Finalization is suppressed after release, so finalize does not dispose again.
        release();
        GarbageCollector.suppressFinalize(this);
    }

    /**
     * Releases resources owned by the current object.
     */
    protected void releaseResources() {
    }

    /**
     * Performs operations before disposing.
     */
    protected void onDisposing() {
    }

    /**
     * Checks the disposed state.
     *
     * @throws ObjectDisposedException if this instance is disposed
     */
    protected void checkNotDisposed() {
        if (disposed) {
            throw new ObjectDisposedException(getClass().getSimpleName());
        }
    }

    /**
     * onDisposing runs before releaseResources. The flag is set in finally, so disposal is
     * attempted only once even if either step throws.
     */
    private void release() {
        if (!disposed) {
            try {
                onDisposing();
                releaseResources();
            } finally {
                disposed = true;
            }
        }
    }

    /**
     * {@inheritDoc}
     *
     * @see java.io.Closeable#close()
     */
    @Override
    public void close() {
        // Calling close more than once has no further effect.
        if (!disposed) {
            dispose();
        }
    }

    /**
     * Reclaims unmanaged resources
     */
    @Override
    protected void finalize() throws Throwable {
        // Acts as a fallback for objects that were never disposed, and still calls the superclass
        // finalizer.
        if (!disposed) {
            dispose();
        }

        super.finalize();
    }
}
