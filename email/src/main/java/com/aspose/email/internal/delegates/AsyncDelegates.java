package com.aspose.email.internal.delegates;

/**
 * {@link AsyncInvoker} under the name that some delegates use.
 */
public final class AsyncDelegates extends AsyncInvoker
{
    private AsyncDelegates()
    {
    }
}
