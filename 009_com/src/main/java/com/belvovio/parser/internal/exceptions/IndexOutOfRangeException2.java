package com.belvovio.parser.internal.exceptions;

/**
 * Thrown for an index outside array bounds. It derives from SystemException, not from Java's
 * IndexOutOfBoundsException, so handlers for the Java type do not catch it.
 */
public class IndexOutOfRangeException2 extends SystemException {
    public IndexOutOfRangeException2() {
        super("Index was outside the bounds of the array.");
    }

    /**
     * Initializes a new instance of the IndexOutOfRangeException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public IndexOutOfRangeException2(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the IndexOutOfRangeException class with a specified error message and a reference to the inner exception that is the cause of this exception.
     *
     * @param message        The error message that explains the reason for the exception.
     * @param innerException The exception that is the cause of the current exception,
     */
    public IndexOutOfRangeException2(String message, Throwable innerException) {
        super(message, innerException);
    }
}
