package com.aspose.email.internal.jpegcore;

/**
 * Integer arithmetic of the image codecs (for non-negative values and positive divisors).
 */
public final class JpegMath
{
    private JpegMath()
    {
    }

    /** value rounded up to a multiple of alignment. */
    public static int alignUp(int value, int alignment)
    {
        return (value + alignment - 1) / alignment * alignment;
    }

    /** value / divisor rounded up. */
    public static int ceilDiv(int value, int divisor)
    {
        return (value + divisor - 1) / divisor;
    }
}
