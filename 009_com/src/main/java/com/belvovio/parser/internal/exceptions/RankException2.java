package com.belvovio.parser.internal.exceptions;

/**
 * Thrown when an array has the wrong number of dimensions.
 */
public class RankException2 extends SystemException {
    public RankException2() {
        super("Attempted to operate on an array with the incorrect number of dimensions.");
    }

    /**
     * Initializes a new instance of the RankException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public RankException2(String message) {
        super(message);
    }
}
