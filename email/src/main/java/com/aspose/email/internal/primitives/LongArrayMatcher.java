package com.aspose.email.internal.primitives;

/**
 * Parsing of UInt32 values under the name some callers use (see {@link UInt32Helper}).
 */
public final class LongArrayMatcher
{
    private LongArrayMatcher()
    {
    }

    public static boolean tryParse(String text, long[] result)
    {
        return UInt32Helper.tryParse(text, result);
    }
}
