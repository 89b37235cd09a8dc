package com.aspose.email.internal.core;

import com.aspose.email.internal.b.CharClass;

/**
 * Character classification under the name some callers use. Here the callers name a single-width
 * character "wide" and a wide East Asian one "Cjk", and a letter "plain ASCII".
 */
public class CharUtil extends CharClass {

    protected CharUtil() {
    }

    /** A character drawn at single width. */
    public static boolean isWide(char c) {
        return CharClass.isNarrow(c);
    }

    /** A wide East Asian character. */
    public static boolean isCjk(char c) {
        return CharClass.isWide(c);
    }

    public static boolean isPlainAscii(char c) {
        return isLetter(c);
    }
}
