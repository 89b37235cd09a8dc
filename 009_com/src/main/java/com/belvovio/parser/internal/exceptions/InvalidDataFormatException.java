/*
 * Format exception for invalid data; its chaining constructor accepts only a SystemException3
 * cause, narrower than the parent's Throwable.
 */
package com.belvovio.parser.internal.exceptions;

public class InvalidDataFormatException extends FormatException2
{
    public InvalidDataFormatException()
    {
        super();
    }

    public InvalidDataFormatException(String message)
    {
        super(message);
    }

    public InvalidDataFormatException(String message, SystemException3 inner)
    {
        super(message, inner);
    }
}
