/*
 * Exception with a default-message, a custom-message and a message-plus-cause constructor, each
 * forwarding to SystemException.
 */
package com.aspose.email.system.exceptions;

public class NotImplementedException extends SystemException
{
    public NotImplementedException()
    {
        super(FieldAccessException$ArrayTypeMismatchException.decrypt(""));
    }
    
    public NotImplementedException(String message)
    {
        super(message);
    }
    
    public NotImplementedException(String message, Throwable inner)
    {
        super(message, inner);
    }
}
