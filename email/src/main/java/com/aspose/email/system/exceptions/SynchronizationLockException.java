package com.aspose.email.system.exceptions;

/**
 * Thrown when a synchronization method is called by a thread that does not own the lock.
 */
public class SynchronizationLockException extends SystemException
{
    public SynchronizationLockException()
    {
    }

    public SynchronizationLockException(String message)
    {
        super(message);
    }

    public SynchronizationLockException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
