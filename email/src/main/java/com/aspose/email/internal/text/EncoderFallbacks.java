package com.aspose.email.internal.text;

/**
 * A decoder fallback under the name some callers use (see DecoderFallback, which is one).
 */
public abstract class EncoderFallbacks {
    protected EncoderFallbacks() {
    }
}
