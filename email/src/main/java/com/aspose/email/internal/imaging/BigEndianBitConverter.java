package com.aspose.email.internal.imaging;

/**
 * Reads numbers stored most significant byte first.
 */
public final class BigEndianBitConverter
{
    private BigEndianBitConverter()
    {
    }

    /** The 16-bit signed number at data[offset] (high byte) and data[offset + 1]. */
    public static short toInt16(byte[] data, int offset)
    {
        return (short) (((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
    }
}
