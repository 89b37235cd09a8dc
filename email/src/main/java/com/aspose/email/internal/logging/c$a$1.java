package com.aspose.email.internal.logging;

/**
 * Named by callers for their hidden strings; returns the text as it is (nothing is decoded).
 */
public final class c$a$1 {
    private c$a$1() {
    }

    public static String L(String text) {
        return text;
    }
}
