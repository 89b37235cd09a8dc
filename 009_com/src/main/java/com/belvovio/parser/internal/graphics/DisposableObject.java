/*
 * Gives subclasses one-time disposal: dispose, close and finalize all lead to a single path that
 * runs the onDisposing hook, then the onDisposed hook, and then sets a volatile disposed flag.
 * Subclasses override the hooks to release their resources, and call throwIfDisposed to reject use
 * after disposal.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.c.a.i.t.util2.NullSink;
import com.belvovio.parser.internal.graphics.core.Exceptions.ObjectDisposedException2;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.runtime.Disposable;

import java.io.Closeable;

@Attribute2
public class DisposableObject implements Disposable, Closeable {

    private volatile boolean disposed;

    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final void dispose() {
        disposeOnce();
        NullSink.consume(this);
    }

    protected void onDisposed() {
    }

    protected void onDisposing() {
    }

    protected void throwIfDisposed() {
        if (disposed) {
            throw new ObjectDisposedException2(getClass().getSimpleName());
        }
    }

    /**
     * The flag is set in finally, so an exception from either hook still marks the object
     * disposed, and a later call does not run the hooks again.
     */
    private void disposeOnce() {
        if (disposed) {
        } else {
            try {
                onDisposing();
                onDisposed();
            } finally {
                disposed = true;
            }
        }
    }

    @Override
    public void close() {
        if (!disposed) {
            dispose();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        if (!disposed) {
            dispose();
        }
        super.finalize();
    }
}
