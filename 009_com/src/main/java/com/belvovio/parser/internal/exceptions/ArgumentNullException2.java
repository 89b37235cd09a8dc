/*
 * Argument exception for a null value; the single-string constructor treats its argument as a
 * parameter name, not a message, and pairs it with a fixed message.
 */
package com.belvovio.parser.internal.exceptions;

public class ArgumentNullException2 extends ArgumentException2
{
    public ArgumentNullException2()
    {
        super("Value cannot be null.");
    }

    public ArgumentNullException2(String paramName)
    {
        super("Value cannot be null.", paramName);
    }

    public ArgumentNullException2(String message, Throwable inner)
    {
        super(message, inner);
    }

    // The parameter name comes first, the message second.
    public ArgumentNullException2(String paramName, String message)
    {
        super(message, paramName);
    }
}
