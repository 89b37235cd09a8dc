package com.aspose.email.internal.text;

/**
 * The state of a stateful encoding run: its encoding, whether it throws when the output is too small, whether the
 * caller flushes at the end of the input, and the fallback buffer that lives across calls.
 */
public class InternalEncoder {
    private final Encoding encoding;
    private EncoderFallbackBuffer fallbackBuffer;
    public boolean mustFlush;
    public boolean throwOnOverflow = true;

    public InternalEncoder(Encoding encoding) {
        this.encoding = encoding;
    }

    public Encoding getEncoding() {
        return encoding;
    }

    public EncoderFallback getFallback() {
        return encoding.getEncoderFallback();
    }

    public boolean hasFallbackBuffer() {
        return fallbackBuffer != null;
    }

    public EncoderFallbackBuffer getFallbackBuffer() {
        if (fallbackBuffer == null) {
            fallbackBuffer = getFallback().createFallbackBuffer();
        }
        return fallbackBuffer;
    }

    public void clearMustFlush() {
        mustFlush = false;
    }
}
