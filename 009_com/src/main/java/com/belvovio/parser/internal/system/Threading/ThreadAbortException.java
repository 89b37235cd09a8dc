package com.belvovio.parser.internal.system.Threading;

import com.belvovio.parser.internal.core.shared.impl.lang.Exceptions.SystemException2;
import com.belvovio.parser.internal.runtime.Attribute2;

/**
 * Thrown by ManagedThread.abort() after the thread has been stopped.
 *
 */
@Attribute2
public final class ThreadAbortException extends SystemException2
{

    /**
     * Package-private, so only this package raises it, from ManagedThread.abort.
     */
    ThreadAbortException()
    {
        super("Thread was being aborted");
    }
}
