package com.aspose.email.internal.primitives;

/**
 * Parsing of Int64 values under the name some callers use (see {@link Int64Helper}).
 */
public final class LongExtensions
{
    private LongExtensions()
    {
    }

    public static boolean tryParse(String text, long[] result)
    {
        return Int64Helper.tryParse(text, result);
    }
}
