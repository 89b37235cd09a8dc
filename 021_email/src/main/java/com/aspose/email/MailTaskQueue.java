package com.aspose.email;

import com.aspose.email.internal.threading.NotificationListener;
import com.aspose.email.internal.threading.NotificationWatcher;
import com.aspose.email.internal.threading.WorkItem;
import com.aspose.email.internal.threading.WorkQueue;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ThreadAbortException;

import java.util.Iterator;

/// <summary>
/// Mail client task queue
/// </summary>

class MailTaskQueue implements IDisposable
{

    /**
     * Guards pendingTasks and runningTasks. Every access to either happens inside
     * synchronized(lock).
     */
    private Object lock = new Object();
    private List<MailClientTask> pendingTasks = new List<MailClientTask>();
    private Dictionary<MailClientTask, NotificationWatcher> runningTasks = new Dictionary<MailClientTask, NotificationWatcher>();

    /// <summary>
    /// Client factory that serves the queue
    /// </summary>
    private Pop3ClientFactoryBase client;

    /// <summary>
    /// Set the client
    /// </summary>
    void setClient(Pop3ClientFactoryBase client)
    {
        // Must be set before the first enqueue, because startNext reads the client's connection
        // state.
        this.client = client;
    }

    /// <summary>
    /// Add new async task.
    /// </summary>
    /// <param name="methodInvoker">Delegate for the methods to be called asynchronously.</param>
    /// <param name="callback">Callback method to be called upon completion of the task.</param>
    /// <param name="state">Object with the information of the async task.</param>
    /// <returns>Mail Client Task.</returns>
    public MailClientTask enqueue(MulticastDelegate methodInvoker, AsyncCallback callback, Object state)
    {
        return enqueue(new MailClientTask(methodInvoker, callback, state));
    }

    /// <summary>
    /// Add new async task.
    /// </summary>
    /// <param name="task">Mail Client Task.</param>
    /// <returns>Mail Client Task.</returns>
    public MailClientTask enqueue(MailClientTask task)
    {
        synchronized (lock)
        {
            // Verify if we already have the task
            if (pendingTasks.indexOf(task) > -1)
            {
                // Duplicates are detected through the list's equality lookup, and a duplicate task
                // is not added.
                throw new AsposeException("An item is already exists in the collection.");
            }

            // Add task to the queue.
            pendingTasks.addItem(task);

            // Check if we can run the task now.
            startNext();

            return task;
        }
    }

    /// <summary>
    /// Remove task from task queue.
    /// </summary>
    /// <param name="task">Mail Client Task.</param>
    public void remove(MailClientTask task)
    {
        synchronized (lock)
        {
            // A pending task simply leaves the queue. A running task has its watcher stopped,
            // while its map entry stays.
            pendingTasks.removeItem(task);

            if (runningTasks.containsKey(task) == true)
            {
                runningTasks.get_Item(task).stop();
            }
        }
    }

    /// <summary>
    /// Remove all the tasks from the task queue
    /// </summary>
    public void clearAll()
    {
        synchronized (lock)
        {
            pendingTasks.clear();
            // Abort running tasks
            Iterator iterator = runningTasks.iterator();
            while (iterator.hasNext())
            {
                ((NotificationWatcher) ((KeyValuePair) iterator.next()).getValue()).stop();
            }
            // Cleared after every watcher has been told to stop. onTaskComplete tolerates the
            // missing entry.
            runningTasks.clear();
        }
    }

    /// <summary>
    /// Run the next task
    /// </summary>
    public void startNext()
    {
        synchronized (lock)
        {

            // Are there any pending tasks and can the client run them.
            if (pendingTasks.size() == 0 || !client.hasFreeConnection())
            {
                return;
            }

            // Take the task from pending queue.
            MailClientTask task = pendingTasks.get_Item(0);
            pendingTasks.removeAt(0);

            // Mark the task as active.
            task.markActive();

            // Run it with notification watcher.
            NotificationWatcher watcher = new NotificationWatcher(new NotificationListener()
            {
                @Override
                public void invoke(Object state)
                {
                    onTaskComplete(state);
                }
            });
            watcher.setBackground(true);
            // Registered before start, so the completion handler can find and remove it.
            runningTasks.addItem(task, watcher);

            watcher.start(task);
        }
    }

    /// <summary>
    /// Runs the task and completes it.
    /// </summary>
    /// <param name="state">The task to run.</param>
    private void onTaskComplete(Object state)
    {
        // Called by the watcher with the task that was passed to start.
        MailClientTask task = (MailClientTask)state;
        try
        {
            if (task.getAsyncDelegate() != null)
            {
                AsyncResult ar = (AsyncResult)task.getAsyncDelegate();
                Object res = ar.getResult();
                // Set the operation result
                task.setResult(res);
            }
        }
        catch (ThreadAbortException ex)
        {
            // An abort marks the task aborted instead of storing an exception.
            task.setAborted(true);
        }
        catch (RuntimeException ex)
        {
            task.setException(ex);
        }
        finally
        {
			// Remove task entry from running queue
			synchronized(lock)
			{
				// The entry may already be gone after clearAll.
				if (runningTasks.containsKey(task))
					runningTasks.removeItemByKey(task);
			}

            // Mark task as completed
            task.markCompleted();

            // Call the user's callback method.
            if (task.getCallback() != null)
            {
                // The callback runs on a work-queue thread after markCompleted, so it sees the
                // task as complete and does not block this handler.
                WorkQueue.queue(new WorkItem()
                {
                    @Override
                    public void execute(Object state)
                    {
                        task.getCallback().invoke(task);
                    }
                });
            }

            try
            {
                // A connection is closed per task only when the client allows more than one.
                // Failures are ignored so that completion still finishes.
                if (client.getMaxConnections() > 1)
                {
                    client.closeConnection();
                }
            }
            catch (RuntimeException ex) { }

            // Run the next pending task, if any.
            startNext();
        }
    }

    @Override
    public void dispose()
    {
        // Disposing stops running tasks and drops pending ones.
        clearAll();
    }
}
