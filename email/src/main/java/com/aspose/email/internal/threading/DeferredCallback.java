package com.aspose.email.internal.threading;

import com.aspose.email.system.MulticastDelegate;

/**
 * Work that {@link DeferredAction} runs later on a pool thread, with a state object.
 */
public abstract class DeferredCallback extends MulticastDelegate
{
    public abstract void invoke(Object state);
}
