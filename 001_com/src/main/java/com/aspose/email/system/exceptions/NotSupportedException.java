/*
 * Extends the standard UnsupportedOperationException, so it is unchecked and can be caught as that
 * Java type; message and cause pass straight through.
 */
package com.aspose.email.system.exceptions;

public class NotSupportedException extends UnsupportedOperationException
{
    public NotSupportedException()
    {
        super(EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""));
    }
    public NotSupportedException(String message)
    {
        super(message);
    }
    
    public NotSupportedException(String message,Exception inner)
    {
        super(message,inner);
    }
}
