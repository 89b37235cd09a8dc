/*
 * Overflow exception under ArithmeticFailureException, so it is an ArithmeticException; its
 * default text replaces the parent's wording.
 */
package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

/**
 * Exception for overflow operations
 */
public class OverflowException2 extends ArithmeticFailureException {
    public OverflowException2() {
        super("Arithmetic operation resulted in an overflow.");
    }

    public OverflowException2(String message) {
        super(message);
    }
}
