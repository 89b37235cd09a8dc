package com.aspose.email.internal.convert;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class ExceptionMessagesB {
    private ExceptionMessagesB() {
    }

    public static String decrypt(String text) {
        return text;
    }

    public static String decryptString(String text) {
        return text;
    }

    public static String message(String text) {
        return text;
    }
}
