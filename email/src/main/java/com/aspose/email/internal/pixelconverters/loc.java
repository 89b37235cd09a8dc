package com.aspose.email.internal.pixelconverters;

/**
 * Named by callers for their hidden strings; returns the text or bytes as they are (nothing is decoded).
 */
public final class loc {
    private loc() {
    }

    public static String decode(String text) {
        return text;
    }
}
