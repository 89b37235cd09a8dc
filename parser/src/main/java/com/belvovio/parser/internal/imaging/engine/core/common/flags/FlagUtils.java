/*
 * Extracts bits 8 to 15 of an int (0x1234 gives 0x12) and tests whether bit 16 is set.
 */
package com.belvovio.parser.internal.imaging.engine.core.common.flags;

public final class FlagUtils
{
    public static int getHighByte(final int value)
    {
        return (value & 0xFF00) >> 8;
    }
    
    public static boolean hasHighBitSet(final int value)
    {
        return (value & 0x10000) > 0;
    }
}
