/*
 * Queues ResponseMessage objects on two lists, requests and responses, and each list has its own
 * lock. Subclass-supplied onReceive and onSend jobs run on SessionWorker instances. addRequest
 * enqueues and then starts or signals the receive worker, and addResponse does the same for the
 * send worker; subclasses drain both lists oldest-first with takeRequest and takeResponse.
 * completeRequest, abort and the fail methods end messages by setting their error, timeout or
 * cancel flags and calling signalCompletion. dispose marks the object disposed, sets and closes
 * both ResetEvents, then aborts and stops both workers on a thread-pool thread.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ThreadAbortException;

/**
 Provides async dispatcher for request and responses processing.
 */
abstract class AsyncDispatcher implements IDisposable  {

    private final Object disposedLock = new Object();
    volatile protected boolean disposed = false;
    final protected Object requestLock = new Object();
    /**
     * Pending requests in arrival order; every access in this class goes through requestLock, and
     * the list is cleared rather than reassigned.
     */
    volatile protected List<ResponseMessage> requests = new List<ResponseMessage>();
    volatile protected List<ResponseMessage> responses = new List<ResponseMessage>();
    final protected Object responseLock = new Object();
    /**
     * Current receive worker and the cancellation source handed to it; startReceive replaces both
     * together under receiveLock and stopReceive detaches both.
     */
    volatile private SessionWorker receiveWorker;
    volatile protected CancellationTokenSource receiveState;
    final private Object receiveLock = new Object();

    volatile private SessionWorker sendWorker;
    volatile protected CancellationTokenSource sendState;
    final private Object sendLock = new Object();

    private final ConnectionBase connection;

    /**
     Creates new instance of <c>Dispatcher</c>
     */
    protected AsyncDispatcher(ConnectionBase connection) {
        this.connection = connection;
    }

    public ConnectionBase getConnection() {
        return connection;
    }

    /**
     * sends a response into the inqueue to process.
     */
    protected void addResponse(ResponseMessage msg) {
        // Checked before the null test, so a disposed dispatcher throws even for a null message.
        if (isDisposed()) {
            throw new AsposeException("Object has been disposed.");
        }

        // Unlike addRequest, a null message is silently ignored here and no worker is started.
        if (msg == null) {
            return;
        }
        synchronized(responseLock) {
            responses.addItem(msg);
        }

        // Called after responseLock is released, so the send worker is never started or signalled
        // while the queue lock is held.
        startSend();
    }

    /**
     * Removes and returns the oldest queued response, or null when the queue is empty; the check
     * and the removal share one lock, so two callers cannot take the same entry.
     */
    protected final ResponseMessage takeResponse() {
        synchronized(responseLock) {
            if (responses.size() > 0) {
                ResponseMessage msg = responses.get_Item(0);
                responses.removeAt(0);
                return msg;
            }
        }

        return null;
    }

    /**
     * Same oldest-first take as takeResponse, applied to the request queue.
     */
    protected final ResponseMessage takeRequest() {
        synchronized(requestLock) {
            if (requests.size() > 0) {
                ResponseMessage msg = requests.get_Item(0);
                requests.removeAt(0);
                return msg;
            }
        }
        return null;
    }

    /**
     Adds a request into the request queue.
     */
    public final void addRequest(ResponseMessage msg) {
        if (isDisposed()) {
            throw new AsposeException("Object has been disposed.");
        }

        if (msg == null) {
            throw new AsposeException("Parameter can not be null");
        }

        // Refuses new work once the connection reports that it is disposed.
        if (connection.isDisposed()) {
            throw new AsposeException("The connection was closed.");
        }

        synchronized(requestLock) {
            requests.addItem(msg);
        }

        // Enqueuing a request wakes or creates the receive worker, not the send worker.
        startReceive();
    }

    /**
     Marks <c>request</c> as completed, trying to release resources.
     * response is a request
     * error is an error if false request was completed successfully
     */
    public final void completeRequest(ResponseMessage msg, RuntimeException error) {

        if (msg == null) {
            return;
        }
        
        // Only an owned connection is told about the outcome, and this happens before the message
        // leaves the queues or is signalled.
        if (msg.getOperation() != null && connection != null && connection.isOwned()) {
            connection.sendWithError(msg.getOperation(), error);
        }

        // The message is removed from whichever queue still holds it; a message absent from both
        // queues simply passes through these steps.
        synchronized(requestLock) {
            int index = requests.indexOf(msg);
            if (index != (-1)) {
                requests.removeAt(index);
            }
        }

        synchronized(responseLock) {
            int index = responses.indexOf(msg);
            if (index != (-1)) {
                responses.removeAt(index);
            }
        }

        // A message that already carries error info, a timeout or a cancel flag keeps that
        // outcome; only the final signalCompletion still runs for it.
        if (msg.getErrorInfo() == null && !msg.isTimedOut() && !msg.isCanceled())
        {
            if (error != null) {
                Throwable error_tmp = error;
                while (error_tmp.getCause() != null) {
                    error_tmp = error_tmp.getCause();
                }
                msg.setError(error);

                // A TimeoutException, for example, sets both the error and the timed-out flag,
                // while an error type not listed here only sets the error.
                if (TypeHelper.isInstanceOf(error, TimeoutException.class))
                {
                    msg.setTimedOut(true);
                }
                else if (TypeHelper.isInstanceOf(error, OperationCanceledException.class))
                {
                    msg.setCanceled(true);
                }
                else if (TypeHelper.isInstanceOf(error, ThreadAbortException.class))
                {
                    msg.setCanceled(true);
                }
                else if (TypeHelper.isInstanceOf(error, InterruptedException.class))
                {
                    msg.setCanceled(true);
                }
            }
            else {
                // With no error and no earlier outcome, the message is marked canceled.
                msg.setCanceled(true);
            }
        }
        // Runs for every non-null message, so waiters are released whichever branch was taken.
        msg.signalCompletion();
    }

    protected final void abortAll() {
        abort(null);
    }

    /**
     Call this to fail all requests
     */
    protected final void abort(RuntimeException error) {

        // Cancels both worker tokens before draining the queues; the state fields are read here
        // without their locks.
        if (receiveState != null) {
            receiveState.cancel();
        }

        if (sendState != null) {
            sendState.cancel();
        }

        // With a null error, as passed by abortAll, every queued message ends canceled rather than
        // failed.
        failRequests(error);
        failResponses(error);
    }

    /**
     Fails all requests in-queue
     */
    protected final void failRequests(RuntimeException error) {

        ResponseMessage[] msg_list = null;

        // The queue is copied and cleared under the lock, and messages are signalled afterwards
        // outside it, so completion handlers never run while requestLock is held.
        synchronized(requestLock) {
            msg_list = requests.toArray(new ResponseMessage[] {});
            requests.clear();
        }

        if (msg_list != null) {
            for (ResponseMessage msg : msg_list) {
                if (error != null) {
                    msg.setError(error);
                }
                else {
                    msg.setCanceled(true);
                }

                msg.signalCompletion();
            }
        }
    }

    /**
     Fails all responses in-queue
     */
    protected final void failResponses(RuntimeException error) {

        ResponseMessage[] msg_list = null;

        synchronized(responseLock) {
            // Same snapshot-and-clear as failRequests, applied to the response queue.
            msg_list = responses.toArray(new ResponseMessage[] {});
            responses.clear();
        }

        if (msg_list != null) {
            for (ResponseMessage msg : msg_list) {
                if (error != null) {
                    msg.setError(error);
                }
                else {
                    msg.setCanceled(true);
                }

                msg.signalCompletion();
            }
        }
    }

    /**
     Returns flag for 'Disposed' property
     */
    public final boolean isDisposed() {
        synchronized(disposedLock) {
            return disposed;
        }
    }

    /**
     Sets flag for 'Disposed' property
     */
    public final void setDisposed(boolean value) {
        synchronized(disposedLock) {
            disposed = value;
        }
    }

    @Override
    public void dispose() {
        // Second and later calls return at once, so the events are closed only once.
        if (isDisposed()) {
            return;
        }

        setDisposed(true);
        // Both events are set before they are closed so that a waiting worker is released;
        // afterwards the stop methods skip setting them because isDisposed is true.
        receiveSignal.set();
        sendSignal.set();
        sendSignal.close();
        receiveSignal.close();

        // workers are stopped in the background; failures are ignored
        ThreadPool.queueWorkItem(new WaitCallback() {
            @Override
            public void invoke(Object obj) {
                // Each step has its own try, so a failure in abortAll still lets both workers be
                // stopped.
                try {
                    AsyncDispatcher.this.abortAll();
                } catch (Throwable e) {
                }
                try {
                    AsyncDispatcher.this.stopReceive();
                } catch (Throwable e) {
                }
                try {
                    AsyncDispatcher.this.stopSend();
                } catch (Throwable e) {
                }
            }
        });
    }

    /**
     * Events used to wake a running worker; dispose sets and then closes both.
     */
    protected final ResetEvent sendSignal = new ResetEvent(false);
    protected final ResetEvent receiveSignal = new ResetEvent(false);

    /**
     Creates and runs a worker for 'Receive' operation
     */
    protected final void startReceive() {

        synchronized(receiveLock) {

            // knock - for running receive job
            if (receiveWorker != null && receiveWorker.getStatus() == 3) {
                // A worker with status 3 is only signalled and keeps its existing cancellation
                // source.
                receiveSignal.set();
                return;
            }
            // Each new worker gets a fresh source, so a token canceled earlier by abort or
            // stopReceive has no effect on it.
            receiveState = new CancellationTokenSource();

            receiveWorker = new SessionWorker(new ActionCallback<Object>() {
                    @Override
                    public void invoke(Object obj) {
                        AsyncDispatcher.this.onReceive(obj);
                    }
                }, TypeHelper.toObject(receiveState.getToken()), receiveState.getToken(),
            2);
            receiveWorker.restart();
        }
    }

    /**
     Stops current worker
     */
    protected final void stopReceive() {
        SessionWorker worker_to_stop = null;
        CancellationTokenSource worker_state = null;

        synchronized(receiveLock) {

            // The fields are detached under the lock, so a concurrent startReceive can create a
            // new worker while the old one is being stopped.
            worker_to_stop = receiveWorker;
            worker_state = receiveState;

            receiveWorker = null;
            receiveState = null;
        }

        if (worker_to_stop != null) {
            // Setting the events is skipped after dispose because dispose has already closed them.
            if (!isDisposed()) {
                receiveSignal.set();
                sendSignal.set();
            }

            try {
                // The detached worker's token is canceled and execute is then called on it; any
                // exception from either step is discarded.
                if (worker_state.getToken().canBeCanceled()) {
                    worker_state.cancel();
                    try {
                        worker_to_stop.execute();
                    }
                    catch (Throwable e) {
                    }
                }
            }
            catch (Throwable e) {
            }
        }
    }

    /**
     * Sets receive worker to null, allows to create new one.
     */
    protected final void clearReceive() {
        // Only the worker is cleared; receiveState stays until the next startReceive replaces it.
        synchronized(receiveLock) {
            receiveWorker = null;
        }
    }

    /**
     Executes an asynchronous 'Receive' job of dispatcher.
     */
    protected abstract void onReceive(Object receiveState);

    /**
     Creates and runs a worker for 'Send' operation
     */
    protected final void startSend() {

        synchronized(sendLock) {

            // knock - for running send job
            if (sendWorker != null && sendWorker.getStatus() == 3) {
                sendSignal.set();
                return;
            }

            // As in startReceive, each new send worker gets its own cancellation source; here the
            // token itself is passed as the worker state.
            sendState = new CancellationTokenSource();

            sendWorker = new SessionWorker(new ActionCallback<Object>() {
                    @Override
                    public void invoke(Object obj) {
                        AsyncDispatcher.this.onSend(obj);
                    }
                }, sendState.getToken(), sendState.getToken(),
            2);
            sendWorker.restart();
        }
    }

    /**
     Stops current worker
     */
    protected final void stopSend() {
        SessionWorker worker_to_stop = null;
        CancellationTokenSource worker_state = null;

        synchronized(sendLock) {

            // Mirrors stopReceive for the send worker, and also sets both events while the
            // dispatcher is not disposed.
            worker_to_stop = sendWorker;
            worker_state = sendState;

            sendWorker = null;
            sendState = null;
        }

        if (worker_to_stop != null) {
            if (!isDisposed()) {
                sendSignal.set();
                receiveSignal.set();
            }

            try {
                if (worker_state.getToken().canBeCanceled()) {
                    worker_state.cancel();
                    try {
                        worker_to_stop.execute();
                    }
                    catch (Throwable e) {
                    }
                }
            }
            catch (Throwable e) {
            }
        }
    }

    /**
     * Sets send worker to null, allows to create new one.
     */
    protected final void clearSend() {
        // Clears only the worker reference; sendState is replaced by the next startSend.
        synchronized(sendLock) {
            sendWorker = null;
        }
    }

    /**
     Executes an asynchronous 'Send' job of dispatcher.
     */
    protected abstract void onSend(Object state);
}
