/*
 * Owns the cancelled, done, wait-handle and callback state behind one CancellationToken, and each
 * of these is guarded by its own lock object. The token is created once in the constructor and
 * returned by getToken. cancel sets the cancelled flag and then runs the registered callback.
 * dispose cancels before marking the source disposed, after which register on its token throws.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.threading.WaitHandle;

final class CancellationTokenSource implements IDisposable {
    private final CancellationToken token;

    public CancellationTokenSource() {
        this.token = new CancellationToken(this);
    }

    private final Object cancelLock = new Object();
    private boolean canceled;

    public final boolean isCancelled() {
        synchronized (cancelLock) {
            return this.canceled;
        }
    }

    public final void setCancelled(boolean cancelled) {
        synchronized (cancelLock) {
            this.canceled = cancelled;
        }
    }

    private final Object doneLock = new Object();
    private boolean done;

    public final boolean isDone() {
        synchronized (doneLock) {
            return this.done;
        }
    }

    final void setDone(boolean done) {
        synchronized (doneLock) {
            this.done = done;
        }
    }

    private final Object handleLock = new Object();
    private WaitHandle handle;

    final void setWaitHandle(WaitHandle handle) {
        synchronized (handleLock) {
            this.handle = handle;
        }
    }

    public final CancellationToken getToken() {
        return this.token;
    }

    public final void cancel() {
        // Once the flag is set, a repeated cancel returns here without running the callback again.
        if (this.isCancelled())
            return;

        setCancelled(true);
        invokeCallback();
    }

    private boolean disposed;

    final boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public final void dispose() {
        this.cancel();
        // Set only after cancel returns, so the callback still runs during dispose.
        this.disposed = true;
    }

    private final Object callbackLock = new Object();
    private Action2 callback;

    void setCallback(Action2 value) {
        synchronized (callbackLock) {
            this.callback = value;
        }
    }

    private void invokeCallback() {
        synchronized (callbackLock) {
            // The callback runs while callbackLock is held, so a concurrent setCallback waits
            // until it returns.
            if (this.callback != null)
                this.callback.invoke();
        }
    }
}
