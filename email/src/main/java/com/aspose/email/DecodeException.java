package com.aspose.email;

/**
 * Thrown when encoded data (a transfer encoding, an encoded header) is malformed and cannot be decoded.
 */
class DecodeException extends AsposeException
{
    DecodeException(String message)
    {
        super(message);
    }
}
