package com.aspose.email.internal.lzw;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class LzwStrings {
    private LzwStrings() {
    }

    public static String get(String text) {
        return text;
    }
}
