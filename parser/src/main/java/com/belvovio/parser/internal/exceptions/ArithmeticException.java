/*
 * Subclass of java.lang.ArithmeticException with an overflow message by default; inside this
 * package its name shadows the java.lang one.
 */
package com.belvovio.parser.internal.exceptions;

public class ArithmeticException extends java.lang.ArithmeticException
{
    public ArithmeticException()
    {
        super("Overflow or underflow in the arithmetic operation.");
    }

    public ArithmeticException(String message)
    {
        super(message);
    }
}
