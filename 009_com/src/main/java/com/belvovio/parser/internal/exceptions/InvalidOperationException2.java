/*
 * Exception for a call made while an object is in the wrong state. It has default, message and
 * message-with-cause constructors, all passed on to SystemException.
 */
package com.belvovio.parser.internal.exceptions;

public class InvalidOperationException2 extends SystemException {
    public InvalidOperationException2() {
        super("Operation is not valid due to the current state of the object.");
    }

    public InvalidOperationException2(String message) {
        super(message);
    }

    public InvalidOperationException2(String message, Throwable innerException) {
        super(message, innerException);
    }
}
