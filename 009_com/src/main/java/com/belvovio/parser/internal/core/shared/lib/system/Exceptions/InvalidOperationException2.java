package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

/**
 * Exception represents an operation that is not valid for the current state of the object
 */
public class InvalidOperationException2 extends SystemException2 {
    /**
     * Also the base type of ObjectDisposedException2, so catching this type covers disposed-object
     * errors.
     */
    public InvalidOperationException2() {
        super("Operation is not valid due to the current state of the object.");
    }

    public InvalidOperationException2(String message) {
        super(message);
    }

    public InvalidOperationException2(String message, Throwable inner) {
        super(message, inner);
    }
}
