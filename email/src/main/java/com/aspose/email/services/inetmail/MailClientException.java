package com.aspose.email.services.inetmail;

/**
 * Failure of a mail client operation (connect, list, fetch, send, close); carries the protocol library's cause.
 */
public class MailClientException extends Exception
{
    public MailClientException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
