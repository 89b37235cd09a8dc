package com.aspose.email.services.inetmail;

/**
 * Failure of a mail client operation (connect, list, fetch, send, close); carries the protocol library's cause.
 * It is an IOException, so close() of a client can report it.
 */
public class MailClientException extends java.io.IOException
{
    public MailClientException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
