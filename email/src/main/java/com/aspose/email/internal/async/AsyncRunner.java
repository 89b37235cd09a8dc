/*
 * Static-only entry points: start and run both hand a DelegateInvocation to the inherited
 * beginInvoke and behave identically, and end passes the IAsyncResult they return, with a
 * delegate, to endInvoke.
 */
package com.aspose.email.internal.async;

import com.aspose.email.internal.delegates.DelegateInvocation;
import com.aspose.email.system.Delegate;
import com.aspose.email.system.IAsyncResult;

/**
 * {@link com.aspose.email.internal.delegates.AsyncInvoker} under the names that some delegates use: start or run, and end.
 */
public final class AsyncRunner extends com.aspose.email.internal.delegates.AsyncInvoker
{
    /**
     * Private, so the class is reached only through its static methods.
     */
    private AsyncRunner()
    {
    }

    public static IAsyncResult start(DelegateInvocation invocation)
    {
        return beginInvoke(invocation);
    }

    public static IAsyncResult run(DelegateInvocation invocation)
    {
        return beginInvoke(invocation);
    }

    public static void end(Delegate delegate, IAsyncResult result)
    {
        endInvoke(delegate, result);
    }
}
