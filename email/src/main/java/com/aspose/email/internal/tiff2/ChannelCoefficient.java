package com.aspose.email.internal.tiff2;

/**
 * A TIFF RATIONAL: an unsigned 32-bit numerator over an unsigned 32-bit denominator.
 */
public class ChannelCoefficient
{
    private final long numerator;
    private final long denominator;

    /** 0/1. */
    public ChannelCoefficient()
    {
        this(0L, 1L);
    }

    /** value/1. */
    public ChannelCoefficient(long value)
    {
        this(value, 1L);
    }

    public ChannelCoefficient(long numerator, long denominator)
    {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public long getNumerator()
    {
        return numerator;
    }

    public long getDenominator()
    {
        return denominator;
    }

    /** numerator / denominator (0 when the denominator is 0). */
    public double getValue()
    {
        return denominator == 0 ? 0.0 : (double) numerator / denominator;
    }
}
