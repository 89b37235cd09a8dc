package com.aspose.email.internal.icc;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class ConstantStrings {
    private ConstantStrings() {
    }

    public static String decode(String text) {
        return text;
    }
}
