/*
 * Extends OutOfMemoryError, so it is an Error and a catch of Exception does not catch it.
 */
package com.belvovio.parser.internal.exceptions;

public class OutOfMemoryException2 extends OutOfMemoryError {
    public OutOfMemoryException2() {
        super("There was not enough memory to continue the execution of the program");
    }

    public OutOfMemoryException2(String message) {
        super(message);
    }

    public OutOfMemoryException2(String message, Throwable cause) {
        super(message);
        // OutOfMemoryError has no constructor that takes a cause, so the cause is attached
        // afterwards with initCause.
        super.initCause(cause);
    }
}
