package com.aspose.email.internal.math;

/**
 * Integer arithmetic of the image codecs (for non-negative values and positive divisors).
 */
public final class IntegerMath
{
    private IntegerMath()
    {
    }

    /** value / divisor rounded up. */
    public static int ceilingDivide(int value, int divisor)
    {
        return (value + divisor - 1) / divisor;
    }
}
