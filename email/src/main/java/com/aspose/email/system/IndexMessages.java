package com.aspose.email.system;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class IndexMessages {
    private IndexMessages() {
    }

    public static String getMessage(String text) {
        return text;
    }
}
