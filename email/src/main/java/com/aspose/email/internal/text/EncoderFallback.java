package com.aspose.email.internal.text;

/**
 * What an encoder does with a character it cannot encode: hands out buffers that supply the replacement.
 */
public abstract class EncoderFallback {
    protected EncoderFallback() {
    }

    public abstract EncoderFallbackBuffer createFallbackBuffer();

    /**
     * The most characters one fallback can put in place of one unknown character.
     */
    public abstract int getMaxCharCount();
}
