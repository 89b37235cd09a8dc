package com.aspose.email.internal.threading;

import com.aspose.email.system.MulticastDelegate;

/**
 * Work that a pool thread runs with a state object. Callers write the work as {@link #invoke(Object)} or
 * {@link #invokeWith(Object)}; it is called as {@link #invoke(Object)}, which passes on to the other.
 */
public abstract class WorkItemCallback extends MulticastDelegate
{
    public void invoke(Object state)
    {
        invokeWith(state);
    }

    public void invokeWith(Object state)
    {
        throw new UnsupportedOperationException("the callback defines no work");
    }
}
