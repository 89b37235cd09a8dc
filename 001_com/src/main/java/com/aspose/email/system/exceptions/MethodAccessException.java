/*
 * Subclass of MemberAccessException whose three constructors forward unchanged to the parent, the
 * no-argument form supplying its own default message.
 */
package com.aspose.email.system.exceptions;

public class MethodAccessException extends MemberAccessException
{
    public MethodAccessException()
    {
        super(EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""));
    }
    
    public MethodAccessException(String message)
    {
        super(message);
    }
    
    public MethodAccessException(String message, Throwable inner)
    {
        super(message, inner);
    }
}
