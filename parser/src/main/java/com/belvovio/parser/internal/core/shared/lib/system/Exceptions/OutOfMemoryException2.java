/*
 * Out-of-memory type that extends OutOfMemoryError, an Error, so catch blocks for Exception do not
 * catch it.
 */
package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

/**
 * Handles out of memory custom exceptions
 */
public class OutOfMemoryException2 extends OutOfMemoryError {
    public OutOfMemoryException2() {
        super("There was not enough memory to continue the execution of the program");
    }

    public OutOfMemoryException2(String message) {
        super(message);
    }

    public OutOfMemoryException2(String message, Throwable inner) {
        // OutOfMemoryError takes no cause argument, so initCause attaches it once, right after
        // construction.
        super(message);
        super.initCause(inner);
    }
}
