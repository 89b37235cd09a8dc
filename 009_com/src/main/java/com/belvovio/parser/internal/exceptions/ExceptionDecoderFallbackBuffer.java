/*
 * Fallback buffer that turns each undecodable byte sequence into a DecoderFallbackException.
 */
package com.belvovio.parser.internal.exceptions;

import com.belvovio.parser.internal.encoding.unicode.DecoderFallbackBuffer;

public final class ExceptionDecoderFallbackBuffer extends DecoderFallbackBuffer
{
    @Override
    public int getRemaining()
    {
        return 0;
    }

    @Override
    public boolean fallback(byte[] bytesUnknown, int index)
    {
        // Always throws with a null message, so this method never returns normally.
        throw new DecoderFallbackException(null, bytesUnknown, index);
    }

    @Override
    public char getNextChar()
    {
        return 0;
    }
}
