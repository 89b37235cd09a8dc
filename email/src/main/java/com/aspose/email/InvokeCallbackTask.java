package com.aspose.email;

import com.aspose.email.internal.threading.WaitCallback;

/**
 * Runs the callback of an {@link AsyncResult} on a pool thread.
 */
final class InvokeCallbackTask extends WaitCallback
{
    private final AsyncResult owner;

    InvokeCallbackTask(AsyncResult owner)
    {
        this.owner = owner;
    }

    @Override
    public void invoke(Object state)
    {
        owner.finishCallback(state);
    }
}
