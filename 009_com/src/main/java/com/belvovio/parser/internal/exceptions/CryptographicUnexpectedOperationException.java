/*
 * Cryptographic exception for an unexpected operation; the no-arg form reuses the parent's fixed
 * default message.
 */
package com.belvovio.parser.internal.exceptions;

public class CryptographicUnexpectedOperationException extends CryptographicException2
{
    public CryptographicUnexpectedOperationException()
    {
        super();
    }

    public CryptographicUnexpectedOperationException(String message)
    {
        super(message);
    }
}
