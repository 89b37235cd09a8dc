/*
 * Exception thrown throughout the record readers when a tag, separator, reserved field or length
 * in the binary data breaks the expected layout.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

public class BinaryFormatException extends StructureException
{

    // Constructor
    public BinaryFormatException()
    {
    }

    // Constructor
    public BinaryFormatException(final String message)
    {
        super(message);
    }

    // Constructor
    public BinaryFormatException(final String message, final RuntimeException innerException)
    {
        super(message, innerException);
    }
}
