package com.belvovio.parser.internal.system.Threading;

import com.belvovio.parser.internal.runtime.DelegateBase;

/**
 * Represents the method run by a ManagedThread.
 * <p>
 * Java does not support delegates.
 * </p>
 *
 */

public abstract class ThreadStart extends DelegateBase
{
    /**
     * Runs on the new thread once ManagedThread.start is called.
     */
    public abstract void invoke();
}
