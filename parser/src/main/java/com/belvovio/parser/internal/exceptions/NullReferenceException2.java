package com.belvovio.parser.internal.exceptions;

/**
 * Derives from NullPointerException, so handlers for the Java type catch it.
 */
public class NullReferenceException2 extends NullPointerException {

    public NullReferenceException2() {
        super("Object reference not set to an instance of an object.");
    }

    /**
     * Initializes a new instance of the NullReferenceException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public NullReferenceException2(String message) {
        super(message);
    }

    public NullReferenceException2(String message, Throwable innerException) {
        super(message);
        // NullPointerException has no constructor that takes a cause, so the cause is attached
        // with initCause, which may only be called once.
        super.initCause(innerException);
    }

}
