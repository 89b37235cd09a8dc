package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.SocketException;
import com.aspose.email.system.exceptions.ThreadAbortException;

/** 
 Queue of the protocol tasks. Processes receved protocol 
 tasks in FIFO (First In First Out) way.
*/
class TaskQueue implements IDisposable
{
    /** 
     Creates new instance
     
     @param owner Owner of the instance.
    */
    public TaskQueue(ConnectionBase owner)
    {
        m_Worker.start();
        m_Owner = owner;
    }
    private final Object queueLock = new Object();
    private final List<TaskContainer> items = new List<TaskContainer>();

    private final PeriodicTimer m_Worker = new PeriodicTimer(new Action2()
    {
@Override
public void invoke()
{
    processQueue();
}
    });




    private TaskContainer current;
    private final Object currentLock = new Object();
    /** 
     Gets current task.
     
     @return Current task.
    */
    private TaskContainer getCurrent()
    {
        synchronized (currentLock)
        {
            return current;
        }
    }

    private void setCurrent(TaskContainer value)
    {
        synchronized (currentLock)
        {
            current = value;
        }
    }

    private volatile boolean disposed;
    private final Object disposeLock = new Object();
    /** 
     Indicates if current instance has been disposed.
     
     @return True if current instance has been disposed.
    */
    public final boolean isDisposed()
    {
        synchronized (disposeLock)
        {
            return disposed;
        }
    }
    public final void setDisposed(boolean value)
    {
        synchronized (disposeLock)
        {
            disposed = value;
        }
    }

    private final ConnectionBase m_Owner;
    /** 
     Gets owner of the current instance.
     
     @return Owner of the current instance.
    */
    public final ConnectionBase getOwner()
    {
        return m_Owner;
    }

    /** 
     Adds task.
     
     @param container Task.
     @return Task.
    */
    public final TaskContainer enqueue(TaskContainer container)
    {
        if (isDisposed())
        {
            throw new AsposeException("Object has been disposed.");
        }


        // Execute the task in place instead of queueing it.
        if (container.getSyncContext() != null)
        {
            try
            {
                container.checkState();
                container.run();
                container.checkState();
            }
            finally
            {
                container.release();
            }
        }
        else
        {
            synchronized (queueLock)
            {
                if (items.indexOf(container) > -1)
                {
                    throw new AsposeException("An item is already exists in the collection.");
                }
                items.addItem(container);
            }
            signal.set();
        }

        return container;
    }

    /** 
     Completes task.
     
     @param container Task container.
     @param cause Reason of the task complete.
    */
    public final void complete(TaskContainer container, RuntimeException cause)
    {
        if (container == null)
        {
            return;
        }

        // Remove task from collection.
        synchronized (queueLock)
        {
            items.removeItem(container);

            if (container == getCurrent())
            {
                setCurrent(null);
            }
        }

        // If task has no error and is neither timed out nor canceled.
        if (container.getErrorInfo() == null && !container.isTimedOut() && !container.isCanceled())
        {
            // If error exists complete task with error.
            if (cause != null)
            {
                Throwable ex = cause;

                // Extract inner exception.
                while (ex.getCause() != null)
                {
                    ex = ex.getCause();
                }

                // Replace with timeout error if timeout reached
                if (ResponseCodeFormatter.isInstance(ex, SocketException.class))
                {
                    switch (((SocketException) ex).getErrorCode())
                    {
                        // Socket error code, operation timeout.
                        case 10060:
                            cause = new TimeoutException("The operation terminated. Timeout '{0}' has been reached.", container.getTimeout());
                            break;
                        default:
                            break;
                    }
                }

                // Complete task with error.
                container.fail(cause);

                // Mark as timed out or canceled.
                if (ResponseCodeFormatter.isInstance(cause, TimeoutException.class))
                {
                    container.setTimedOut(true);
                }
                else if (ResponseCodeFormatter.isInstance(cause, OperationCanceledException.class))
                {
                    container.setCanceled(true);
                }
                else if (ResponseCodeFormatter.isInstance(cause, ThreadAbortException.class))
                {
                    container.setCanceled(true);
                }
                else if (ResponseCodeFormatter.isInstance(cause, InterruptedException.class))
                {
                    container.setCanceled(true);
                }
            }
            else
            {
                // Mark task as canceled.
                container.setCanceled(true);
            }
        }

        // Release resources.
        container.release();
    }

    /** 
     Cancels all tasks in the current instance.
    */
    public final void cancelAll()
    {
        // Cancel all waiting tasks.
        synchronized (queueLock)
        {
            for (TaskContainer s : items)
            {
                s.setCanceled(true);
                s.release();
            }
            items.clear();
        }

        // Cancel current activity.
        TaskContainer container = getCurrent();
        setCurrent(null);

        if (container != null)
        {
            container.cancel();
        }
    }

    private final com.aspose.email.internal.threading.ManualResetEvent signal = new com.aspose.email.internal.threading.ManualResetEvent(false);

    /** 
     Process queue.
    */
    private void processQueue()
    {
        // Continue while message loop is not disposed.
        while (!isDisposed())
        {
            // Declare current task.
            setCurrent(null);
            final TaskContainer[] container2 = {null};
            // Extract task.
            synchronized (queueLock)
            {
                if (items.size() > 0)
                {
                    container2[0] = items.get_Item(0);
                    setCurrent(container2[0]);
                    items.removeAt(0);
                }
                else
                {
                    signal.reset();
                }
            }

            // If no task exists.
            if (container2[0] == null)
            {
                // Wait signal.
                signal.waitOne();
                continue;
            }

            // Process task.

            // If task is not canceled
            if (!isDisposed() && !container2[0].isCanceled() && !container2[0].isTimedOut())
            {
                try
                {
                    // Start executing current activity.
                    container2[0].run();

                }
                catch (ThreadAbortException e)
                {
                    // Mark as canceled.
                    container2[0].setCanceled(true);
                    getOwner().dispose();
                }
                catch (TimeoutException e)
                {
                    // Mark as timed out.
                    container2[0].setTimedOut(true);
                    getOwner().dispose();
                }
                catch (OperationCanceledException e)
                {
                    // Mark as canceled.
                    container2[0].setCanceled(true);
                }
                catch (RuntimeException e)
                {
                    Throwable ex = e;
                    while (ex.getCause() != null)
                    {
                        ex = ex.getCause();
                    }

                    if (ResponseCodeFormatter.isInstance(ex, SocketException.class))
                    {
                        switch (((SocketException) ex).getErrorCode())
                        {
                            // Socket error code, operation timeout.
                            case 10060:
                                container2[0].setTimedOut(true);
                                getOwner().dispose();
                                return;
                            default:
                                break;
                        }
                    }

                    container2[0].fail(e);
                }
                finally
                {
                    // If callback is set, call it.
                    if (container2[0].getCallback() != null)
                    {
                        com.aspose.email.internal.threading.ThreadPool.queueUserWorkItem(new com.aspose.email.internal.threading.WaitCallback()
                        {
                            @Override
                            public void invoke(Object o)
                            {
                                container2[0].getCallback().invoke(container2[0]);
                            }
                        });
                    }

                    // Indicate that task is complete.
                    container2[0].release();
                }
            }
        }
    }
@Override
public void dispose()
{
    setDisposed(true);
    signal.set();
    signal.close();
    cancelAll();
}
}
