/*
 * Gives subclasses a dispose pattern. dispose runs the release hooks through disposeCore and tells
 * GC to skip finalization, and after that checkNotDisposed throws. Subclasses override
 * releaseManaged and releaseUnmanaged, which are both empty here.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.exceptions2.ObjectDisposedException;
import com.belvovio.parser.internal.c.a.s.ms.System.ArrayMarker;
import com.belvovio.parser.internal.c.a.s.ms.System.GC;
import com.belvovio.parser.internal.c.a.s.ms.System.IDisposable;
import com.belvovio.parser.internal.c.a.s.ms.System.ObjectUtil;

/**
 * Base class that releases its resources only once and is marked as disposed
 * even if releasing them throws an exception.
 */
@ArrayMarker
public class Disposable implements IDisposable {
    private boolean disposed;

    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final void dispose() {
        // Passes true so both release hooks can run. If a hook throws, suppressFinalize is
        // skipped, but disposeCore has still set the flag, so a repeat call does nothing.
        disposeCore(true);
        GC.suppressFinalize(this);
    }

    protected void releaseManaged() {
    }

    protected void releaseUnmanaged() {
    }

    /**
     * Subclass members call this before doing work. The exception names the runtime type, so it
     * carries the subclass's full name rather than this base class.
     */
    protected final void checkNotDisposed() {
        if (isDisposed()) {
            throw new ObjectDisposedException(ObjectUtil.getType(this).getFullName());
        }
    }

    private void disposeCore(boolean disposing) {
        if (!this.disposed) {
            try {
                // Unmanaged release runs first. Managed release follows only when disposing is
                // true, and it is skipped if releaseUnmanaged throws.
                releaseUnmanaged();
                if (disposing) {
                    releaseManaged();
                }
            } finally {
                this.disposed = true;
            }
        }
    }
}
