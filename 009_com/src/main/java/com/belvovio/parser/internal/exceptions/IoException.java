package com.belvovio.parser.internal.exceptions;

/**
 * General I/O failure. The parameterless constructor supplies a fixed default message.
 */
public class IoException extends SystemException {
    public IoException() {
        super("I/O error occurred.");
    }

    /**
     * Initializes a new instance of the IoException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public IoException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the IoException class with a specified error message and a reference to the inner exception that is the cause of this exception.
     *
     * @param message        The error message that explains the reason for the exception.
     * @param innerException The exception that is the cause of the current exception,
     */
    public IoException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
