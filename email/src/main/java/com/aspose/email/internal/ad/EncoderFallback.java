package com.aspose.email.internal.ad;

/** What an encoder does with a character it cannot encode: it asks a buffer made here for replacement characters. */
public abstract class EncoderFallback {
    public abstract EncoderFallbackBuffer createFallbackBuffer();

    /** The most characters one replacement can hold. */
    public abstract int getMaxCharCount();
}
