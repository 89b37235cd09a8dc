package com.aspose.email.internal.jpeg;

/**
 * Integer arithmetic of the JPEG codec.
 */
public final class BitMath
{
    private BitMath()
    {
    }

    /** value / divisor rounded up (for non-negative value, positive divisor). */
    public static int divideCeil(int value, int divisor)
    {
        return (value + divisor - 1) / divisor;
    }

    /** Arithmetic (sign-keeping) right shift. */
    public static int shiftRight(int value, int bits)
    {
        return value >> bits;
    }
}
