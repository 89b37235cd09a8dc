/*
 * Hands close handlers and callbacks to ThreadPool, so they run on a pool thread while the caller
 * goes on. A CloseHandler is wrapped in a WaitCallback that passes the state on, and the state is
 * null on this path.
 */
package com.aspose.email.internal.threading;

/**
 * Runs handlers on pool threads, so that the caller does not wait for them.
 */
public final class ThreadHelper
{
    private ThreadHelper()
    {
    }

    public static boolean queue(final CloseHandler handler)
    {
        return ThreadPool.queueUserWorkItem(new WaitCallback()
        {
            @Override
            public void invoke(Object state)
            {
                handler.invoke(state);
            }
        });
    }

    public static boolean queue(WaitCallback callback)
    {
        return ThreadPool.queueUserWorkItem(callback);
    }

    /**
     * queueWorkItem, release and runAsync only pass on to queue, so each runs the handler on a
     * pool thread.
     */
    public static boolean queueWorkItem(CloseHandler handler)
    {
        return queue(handler);
    }

    public static boolean release(CloseHandler handler)
    {
        return queue(handler);
    }

    public static boolean runAsync(CloseHandler handler)
    {
        return queue(handler);
    }
}
