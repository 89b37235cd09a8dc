/*
 * Runs NotifyingOperation objects one at a time on the worker created in the constructor, in the
 * order they were queued. enqueue either runs an operation at once on the caller's thread, when it
 * has a sync context, or appends it to the pending list and sets the signal. processQueue takes
 * the head under queueLock, records it as current, runs it, posts its callback to the thread pool
 * and completes it. cancelAll and dispose cancel what is pending and abort the current operation.
 * A timeout or thread abort inside an operation also disposes the owning connection.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ThreadAbortException;

import java.util.Iterator;

class TaskQueue implements IDisposable {
    /**
     * Guards the pending list and the handover of its head into current.
     */
    private final Object queueLock = new Object();
    private final List<NotifyingOperation> pending = new List<>();
    private final AsyncOperationResult worker;
    private volatile boolean disposed;
    private final Object stateLock = new Object();
    private final AbstractConnection owner;
    /**
     * Starts unset. It is set when work is queued or on dispose, and the worker resets it only
     * when it finds the list empty under queueLock, so an item added after that reset still wakes
     * the worker.
     */
    private final ManualResetEvent signal = new ManualResetEvent(false);
    private NotifyingOperation current;
    private final Object currentLock = new Object();

    private NotifyingOperation getCurrent() {
        NotifyingOperation response;
        synchronized (this.currentLock) {
            response = this.current;
        }
        return response;
    }

    private void setCurrent(NotifyingOperation value) {
        synchronized (this.currentLock) {
            this.current = value;
        }
    }

    public final boolean isDisposed() {
        boolean v;
        synchronized (this.stateLock) {
            v = this.disposed;
        }
        return v;
    }

    public final void setDisposed(boolean v) {
        synchronized (this.stateLock) {
            this.disposed = v;
        }
    }

    public final AbstractConnection getOwner() {
        return this.owner;
    }

    public TaskQueue(AbstractConnection owner) {
        this.worker = new AsyncOperationResult(new VoidDelegate() {
            @Override
            public void invoke() {
                TaskQueue.this.processQueue();
            }
        });
        this.worker.restart();
        this.owner = owner;
    }

    /**
     * Throws if the queue is disposed or the same operation is already pending. An operation with
     * a sync context runs here: it is checked for cancellation before and after start and is
     * completed even when start or a check throws. Any other operation is only queued and returned
     * at once.
     */
    public final NotifyingOperation enqueue(NotifyingOperation task) {
        if (isDisposed()) {
            throw new AsposeException("Object has been disposed.");
        } else if (task.getSyncContext() != null) {
            try {
                task.throwIfCanceled();
                task.start();
                task.throwIfCanceled();
                return task;
            } finally {
                task.complete();
            }
        } else {
            synchronized (this.queueLock) {
                if (this.pending.indexOf(task) > -1) {
                    throw new AsposeException("An item is already exists in the collection.");
                }
                this.pending.addItem(task);
            }
            this.signal.set();
            return task;
        }
    }

    /**
     * Removes the operation from the queue and clears current if it is that operation. If it has
     * no error and is neither timed out nor canceled, a non-null e is stored as its error, and a
     * TimeoutException also marks it timed out, while cancellation, thread-abort and interruption
     * types mark it canceled; a null e marks it canceled. The operation is completed in every case
     * except when it is null.
     */
    public final void completeWithError(NotifyingOperation task, RuntimeException e) {
        if (task == null) {
            return;
        }
        synchronized (this.queueLock) {
            this.pending.removeItem(task);
            if (task == getCurrent()) {
                setCurrent(null);
            }
        }
        if (task.getErrorInfo() == null && !task.isTimedOut() && !task.isCanceled()) {
            if (e != null) {
                // walks to the innermost cause; the result is not used
                Throwable exception = e;
                while (exception.getCause() != null) {
                    exception = exception.getCause();
                }
                task.setError(e);
                if (TypeCaster.isInstanceOf(e, TimeoutException.class)) {
                    task.setTimedOut(true);
                } else if (TypeCaster.isInstanceOf(e, OperationCanceledException.class)) {
                    task.setCanceled(true);
                } else if (TypeCaster.isInstanceOf(e, ThreadAbortException.class)) {
                    task.setCanceled(true);
                } else if (TypeCaster.isInstanceOf(e, InterruptedException.class)) {
                    task.setCanceled(true);
                }
            } else {
                task.setCanceled(true);
            }
        }
        task.complete();
    }

    /**
     * Every pending operation is marked canceled and completed before the list is cleared, all
     * under queueLock; the running one is then taken out of current and aborted outside the lock.
     */
    public final void cancelAll() {
        synchronized (this.queueLock) {
            Iterator it = this.pending.iterator();
            while (it.hasNext()) {
                NotifyingOperation object = (NotifyingOperation) it.next();
                object.setCanceled(true);
                object.complete();
            }
            this.pending.clear();
        }
        NotifyingOperation object2 = getCurrent();
        setCurrent(null);
        if (object2 != null) {
            object2.abort();
        }
    }

    /**
     * Worker loop that exits only once disposed. An empty list resets the signal and waits. A
     * taken operation that is already canceled or timed out, or that is taken after dispose, is
     * dropped without start, callback or complete.
     */
    private void processQueue() {
        while (!isDisposed()) {
            setCurrent(null);
            // One-element array, so the anonymous callback below can reach the taken operation.
            final NotifyingOperation[] taken = new NotifyingOperation[]{null};
            synchronized (this.queueLock) {
                if (this.pending.size() > 0) {
                    taken[0] = this.pending.get_Item(0);
                    setCurrent(taken[0]);
                    this.pending.removeAt(0);
                } else {
                    this.signal.reset();
                }
            }
            if (taken[0] == null) {
                this.signal.waitOne();
            } else if (!isDisposed() && !taken[0].isCanceled() && !taken[0].isTimedOut()) {
                try {
                    taken[0].start();
                } catch (ThreadAbortException e) {
                    taken[0].setCanceled(true);
                    getOwner().dispose();
                } catch (TimeoutException e2) {
                    taken[0].setTimedOut(true);
                    getOwner().dispose();
                } catch (OperationCanceledException e3) {
                    taken[0].setCanceled(true);
                } catch (RuntimeException e4) {
                    taken[0].setError(e4);
                    // walks to the innermost cause; the result is not used
                    for (Throwable ex = e4; ex.getCause() != null; ex = ex.getCause()) {
                    }
                } finally {
                    // The callback runs on a pool thread, so it can run before or after complete
                    // below; any RuntimeException it throws is swallowed.
                    if (taken[0].getCallback() != null) {
                        ThreadPool.queueUserWorkItem(new WaitCallback() {
                            @Override
                            public void invoke(Object state) {
                                try {
                                    taken[0].getCallback().invoke(taken[0]);
                                } catch (RuntimeException runtimeException) {
                                }
                            }
                        });
                    }
                    taken[0].complete();
                }
            }
        }
    }

    @Override
    public void dispose() {
        // Marks the queue disposed first so the loop stops, and sets the signal to release a
        // waiting worker before closing it and cancelling the rest.
        setDisposed(true);
        this.signal.set();
        this.signal.close();
        cancelAll();
    }
}
