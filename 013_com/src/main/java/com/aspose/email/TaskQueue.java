/*
 * Runs requests one at a time on a single background worker, started by the constructor, that
 * loops in processQueue until the queue is disposed. enqueue appends to a locked list and sets a
 * manual-reset event. The worker takes the head, marks it current, runs it and reports the outcome
 * through flags and an optional thread-pool callback; when the list is empty it resets the event
 * and blocks. Requests carrying an execution context skip the list and run on the caller's thread,
 * while complete, cancelAll and dispose end requests from outside the worker.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WorkItem;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ThreadAbortException;

class TaskQueue implements IDisposable
{
    /**
     * The flag is set before the event so the woken worker sees it and leaves its loop; queued
     * requests are then canceled and the running one finished.
     */
    @Override
    public void dispose()
    {
        setDisposed(true);
        signal.set();
        signal.close();
        cancelAll();
    }
    class Callback2 implements ThreadStart
    {
        public void run()
        {
            processQueue();
        }
    }
    /**
     * Guards queue; complete and processQueue also change current while holding it, so taking an
     * item and marking it current happen together.
     */
    private final Object queueLock = new Object();
    private final List<CompletableRequest> queue = new List<CompletableRequest>();
    private final ConnectionSettings worker;
    private volatile boolean disposed;
    private final Object disposedLock = new Object();
    private final ProtocolChannel host;
    /**
     * Starts unset. The worker resets it only inside queueLock when it finds the list empty, and
     * enqueue sets it after its add, so an add landing after that check is always followed by a
     * set that wakes the worker.
     */
    private final ManualResetEvent signal = new ManualResetEvent(false);
    /**
     * The request the worker is running, or null while it waits; guarded by currentLock.
     */
    private CompletableRequest current;
    private final Object currentLock = new Object();

    public TaskQueue(ProtocolChannel host)
    {
        worker = new ConnectionSettings(new Callback2());
        worker.start();
        this.host = host;
    }

    private CompletableRequest getCurrent()
    {
        synchronized (currentLock)
        {
            return current;
        }
    }

    private void setCurrent(CompletableRequest value)
    {
        synchronized (currentLock)
        {
            current = value;
        }
    }

    public final boolean isDisposed()
    {
        synchronized (disposedLock)
        {
            return disposed;
        }
    }

    public final void setDisposed(boolean value)
    {
        synchronized (disposedLock)
        {
            disposed = value;
        }
    }

    public final ProtocolChannel getHost()
    {
        return host;
    }

    /**
     * Returns the same request it was given; a request already in the list throws instead of being
     * queued twice.
     */
    public final CompletableRequest enqueue(CompletableRequest request)
    {
        if (isDisposed())
        {
            throw new AsposeException("Object has been disposed.");
        }
        // requests with a context are executed synchronously instead of being queued
        if (request.getExecutionContext() != null)
        {
            try
            {
                request.validate();
                request.start();
                request.validate();
                return request;
            }
            finally
            {
                // Completion is signaled even when start or validate throws; the exception still
                // reaches the caller.
                request.signalCompletion();
            }
        }
        synchronized (queueLock)
        {
            if (queue.indexOf(request) > -1)
            {
                throw new AsposeException("An item is already exists in the collection.");
            }
            queue.addItem(request);
        }
        signal.set();
        return request;
    }

    /**
     * Removes the request from the list and detaches it if it is current, then records an outcome
     * only when none exists yet. A given error is stored and, by its type, may also mark the
     * request timed out or canceled; no error marks it canceled, so complete(r, null) on a fresh
     * request leaves it canceled. Waiters are signaled on every non-null call.
     */
    public final void complete(CompletableRequest request, RuntimeException error)
    {
        if (request == null)
        {
            return;
        }
        synchronized (queueLock)
        {
            queue.removeItem(request);
            if (request == getCurrent())
            {
                setCurrent(null);
            }
        }
        if (request.getErrorInfo() != null || request.isTimedOut() || request.isCanceled())
        {
        }
        else if (error != null)
        {
            {
                Throwable temp = error;
                while (temp.getCause() != null)
                {
                    temp = temp.getCause();
                }
            }
            request.setError(error);
            if (TypeConverter.isInstanceOf(error, TimeoutException.class))
            {
                request.setTimedOut(true);
            }
            else if (TypeConverter.isInstanceOf(error, OperationCanceledException.class))
            {
                request.setCanceled(true);
            }
            else if (TypeConverter.isInstanceOf(error, ThreadAbortException.class))
            {
                request.setCanceled(true);
            }
            else if (TypeConverter.isInstanceOf(error, InterruptedException.class))
            {
                request.setCanceled(true);
            }
        }
        else
        {
            request.setCanceled(true);
        }
        request.signalCompletion();
    }

    /**
     * Each queued request is marked canceled and signaled before the list is emptied; the current
     * one is detached and finished outside queueLock.
     */
    public final void cancelAll()
    {
        synchronized (queueLock)
        {
            for (CompletableRequest rq : queue)
            {
                rq.setCanceled(true);
                rq.signalCompletion();
            }
            queue.clear();
        }
        CompletableRequest current = getCurrent();
        setCurrent(null);
        if (current != null)
        {
            current.finish();
        }
    }

    private void processQueue()
    {
        while (!isDisposed())
        {
            setCurrent(null);
            // A one-element array lets the anonymous work item below read the request taken in
            // this pass.
            final CompletableRequest[] request = new CompletableRequest[] { null };
            synchronized (queueLock)
            {
                if (queue.size() > 0)
                {
                    request[0] = queue.get_Item(0);
                    setCurrent(request[0]);
                    queue.removeAt(0);
                }
                else
                {
                    signal.reset();
                }
            }
            if (request[0] == null)
            {
                // Nothing was queued, so block until enqueue or dispose sets the event, then
                // re-check the disposed flag.
                signal.waitOne();
                continue;
            }
            // Requests canceled or timed out while they waited are not started.
            if (!isDisposed() && !request[0].isCanceled() && !request[0].isTimedOut())
            {
                try
                {
                    request[0].start();
                }
                catch (ThreadAbortException exception)
                {
                    // An abort or a timeout also disposes the host channel, while an
                    // OperationCanceledException only marks the request canceled.
                    request[0].setCanceled(true);
                    getHost().dispose();
                }
                catch (TimeoutException exception)
                {
                    request[0].setTimedOut(true);
                    getHost().dispose();
                }
                catch (OperationCanceledException exception)
                {
                    request[0].setCanceled(true);
                }
                catch (RuntimeException exception)
                {
                    request[0].setError(exception);
                    {
                        Throwable temp = exception;
                        while (temp.getCause() != null)
                        {
                            temp = temp.getCause();
                        }
                    }
                }
                finally
                {
                    // The callback goes to the thread pool, so it may run before or after waiters
                    // are released below; any RuntimeException it throws is swallowed.
                    if (request[0].getCallback() != null)
                    {
                        ThreadPool.queueUserWorkItem(new WorkItem() {
                            public void invoke(Object state)
                            {
                                try
                                {
                                    request[0].getCallback().invoke(request[0]);
                                }
                                catch (RuntimeException ignored) {}
                            }
                        });
                    }
                    request[0].signalCompletion();
                }
            }
        }
    }
}
