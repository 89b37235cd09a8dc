/*
 * Encoder fallback buffer that throws EncoderFallbackException for each unencodable character or
 * surrogate pair, passing on the char or chars and the index; it never holds pending output.
 */
package com.belvovio.parser.internal.exceptions;

import com.belvovio.parser.internal.ported.net.runtime.lib.text.EncoderFallbackBuffer;

public final class ExceptionEncoderFallbackBuffer extends EncoderFallbackBuffer
{
    @Override
    public int getRemaining()
    {
        return 0;
    }

    @Override
    public boolean fallback(char charUnknown, int index)
    {
        throw new EncoderFallbackException(null, charUnknown, index);
    }

    @Override
    public boolean fallback(char charUnknownHigh, char charUnknownLow, int index)
    {
        throw new EncoderFallbackException(null, charUnknownHigh, charUnknownLow, index);
    }

    @Override
    public char getNextChar()
    {
        // Nothing is ever buffered, so a zero char is returned.
        return 0;
    }

    @Override
    public boolean movePrevious()
    {
        // With no buffered output there is no earlier char to step back to.
        return false;
    }

}
