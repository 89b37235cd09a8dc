package com.aspose.email.system.exceptions;

/**
 * Thrown when a member is invoked with the wrong number of parameters.
 */
public class TargetParameterCountException extends ApplicationException
{
    public TargetParameterCountException()
    {
    }

    public TargetParameterCountException(String message)
    {
        super(message);
    }

    public TargetParameterCountException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
