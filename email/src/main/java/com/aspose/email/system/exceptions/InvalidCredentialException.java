/*
 * Subclass of AuthenticationException whose constructors forward to the parent; the cause
 * constructor takes the fully qualified java.lang.Exception.
 */
package com.aspose.email.system.exceptions;

public class InvalidCredentialException  extends AuthenticationException
{
    
    public InvalidCredentialException()
    {
        super(EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""));
    }
    
    public InvalidCredentialException(String message)
    {
        super(message);
    }
    
    public InvalidCredentialException(String message, java.lang.Exception innerException)
    {
        super(message, innerException);
    }
}
