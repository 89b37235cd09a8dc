package com.belvovio.parser.internal.system.Threading;

import com.belvovio.parser.internal.runtime.DelegateBase;

/**
 * Java does not support delegates.
 *
 */
public abstract class WaitCallback extends DelegateBase
{
    /**
     * Called on a pool thread with the state passed to ThreadPoolHelper.queue.
     */
    public abstract void invoke(Object state);
}
