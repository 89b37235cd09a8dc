/*
 * Represents a cancelled request as an AsyncResult. It copies the callback, key and state from a
 * Request, and cancel() marks it complete, signals any wait handle and then calls the callback
 * with itself. The wait handle is created only when first asked for. Both cancel() and that
 * creation take this object's lock, so a waiter never misses the signal.
 */
package com.aspose.slides.compat.convert.runtime.compat.convert;

import com.aspose.slides.p6a2feef8.convert.AsyncCallback;
import com.aspose.slides.p6a2feef8.convert.AsyncResult;
import com.aspose.slides.compat.convert.threading.ResetEvent;
import com.aspose.slides.p6a2feef8.pbdb106a0.threading.WaitHandle;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks.Request;

public class CancellationHandle implements AsyncResult {

    private AsyncCallback listener;
    private Object key;
    private ResetEvent waitHandle;
    private boolean cancelled;
    private Object state;

    public CancellationHandle(final Request task) {
        this.listener = task.getCallback();
        this.key = task.getKey();
        this.state = task.getState();
    }

    /**
     * The flag and the signal change under the lock, but the callback runs after the lock is
     * released; nothing stops a second call from invoking the callback again.
     */
    public void cancel() {
        synchronized (this) {
            this.cancelled = true;
            if (this.waitHandle != null) {
                this.waitHandle.set();
            }
        }
        if (this.listener != null) {
            this.listener.invoke(this);
        }
    }

    public Object getState() {
        return this.state;
    }

    @Override
    public Object getAsyncState() {
        return this.key;
    }

    @Override
    public WaitHandle getAsyncWaitHandle() {
        this.ensureWaitHandle();
        return this.waitHandle;
    }

    @Override
    public boolean isCompletedSynchronously() {
        return false;
    }

    @Override
    public boolean isCompleted() {
        return this.cancelled;
    }

    // Lazily creates the wait handle, already signalled if cancel() ran first.
    private void ensureWaitHandle() {
        synchronized (this) {
            if (this.waitHandle == null) {
                this.waitHandle = new ResetEvent(this.cancelled);
            }
        }
    }
}
