package com.aspose.email.internal.primitives;

/**
 * Parsing of Int64 values under the name some callers use.
 */
public final class LongIdFormatter
{
    private LongIdFormatter()
    {
    }

    /** Parses decimal text (white space around it allowed); throws NumberFormatException on bad text. */
    public static long parse(String text)
    {
        return Long.parseLong(text.trim());
    }
}
