package com.aspose.email.internal.b;

/** Character classification under the name some callers use: CharHelper's members and the few more they call. */
public class CharUtil extends CharHelper {

    protected CharUtil() {
    }

    public static boolean isDecimalDigit(char c) {
        return isDigit(c);
    }

    /** A letter (the first character of a word or name). */
    public static boolean isWordChar(char c) {
        return isLetter(c);
    }

    public static boolean isWideChar(char c) {
        return isWide(c);
    }

    public static boolean isNarrowChar(char c) {
        return isNarrow(c);
    }

    public static char toLowerChar(char c) {
        return toLower(c);
    }

    public static String ofSeparator(char c) {
        return String.valueOf(c);
    }
}
