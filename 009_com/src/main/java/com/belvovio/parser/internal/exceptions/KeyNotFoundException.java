package com.belvovio.parser.internal.exceptions;

/**
 * Thrown when a requested key is absent from a dictionary.
 */
public class KeyNotFoundException extends SystemException {
    public KeyNotFoundException() {
        super("The given key was not present in the dictionary.");
    }

    /**
     * Initializes a new instance of the KeyNotFoundException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public KeyNotFoundException(String message) {
        super(message);
    }
}
