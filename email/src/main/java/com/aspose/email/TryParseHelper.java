/*
 * Static pass-throughs: each method hands its string and array to a matching internal tryParse and
 * returns that boolean result unchanged.
 */
package com.aspose.email;

class TryParseHelper
{
    public static boolean matchesIntList(String str, int[] values)
    {
        return com.aspose.email.internal.core.IntFormatter.tryParse(str, values);
    }

    public static boolean matchesLongList(String str, long[] values)
    {
        return com.aspose.email.internal.core.LongArrayMatcher.tryParse(str, values);
    }

    public static boolean matchesNamedLongList(String str, long[] values)
    {
        return com.aspose.email.internal.core.LongArrayLookup.tryParse(str, values);
    }
}
