package com.aspose.email.internal.console;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class ThreadNames {
    private ThreadNames() {
    }

    public static String get(String text) {
        return text;
    }
}
