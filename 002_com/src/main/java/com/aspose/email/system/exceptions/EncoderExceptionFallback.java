/*
 * Encoding fallback whose buffer throws EncoderFallbackException for any character it is asked to
 * replace, so it never produces substitute characters.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.encoding.DecoderFallback;
import com.aspose.email.internal.encoding.EncoderFallbackBuffer;

public final class EncoderExceptionFallback extends DecoderFallback {
    @Override
    public int getMaxCharCount() {
        // Zero because the buffer this fallback creates throws instead of emitting replacement
        // characters.
        return 0;
    }

    @Override
    public EncoderFallbackBuffer createFallbackBuffer() {
        return new EncoderExceptionFallbackBuffer();
    }

    @Override
    public boolean equals(Object obj) {
        // All instances are equal, which matches the constant hash code below.
        return obj instanceof EncoderExceptionFallback;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
