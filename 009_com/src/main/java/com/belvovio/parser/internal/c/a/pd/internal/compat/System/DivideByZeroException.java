/*
 * An ArithmeticExceptionBase whose message always reports an attempted division by zero.
 */
package com.belvovio.parser.internal.c.a.pd.internal.compat.System;

public class DivideByZeroException extends ArithmeticExceptionBase {
    public DivideByZeroException() {
        super("Attempted to divide by zero.");
    }
}
