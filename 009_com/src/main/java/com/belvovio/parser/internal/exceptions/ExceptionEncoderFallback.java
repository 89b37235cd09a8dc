/*
 * Encoder fallback whose buffers throw rather than substitute characters.
 */
package com.belvovio.parser.internal.exceptions;

import com.belvovio.parser.internal.encoding.unicode.EncoderFallback;
import com.belvovio.parser.internal.ported.net.runtime.lib.text.EncoderFallbackBuffer;

public final class ExceptionEncoderFallback extends EncoderFallback
{
    @Override
    public int getMaxCharCount()
    {
        // It never yields replacement characters, so its maximum count is 0.
        return 0;
    }

    @Override
    public EncoderFallbackBuffer createFallbackBuffer()
    {
        return new ExceptionEncoderFallbackBuffer();
    }

    @Override
    public boolean equals(Object value)
    {
        // Every instance behaves the same, so equality depends only on type and the hash is
        // constant.
        return value instanceof ExceptionEncoderFallback;
    }

    @Override
    public int hashCode()
    {
        return 0;
    }
}
