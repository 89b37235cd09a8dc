/*
 * Passes work on to ThreadPool. A WorkItemCallback is wrapped in a WaitCallback, so the pool calls
 * its invoke with a null state, which passes on to invokeWith.
 */
package com.aspose.email.internal.threading;

/**
 * {@link ThreadPool} for the callbacks that some callers hand over.
 */
public final class ThreadPoolHelper
{
    private ThreadPoolHelper()
    {
    }

    public static boolean queue(final WorkItemCallback callback)
    {
        return ThreadPool.queueUserWorkItem(new WaitCallback()
        {
            @Override
            public void invoke(Object state)
            {
                callback.invoke(state);
            }
        });
    }

    public static boolean queueUserWorkItem(WaitCallback callback)
    {
        return ThreadPool.queueUserWorkItem(callback);
    }

    /**
     * Goes through ThreadPool.queueWorkItem, which calls item.run(null).
     */
    public static boolean queueWorkItem(WorkItem item)
    {
        return ThreadPool.queueWorkItem(item);
    }
}
