/*
 * Decoding failure that records the bytes that could not be decoded and their index.
 */
package com.belvovio.parser.internal.exceptions;

public final class DecoderFallbackException extends ArgumentException2
{
    public DecoderFallbackException()
    {
        this("Value does not fall within the expected range.");
    }

    public DecoderFallbackException(String message)
    {
        super(message);
    }

    public DecoderFallbackException(String message, byte[] bytesUnknown, int index)
    {
        super(message);

        this.bytesUnknown = bytesUnknown;
        this.index = index;
    }

    private byte[] bytesUnknown;

    private int index;

    {
        // Instance initializers run before constructor bodies, so index is -1 unless the
        // three-argument constructor overwrites it.
        this.index = -1;
    }
}
