package com.aspose.email.internal.primitives;

/**
 * Parsing of Boolean and Int32 values under the name some callers use.
 */
public final class BooleanConverter
{
    private BooleanConverter()
    {
    }

    public static boolean tryParse(String text, boolean[] result)
    {
        return BooleanHelper.tryParse(text, result);
    }

    /** Parses decimal Int32 text (white space around it allowed); throws NumberFormatException on bad text. */
    public static int d(String text)
    {
        return Integer.parseInt(text.trim());
    }
}
