/*
 * Arithmetic overflow error under ArithmeticException2, with either a default message or one
 * supplied by the caller.
 */
package com.belvovio.parser.internal.exceptions2;

public class OverflowException2 extends ArithmeticException2 {
    public OverflowException2() {
        super("Arithmetic operation resulted in an overflow.");
    }

    public OverflowException2(String message) {
        super(message);
    }
}
