package com.aspose.email.internal.binary;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class Resources {
    private Resources() {
    }

    public static String get(String text) {
        return text;
    }
}
