/*
 * Exception type for mail failures, offering a default message, a custom message, or a message
 * with a wrapped cause.
 */
package com.aspose.email;

public class MailException extends com.aspose.email.system.exceptions.Exception
{
    public MailException()
    {
        super(StringDecoder.decode(new byte[]{}));
    }

    public MailException(String message)
    {
        super(message);
    }

    public MailException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
