package com.belvovio.parser.internal.exceptions;

/**
 * Derives from ApplicationException3 with a fixed default message.
 */
public class TargetException extends ApplicationException3 {
    public TargetException() {
        super("attempt to invoke an invalid target");
    }

    /**
     * Initializes a new instance of the TargetException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public TargetException(String message) {
        super(message);
    }
}
