package com.aspose.email.internal.cms2;

/**
 * Named by callers for their hidden strings; returns the text as it is (nothing is decoded).
 */
public final class LocalizedStrings {
    private LocalizedStrings() {
    }

    public static String get(String text) {
        return text;
    }
}
