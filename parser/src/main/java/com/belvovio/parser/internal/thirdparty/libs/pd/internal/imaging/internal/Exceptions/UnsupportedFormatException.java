/*
 * Extends UnsupportedOperationException rather than the SystemException tree, so no error code is
 * set and ManagedException's toString does not apply.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

/**
 * Thrown when a method is not supported.
 */
public class UnsupportedFormatException extends UnsupportedOperationException
{
    public UnsupportedFormatException()
    {
        super("Specified method is not supported.");
    }

    public UnsupportedFormatException(String message)
    {
        super(message);
    }
}
