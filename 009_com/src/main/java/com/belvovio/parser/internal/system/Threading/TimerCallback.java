package com.belvovio.parser.internal.system.Threading;

import com.belvovio.parser.internal.runtime.DelegateBase;

/**
 * Java does not support delegates.
 *
 */
public abstract class TimerCallback extends DelegateBase
{
    /**
     * Called on the timer's thread with the state given to TimerWrapper.
     */
    public abstract void invoke(Object state);
}
