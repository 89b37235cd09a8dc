package com.aspose.email.internal.collections;

/**
 * Named by callers for their hidden strings; returns the text as it is (nothing is decoded).
 */
public final class e$c {
    private e$c() {
    }

    public static String K(String text) {
        return text;
    }
}
