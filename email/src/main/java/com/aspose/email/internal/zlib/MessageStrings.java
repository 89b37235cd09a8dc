package com.aspose.email.internal.zlib;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class MessageStrings {
    private MessageStrings() {
    }

    public static String decode(String text) {
        return text;
    }
}
