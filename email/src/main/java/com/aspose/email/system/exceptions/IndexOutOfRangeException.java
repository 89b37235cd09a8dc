/*
 * Exception extending SystemException rather than Java's IndexOutOfBoundsException; its
 * constructors forward a default message, a given message, or a message with cause.
 */
package com.aspose.email.system.exceptions;

public class IndexOutOfRangeException extends SystemException
{
    public IndexOutOfRangeException()
    {
        super(OverflowException$ArgumentException.decrypt(""));
    }
    
    public IndexOutOfRangeException(String message)
    {
        super(message);
    }
    
    public IndexOutOfRangeException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
