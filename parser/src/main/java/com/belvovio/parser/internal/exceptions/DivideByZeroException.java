/*
 * Extends this package's ArithmeticException, so handlers for java.lang.ArithmeticException also
 * catch it.
 */
package com.belvovio.parser.internal.exceptions;

public class DivideByZeroException extends ArithmeticException
{
    public DivideByZeroException()
    {
        super("Attempted to divide by zero.");
    }
}
