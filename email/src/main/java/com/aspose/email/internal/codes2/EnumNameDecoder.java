package com.aspose.email.internal.codes2;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class EnumNameDecoder {
    private EnumNameDecoder() {
    }

    public static String decode(String text) {
        return text;
    }
}
