/*
 * I/O exception raised when reading past a stream's end, with a fixed default message.
 */
package com.belvovio.parser.internal.exceptions;

public class EndOfStreamException2 extends IoException
{
    public EndOfStreamException2()
    {
        super("Attempted to read past the end of the stream.");
    }

    public EndOfStreamException2(String message)
    {
        super(message);
    }
}
