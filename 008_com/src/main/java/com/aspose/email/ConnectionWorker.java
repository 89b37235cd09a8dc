/*
 * Base class for a connection worker that keeps one queue of IMAP commands to send and one of
 * commands awaiting a response, each guarded by its own lock. Enqueuing a command starts a
 * periodic timer, or signals an existing one, and the timer's ticks call the subclass's onSendTick
 * or onReceiveTick. dequeueSend and dequeueReceive hand out commands in FIFO order.
 * completeRequest removes a command from both queues, classifies its outcome and completes it.
 * abort cancels both tokens and fails or cancels every queued command. dispose marks the worker
 * disposed, sets and closes both events, and runs cancellation and timer shutdown on a thread-pool
 * thread.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.SocketException;
import com.aspose.email.system.exceptions.ThreadAbortException;

abstract class ConnectionWorker implements IDisposable
{
    /**
     * enqueueSend checks this connection and refuses new commands once it is closed.
     */
    private final ConnectionBase connection;

    /**
     * This lock guards only the disposed flag.
     */
    private final Object stateLock = new Object();
    protected volatile boolean disposed = false;

    protected final Object sendLock = new Object();
    /**
     * sendQueue is guarded by sendLock and receiveQueue by receiveLock; both keep insertion order.
     */
    protected volatile List<ImapCommand2> sendQueue = new List<ImapCommand2>();
    protected volatile List<ImapCommand2> receiveQueue = new List<ImapCommand2>();

    /**
     * These events are set when a timer already has status 3 on start, and during stop and
     * dispose.
     */
    protected final ManualResetEvent receiveEvent = new ManualResetEvent(false);
    protected final ManualResetEvent sendEvent = new ManualResetEvent(false);

    protected final Object receiveLock = new Object();
    /**
     * The timer and its cancellation source are replaced together under sendTimerLock.
     */
    private volatile PeriodicTimer sendTimer;
    protected volatile CancellationTokenSource sendCancellation;
    private final Object sendTimerLock = new Object();

    private volatile PeriodicTimer receiveTimer;
    protected volatile CancellationTokenSource receiveCancellation;
    private final Object receiveTimerLock = new Object();

    protected ConnectionWorker(ConnectionBase connection)
    {
        this.connection = connection;
    }

    public ConnectionBase getConnection()
    {
        return connection;
    }

    protected void enqueueReceive(ImapCommand2 request)
    {
        // A disposed worker throws; a null request is then silently ignored, unlike in
        // enqueueSend, which throws.
        if (isDisposed())
            throw new AsposeException("Object has been disposed.");

        if (request == null) return;

        
        synchronized (receiveLock) {
            receiveQueue.addItem(request);
        }
        
        // Called after adding, so an existing timer is signaled or a new one is created to pick up
        // the command.
        startReceiving();
    }

    protected final ImapCommand2 dequeueReceive()
    {
        synchronized (receiveLock)
        {
            // The head of the queue is taken; an empty queue returns null.
            if (receiveQueue.size() > 0)
            {
                ImapCommand2 request = receiveQueue.get_Item(0);
                receiveQueue.removeAt(0);
                return request;
            }
        }

        return null;
    }

    protected final ImapCommand2 dequeueSend()
    {
        synchronized (sendLock)
        {
            if (sendQueue.size() > 0)
            {
                ImapCommand2 request = sendQueue.get_Item(0);
                sendQueue.removeAt(0);
                return request;
            }
        }

        return null;
    }

    public final void enqueueSend(ImapCommand2 request)
    {
        if (isDisposed())
            throw new AsposeException("Object has been disposed."); 

        if (request == null)
            throw new AsposeException("Parameter can not be null"); 

        // Checked after the null test, so commands are refused once the connection reports closed.
        if (connection.isClosed())
            throw new AsposeException("The connection was closed.");

        synchronized (sendLock)
        {
            sendQueue.addItem(request);
        }

        // start processing;
        // if worker is already running - this will wake it up
        startSending();
    }

    public final void completeRequest(ImapCommand2 request, RuntimeException exception)
    {
        if (request == null) return;
        synchronized (sendLock) {
            // The command is removed from both queues so neither tick handles it again. A command
            // found in neither queue is still completed.
            int index = sendQueue.indexOf(request);
            if (index != -1) {
                sendQueue.removeAt(index);
            }
        }
        
        synchronized (receiveLock) {
            int index = receiveQueue.indexOf(request);
            if (index != -1) {
                receiveQueue.removeAt(index);
            }
        }

        // The outcome is classified only for a command with no error info that is not already
        // completed or canceled; otherwise it is just completed.
        if (request.getErrorInfo() == null && !request.isCompleted() && !request.isCanceled())
        {
            if (exception != null)
            {
                Throwable innerException = exception;
                // The walk goes to the innermost cause so a wrapped socket error can be inspected.
                while (innerException.getCause() != null) {
                    innerException = innerException.getCause();
                }
                
                if (ResponseCodeFormatter.isInstance(innerException, SocketException.class))
                {
                    // Only error code 10060 is translated; every other socket error is stored
                    // unchanged.
                    switch (((SocketException) innerException).getErrorCode())
                    {
                        // connection timed out
                        case 10060:
                            exception = new TimeoutException("The operation terminated. Timeout '{0}' has been reached.", request.getTimeout());
                            break;
                        default:
                            break;
                    }
                }

                // The exception is stored even when one of the flags below is also set.
                request.setException(exception);

                // Timeouts mark the command timed out, while cancellation, thread abort and
                // interruption mark it canceled. Any other exception leaves only the stored
                // exception.
                if (ResponseCodeFormatter.isInstance(exception, TimeoutException.class))
                {
                    request.setTimedOut(true);
                } else if (ResponseCodeFormatter.isInstance(exception, OperationCanceledException.class))
                {
                    request.setCanceled(true);
                } else if (ResponseCodeFormatter.isInstance(exception, ThreadAbortException.class))
                {
                    request.setCanceled(true);
                } else if (ResponseCodeFormatter.isInstance(exception, InterruptedException.class))
                {
                    request.setCanceled(true);
                }

            }
            else
            {
                // Completing with no exception and no prior result counts as a cancellation.
                request.setCanceled(true);
            }
        }

        // complete is called in every path, including for commands that were already completed or
        // canceled.
        request.complete();
    }


    protected final void cancelAll() {
        // A null exception makes every queued command canceled rather than failed.
        abort(null);
    }

    protected final void failPendingSends(RuntimeException exception)
    {
        ImapCommand2[] requests;

        synchronized (this.sendLock)
        {
            // The queue is copied and cleared under the lock, and the commands are completed
            // afterwards without sendLock held.
            requests = sendQueue.toArray(new ImapCommand2[0]);
            sendQueue.clear();
        }

        if (requests != null)
            for (ImapCommand2 request : requests)
            {
                if (exception != null)
                {
                    request.setException(exception);
                } else
                {
                    request.setCanceled(true);
                }
                request.complete();
            }
    }

    protected final void failPendingReceives(RuntimeException exception) {
        ImapCommand2[] requests;

        synchronized (this.receiveLock)
        {
            requests = receiveQueue.toArray(new ImapCommand2[0]);
            receiveQueue.clear();
        }
        
        if(requests != null)
        for (ImapCommand2 request : requests)
        {
            if (exception != null)
            {
                request.setException(exception);
            } else
            {
                request.setCanceled(true);
            }
            request.complete();
        }
    }

    public final boolean isDisposed()
    {
    	// The flag is read and written under stateLock.
    	synchronized (stateLock) {
    		return disposed;
    	}
    }

    public final void setDisposed(boolean value)
    {
        synchronized (stateLock) {
        	this.disposed = value;
        }
    }

    protected final void abort(RuntimeException exception)
    {
        // Both tokens are canceled before the queues are drained; a null source means that side
        // was never started or was already stopped.
        if (sendCancellation != null)
        {
            sendCancellation.cancel();
        }
        if (receiveCancellation != null)
        {
            receiveCancellation.cancel();
        }

        failPendingSends(exception);
        failPendingReceives(exception);
    }

    @Override
    public void dispose()
    {
        // A second dispose returns at once.
        if (isDisposed()) return;
        setDisposed(true);

        // Each event is set before being closed.
        sendEvent.set();
        receiveEvent.set();
        receiveEvent.close();
        sendEvent.close();
        
        // Cancellation and timer shutdown run on a pool thread, so dispose returns without waiting
        // for them.
        ThreadPool.queueUserWorkItem(new WaitCallback()
        {
            @Override
            public void invoke(Object state)
            {
            	cancelAll();
            	stopSending();
            	stopReceiving();
            }
        });
    }


    protected abstract void onSendTick(Object data);

    protected final void startSending()
    {
        synchronized (sendTimerLock)
        {
            // When a timer exists with status 3, it is reused and only sendEvent is set. Otherwise
            // a new cancellation source and timer replace both fields.
            if (sendTimer != null && sendTimer.getStatus() == 3)
            {
                sendEvent.set();
                return;
            }

            // A new source is created for each new timer; the previous source is not canceled
            // here.
            sendCancellation = new CancellationTokenSource();

            sendTimer = new PeriodicTimer(
                    new TypedDelegate<Object>()
                    {
                        @Override
                        public void invoke(Object state)
                        {
                            onSendTick(state);
                        }
                    },
                    ResponseCodeFormatter.toWaitHandle(sendCancellation.getToken()),
                    sendCancellation.getToken().getWaitHandle(),
                    2);

            sendTimer.start();
        }
    } 

    protected final void stopSending()
    {
        PeriodicTimer timer;
        CancellationTokenSource cts;

        // Both fields are cleared under the lock, so a concurrent startSending builds a fresh
        // timer rather than reusing this one.
        synchronized (sendTimerLock)
        {
            timer = this.sendTimer;
            cts = this.sendCancellation;
            this.sendTimer = null;
            this.sendCancellation = null;
        }

        if (timer != null)
        {
            // This step is skipped after dispose, which has already set and closed both events.
            if (!isDisposed())
            {
                sendEvent.set();
                receiveEvent.set();
            }

            try
            {
                // The cancel and stop run only if the token already reports cancellation, as it
                // does after abort; any failure is ignored.
                if (cts.getToken().isCancellationRequested())
                {
                    cts.cancel();
                    timer.stop();
                }
            } catch (Throwable ignored)
            {
            }
        }
    }

    /**
     * The reference is dropped without stopping or canceling anything, so the next startSending
     * creates a new timer.
     */
    protected final void resetSendTimer()
    {
        synchronized (sendTimerLock)
        {
            sendTimer = null;
        }
    }

    protected abstract void onReceiveTick(Object data);

    protected final void startReceiving()
    {
        synchronized (receiveTimerLock)
        {
            // This mirrors startSending: with status 3, the existing receive timer is reused and
            // only receiveEvent is set.
            if (receiveTimer != null && receiveTimer.getStatus() == 3)
            {
                receiveEvent.set();
                return;
            }

            receiveCancellation = new CancellationTokenSource();

            receiveTimer = new PeriodicTimer(
                    new TypedDelegate<Object>()
                    {
                        @Override
                        public void invoke(Object state)
                        {
                            onReceiveTick(state);
                        }
                    },
                    receiveCancellation.getToken(),
                    receiveCancellation.getToken().getWaitHandle(),
                    2
            );

            receiveTimer.start();
        }
    }

    protected final void stopReceiving()
    {
        PeriodicTimer timer;
        CancellationTokenSource cts;

        synchronized (receiveTimerLock)
        {
            // Both fields are cleared under the lock before the timer is handled outside it.
            timer = this.receiveTimer;
            cts = this.receiveCancellation;
            this.receiveTimer = null;
            this.receiveCancellation = null;
        }

        if (timer != null)
        {
            receiveEvent.set();
            sendEvent.set();

            try
            {
                // As in stopSending, the timer is stopped only when the token already reports
                // cancellation, and errors are ignored.
                if (cts.getToken().isCancellationRequested()) {
                    cts.cancel();
                    timer.stop();
                }
            } catch (Throwable ignored)
            {
            }
        }
    }

    /**
     * The reference is dropped without stopping it, so the next startReceiving creates a new
     * timer.
     */
    protected final void resetReceiveTimer()
    {
        synchronized (receiveTimerLock)
        {
            receiveTimer = null;
        }
    }


}
