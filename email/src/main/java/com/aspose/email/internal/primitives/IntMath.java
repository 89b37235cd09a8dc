package com.aspose.email.internal.primitives;

/**
 * Numeric conversions that take the source's type code (as System.TypeCode: 5 SByte, 6 Byte, 9 Int32, ...), so that
 * unsigned sources widen without sign extension.
 */
public final class IntMath
{
    /** TypeCode.Byte: an unsigned 8-bit value. */
    private static final int TYPE_BYTE = 6;

    private IntMath()
    {
    }

    /** The value as a 32-bit integer; a Byte (type code 6) source is taken as unsigned (0..255). */
    public static int castToInt32(byte value, int sourceTypeCode)
    {
        return sourceTypeCode == TYPE_BYTE ? value & 0xFF : value;
    }

    /** The low 8 bits of the value. */
    public static byte castToByte(int value, int sourceTypeCode)
    {
        return (byte) value;
    }
}
