/*
 * Exception whose constructors forward a default message, a given message, or a message with cause
 * to SystemException.
 */
package com.aspose.email.system.exceptions;

public class InvalidDataException extends SystemException
{
    public InvalidDataException()
    {
        super(SecurityException$ObjectDisposedException.decrypt(""));
    }
    
    public InvalidDataException(String message)
    {
        super(message);
    }
    
    public InvalidDataException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
