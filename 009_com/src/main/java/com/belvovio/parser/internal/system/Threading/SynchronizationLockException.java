package com.belvovio.parser.internal.system.Threading;

import com.belvovio.parser.internal.core.shared.impl.lang.Exceptions.SystemException2;

/**
 * Thrown by Monitor when the calling thread does not own the object's lock. The no-argument
 * message matches the one Monitor uses.
 */
public class SynchronizationLockException extends SystemException2
{
    /// <summary>
    /// Initializes a new instance of the SynchronizationLockException class.
    /// </summary>
    public SynchronizationLockException()
    {
        super("Object synchronization method was called from an unsynchronized block of code.");
    }

    /// <summary>
    /// Initializes a new instance of the SynchronizationLockException class with a specified error message.
    /// </summary>
    /// <param name="message">The message that describes the error.</param>
    public SynchronizationLockException(String message)
    {
        super(message);
    }
}
