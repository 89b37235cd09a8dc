package com.aspose.email.internal.channel;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class EnumNames {
    private EnumNames() {
    }

    public static String decode(String text) {
        return text;
    }
}
