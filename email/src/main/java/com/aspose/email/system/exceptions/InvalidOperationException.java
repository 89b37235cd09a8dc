/*
 * Exception with a default-message, a given-message and a message-and-cause constructor, each
 * delegating to SystemException.
 */
package com.aspose.email.system.exceptions;

public class InvalidOperationException extends SystemException
{
    public InvalidOperationException()
    {
        super(SecurityException$ObjectDisposedException.decrypt(""));
    }
    
    public InvalidOperationException(String message)
    {
        super(message);
    }
    
    public InvalidOperationException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
