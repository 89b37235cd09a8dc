package com.aspose.email.internal.icc;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class Resources {
    private Resources() {
    }

    public static String decryptString(String text) {
        return text;
    }

    public static String getString(String text) {
        return text;
    }
}
