package com.aspose.email.internal.async;

/**
 * {@link com.aspose.email.internal.delegates.AsyncInvoker} under the name that some delegates use.
 */
public final class AsyncDelegateHelper extends com.aspose.email.internal.delegates.AsyncInvoker
{
    private AsyncDelegateHelper()
    {
    }
}
