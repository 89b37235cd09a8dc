package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg;

/**
 * Some fields here are final and some are not. BitsPerByteSquared is computed once, when the class
 * loads, from BitsPerByte: 8 * 8 = 64. Assigning BitsPerByte later leaves it at 64.
 */
public class Limits {
    /**
     * A bit mask for the high bit of a byte.
     */
    public static final int SignBit = 0x80;

    /**
     * The maximum value of an unsigned byte.
     */
    public static final int ByteMax = 255;

    /**
     * The number of bits required to represent an unsigned byte.
     */
    public static int BitsPerByte = 8;
    /**
     * Ten is the number of digits commonly used for base-10 arithmetic.
     */
    public static final int Decimal = 10;

    /**
     * The decimal base, ten.
     */
    public static int TenLimit = 10;

    /**
     * The number of bits required to represent a hex digit.
     */
    public static final int NibbleAlt = 4;

    /**
     * The number of bits in half a byte.
     */
    public static final int QuarterByte = 4;

    /**
     * The number of bits in half a byte.
     */
    public static final int HalfNibble = 4;

    /**
     * The number of bits in a nibble.
     */
    public static int Nibble = 4;

    /**
     * The number of bits in a nibble.
     */
    public static int NibbleAlt2 = 4;

    /**
     * The number of bits per byte, squared.
     */
    public static int BitsPerByteSquared = Limits.BitsPerByte * Limits.BitsPerByte;
}
