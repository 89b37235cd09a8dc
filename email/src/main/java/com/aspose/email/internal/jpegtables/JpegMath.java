package com.aspose.email.internal.jpegtables;

/**
 * Integer arithmetic of the image codecs (for non-negative values and positive divisors).
 */
public final class JpegMath
{
    private JpegMath()
    {
    }

    /** value / divisor rounded up. */
    public static int divideRoundUp(int value, int divisor)
    {
        return (value + divisor - 1) / divisor;
    }
}
