package com.aspose.email.internal.text;

/**
 * An encoder fallback whose buffers are EncodingFallbackBuffers.
 */
public abstract class EncodingFallback extends EncoderFallback {
    protected EncodingFallback() {
    }

    @Override
    public abstract EncodingFallbackBuffer createFallbackBuffer();
}
