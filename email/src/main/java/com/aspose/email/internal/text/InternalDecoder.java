package com.aspose.email.internal.text;

/**
 * The state of a stateful decoding run: its encoding, whether it throws when the output is too small, whether the
 * caller flushes at the end of the input, and the fallback buffer that lives across calls.
 */
public class InternalDecoder {
    private final Encoding encoding;
    private DecoderFallbackBuffer fallbackBuffer;
    public boolean mustFlush;
    public boolean throwOnOverflow = true;

    public InternalDecoder(Encoding encoding) {
        this.encoding = encoding;
    }

    public Encoding getEncoding() {
        return encoding;
    }

    public DecoderFallback getFallback() {
        return encoding.getDecoderFallback();
    }

    public boolean hasFallbackBuffer() {
        return fallbackBuffer != null;
    }

    public DecoderFallbackBuffer getFallbackBuffer() {
        if (fallbackBuffer == null) {
            fallbackBuffer = getFallback().createFallbackBuffer();
        }
        return fallbackBuffer;
    }

    public void clearMustFlush() {
        mustFlush = false;
    }
}
