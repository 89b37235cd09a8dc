package com.aspose.email.internal.primitives;

/**
 * Parsing of Int64 values under the name some callers use (see {@link Int64Helper}).
 */
public final class LongArrayLookup
{
    private LongArrayLookup()
    {
    }

    public static boolean tryParse(String text, long[] result)
    {
        return Int64Helper.tryParse(text, result);
    }

    public static boolean a(String text, long[] result)
    {
        return Int64Helper.tryParse(text, result);
    }
}
