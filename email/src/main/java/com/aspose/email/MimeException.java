package com.aspose.email;

/**
 * Represents errors that occur during MIME processing of an e-mail message.
 * 
 */
public class MimeException extends com.aspose.email.system.exceptions.Exception
{
    /**
     * Initializes a new instance of the {@link com.aspose.email.MimeException}
     * class.
     */
    public MimeException()
    {
        super(XorStringDecoder.decode(new byte[]{}));
    }

    /**
     * Initializes a new instance of the {@link com.aspose.email.MimeException}
     * class with a specified error message.
     * 
     * @param message The error message that explains the reason for the
     * exception.
     */
    public MimeException(String message)
    {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link com.aspose.email.MimeException}
     * class with a specified error message and a reference to the inner exception
     * that is the cause of this exception.
     * 
     * @param message The error message that explains the reason for the
     * exception.
     * @param innerException The exception that is the cause of the current
     * exception, or a null reference if no inner exception is specified.
     */
    public MimeException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
