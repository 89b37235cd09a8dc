/*
 * Runs AsyncCommand objects one at a time on a background worker that the constructor starts.
 * enqueue runs an owned command at once on the caller's thread; otherwise it appends the command
 * to a locked list and sets an event that wakes runLoop. runLoop takes the head item and marks it
 * current, runs it, and records a timeout, abort or error on the command. It then schedules the
 * completion callback on the thread pool and releases the command. complete and cancelAll settle
 * commands from outside the loop, and dispose stops the loop and cancels whatever remains.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPoolHelper;
import com.aspose.email.internal.threading.WorkItem;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.SocketException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class WorkQueue implements IDisposable {
    public WorkQueue(Connection connection) {
        this.connection = connection;
        worker = new BackgroundWorker((Callback) (() ->
                this.runLoop()));
        worker.start();
    }

    /**
     * queueLock guards the list and the step of taking an item and marking it current. currentLock
     * only guards reads and writes of current.
     */
    private final Object queueLock = new Object();
    private final Object currentLock = new Object();

    private final List<AsyncCommand> items = new List<AsyncCommand>();
    private final BackgroundWorker worker;

    private AsyncCommand current;

    private AsyncCommand getCurrent() {
        AsyncCommand tmpValue;
        synchronized (this.currentLock) {
            tmpValue = this.current;
        }
        return tmpValue;
    }

    private void setCurrent(AsyncCommand value) {
        synchronized (this.currentLock) {
            this.current = value;
        }
    }

    private final Object stateLock = new Object();

    private volatile boolean disposed;

    public final boolean isDisposed() {
        boolean tmpValue;
        synchronized (this.stateLock) {
            tmpValue = this.disposed;
        }
        return tmpValue;
    }

    public final void setDisposed(boolean value) {
        synchronized (this.stateLock) {
            this.disposed = value;
        }
    }

    /**
     * Set after work is added and on dispose. It is reset only by the loop, while it holds
     * queueLock and finds the list empty. An enqueue adds under that lock and sets afterwards, so
     * its wake-up cannot be lost.
     */
    private final ManualResetEvent signal = new ManualResetEvent(false);
    private final Connection connection;

    public final Connection getConnection() {
        return this.connection;
    }

    public final AsyncCommand enqueue(AsyncCommand command) {
        if (this.isDisposed())
            throw new AsposeException("Object has been disposed.");

        // A command with an owner skips the queue and runs on the calling thread between acquire
        // calls. The finally block calls release whether run succeeds or throws.
        if (command.getOwner() != null) {
            try {
                command.acquire();
                command.run();
                command.acquire();
                return command;
            } finally {
                command.release();
            }
        }

        synchronized (this.queueLock) {
            // Adding the same command twice is rejected. The check and the add share the lock, so
            // two threads cannot both add it.
            if (this.items.indexOf(command) > -1)
                throw new AsposeException("An item is already exists in the collection.");
            this.items.addItem(command);
        }

        this.signal.set();
        return command;
    }

    /**
     * Removes the command from the pending list and clears it as current if it is running. Only a
     * command with no error that is neither completed nor canceled gets an outcome: a null error
     * marks it aborted, otherwise the error is stored and its type sets the timed-out or aborted
     * flag. release runs for every non-null command.
     */
    public final void complete(AsyncCommand command, RuntimeException error) {
        if (command == null)
            return;

        synchronized (this.queueLock) {
            this.items.removeItem(command);
            if (command == this.getCurrent())
                this.setCurrent(null);
        }

        if (command.getErrorInfo() == null && !command.isCompleted() && !command.isCanceled()) {
            if (error != null) {
                // unwrap to the innermost cause
                Throwable baseError = error;
                while (baseError.getCause() != null) baseError = baseError.getCause();
                if (TypeCast.isInstance(baseError, SocketException.class)) {
                    switch (((SocketException) baseError).getErrorCode()) {
                        // Socket error code 10060 is replaced with a TimeoutException that carries
                        // the command's timeout, so the command is then flagged as timed out.
                        case 10060:
                            error = new TimeoutException("The operation terminated. Timeout '{0}' has been reached.", command.getTimeout());
                            break;
                    }
                }

                command.setError(error);

                if (TypeCast.isInstance(error, TimeoutException.class))
                    command.setTimedOut(true);
                else if (TypeCast.isInstance(error, OperationCanceledException.class))
                    command.setAborted(true);
                else if (TypeCast.isInstance(error, ThreadAbortException.class))
                    command.setAborted(true);
                else if (TypeCast.isInstance(error, InterruptedException.class))
                    command.setAborted(true);
            } else {
                command.setAborted(true);
            }
        }

        command.release();
    }

    /**
     * Pending commands are aborted and released under the lock. The running command is then
     * cleared and completed outside the lock, without being marked aborted.
     */
    public final void cancelAll() {
        synchronized (this.queueLock) {
            for (AsyncCommand command : this.items) {
                command.setAborted(true);
                command.release();
            }
            this.items.clear();
        }

        AsyncCommand command = this.getCurrent();
        this.setCurrent(null);
        if (command != null)
            command.complete();
    }

    private void runLoop() {
        while (!this.isDisposed()) {
            // current is cleared at the start of each pass, so a finished command is not reported
            // as running while the loop waits.
            this.setCurrent(null);
            final AsyncCommand[] holder = new AsyncCommand[1];
            // Taking the head item, marking it current and removing it happen under one lock, so
            // complete and cancelAll see a consistent list and current command.
            synchronized (this.queueLock) {
                if (this.items.size() > 0) {
                    holder[0] = this.items.get_Item(0);
                    this.setCurrent(holder[0]);
                    this.items.removeAt(0);
                } else {
                    this.signal.reset();
                }
            }

            if (holder[0] == null) {
                this.signal.waitOne();
                continue;
            }

            // A command that was canceled or completed while pending, or any command after
            // dispose, is not run, released or given a callback here.
            if (!this.isDisposed()
                    && !holder[0].isCanceled()
                    && !holder[0].isCompleted()) {
                try {
                    holder[0].run();
                } catch (ThreadAbortException e) {
                    holder[0].setAborted(true);
                    this.getConnection().dispose();
                } catch (TimeoutException e) {
                    holder[0].setTimedOut(true);
                    this.getConnection().dispose();
                } catch (OperationCanceledException e) {
                    holder[0].setAborted(true);
                } catch (RuntimeException e) {
                    // unwrap to the innermost cause
                    Throwable baseError = e;
                    while (baseError.getCause() != null) baseError = baseError.getCause();
                    if (TypeCast.isInstance(baseError, SocketException.class)) {
                        switch (((SocketException) baseError).getErrorCode()) {
                            case 10060:
                                holder[0].setTimedOut(true);
                                this.getConnection().dispose();
                                // A socket timeout with code 10060 disposes the connection and
                                // returns, which ends runLoop. The finally block still schedules
                                // the callback and releases the command.
                                return;
                        }
                    }

                    holder[0].setError(e);
                } finally {
                    // The callback is queued on the thread pool, so the loop does not wait for it
                    // before taking the next item.
                    if (holder[0].getOnCompleted() != null)
                        ThreadPoolHelper.queueWorkItem(((WorkItem) (state ->
                                holder[0].getOnCompleted().invoke(holder[0]))));

                    holder[0].release();
                }
            }
        }
    }

    @Override
    public void dispose() {
        // The flag is set before the event, so a loop woken from waitOne re-checks isDisposed and
        // exits. Pending commands are cancelled last.
        this.setDisposed(true);
        this.signal.set();
        this.signal.close();
        this.cancelAll();
    }
}
