package com.aspose.email.internal.threading;

import com.aspose.email.system.MulticastDelegate;

/**
 * Work that a pool thread runs with a state object.
 */
public abstract class WaitCallback extends MulticastDelegate
{
    public abstract void invoke(Object state);
}
