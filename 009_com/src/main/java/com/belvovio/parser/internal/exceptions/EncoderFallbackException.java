/*
 * Encoding failure that records either one unencodable char or a high/low surrogate pair, plus its
 * index; the two detail constructors fill different fields.
 */
package com.belvovio.parser.internal.exceptions;

public final class EncoderFallbackException extends ArgumentException2
{
    public EncoderFallbackException()
    {
        super("Value does not fall within the expected range.");
    }

    public EncoderFallbackException(String message, char charUnknown, int index)
    {
        super(message);
        this.charUnknown = charUnknown;
        this.index = index;
    }

    private char charUnknown;

    private char CharUnknownLow;

    private char CharUnknownHigh;

    private int index;

    public EncoderFallbackException(String message, char charUnknownHigh, char charUnknownLow, int index)
    {
        super(message);
        this.CharUnknownHigh = charUnknownHigh;
        this.CharUnknownLow = charUnknownLow;
        this.index = index;
    }
    {
        // This runs before every constructor body, so index stays -1 only for the no-arg
        // constructor, which never assigns it.
        this.index = -1;
    }
}
