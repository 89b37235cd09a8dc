package com.aspose.email.internal.common;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class Messages {
    private Messages() {
    }

    public static String get(String text) {
        return text;
    }
}
