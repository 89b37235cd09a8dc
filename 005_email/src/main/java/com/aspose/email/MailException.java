package com.aspose.email;

/**
 * Represents an error that occurred during mail processing.
 */

public class MailException extends com.aspose.email.system.exceptions.Exception 
{
    public MailException() {
        super(ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     * Initializes a new instance of the {@link MailException} class using the
     * specified error message.
     *
     * @param message
     *            the message string.
     */
    public MailException(String message) 
    {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link MailException} class using the
     * specified error message and a reference to the inner exception that is
     * the cause of this exception.
     *
     * @param message
     *            a message string.
     * @param inner
     *            a Throwable object.
     */
    public MailException(String message, Throwable inner)
    {
        super(message, inner);
    }
}
