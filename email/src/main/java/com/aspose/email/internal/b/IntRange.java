package com.aspose.email.internal.b;

/**
 * Small arithmetic on numbers: bounds, absolute values and distances.
 */
public final class IntRange
{
    private IntRange()
    {
    }

    public static int min(int a, int b)
    {
        return Math.min(a, b);
    }

    public static long min(long a, long b)
    {
        return Math.min(a, b);
    }

    public static int max(int a, int b)
    {
        return Math.max(a, b);
    }

    public static long max(long a, long b)
    {
        return Math.max(a, b);
    }

    public static int abs(int value)
    {
        return Math.abs(value);
    }

    public static long abs(long value)
    {
        return Math.abs(value);
    }

    public static double ceiling(double value)
    {
        return Math.ceil(value);
    }

    /**
     * Gets the distance between two numbers.
     *
     * @param a the one number.
     * @param b the other number.
     * @return the absolute difference of a and b.
     */
    public static int difference(int a, int b)
    {
        return Math.abs(b - a);
    }
}
