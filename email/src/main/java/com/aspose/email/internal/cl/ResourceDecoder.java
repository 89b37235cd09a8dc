package com.aspose.email.internal.cl;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class ResourceDecoder {
    private ResourceDecoder() {
    }

    public static String decode(String text) {
        return text;
    }
}
