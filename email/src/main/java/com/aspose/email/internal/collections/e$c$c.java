package com.aspose.email.internal.collections;

/**
 * Named by callers for their hidden strings; returns the text as it is (nothing is decoded).
 */
public final class e$c$c {
    private e$c$c() {
    }

    public static String j(String text) {
        return text;
    }
}
