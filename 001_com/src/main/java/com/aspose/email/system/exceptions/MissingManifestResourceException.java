/*
 * Exception with three constructors that forward to SystemException; its cause constructor takes
 * an Exception rather than any Throwable.
 */
package com.aspose.email.system.exceptions;

public class MissingManifestResourceException extends SystemException
{
    public MissingManifestResourceException()
    {
        super(EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""));
    }
    
    public MissingManifestResourceException(String message)
    {
        super(message);
    }
    
    public MissingManifestResourceException(String message, Exception inner)
    {
        super(message, inner);
    }	
}
