package com.aspose.email.internal.primitives;

/**
 * Text of Int32 values under the name some callers use (see {@link Int32Helper}).
 */
public final class IntExtensions
{
    private IntExtensions()
    {
    }

    public static String toString(int value)
    {
        return Integer.toString(value);
    }

    public static boolean tryParse(String text, int[] result)
    {
        return Int32Helper.tryParse(text, result);
    }
}
