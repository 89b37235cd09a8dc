package com.aspose.email.internal.delegates;

/**
 * {@link AsyncInvoker} under the name that some delegates use.
 */
public final class AsyncDelegateHelper extends AsyncInvoker
{
    private AsyncDelegateHelper()
    {
    }
}
