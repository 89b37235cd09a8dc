package com.aspose.email.internal.jpegcommon;

/**
 * Integer arithmetic of the image codecs (for non-negative values and positive divisors).
 */
public final class FixedMath
{
    private FixedMath()
    {
    }

    /** value / divisor rounded up. */
    public static int ceilDiv(int value, int divisor)
    {
        return (value + divisor - 1) / divisor;
    }
}
