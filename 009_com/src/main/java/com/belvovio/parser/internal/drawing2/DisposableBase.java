/*
 * Gives subclasses a one-time disposal sequence and a guard for use after disposal.
 */
package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.conversion.Disposer;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.c.a.e.system.Disposable;
import com.belvovio.parser.internal.exceptions.ObjectDisposedException2;

public class DisposableBase implements Disposable {
    /**
     * Set once in disposeCore and never cleared again.
     */
    private boolean disposed;

    public DisposableBase() {

    }

    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        // Runs the release hooks first and only then hands the object to Disposer.
        this.disposeCore(true);
        Disposer.dispose(this);
    }

    /**
     * Called only on explicit disposal; subclasses clear their object references here.
     */
    protected void releaseResources() {
    }

    /**
     * Called on every disposal, before {@link #releaseResources()}.
     */
    protected void releaseManagedResources() {
    }

    /**
     * Subclasses call this at the start of members that must fail once the object is disposed.
     */
    protected void checkNotDisposed() {
        if (this.isDisposed()) {
            throw new ObjectDisposedException2(ObjectHelper.typeOf(this).getName());
        }
    }

    private void disposeCore(boolean disposing) {
        // A second dispose skips the hooks but still reaches Disposer.dispose.
        if (disposed)
            return;

        try {
            releaseManagedResources();
            if (disposing) {
                releaseResources();
            }
        } finally {
            // Set in finally, so a hook that throws still leaves the object marked as disposed,
            // and the hooks never run again.
            disposed = true;
        }
    }
}
