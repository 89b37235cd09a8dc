package com.aspose.email.internal.ch;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class d$d {
    private d$d() {
    }

    public static String G(String text) {
        return text;
    }
}
