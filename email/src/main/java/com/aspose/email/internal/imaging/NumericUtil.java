package com.aspose.email.internal.imaging;

/**
 * Number conversions.
 */
public final class NumericUtil
{
    private NumericUtil()
    {
    }

    /** The low 32 bits of the value read as an unsigned number. */
    public static long toUnsigned(long value)
    {
        return value & 0xFFFFFFFFL;
    }
}
