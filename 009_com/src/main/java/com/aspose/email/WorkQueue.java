/*
 * Runs commands for one owner channel from a worker loop started by a PeriodicTimer. submit
 * appends to a locked list and sets a reset event, and processQueue takes commands from the front
 * in order, executes them, records errors or cancellation, and sets each command's wait handle.
 * finish and cancelAll let other threads complete or abandon commands, and dispose ends the loop.
 * Separate locks guard the queue, the current command and the disposed flag.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.base.platform.util.threading.ResetEvent;
import com.belvovio.parser.internal.core.base.platform.util.threading.ThreadPool;
import com.belvovio.parser.internal.core.base.platform.util.threading.WaitCallback;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.exceptions.ExternalException2;
import com.belvovio.parser.internal.exceptions.ThreadAbortException;
import com.belvovio.parser.internal.c.a.e.system.Disposable;
import com.belvovio.parser.internal.core.base.platform.util.operators.NumericConverter;

class WorkQueue implements Disposable {

    private final Object queueLock = new Object();
    private final GenericList<EventedCommand> queue = new GenericList<EventedCommand>();

    private final PeriodicTimer worker;

    private volatile boolean disposed;
    private final Object disposedLock = new Object();

    private final ChannelBase owner;
    private final ResetEvent signal = new ResetEvent(false);
    private EventedCommand current;
    private final Object currentLock = new Object();

    private EventedCommand getCurrent() {
        synchronized (currentLock) {
            return current;
        }
    }

    private void setCurrent(EventedCommand value) {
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

    public WorkQueue(ChannelBase owner) {
        this.worker = new PeriodicTimer(new Action() {
            @Override
            public void run() {
                processQueue();
            }
        });

        this.worker.start();

        this.owner = owner;
    }

    public final ChannelBase getOwner() {
        return this.owner;
    }

    /**
     * A command with a parent is not queued. It runs synchronously on the caller's thread, with
     * completion checks before and after, and its wait handle is set even if it throws. Submitting
     * a command that is still queued throws.
     */
    public final EventedCommand submit(EventedCommand command) {
        if (this.isDisposed()) {
            throw new AsposeException("Object has been disposed.");
        }

        if (command.getParent() != null) {
            try {
                command.checkCompletion();
                command.doExecute();
                command.checkCompletion();
                return command;
            } finally {
                command.setWaitHandle();
            }
        }
        synchronized (queueLock) {
            if (queue.indexOf(command) > -1)
            {
                throw new AsposeException("An item is already exists in the collection.");
            }
            queue.addItem(command);
        }
        // Setting the event after releasing the lock wakes a worker waiting on an empty queue.
        signal.set();
        return command;
    }

    /**
     * Removes the command whether it is queued or running. The error is classified only when none
     * is recorded and the command is neither timed out nor canceled; a null error in that case
     * marks it canceled. The wait handle is then set.
     */
    public final void finish(EventedCommand command, RuntimeException error) {
        if (command == null) {
            return;
        }

        synchronized (queueLock) {
            queue.removeItem(command);
            if (command == getCurrent()) {
                setCurrent(null);
            }
        }

        if (command.getErrorInfo() == null && !command.isTimedOut() && !command.isCanceled()) {
            if (error != null) {
                Throwable cause = error;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                // If the innermost cause is an ExternalException2 with code 10060, the error
                // becomes a TimeoutException carrying the command's timeout, which then marks the
                // command timed out below.
                if (NumericConverter.isInstanceOf(cause, ExternalException2.class)) {
                    switch (((ExternalException2) cause).getErrorCode()) {
                        case 10060: {
                            error = new TimeoutException("The operation terminated. Timeout '{0}' has been reached.", command.getTimeout());
                            break;
                        }
                    }
                }
                command.setErrorInfo(error);
                if (NumericConverter.isInstanceOf(error, TimeoutException.class)) {
                    command.setTimedOut(true);
                } else if (NumericConverter.isInstanceOf(error, OperationCanceledException.class)) {
                    command.setCanceled(true);
                } else if (NumericConverter.isInstanceOf(error, ThreadAbortException.class)) {
                    command.setCanceled(true);
                } else if (NumericConverter.isInstanceOf(error, InterruptedException.class)) {
                    command.setCanceled(true);
                }
            } else {
                command.setCanceled(true);
            }
        }

        command.setWaitHandle();
    }

    /**
     * Queued commands are marked canceled and released under the lock. The running command, if
     * any, is detached and asked to cancel outside it.
     */
    public final void cancelAll() {
        synchronized (queueLock) {
            for (EventedCommand command : queue) {
                command.setCanceled(true);
                command.setWaitHandle();
            }
            queue.clear();
        }

        EventedCommand command = getCurrent();
        setCurrent(null);

        if (command != null) {
            command.cancel();
        }
    }

    private void processQueue() {
        // Each pass clears current, then, under the queue lock, either dequeues the first command
        // as current or resets the signal. Because the reset happens inside the lock, a submit
        // that adds a command afterwards also sets the signal afterwards, so no wakeup is lost.
        while (!this.isDisposed()) {
            this.setCurrent(null);
            final EventedCommand[] holder = new EventedCommand[]{null};
            synchronized (queueLock) {
                if (queue.size() > 0) {
                    EventedCommand command = queue.get_Item(0);
                    holder[0] = command;

                    setCurrent(command);
                    queue.removeAt(0);
                } else {
                    signal.reset();
                }
            }
            //Nothing to do, go to sleep                
            if (holder[0] == null) {
                signal.waitOne();
                continue;
            }

            //Did another thread call dispose?
            if (this.isDisposed()) {
                // continue returns to the loop condition, which now ends the loop.
                continue;
            }

            // Commands canceled or timed out while still queued are skipped without running.
            if (holder[0].isCanceled() || holder[0].isTimedOut()) {
                continue;
            }

            try {
                holder[0].doExecute();
            } catch (ThreadAbortException ex) {
                // A thread abort or timeout also disposes the owner channel; a plain cancellation
                // does not.
                holder[0].setCanceled(true);
                getOwner().dispose();
            } catch (TimeoutException timeout) {
                holder[0].setTimedOut(true);
                getOwner().dispose();
            } catch (OperationCanceledException cancel) {
                holder[0].setCanceled(true);
            } catch (RuntimeException ex) {
                holder[0].setErrorInfo(ex);
                Throwable cause = ex;

                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }

                // An innermost ExternalException2 with code 10060 disposes the owner and ends the
                // loop. The finally block below still runs for this command before the return.
                if (NumericConverter.isInstanceOf(cause, ExternalException2.class)) {
                    switch (((ExternalException2) cause).getErrorCode()) {
                        case 10060: {
                            getOwner().dispose();
                            return;
                        }
                    }
                }
            } finally {
                if (holder[0].getCompletedCallback() != null) {
                    // The completed callback runs on a pool thread, so it does not hold up the
                    // next command, and any RuntimeException it throws is discarded.
                    ThreadPool.queueUserWorkItem(new WaitCallback() {
                        @Override
                        public void invoke(Object obj) {
                            try {
                                holder[0].getCompletedCallback().invoke(holder[0]);
                            } catch (RuntimeException ex) {

                            }
                        }
                    });
                }
                holder[0].setWaitHandle();
            }
        }
    }

    @Override
    public void dispose() {
        // The flag is set before signalling, so a worker woken from waitOne sees it and leaves the
        // loop. cancelAll then releases queued commands and cancels the running one.
        this.setDisposed(true);
        signal.set();
        signal.close();
        this.cancelAll();
    }
}
