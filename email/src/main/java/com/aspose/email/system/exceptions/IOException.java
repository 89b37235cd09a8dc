/*
 * Exception in this package's hierarchy that shares its simple name with java.io.IOException, so
 * code using both must fully qualify one of them.
 */
package com.aspose.email.system.exceptions;

public class IOException  extends SystemException
{
    public IOException()
    {
        super(EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""));
    }
    
    public IOException(String message)
    {
        super(message);
    }
    
    public IOException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
