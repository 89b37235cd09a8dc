package com.aspose.email.internal.buffer;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class Messages {
    private Messages() {
    }

    public static String decrypt(String text) {
        return text;
    }

    public static String message(String text) {
        return text;
    }
}
