package com.aspose.email.system.exceptions;

/**
 * Thrown in a thread that is being aborted.
 */
public class ThreadAbortException extends SystemException
{
    public ThreadAbortException()
    {
    }

    public ThreadAbortException(String message)
    {
        super(message);
    }
}
