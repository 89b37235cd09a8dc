/*
 * Adds the four entries of sums at index x1 minus those at x into values[0] without changing sums.
 * For example, channel-0 values 5 and 9 add 4.
 */
package com.belvovio.parser.internal.core.common.platform.impl.imagefilters;

/**
 * Adds the per-channel difference between two precomputed line sums
 */
public class DeltaRowAccumulator extends ChannelDeltaBase
{
    private final int[] sums;

    public DeltaRowAccumulator(int[] sums)
    {
        
        this.sums = sums;
    }

    public final void accumulate(int x, int x1, int[][] values)
    {
        for (int i = 0; i < 4; i++)
        {
            int delta = sums[i + (x1 << 2)] - sums[i + (x << 2)];
            values[0][i] += delta;
        }
    }
}
