package com.aspose.email.internal.text;

/**
 * An encoder fallback buffer under the name some callers use.
 */
public abstract class EncodingFallbackBuffer extends EncoderFallbackBuffer {
    protected EncodingFallbackBuffer() {
    }
}
