package com.aspose.email.internal.codes;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class EnumConstantNames {
    private EnumConstantNames() {
    }

    public static String decode(String text) {
        return text;
    }
}
