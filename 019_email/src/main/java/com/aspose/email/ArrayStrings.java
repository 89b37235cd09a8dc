package com.aspose.email;

import com.aspose.email.internal.helpers.IntHelper;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.helpers.LongParser2;

class ArrayStrings {
    public static boolean matchesIntArray(String value, int[] array) {
        return IntHelper.matches(value, array);
    }

    public static boolean matchesLongArray(String value, long[] array) {
        return LongParser2.matches(value, array);
    }

    public static boolean matchesLongArrayStrict(String value, long[] array) {
        return LongParser.matches(value, array);
    }
}
