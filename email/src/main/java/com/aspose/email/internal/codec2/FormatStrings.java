package com.aspose.email.internal.codec2;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class FormatStrings {
    private FormatStrings() {
    }

    public static String decode(String text) {
        return text;
    }
}
