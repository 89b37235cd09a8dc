package com.aspose.email;

/**
 * Represents an error occurred during the Exchange Client operations.
 */
public class ExchangeException extends AsposeException {
    /**
     * Fixed serialization version; change it only when the serialized form changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Initializes a new instance of the ExchangeException class.
     */
    public ExchangeException() {
    }

    /**
     * Initializes a new instance of the ExchangeException class.
     */
    public ExchangeException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the ExchangeException class.
     */
    public ExchangeException(String message, Throwable innerException) {
        // Passes the inner exception to the base class together with the message.
        super(message, innerException);
    }
}
