package com.aspose.email.internal.b;

import com.aspose.email.system.IFormatProvider;

/** Character classification under the name some callers use: CharClass's members and the few more they call. */
public class CharHelper extends CharClass {

    protected CharHelper() {
    }

    public static boolean isUpper(char c) {
        return Character.isUpperCase(c);
    }

    public static boolean isLower(char c) {
        return Character.isLowerCase(c);
    }

    /** The case-folded (lower-case) form of c, for case-insensitive comparison. */
    public static char foldCase(char c) {
        return Character.toLowerCase(c);
    }

    public static String toString(char c, IFormatProvider provider) {
        return String.valueOf(c);
    }
}
