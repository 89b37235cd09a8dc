package com.aspose.email.system.exceptions;

/**
 * Thrown by a member invoked through reflection; the inner exception is the one that member threw.
 */
public class TargetInvocationException extends ApplicationException
{
    public TargetInvocationException(String message)
    {
        super(message);
    }

    public TargetInvocationException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
