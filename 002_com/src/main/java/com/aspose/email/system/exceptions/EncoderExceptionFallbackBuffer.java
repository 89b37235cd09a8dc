/*
 * Fallback buffer that ends encoding at the first unencodable input by throwing
 * EncoderFallbackException with the offending character or surrogate pair and its index; it never
 * holds pending output.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.encoding.EncoderFallbackBuffer;

public final class EncoderExceptionFallbackBuffer extends EncoderFallbackBuffer {
    @Override
    public int getRemaining() {
        // Nothing is ever buffered, because both fallback methods throw before anything could be
        // queued.
        return 0;
    }

    @Override
    public boolean fallback(char cUnknown, int index) {
        // The exception carries a null message, so callers read the details through its getters.
        throw new EncoderFallbackException(null, cUnknown, index);
    }

    @Override
    public boolean fallback(char cUnknownHigh, char cUnknownLow, int index) {
        throw new EncoderFallbackException(null, cUnknownHigh, cUnknownLow, index);
    }

    @Override
    public char getNextChar() {
        return (char) 0;
    }

    @Override
    public boolean movePrevious() {
        return false;
    }
}
