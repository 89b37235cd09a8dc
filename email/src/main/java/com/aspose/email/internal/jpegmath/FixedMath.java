package com.aspose.email.internal.jpegmath;

/**
 * Integer arithmetic of the image codecs (for non-negative values and positive divisors).
 */
public final class FixedMath
{
    private FixedMath()
    {
    }

    /** value rounded up to a multiple of alignment. */
    public static int alignUp(int value, int alignment)
    {
        return (value + alignment - 1) / alignment * alignment;
    }

    /** value / divisor rounded up. */
    public static int divideCeiling(int value, int divisor)
    {
        return (value + divisor - 1) / divisor;
    }
}
