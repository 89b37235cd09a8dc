package com.belvovio.parser.internal.exceptions;

/**
 * A SystemException that can only be built with an explicit message.
 */
public class MessageSystemException extends SystemException {
    /**
     * Initializes a new instance of the MessageSystemException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public MessageSystemException(String message) {
        super(message);
    }
}
