package com.aspose.email.internal.strings;

/** Text forms of numbers. */
public final class LongArrayLookup
{
    private LongArrayLookup()
    {
    }

    /** The decimal digits of the value, with a leading '-' where negative. */
    public static String longToString(long value)
    {
        return Long.toString(value);
    }
}
