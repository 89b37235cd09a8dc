/*
 * Root of this package's exception hierarchy. It extends the checked Exception, and each
 * constructor passes its message and cause straight to it.
 */
package com.aspose.email.system.exceptions;

/**
 * Base class of the predefined runtime exceptions.
 */
public class SystemException extends Exception
{
    public SystemException()
    {
        super();
    }

    public SystemException(String message)
    {
        super(message);
    }

    public SystemException(String message, Throwable innerException)
    {
        super(message, innerException);
    }

    public SystemException(Throwable innerException)
    {
        super(innerException);
    }
}
