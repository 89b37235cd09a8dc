package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadStart;
import com.aspose.email.internal.threading.WorkerThread;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ThreadAbortException;
import com.aspose.email.system.threading.WaitHandle;

/**
 * An asynchronous result that runs a callback on its own thread and exposes
 * a handle to wait for the callback to finish.
 */
class AsyncOperationResult implements IAsyncResult, IDisposable
{
    private WorkerThread task;
    private Object state, stateLock = new Object();
    private ManualResetEvent waitHandle = new ManualResetEvent(false);
    private RuntimeException error;
    // status: 3 = running, 5 = completed, 6 = canceled, 7 = failed
    private int resultCode, status = 2;

    private CancellationToken executionContext = new CancellationToken();

    /**
     * Initialize the task and run the delegate, setting various states based on success or failure
     * @param callback VoidDelegate The callback to run the operation
     * @param context CancellationToken The token associated with cancelling the callback
     * @param code int The location of the result in the statuses array
     */
    public AsyncOperationResult(VoidDelegate callback, CancellationToken context, int code)
    {
        task = new WorkerThread(new ThreadStart()
        {
            @Override
            public void run()
            {
                try {
                    setState(3);
                    callback.invoke();
                    setState(5);
                } catch (ThreadAbortException e) {
                    setState(6);
                } catch (OperationCanceledException e) {
                    setState(6);
                } catch (RuntimeException e) {
                    error = e;
                    setState(7);
                } finally {
                    waitHandle.set();
                }
            }
        });
        task.setDaemon(true);
        executionContext = context;
        resultCode = code;
        context.register(new VoidDelegate() {
			@Override
			public void invoke() {
                runCallback();
			}
        });
        context.setCallbacksInvoked(false);
        context.setWaitHandle(waitHandle);
    }
    
    /**
     * Initialize the task with the default cancellation token
     * @param callback VoidDelegate The callback to run the operation
     */
    public AsyncOperationResult(VoidDelegate callback)
    {
    	this (callback, CancellationToken.getNone(), 0);
    }

    /**
     * Initialize the task and run the delegate, setting various states based on success or failure
     * @param callback TypedEventCallback The callback to run the operation, invoked with the token
     * @param state Object The state object returned by getAsyncState
     * @param context CancellationToken The token associated with cancelling the callback
     * @param code int The location of the result in the statuses array
     */
    public AsyncOperationResult(final TypedEventCallback<Object> callback, Object state, final CancellationToken context, int code)
    {
        task = new WorkerThread(new ThreadStart()
        {
            @Override
            public void run()
            {
                try {
                    setState(3);
                    callback.invokeCallback(context);
                    setState(5);
                } catch (ThreadAbortException e) {
                    setState(6);
                } catch (OperationCanceledException e) {
                    setState(6);
                } catch (RuntimeException e) {
                    error = e;
                    setState(7);
                } finally {
                    waitHandle.set();
                }
            }
        });
        task.setDaemon(true);
        this.state = state;
        executionContext = context;
        resultCode = code;
        context.register(new VoidDelegate() {
			@Override
			public void invoke() {
                runCallback();
			}
        });
        context.setCallbacksInvoked(true);
        context.setWaitHandle(waitHandle);
    }
    
    /**
     * Abort the task thread when the token is cancelled
     */
    private void runCallback()
    {
        try
        {
            task.abort();
        }
        catch (Exception e)
        {
            // Failures while aborting are ignored
        }
    }

    /**
     * The status of the current task
     * @return int A number with an appropriately associated status
     */
    public final int getState()
    {
        int tempTernaryResult1;
        synchronized (stateLock)
        {
            {
                tempTernaryResult1 = status;
            }
        }
        return tempTernaryResult1;
    }

    /**
     * The status of the current task
     * @param value int A number casted as a task status to request
     */
    final void setState(int value)
    {
        synchronized (stateLock)
        {
            status = value;
        }
    }

    /**
     * True if the task has run all the way through to the completed state
     * @return boolean Is the task completed
     */
    @Override
    public final boolean isCompleted()
    {
        return getState() == 5;
    }

    /**
     * Reset the wait handle and restart the thread
     */
    public final void restart()
    {
        waitHandle.reset();
        task.start();
    }

    /**
     * Dispose of all resources held by this object
     */
    @Override
    public void dispose()
    {
        waitHandle.close();

        // Abort the thread if it is still running
        if (task.isAlive())
        {
            task.abort();
        }
    }

    /**
     * Cancel the task and thread
     */
    public final void cancel()
    {
        task.interrupt();
    }

    /**
     * Returns the state object
     * @return Object An object to hold state values
     */
    @Override
    public final Object getAsyncState()
    {
        return state;
    }

    /**
     * Returns a wait handle object
     * @return WaitHandle An object to wait
     */
    @Override
    public final WaitHandle getAsyncWaitHandle()
    {
        return waitHandle;
    }

    /**
     * True if the program ran synchronously
     * @return boolean Ran synchronously
     */
    @Override
    public final boolean getCompletedSynchronously()
    {
        return false;
    }
}
