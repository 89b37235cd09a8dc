package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

/**
 * Exception that occurs when type casting is invalid
 */
public class InvalidCastException2 extends ClassCastException {
    /**
     * Extends ClassCastException, so existing ClassCastException handlers catch it.
     */
    public InvalidCastException2() {
        super("Specified cast is not valid.");
    }

    public InvalidCastException2(String message) {
        super(message);
    }
}
