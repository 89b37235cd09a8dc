package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

/**
 * Throws in case of arithmetic overflow or underflow.
 */
public class ArithmeticFailureException extends ArithmeticException {
    /**
     * Extends ArithmeticException, not BaseException, so it carries no error code.
     */
    public ArithmeticFailureException() {
        super("Overflow or underflow in the arithmetic operation.");
    }

    public ArithmeticFailureException(String message) {
        super(message);
    }
}
