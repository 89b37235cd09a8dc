package com.belvovio.parser.internal.system.Threading;

import com.belvovio.parser.internal.core.shared.impl.lang.Exceptions.SystemException2;
import com.belvovio.parser.internal.runtime.Attribute2;

/**
 * Thrown in place of java.lang.InterruptedException by ManagedThread.join, ManagedThread.sleep and
 * WaitHandle.waitTimeout, carrying its message where one is passed.
 */
@Attribute2
public class ThreadInterruptedException extends SystemException2
{
    /**
     * Initializes a new instance of the {@code ThreadInterruptedException} class.
     *
     */
    public ThreadInterruptedException()
    {
        super("Thread interrupted");
    }

    /**
     * Initializes a new instance of the {@code ThreadInterruptedException} class
     * with a specified message that describes the error.
     *
     * @param message The message that describes the error.
     */
    public ThreadInterruptedException(final String message)
    {
        super(message);
    }
}
