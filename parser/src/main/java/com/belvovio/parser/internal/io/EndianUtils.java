package com.belvovio.parser.internal.io;

/**
 * Provides static operations to the primitive types depending on the endian format.
 */
public final class EndianUtils
{
    /**
     * Converts the value from big-endian to little-endian format
     * or from little-endian to big-endian format.
     *
     * @param value The value to convert.
     *
     * @return The converted value.
     */
    public static int reverseInt32(int value)
    {
        // Widening through the 0xFFFFFFFF mask stops sign extension. For example, 0x80000000
        // reverses to 0x80 with no stray high bits.
        long uintValue = value & 0xFFFFFFFFL;
        return (int) reverseInt64(uintValue);
    }

    /**
     * Converts the lower 32 bits of the number from big-endian to little-endian format
     * or from little-endian to big-endian format.
     *
     * @param value The value to convert.
     *
     * @return The converted value.
     */
    public static long reverseInt64(long value)
    {
        // Swaps the four low bytes, for example 0x11223344 to 0x44332211. Bits 32-63 of the input
        // are ignored, so the result always fits in 32 unsigned bits.
        return (value & 0x00000000000000FFL) << 24
                | (value & 0x000000000000FF00L) << 8
                | (value & 0x0000000000FF0000L) >> 8
                | (value & 0x00000000FF000000L) >> 24;
    }

    /**
     * Converts the 2-byte short number from big-endian to little-endian format
     * or from little-endian to big-endian format.
     *
     * @param value The value to convert.
     *
     * @return The converted value.
     */
    public static short reverseInt16(short value)
    {
        // Masking first keeps a negative short from sign-extending. For example, (short) 0xFF00
        // becomes 0x00FF.
        return (short) reverseUInt16(value & 0xFFFF);
    }

    /**
     * Converts the 2-byte int number from big-endian to little-endian format
     * or from little-endian to big-endian format.
     *
     * @param value The value to convert.
     *
     * @return The converted value.
     */
    public static int reverseUInt16(int value)
    {
        // Bits above 16 are ignored, so the result is always within 0..65535.
        return ((value & 0x00FF) << 8)
                | ((value & 0xFF00) >> 8);
    }
}
