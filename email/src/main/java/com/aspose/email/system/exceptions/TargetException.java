package com.aspose.email.system.exceptions;

/**
 * Thrown when a member is invoked on a target that cannot take it.
 */
public class TargetException extends ApplicationException
{
    public TargetException()
    {
    }

    public TargetException(String message)
    {
        super(message);
    }

    public TargetException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
