/*
 * Removes one pixel's four byte channels from the four-int slot at accumulate[xOffset*4] and adds
 * another pixel's, leaving the slot untouched when the pixels are equal. For example, old
 * 0x01000000 and new 0x03000000 raise channel 0 by 2.
 */
package com.belvovio.parser.internal.core.common.platform.impl.imagefilters;

public class ChannelDeltaBase
{
    protected static void accumulateDiff(int oldVal, int newVal, int[] accumulate, int xOffset)
    {
        if (newVal != oldVal)
        {
            accumulate[xOffset << 2] += (newVal >> 24) & 0xFF;
            accumulate[1 + (xOffset << 2)] += (newVal >> 16) & 0xFF;
            accumulate[2 + (xOffset << 2)] += (newVal >> 8) & 0xFF;
            accumulate[3 + (xOffset << 2)] += newVal & 0xFF;
            accumulate[0 + (xOffset << 2)] -= (oldVal >> 24) & 0xFF;
            accumulate[1 + (xOffset << 2)] -= (oldVal >> 16) & 0xFF;
            accumulate[2 + (xOffset << 2)] -= (oldVal >> 8) & 0xFF;
            accumulate[3 + (xOffset << 2)] -= oldVal & 0xFF;
        }
    }
}
