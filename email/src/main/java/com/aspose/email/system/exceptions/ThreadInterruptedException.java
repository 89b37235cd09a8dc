package com.aspose.email.system.exceptions;

/**
 * Thrown in a thread that is interrupted while it waits.
 */
public class ThreadInterruptedException extends SystemException
{
    public ThreadInterruptedException()
    {
    }

    public ThreadInterruptedException(String message)
    {
        super(message);
    }

    public ThreadInterruptedException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
