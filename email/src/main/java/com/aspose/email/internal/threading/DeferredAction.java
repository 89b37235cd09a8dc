package com.aspose.email.internal.threading;

/**
 * Runs work later, on a pool thread, so that the caller does not wait for it.
 */
public final class DeferredAction
{
    private DeferredAction()
    {
    }

    public static boolean schedule(final DeferredCallback callback)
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

    public static boolean run(DeferredCallback callback)
    {
        return schedule(callback);
    }
}
