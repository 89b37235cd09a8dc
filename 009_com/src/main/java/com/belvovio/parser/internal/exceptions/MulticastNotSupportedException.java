/*
 * Final exception with a fixed default message or a caller's message, passed to SystemException;
 * it cannot be subclassed.
 */
package com.belvovio.parser.internal.exceptions;

public final class MulticastNotSupportedException extends SystemException {
    public MulticastNotSupportedException() {
        super("This operation cannot be performed with the specified delagates.");
    }

    public MulticastNotSupportedException(String message) {
        super(message);
    }
}
