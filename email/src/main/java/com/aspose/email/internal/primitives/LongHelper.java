package com.aspose.email.internal.primitives;

/**
 * Formatting of Int64 values.
 */
public final class LongHelper
{
    private LongHelper()
    {
    }

    /** The value in decimal. */
    public static String toString(long value)
    {
        return Long.toString(value);
    }
}
