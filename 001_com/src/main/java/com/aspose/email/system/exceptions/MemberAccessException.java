/*
 * Base of MethodAccessException and MissingMemberException, and so of the missing-field and
 * missing-method exceptions; each constructor forwards to SystemException.
 */
package com.aspose.email.system.exceptions;

public class MemberAccessException extends SystemException
{
    public MemberAccessException()
    {
        super(EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""));
    }
    
    public MemberAccessException(String message)
    {
        super(message);
    }
    
    public MemberAccessException(String message, Throwable inner)
    {
        super(message, inner);
    }
}
