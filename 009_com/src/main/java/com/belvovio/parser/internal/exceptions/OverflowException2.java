package com.belvovio.parser.internal.exceptions;

/**
 * Sits under ArithmeticException2, so handlers for that type also catch it.
 */
public class OverflowException2 extends ArithmeticException2 {
    public OverflowException2() {
        super("Arithmetic operation resulted in an overflow.");
    }

    /**
     * Initializes a new instance of the OverflowException2 class with a specified error message.
     *
     * @param message The error message that explains the reason for the exception.
     */
    public OverflowException2(String message) {
        super(message);
    }
}
