/*
 * Decoder fallback whose buffers throw instead of substituting characters.
 */
package com.belvovio.parser.internal.exceptions;

import com.belvovio.parser.internal.encoding.unicode.DecoderFallback;
import com.belvovio.parser.internal.encoding.unicode.DecoderFallbackBuffer;

public final class ExceptionDecoderFallback extends DecoderFallback
{
    @Override
    public int getMaxCharCount()
    {
        // No replacement characters are ever produced, so the maximum is 0.
        return 0;
    }

    @Override
    public DecoderFallbackBuffer createFallbackBuffer()
    {
        return new ExceptionDecoderFallbackBuffer();
    }

    @Override
    public boolean equals(Object value)
    {
        // Every instance behaves alike, so any two compare equal, and hashCode returns a constant
        // to stay consistent with that.
        return value instanceof ExceptionDecoderFallback;
    }

    @Override
    public int hashCode()
    {
        return 0;
    }
}
