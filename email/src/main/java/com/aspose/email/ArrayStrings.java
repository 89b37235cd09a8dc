package com.aspose.email;

import com.aspose.email.internal.helpers.IntHelper;
import com.aspose.email.internal.b.LongParser;

class ArrayStrings {
    public static boolean matchesIntArray(String value, int[] array) {
        return ArrayMatcher.matchIntArray(value, array);
    }

    public static boolean matchesLongArray(String value, long[] array) {
        return ArrayMatcher.matchLongArray(value, array);
    }

    /** Parses an int into array[0]; false when the text is no int. */
    public static boolean tryParseInt(String value, int[] array) {
        return matchesIntArray(value, array);
    }

    /** Parses a long into array[0]; false when the text is no long. */
    public static boolean tryParseLong(String value, long[] array) {
        return matchesLongArray(value, array);
    }

    public static boolean matchesLongArrayStrict(String value, long[] array) {
        return LongParser.matches(value, array);
    }
}
