package com.aspose.email.internal.base;

/** Character classes. */
public final class CharUtil {
    private CharUtil() {
    }

    /** True for carriage return and line feed. */
    public static boolean isLineBreak(char ch) {
        return ch == '\r' || ch == '\n';
    }
}
