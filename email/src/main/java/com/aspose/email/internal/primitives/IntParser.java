package com.aspose.email.internal.primitives;

/**
 * Parsing of Int32 values under the name some callers use (see {@link Int32Helper}).
 */
public final class IntParser
{
    private IntParser()
    {
    }

    public static boolean a(String text, int[] result)
    {
        return Int32Helper.tryParse(text, result);
    }
}
