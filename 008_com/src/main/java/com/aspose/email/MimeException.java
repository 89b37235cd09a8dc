package com.aspose.email;

/**
 * Represents a MIME exception.
 */
public class MimeException extends com.aspose.email.system.exceptions.Exception {
    /**
     * Default constructor.
     * Initializes a new instance of the MimeException class.
     */
	public MimeException()
    {
        super(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Constructor, which allows to set exception message.
     * Initializes a new instance of the MimeException class.
     * @param message le message
     */
	public MimeException(String message)
    {
        super(message);
    }

    /**
     * Constructor, which allows to set inner exception and message.
     * Initializes a new instance of the MimeException class.
     * @param message le message
     * @param innerException l'exception interne
     */
	public MimeException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
