/*
 * FormatException for URI text that is not valid. Its constructors pass the message and cause
 * straight to FormatException.
 */
package com.aspose.email.system.exceptions;

/**
 * Thrown when a URI is not valid.
 */
public class UriFormatException extends FormatException
{
    public UriFormatException()
    {
    }

    public UriFormatException(String message)
    {
        super(message);
    }

    public UriFormatException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
