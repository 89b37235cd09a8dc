package com.aspose.email.internal.delegates;

import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.system.Delegate;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Calls delegates asynchronously: the beginInvoke of a delegate hands its {@link DelegateInvocation} to
 * {@link #beginInvoke(DelegateInvocation)}, its endInvoke hands the result back to
 * {@link #endInvoke(Delegate, IAsyncResult)}. {@link #begin} and {@link #end} are the same under other names.
 */
public class AsyncInvoker
{
    protected AsyncInvoker()
    {
    }

    /**
     * Starts the call on a pool thread.
     *
     * @return the call, which is its own {@link IAsyncResult}
     */
    public static IAsyncResult beginInvoke(final DelegateInvocation invocation)
    {
        ThreadPool.queueUserWorkItem(new WaitCallback()
        {
            @Override
            public void invoke(Object state)
            {
                invocation.perform();
            }
        });
        return invocation;
    }

    public static IAsyncResult begin(DelegateInvocation invocation)
    {
        return beginInvoke(invocation);
    }

    /**
     * Waits until the call that the delegate started has completed, and throws what it threw.
     */
    public static void endInvoke(Delegate delegate, IAsyncResult result)
    {
        if (result == null)
        {
            throw new ArgumentNullException("result");
        }
        if (!(result instanceof DelegateInvocation) || ((DelegateInvocation) result).getDelegate() != delegate)
        {
            throw new ArgumentException("The IAsyncResult object was not returned from the BeginInvoke of this delegate.");
        }
        ((DelegateInvocation) result).waitForEnd();
    }

    public static void end(Delegate delegate, IAsyncResult result)
    {
        endInvoke(delegate, result);
    }
}
