package com.aspose.email.internal.threading;

import com.aspose.email.system.MulticastDelegate;

/**
 * Work that a pool thread runs with a state object, mostly to release what a finished batch holds. Callers
 * write the work as {@link #invoke(Object)}, {@link #release(Object)}, {@link #onFinished(Object)} or
 * {@link #onComplete(Object)}; it is called as {@link #invoke(Object)}, which passes on to the others.
 */
public abstract class CloseHandler extends MulticastDelegate
{
    public void invoke(Object state)
    {
        release(state);
    }

    public void release(Object state)
    {
        onFinished(state);
    }

    public void onFinished(Object state)
    {
        onComplete(state);
    }

    public void onComplete(Object state)
    {
        throw new UnsupportedOperationException("the handler defines no work");
    }
}
