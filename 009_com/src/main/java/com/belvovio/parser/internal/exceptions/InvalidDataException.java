package com.belvovio.parser.internal.exceptions;

/**
 * Thrown when decoded data is malformed. The default message says so.
 */
public class InvalidDataException extends SystemException {
    public InvalidDataException() {
        super("Found invalid data while decoding");
    }

    /**
     * Constructs an instance of the exception class with a specified message.
     *
     * @param message The message to display with the exception.
     */
    public InvalidDataException(String message) {
        super(message);
    }
}
