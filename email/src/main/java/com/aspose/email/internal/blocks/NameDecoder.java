package com.aspose.email.internal.blocks;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class NameDecoder {
    private NameDecoder() {
    }

    public static String decode(String text) {
        return text;
    }
}
