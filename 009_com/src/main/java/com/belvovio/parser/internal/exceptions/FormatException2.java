/*
 * Signals text in an invalid format, with a fixed default message and an optional cause.
 */
package com.belvovio.parser.internal.exceptions;

public class FormatException2 extends SystemException2
{
    public FormatException2()
    {
        super("One of the identified items was in an invalid format.");
    }

    public FormatException2(String message)
    {
        super(message);
    }
    
    public FormatException2(String message, Throwable inner)
    {
        super(message, inner);
    }
}
