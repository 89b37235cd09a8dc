/*
 * Runs two background loops over one ConnectionBase: a write loop fed by the pending list and a
 * read loop fed by the queue list. addPending and addQueued append under each list's own lock,
 * then start a loop or wake the running one. Subclasses implement onWrite and onRead, which take
 * work with takePending and takeQueued. completeRequest removes a finished operation from both
 * lists, runs its callback, sorts its error into timed-out or canceled, and completes it.
 * completeAll cancels both loop tokens and then fails or cancels everything still listed, and
 * dispose runs that teardown once on a pool thread.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.SocketException;
import com.aspose.email.system.exceptions.ThreadAbortException;

abstract class ConnectionOperation implements IDisposable {
    /**
     * Guards the disposed flag for isDisposed and setDisposed.
     */
    private final Object disposeLock = new Object();
    protected volatile boolean disposed = false;

    protected final Object queueLock = new Object();
    /**
     * Operations handed to the read side, oldest first; only touched under queueLock.
     */
    protected volatile List<Operation> queue =
            new List<Operation>();

    /**
     * Operations waiting to be written, oldest first; only touched under pendingLock.
     */
    protected volatile List<Operation> pending =
            new List<Operation>();
    protected final Object pendingLock = new Object();

    /**
     * The running read loop and its token, replaced by startReadLoop and cleared by stopReadLoop;
     * readStateLock guards them.
     */
    private volatile AsyncOperation readOperation;
    protected volatile CancelToken readToken;
    private final Object readStateLock = new Object();

    /**
     * Write-side counterpart of the read loop fields, guarded by writeStateLock.
     */
    private volatile AsyncOperation writeOperation;
    protected volatile CancelToken writeToken;
    private final Object writeStateLock = new Object();


    private final ConnectionBase connection;

    public ConnectionBase getConnection() {
        return connection;
    }

    protected ConnectionOperation(ConnectionBase connection) {
        this.connection = connection;
    }

    /**
     * Both start unset; start*Loop sets the matching event to wake a loop that already exists, and
     * stop*Loop and dispose set both.
     */
    protected final ManualResetEvent writeEvent = new ManualResetEvent(false);
    protected final ManualResetEvent readEvent = new ManualResetEvent(false);

    protected void addPending(final Operation request) {
        // The disposed check comes first, so a disposed object throws even for a null request; a
        // null request on a live object is silently ignored, unlike addQueued, which throws.
        if (isDisposed())
            throw new AsposeException("Object has been disposed.");
        if (request == null)
            return;

        synchronized (pendingLock) {
            pending.addItem(request);
        }
        // Called after releasing pendingLock, so starting or waking the loop never happens while
        // holding the list lock.
        startWriteLoop();
    }



    /**
     * Removes and returns the oldest pending operation, or null when the list is empty.
     */
    protected final Operation takePending() {
        synchronized (pendingLock) {
            if (pending.size() > 0) {
                Operation request = pending.get_Item(0);
                pending.removeAt(0);
                return request;
            } else {
                return null;
            }
        }
    }
    protected final Operation takeQueued() {
        synchronized (queueLock) {
            if (queue.size() > 0) {
                Operation request = queue.get_Item(0);
                queue.removeAt(0);
                return request;
            } else {
                return null;
            }
        }
    }
    /**
     * Checks run in order: disposed object, null request, then a disposed connection, each
     * throwing an AsposeException.
     */
    public final void addQueued(final Operation request) {
        if (isDisposed())
            throw new AsposeException("Object has been disposed.");
        if (request == null) {
            throw new AsposeException("Parameter can not be null");
        }
        if(connection.isDisposed())
            throw new AsposeException("The connection was closed.");

        synchronized (queueLock) {
            queue.addItem(request);
        }
        startReadLoop();
    }

    public final void completeRequest(Operation request, RuntimeException ex) {
        if (request == null)
            return;
        // The callback receives the original exception, before any reclassification below, and
        // runs before the request leaves the lists.
        if (request.getCallback() != null && connection != null)
            connection.invokeCallback(request.getCallback(), ex);

        // The request may sit in either list or in neither; a missing entry is simply skipped.
        synchronized (queueLock) {
            int index = queue.indexOf(request);
            if (index != -1) {
                queue.removeAt(index);
            }
        }
        synchronized (pendingLock) {
            int index = pending.indexOf(request);
            if (index != -1) {
                pending.removeAt(index);
            }
        }

        // Only a request with no error, no timeout and no cancel yet has its state changed here;
        // with a null ex such a request is marked canceled rather than left untouched.
        if (request.getErrorInfo() == null && !request.isTimedOut() && !request.isCanceled()) {

            if (ex != null) {
                // Walks to the innermost cause so a socket error wrapped in other exceptions is
                // still recognised.
                Throwable currentException = ex;
                while (currentException.getCause() != null) {
                    currentException = currentException.getCause();
                }

                if(com.aspose.email.internal.types.TypeCaster.isInstanceOf(currentException, SocketException .class)) {
                    // Only code 10060 is replaced, by a TimeoutException carrying the request
                    // timeout; any other code keeps the original ex.
                    switch (((SocketException) currentException).getErrorCode()) {
                        case 10060:
                            ex = new TimeoutException("The operation terminated. Timeout '{0}' has been reached.", request.getTimeout());
                            break;
                        default: break;
                    }
                }

                request.setError(ex);

                // These checks test ex itself, not its innermost cause, so a wrapped cancellation
                // stores the error without setting either flag.
                if (com.aspose.email.internal.types.TypeCaster.isInstanceOf(ex, TimeoutException.class))
                    request.setTimedOut(true);
                else if (com.aspose.email.internal.types.TypeCaster.isInstanceOf(ex, OperationCanceledException.class))
                    request.setCanceled(true);
                else if (com.aspose.email.internal.types.TypeCaster.isInstanceOf(ex, ThreadAbortException.class))
                    request.setCanceled(true);
                else if(com.aspose.email.internal.types.TypeCaster.isInstanceOf(ex, InterruptedException.class))
                    request.setCanceled(true);
            }
            else {
                request.setCanceled(true);
            }
        }
        // Reached on every path, including requests that already had an error or were timed out or
        // canceled.
        request.complete();
    }
    protected final void completeAll() {
        completeAll(null);
    }

    protected final void completeAll(RuntimeException ex) {

        // Tokens are cancelled before draining, so running loops can see the cancellation while
        // their operations are being completed.
        if (readToken != null) {
            readToken.cancel();
        }
        if (writeToken != null) {
            writeToken.cancel();
        }

        // The queue is drained before the pending list; neither drain invokes connection
        // callbacks, unlike completeRequest.
        completeQueued(ex);
        completePending(ex);
    }

    protected final void completeQueued(RuntimeException ex) {
        Operation[] requests;
        synchronized (queueLock) {
            // Snapshots and clears under the lock, then completes outside it, so complete() never
            // runs while queueLock is held.
            requests = queue.toArray(new Operation[0]);
            queue.clear();
        }
        if (requests != null) {
            for (Operation request : requests) {
                // A non-null ex is stored as the error of every request; otherwise each request is
                // marked canceled.
                if (ex != null) {
                    request.setError(ex);
                } else {
                    request.setCanceled(true);
                }
                request.complete();
            }
         
        }
    }
    protected final void completePending(RuntimeException ex) {
        Operation[] requests;
        synchronized (pendingLock) {
            // Same snapshot-then-complete pattern as completeQueued, for the pending list under
            // pendingLock.
            requests = pending.toArray(new Operation[0]);
            pending.clear();
        }
        if (requests != null) {

            for (Operation request : requests) {
                if (ex != null) {
                    request.setError(ex);
                } else {
                    request.setCanceled(true);
                }
                request.complete();
            }
        }
    }

    public final boolean isDisposed() {
        synchronized (disposeLock) {
            return disposed;
        }
    }

    public final void setDisposed(boolean value) {
        synchronized (disposeLock) {
            disposed = value;
        }
    }

   @Override
   public void dispose() {
        // A second call returns here and does nothing more.
        if(isDisposed())  return;
        setDisposed(true);

        // Both events are set before closing, so any loop waiting on them is released first.
        readEvent.set();
        writeEvent.set();

        writeEvent.close();
        readEvent.close();

        // Teardown runs on a pool thread; each step swallows its own exceptions so a failure in
        // one still lets the next run.
        ThreadPool.queueUserWorkItem(new WaitCallback() {
            @Override
            public void invoke(Object state) {
                try {
                    completeAll();
                } catch (Throwable e) {
                }

                try {
                    stopReadLoop();
                } catch (Throwable e) {
                }

                try {
                    stopWriteLoop();
                } catch (Throwable e) {
                }
            }
        });
    }

    protected final void startReadLoop() {
        synchronized (readStateLock) {
            // A loop whose status is 3 is only woken through readEvent; in every other case,
            // including no loop yet, a new token and AsyncOperation replace the old fields and
            // start.
            if (readOperation != null && (readOperation.getStatus() == 3)) {
                readEvent.set();
            } else {
                readToken = new CancelToken();
                readOperation = new AsyncOperation(new Action<Object>() {
                    @Override
                    public void invoke(Object state) {
                        ConnectionOperation.this.onRead(state);
                    }
                }, com.aspose.email.internal.types.TypeCaster.toObject(readToken.getToken()), readToken.getToken(), 2);
                readOperation.start();
            }
        }
    }

    protected final void stopReadLoop() {
        AsyncOperation operation;
        CancelToken token;
        // Fields are detached under the lock so a later startReadLoop builds a fresh loop;
        // signalling and cancelling happen outside the lock.
        synchronized (readStateLock) {
            operation = readOperation;
            token = readToken;
            readOperation = null;
            readToken = null;
        }
        if (operation != null) {
            // When disposed, dispose has already closed both events, so they are not set again.
            if (!isDisposed()) {
                readEvent.set();
                writeEvent.set();
            }

            try {
                // The token is cancelled and the operation resumed only when the token can be
                // cancelled; any failure in these steps is swallowed.
                if (token.getToken().canBeCanceled()) {
                    token.cancel();
                    try {
                        operation.resume();
                    } catch (Throwable t) {
                    }
                }

            } catch (Throwable t) {
            }
        }
    }

    /**
     * Drops the reference without cancelling, so the next startReadLoop creates a new loop.
     */
    protected final void clearReadOperation() {
        synchronized (readStateLock) {
            readOperation = null;
        }
    }

    /**
     * Runs inside the read AsyncOperation with the state object passed by startReadLoop.
     */
    protected abstract void onRead(Object state);

    protected final void startWriteLoop() {
        synchronized (writeStateLock) {
            // Mirrors startReadLoop: status 3 only wakes the existing loop through writeEvent;
            // otherwise a new token and operation are created and started.
            if (writeOperation != null && (writeOperation.getStatus() == 3)) {
                writeEvent.set();
            } else {
                writeToken = new CancelToken();
                writeOperation = new AsyncOperation(new Action<Object>() {
                    @Override
                    public void invoke(Object state) {
                        ConnectionOperation.this.onWrite(state);
                    }
                }, writeToken.getToken(), writeToken.getToken(), 2);

                writeOperation.start();
            }
        }
    }

    protected final void stopWriteLoop() {
        AsyncOperation operation;
        CancelToken token;
        // Detaches the write loop fields under the lock, then signals and cancels outside it, as
        // stopReadLoop does.
        synchronized (writeStateLock) {
            operation = writeOperation;
            token = writeToken;
            writeOperation = null;
            writeToken = null;
        }
        if (operation != null) {
            if (!isDisposed()) {
                writeEvent.set();
                readEvent.set();
            }

            try {
                if (token.getToken().canBeCanceled()) {
                    token.cancel();
                    try {
                        operation.resume();
                    } catch (Throwable t) {
                    }
                }

            } catch (Throwable t) {
            }
        }
    }
    /**
     * Drops the write loop reference without cancelling, so the next startWriteLoop creates a new
     * loop.
     */
    protected final  void clearWriteOperation()
    {
        synchronized (writeStateLock) {
            writeOperation = null;
        }
    }

    protected abstract void onWrite(Object state);
}
