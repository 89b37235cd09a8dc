package com.aspose.email.internal.icc;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class MessageResources {
    private MessageResources() {
    }

    public static String get(String text) {
        return text;
    }
}
