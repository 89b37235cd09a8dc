package com.aspose.email.internal.gif;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class MessageTable {
    private MessageTable() {
    }

    public static String lookup(String text) {
        return text;
    }
}
