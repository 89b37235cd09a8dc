/*
 * Runs protocol operations one at a time on a background worker that the constructor starts.
 * enqueue either runs an operation directly in the calling thread or appends it to pending and
 * sets signal. runLoop takes the oldest pending item, marks it current, runs it and finishes it.
 * pending is guarded by listLock, current by currentLock, and disposed by its own lock. complete,
 * cancelAll and dispose let other threads end one item, all items, or the whole queue.
 */
package com.aspose.email;

class TaskQueue implements com.aspose.email.system.IDisposable {
    private final java.lang.Object listLock = new java.lang.Object();
    private CompletableImapOperation current;
    private final java.lang.Object currentLock = new java.lang.Object();
    private final com.aspose.email.system.collections.generic.List<CompletableImapOperation> pending;
    private final SessionWorker worker;
    private volatile boolean disposed;
    private final java.lang.Object disposedLock = new java.lang.Object();
    private final ProtocolClient owner;
    /**
     * Wakes the worker. It is set whenever work is added or the queue is disposed, and the worker
     * resets it only while holding listLock and finding pending empty.
     */
    private final com.aspose.email.internal.threading.ManualResetEvent signal = new com.aspose.email.internal.threading.ManualResetEvent(false);

    private CompletableImapOperation getCurrent() {
        synchronized (currentLock) {
            return current;
        }
    }

    private void setCurrent(CompletableImapOperation value) {
        synchronized (currentLock) {
            current = value;
        }
    }

    public final boolean isDisposed() {
        synchronized (disposedLock) {
            return disposed;
        }
    }

    public final void setDisposed(boolean value) {
        synchronized (disposedLock) {
            disposed = value;
        }
    }

    public TaskQueue(ProtocolClient owner) {
        pending = new com.aspose.email.system.collections.generic.List<CompletableImapOperation>();
        worker = new SessionWorker(new WorkerCallback() {
            @Override
            public void run() {
                runLoop();
            }
        });

        worker.start();

        this.owner = owner;
    }

    public final ProtocolClient getOwner() {
        return owner;
    }

    /**
     * Returns the same item it was given. Adding after dispose throws, and so does adding an item
     * that is already pending.
     */
    public final CompletableImapOperation enqueue(CompletableImapOperation item) {

        if (isDisposed()) {
            throw new AsposeException("Object has been disposed.");
        }
        // operations with an execution context run immediately instead of being queued
        if (item.getExecutionContext() != null) {
            // State is checked both before and after startCore, and finish runs in the finally
            // block even when startCore or a check throws.
            try {
                item.verifyState();
                item.startCore();
                item.verifyState();
                return item;
            } finally {
                item.finish();
            }
        }

        synchronized (listLock) {
            if (pending.indexOf(item) > -1) {
                throw new AsposeException("An item is already exists in the collection.");
            }
            pending.addItem(item);
        }
        // Setting the signal after the lock is released still wakes the worker, because its reset
        // happens only under the same lock while the list is empty.
        signal.set();
        return item;
    }

    /**
     * Ends an item from outside the worker. The item is removed from pending and cleared as
     * current if it is the running item, and finish is called in every non-null case.
     */
    public final void complete(CompletableImapOperation item, RuntimeException error) {

        if (item == null) {
            return;
        }

        synchronized (listLock) {
            pending.removeItem(item);
            if (!(item == getCurrent())) {
            } else {
                setCurrent(null);
            }
        }

        // An item that already has an error, timed out or was canceled keeps its state. Otherwise
        // a given error is stored, and its type sets the timed-out flag for TimeoutException or
        // the canceled flag for the three cancel-like types. A null error marks the item canceled.
        if ((item.getErrorInfo() == null) && (!item.isTimedOut() && !item.isCanceled())) {
            if (error != null) {
                Throwable innerException = error;

                while (innerException.getCause() != null) {
                    innerException = innerException.getCause();
                }

                item.setError(error);

                if (com.aspose.email.internal.util.TypeHelper.is(error, TimeoutException.class)) {
                    item.setTimedOut(true);
                } else if (com.aspose.email.internal.util.TypeHelper.is(error,
                        OperationCanceledException.class)) {
                    item.setCanceled(true);
                } else if (com.aspose.email.internal.util.TypeHelper.is(error,
                        com.aspose.email.system.exceptions.ThreadAbortException.class)) {
                    item.setCanceled(true);
                } else if (com.aspose.email.internal.util.TypeHelper.is(error, java.lang.InterruptedException.class)) {
                    item.setCanceled(true);
                }
            } else {
                item.setCanceled(true);
            }
        }

        item.finish();
    }

    public final void cancelAll() {

        // Pending items are canceled and finished while listLock is held. The running item is then
        // taken out of current, and its cancel is called after the lock is released.
        synchronized (listLock) {
            for (CompletableImapOperation item : pending) {
                item.setCanceled(true);
                item.finish();
            }
            pending.clear();
        }

        CompletableImapOperation cancelInProgress = getCurrent();
        setCurrent(null);

        if (cancelInProgress != null) {
            cancelInProgress.cancel();
        }
    }

    private void runLoop() {
        // Each pass clears current, then takes the first pending item under listLock as current
        // and removes it, or resets signal when nothing is pending.
        while (!isDisposed()) {
            setCurrent(null);
            final CompletableImapOperation[] holder1 = { null };
            synchronized (listLock) {

                if (pending.size() > 0) {
                    CompletableImapOperation receivedItem = pending.get_Item(0);
                    holder1[0] = receivedItem;
                    setCurrent(receivedItem);
                    pending.removeAt(0);
                } else {
                    signal.reset();
                }
            }

            // With nothing to run, the worker blocks until enqueue or dispose sets the signal. An
            // item that is already canceled or timed out is not started, and neither is any item
            // after dispose.
            if (holder1[0] == null) {
                signal.waitOne();
            } else if (!isDisposed() && !holder1[0].isCanceled() && !holder1[0].isTimedOut()) {

                try {
                    holder1[0].startCore();
                } catch (com.aspose.email.system.exceptions.ThreadAbortException e) {
                    holder1[0].setCanceled(true);
                    getOwner().dispose();
                } catch (TimeoutException e) {
                    holder1[0].setTimedOut(true);
                    getOwner().dispose();
                } catch (OperationCanceledException e) {
                    holder1[0].setCanceled(true);
                } catch (RuntimeException ex) {
                    holder1[0].setError(ex);

                    Throwable inner = ex;
                    while (inner.getCause() != null) {
                        inner = inner.getCause();
                    }
                } finally {
                    // The callback runs on the thread pool, so it may run after finish below and
                    // after the worker has moved on. Each pass creates its own holder array, so
                    // the callback sees its own item.
                    if (holder1[0].getCallback() != null) {
                        com.aspose.email.internal.threading.ThreadPool.queueUserWorkItem(new com.aspose.email.internal.threading.WaitCallback() {
                            @Override
                            public void invoke(Object state) {
                                try {
                                    holder1[0].getCallback().invoke(holder1[0]);
                                } catch (RuntimeException ignored) {
                                    // failures inside the callback are ignored
                                }
                            }
                        });
                    }
                    holder1[0].finish();
                }
            }
        }
    }

    @Override
    public void dispose() {
        // disposed is set before the signal, so the woken worker sees it and leaves its loop;
        // cancelAll then ends whatever remains.
        setDisposed(true);
        signal.set();
        signal.close();
        cancelAll();
    }
}
