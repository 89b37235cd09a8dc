package com.aspose.email.internal.blocks;

/**
 * Named by callers for their hidden strings; returns the text as it is (nothing is decoded).
 */
public final class LocalizedStrings {
    private LocalizedStrings() {
    }

    public static String G(String text) {
        return text;
    }

    public static String get(String text) {
        return text;
    }

    public static String getString(String text) {
        return text;
    }

    public static String decrypt(String text) {
        return text;
    }
}
