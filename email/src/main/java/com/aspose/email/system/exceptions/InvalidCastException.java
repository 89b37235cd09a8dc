/*
 * Unchecked exception based on ClassCastException that also exposes its cause through
 * getInnerException.
 */
package com.aspose.email.system.exceptions;

public class InvalidCastException extends ClassCastException
{
    public InvalidCastException()
    {
        super(FieldAccessException$ArrayTypeMismatchException.decrypt(""));
    }
    
    public InvalidCastException(String message)
    {
        super(message);
    }
    
    /**
     * ClassCastException has no constructor that takes a cause, so the cause is attached with
     * initCause after the message-only super call.
     */
    public InvalidCastException(String className, Throwable inner)
    {
        super(className);
        super.initCause(inner);
    }

    public Throwable getInnerException()
    {
        return this.getCause();
    }
}
