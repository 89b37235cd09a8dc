/*
 * Runs one action on a background worker thread and exposes it as an IAsyncResult. A constructor
 * builds the thread and ties the task to a Cancellable, whose registered callback aborts the
 * worker; start() then clears the wait handle and launches the thread. The worker moves status
 * from 2 to 3 and then to 5, 6 or 7, and its finally block sets the handle, so waiters wake
 * whether the action finished, was cancelled or threw. Status reads and writes share one lock
 * because the worker and its callers run on different threads.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManagedThread;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadStart;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ThreadAbortException;
import com.aspose.email.system.threading.WaitHandle;

class AsyncTask implements IAsyncResult, IDisposable {
    /**
     * Returned by getAsyncState; only the delegate constructor sets it, so it stays null for tasks
     * built from a RetryAction.
     */
    private Object state;
    private Cancellable context;
    private int options;
    private ManagedThread worker;
    // 2 initial, 3 running, 5 completed, 6 aborted or cancelled, 7 failed
    private int status;
    /**
     * Monitor for status, so a status written on the worker thread is seen by threads calling
     * getStatus.
     */
    private Object lock;
    /**
     * Holds the exception that ended the action when status is 7; stays null for the other
     * outcomes.
     */
    private RuntimeException failure;
    /**
     * Created unsignalled, set by the worker as it exits and cleared again by start().
     */
    private ManualResetEvent waitHandle;

    public AsyncTask(final RetryAction action) {
        // Uses the default Cancellable and options 0.
        this(action, Cancellable.getDefault(), 0);
    }

    public AsyncTask(final RetryAction action, Cancellable context, int options) {
        this.context = new Cancellable();
        this.status = 2;
        this.lock = new Object();
        this.waitHandle = new ManualResetEvent(false);
        this.worker = new ManagedThread(new ThreadStart() {
            @Override
            public void invoke() {
                try {
                    // Status becomes 3 before the action runs, so a poller can tell a launched
                    // task from one never started (still 2).
                    AsyncTask.this.setStatus(3);
                    action.invoke();
                    AsyncTask.this.setStatus(5);
                } catch (ThreadAbortException e) {
                    AsyncTask.this.setStatus(6);
                } catch (OperationCanceledException e) {
                    AsyncTask.this.setStatus(6);
                } catch (RuntimeException e) {
                    // The exception is stored before status turns 7, so it is in place by the time
                    // a reader sees 7.
                    AsyncTask.this.failure = e;
                    AsyncTask.this.setStatus(7);
                } finally {
                    // Runs on each path out of the try, including cancellation and failure, so
                    // threads blocked on the wait handle are released.
                    AsyncTask.this.waitHandle.set();
                }

            }
        });
        this.worker.setBackground(true);
        this.context = context;
        this.options = options;
        // The callback handed to the context calls finish(), which aborts the worker thread.
        context.registerCallback(new RetryAction() {
            @Override
            public void invoke() {
                AsyncTask.this.finish();
            }
        });
        context.setCancelled(false);
        // The context is given the same wait handle that the worker signals.
        context.register(this.waitHandle);
    }

    public AsyncTask(final DelegateBase2<Object> delegate, Object state, final Cancellable context, int options) {
        this.context = new Cancellable();
        this.status = 2;
        this.lock = new Object();
        this.waitHandle = new ManualResetEvent(false);
        this.worker = new ManagedThread(new ThreadStart() {
            @Override
            public void invoke() {
                try {
                    AsyncTask.this.setStatus(3);
                    // The delegate receives the context, not state; state only comes back through
                    // getAsyncState.
                    delegate.invokeWith(context);
                    AsyncTask.this.setStatus(5);
                } catch (ThreadAbortException e) {
                    AsyncTask.this.setStatus(6);
                } catch (OperationCanceledException e) {
                    AsyncTask.this.setStatus(6);
                } catch (RuntimeException e) {
                    AsyncTask.this.failure = e;
                    AsyncTask.this.setStatus(7);
                } finally {
                    AsyncTask.this.waitHandle.set();
                }

            }
        });
        this.worker.setBackground(true);
        this.state = state;
        this.context = context;
        this.options = options;
        context.registerCallback(new RetryAction() {
            @Override
            public void invoke() {
                AsyncTask.this.finish();
            }
        });
        context.setCancelled(true);
        context.register(this.waitHandle);
    }

    /**
     * Any exception from abort is discarded, so the context callback does not throw.
     */
    private void finish() {
        try {
            this.worker.abort();
        } catch (Exception e) {
        }
    }

    public final int getStatus() {
        synchronized (this.lock) {
            return this.status;
        }
    }

    final void setStatus(int value) {
        synchronized (this.lock) {
            this.status = value;
        }
    }

    @Override
    public final boolean isCompleted() {
        // Only 5 counts; a task ending as 6 or 7 reports false, so wait on the handle to learn
        // that it has stopped.
        return this.getStatus() == 5;
    }

    public final void start() {
        // Reset comes before start: in the other order the worker could set the handle first and
        // the reset would clear it, leaving waiters blocked.
        this.waitHandle.reset();
        this.worker.start();
    }

    @Override
    public void dispose() {
        this.waitHandle.close();
        if (this.worker.isAlive()) {
            this.worker.abort();
        }

    }

    public final void resume() {
        this.worker.resume();
    }

    @Override
    public final Object getAsyncState() {
        return this.state;
    }

    @Override
    public final WaitHandle getAsyncWaitHandle() {
        return this.waitHandle;
    }

    @Override
    public final boolean getCompletedSynchronously() {
        // The action runs on the worker thread, never on the caller's.
        return false;
    }
}
