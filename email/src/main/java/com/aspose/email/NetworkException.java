package com.aspose.email;

/**
 * Represents network exception
 */
public class NetworkException extends com.aspose.email.system.exceptions.Exception {
    /**
     * A serialVersionUID field of Long
     */
    private static final long serialVersionUID = 0x1L;

    /**
     * Initializes a new instance of the NetworkException class.
     */
    public NetworkException() {
        super(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Initializes a new instance of the NetworkException class
     * with a specified error message
     *
     * @param message Use to describe the exception
     */
    public NetworkException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the NetworkException class
     * with a specified error message and inner exception, if such one exists
     *
     * @param message Use to describe the exception
     * @param inner   Inner exception
     */
    public NetworkException(String message, com.aspose.email.system.exceptions.Exception inner) {
        super(message, inner);
    }
}
