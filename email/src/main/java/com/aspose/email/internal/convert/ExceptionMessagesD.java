package com.aspose.email.internal.convert;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class ExceptionMessagesD {
    private ExceptionMessagesD() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String decrypt(String text) {
        return text;
    }

    public static String decryptString(String text) {
        return text;
    }
}
