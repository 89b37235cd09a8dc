package com.aspose.email;

import com.aspose.email.internal.ah.CallbackDispatcher;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.SocketException;
import com.aspose.email.system.exceptions.ThreadAbortException;

import java.util.Iterator;

class RequestQueue2 implements IDisposable {

    //
    // уведомитель, сигнализирующий о наличии единиц работы
    //
    private final ManualResetEvent signal;
    //
    // синхронизация ожидающих единиц работы
    //
    private final Object requestsLock = new Object();
    private final List requests = new List();
    //
    // синхронизация выполняемой единицы работы
    //
    private final Object currentLock = new Object();
    private QueuedRequest current;
    //
    // синхронизация состояния очереди
    //
    private final Object stateLock = new Object();
    private volatile boolean disposed;
    //
    // фоновое выполнение единиц работы
    //
    private final NotificationPoller worker;
    //
    // владелец очереди единиц работы
    //
    private final QueueOwner owner;

    /**
     * Initializes a new instance of the RequestQueue2 class for the specified owner.
     * 
     * @param owner The owner of the queue.
     */
    public RequestQueue2(QueueOwner owner) {
        signal = new ManualResetEvent(false);
        worker = new NotificationPoller(new WorkerCallback(this));
        worker.start();
        this.owner = owner;
    }

    //<editor-fold desc="Properties">
    /**
     * Gets the current request being processed by worker thread of the queue.
     * 
     * @return Returns the request which is being processed by the worker thread.
     * If there is no current request being processed, null is returned.
     */
    private QueuedRequest getCurrent() {
        synchronized (currentLock) {
            return current;
        }
    }
    /**
     * Sets the current request being processed by worker thread of the queue.
     * 
     * @param value The current request.
     */
    private void setCurrent(QueuedRequest value) {
        synchronized (currentLock) {
            current = value;
        }
    }

    /**
     * Indicates whether the queue is disposed or not.
     * 
     * @return Returns true if the queue is disposed, otherwise false.
     */
    public final boolean isDisposed() {
        synchronized (stateLock) {
            return disposed;
        }
    }
    /**
     * Specifies whether the queue is disposed or not.
     * 
     * @param value True if the queue is disposed, otherwise false.
     */
    public final void setDisposed(boolean value) {
        synchronized (stateLock) {
            disposed = value;
        }
    }

    /**
     * Gets the owner of the queue.
     * 
     * @return Returns the owner of the queue.
     */
    public final QueueOwner getOwner() {
        return owner;
    }
    //</editor-fold>

    //<editor-fold desc="Public Methods">
    /**
     * Enqueues a new request, or executes it immediately if it has an execution context.
     * 
     * @param request The request to enqueue for execution.
     * @return The request being queued.
     */
    public final QueuedRequest enqueue(QueuedRequest request) {
        if (isDisposed()) {
            throw new AsposeException("Object has been disposed.");
        }

        if (request.getExecutionContext() != null) {
            try {
                request.checkState();
                request.doExecute();
                request.checkState();
                return request;
            } finally {
                request.complete();
            }
        }

        synchronized (requestsLock) {
            int index;
            if ((index = requests.indexOf(request)) >= 0) {
                throw new AsposeException("An item is already exists in the collection.");
            }
            requests.addItem(request);
        }
        signal.set();
        return request;
    }

    /**
     * Finish the job and set the required properties in the request.
     * 
     * @param request The request to be dequeued.
     * @param e The runtime exception thrown during the operation of the request.
     */
    public final void finish(QueuedRequest request, RuntimeException e) {
        if (request == null) {
            return;
        }

        synchronized (requestsLock) {
            requests.removeItem(request);
            if (request == getCurrent()) {
                setCurrent(null);
            }
        }

        if (request.getErrorInfo() == null && !request.isTimedOut() && !request.isCanceled()) {
            if (e != null) {
                Throwable t;
                for (t = e; t.getCause() != null; t = t.getCause()) {
                    //
                    // find the innermost cause
                    //
                }

                if (ResponseCodeFormatter.isInstance(t, SocketException.class)) {
                    SocketException se = (SocketException) t;
                    switch (se.getErrorCode()) {
                        case 10060:
                            e = new TimeoutException("The operation terminated. Timeout '{0}' has been reached.", request.getTimeout());
                            break;
                        default:
                            break;
                    }
                }

                request.setError(e);
                if (ResponseCodeFormatter.isInstance(e, TimeoutException.class)) {
                    request.setTimedOut(true);
                } else {
                    if (ResponseCodeFormatter.isInstance(e, OperationCanceledException.class)) {
                        request.setCanceled(true);
                    } else {
                        if (ResponseCodeFormatter.isInstance(e, ThreadAbortException.class)) {
                            request.setCanceled(true);
                        } else {
                            if (ResponseCodeFormatter.isInstance(e, InterruptedException.class)) {
                                request.setCanceled(true);
                            }
                        }
                    }
                }
            } else {
                request.setCanceled(true);
            }
        }
        request.complete();
    }

    /**
     * Cancels all requests in the queue (including current request).
     */
    public final void cancelAll() {
        synchronized (requestsLock) {
            Iterator<QueuedRequest> items = requests.iterator();
            while (items.hasNext()) {
                QueuedRequest item = items.next();
                item.setCanceled(true);
                item.complete();
            }
            requests.clear();
        }

        QueuedRequest request = getCurrent();
        setCurrent(null);

        if (request != null) {
            request.abort();
        }
    }
    //</editor-fold>

    /**
     * Process all pending requests, until the queue is disposed.
     */
    //<editor-fold desc="Private Methods">
    final void processQueue() {
        while (!isDisposed()) {
            setCurrent(null);
            QueuedRequest[] request = {null};
            synchronized (requestsLock) {
                if (requests.size() > 0) {
                    request[0] = (QueuedRequest) requests.get_Item(0);
                    setCurrent(request[0]);
                    requests.removeAt(0);
                } else {
                    signal.reset();
                }
            }
            if (request[0] == null) {
                //
                // wait for next request
                //
                signal.waitOne();
                continue;
            }

            if (isDisposed() ||
                    request[0].isCanceled() || request[0].isTimedOut()) {
                continue;
            }

            try {
                request[0].doExecute();
            } catch (ThreadAbortException ex) {
                request[0].setCanceled(true);
                getOwner().dispose();
            } catch (TimeoutException ex) {
                request[0].setTimedOut(true);
                getOwner().dispose();
            } catch (OperationCanceledException ex) {
                request[0].setCanceled(true);
            } catch (RuntimeException e) {
                Throwable t;
                for (t = e; t.getCause() != null; t = t.getCause()) {
                    //
                    // find the innermost cause
                    //
                }

                if (ResponseCodeFormatter.isInstance(t, SocketException.class)) {
                    SocketException se = (SocketException) t;
                    switch (se.getErrorCode()) {
                        case 10060: // connection timeout
                            //
                            // dispose the owner when the connection timed out
                            //
                            request[0].setTimedOut(true);
                            getOwner().dispose();
                            return;
                        default:
                            break;
                    }
                }

                request[0].setError(e);
            } finally {
                if (request[0].getCallback() != null) {
                    //
                    // run the callback of this request in the sync context
                    //
                    CallbackDispatcher.post(new RequestCallback(this, request));
                }
                request[0].complete();
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="IDisposable Members">

    /**
     * Disposes the resources that were acquired during the operation of the queue.
     */
    @Override
    public void dispose() {
        setDisposed(true);
        signal.set();
        cancelAll();
    }
    //</editor-fold>
}
