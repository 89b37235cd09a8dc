/*
 * Runs AsyncCommand2 objects one at a time, in the order they were enqueued, on a single
 * background worker that the constructor starts. enqueue appends a command and sets the event.
 * processQueue takes the head under queueLock, records it as current and runs it. It then records
 * timeout, cancel or error, hands any callback to the thread pool and signals completion. Commands
 * that carry an execution context bypass the list and run on the caller's thread. clear and
 * dispose cancel what is waiting and abort the running command.
 */
package com.aspose.email;

import com.aspose.email.internal.reflection.TypeHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ThreadAbortException;

class OperationQueue implements IDisposable {
    private final Object queueLock;
    /**
     * Pending commands in FIFO order; every read or write of this list happens under queueLock.
     */
    private final List<AsyncCommand2> items;
    private final AsyncTask worker;
    private volatile boolean disposed;
    private final Object disposedLock;

    private final ConnectionBase owner;

    private final ManualResetEvent signal;

    /**
     * The command the worker has taken from the list, guarded by currentLock so that clear can
     * abort it from another thread.
     */
    private AsyncCommand2 current;
    private final Object currentLock;

    public OperationQueue(ConnectionBase owner) {
        queueLock = new Object();
        items = new List<AsyncCommand2>();

        disposedLock = new Object();

        signal = new ManualResetEvent(false);

        currentLock = new Object();

        worker = new AsyncTask(new RetryAction() {
            @Override
            public void run() {
                processQueue();
            }
        });
        worker.start();
        this.owner = owner;
    }

    private AsyncCommand2 getCurrent() {
        synchronized (this.currentLock) {
            return current;
        }

    }

    private void setCurrent(AsyncCommand2 value) {
        synchronized (currentLock) {
            current = value;
        }
    }

    public final boolean isDisposed() {
        synchronized(this.disposedLock) {

            return disposed;
        }
    }

    public final void setDisposed(boolean value) {
        synchronized(this.disposedLock) {
            disposed = value;
        }
    }

    public final ConnectionBase getOwner() {
        return owner;
    }

    public final AsyncCommand2 enqueue(AsyncCommand2 command) {
        if (this.isDisposed()) {
            throw new AsposeException("Object has been disposed.");
        }

        // commands with an execution context run inline instead of being queued
        if (command.getExecutionContext() != null) {
            try {
                command.checkState();
                command.start();
                // checkState runs before and after start. The finally block signals completion
                // even when start or a check throws, so waiters are released.
                command.checkState();
            } finally {
                command.signalCompletion();
            }

            return command;
        }

        synchronized(this.queueLock) {
            // A command already in the list raises an exception instead of being added a second
            // time.
            if (items.indexOf(command) > -1) {
                throw new AsposeException("An item is already exists in the collection.");
            }

            items.addItem(command);
        }

        // The event is set after the lock is released. Because the worker resets the event only
        // while holding queueLock, an item added after its empty check is always followed by this
        // set.
        signal.set();
        return command;
    }

    public final void complete(AsyncCommand2 result, RuntimeException error) {
        if (result == null) {
            return;
        }

        synchronized(this.queueLock) {
            items.removeItem(result);
            if (result == getCurrent())
                setCurrent(null);
        }

        // A command that already has error info keeps its state. Otherwise, if it is not yet timed
        // out or canceled, a null error marks it canceled. A non-null error is stored, and
        // TimeoutException then sets timed out, while OperationCanceledException,
        // ThreadAbortException or InterruptedException set canceled.
        if (result.getErrorInfo() == null) {
            if (result.isTimedOut() == false && result.isCanceled() == false) {
                if (error != null) {
                    Throwable ex = error;
                    while (ex.getCause() != null) {
                        ex = ex.getCause();
                    }
                    result.setError(error);
                    if (TypeHelper.isInstanceOf(error, TimeoutException.class)) {
                        result.setTimedOut(true);
                    } else if (TypeHelper.isInstanceOf(error, OperationCanceledException.class)) {
                        result.setCanceled(true);
                    } else if (TypeHelper.isInstanceOf(error, ThreadAbortException.class)) {
                        result.setCanceled(true);
                    } else if (TypeHelper.isInstanceOf(error, InterruptedException.class)) {
                        result.setCanceled(true);
                    }
                } else {
                    result.setCanceled(true);
                }
            }
        }

        result.signalCompletion();
    }

    public final void clear() {
        synchronized(this.queueLock) {
            // Each waiting command is marked canceled and signaled before the list is emptied, all
            // under queueLock.
            for (AsyncCommand2 item : items) {
                item.setCanceled(true);
                item.signalCompletion();
            }

            items.clear();
        }

        AsyncCommand2 local = getCurrent();
        setCurrent(null);
        if (local != null) {
            local.abort();
        }
    }

    private void processQueue() {
        while (this.isDisposed() == false) {
            setCurrent(null);
            // A one-element array lets the anonymous callback below reach the command, since a
            // local captured by an inner class must be effectively final.
            final AsyncCommand2[] command = new AsyncCommand2[1];
            synchronized(queueLock) {
                if (this.items.size() > 0) {
                    AsyncCommand2 item = this.items.get_Item(0);
                    command[0] = item;
                    setCurrent(item);
                    this.items.removeAt(0);
                } else {
                    signal.reset();
                }
            }

            if (command[0] == null) {
                signal.waitOne();
                continue;
            }

            // Commands canceled or timed out while waiting are dropped without being started or
            // given a callback.
            if (this.isDisposed() || command[0].isCanceled() || command[0].isTimedOut()) {
                continue;
            }

            try {
                command[0].start();
            } catch (ThreadAbortException ex) {
                command[0].setCanceled(true);
                // Thread abort and timeout also dispose the owning connection; plain cancellation
                // leaves it open.
                this.getOwner().dispose();
            } catch (TimeoutException exT) {
                command[0].setTimedOut(true);
                this.getOwner().dispose();
            } catch (OperationCanceledException exW) {
                command[0].setCanceled(true);
            } catch (RuntimeException ex) {
                command[0].setError(ex);
                Throwable et = ex;
                while (et.getCause() != null) {
                    et = et.getCause();
                }
            } finally {
                if (command[0].getCallback() != null) {
                    // The callback runs on a pool thread, so it may run before or after
                    // signalCompletion. A RuntimeException it throws is caught and dropped.
                    ThreadPool.queueUserWorkItem(new WaitCallback() {
                        @Override
                        public void invoke(Object args) {
                            try {
                                command[0].getCallback().invoke(command[0]);
                            } catch (RuntimeException ex) {
                            }
                        }
                    });
                }
                command[0].signalCompletion();
            }
        }
    }

    @Override
    public void dispose() {
        // The flag is set before the worker is woken, so its loop ends instead of waiting again.
        setDisposed(true);
        signal.set();
        signal.close();
        clear();
    }
}
