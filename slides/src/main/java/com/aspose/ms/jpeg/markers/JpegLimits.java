package com.aspose.ms.jpeg.markers;

/**
 * JPEG decoder helper constants.
 */
public class JpegLimits {
    /**
     * 128, half of the 256 values a byte can hold.
     */
    public static final int HALF_RANGE = 1 << 7;

    /**
     * Number of bits in half byte.
     */
    public static final int BITS_PER_HALF_BYTE = 1 << 2;

    /**
     * Shift count to get high half byte from full byte.
     */
    public static final int HALF_BYTE_SHIFT = 1 << 2;

    /**
     * Maximum value for byte.
     */
    public static final int MAX_BYTE_VALUE = (1 << 8) - 1;

    /**
     * Small shift amount.
     */
    public static final int SHIFT_SMALL = 1 << 2;

    /**
     * Base for decimal numbers.
     */
    public static final int DECIMAL_BASE = 1 << 3 | 1 << 1;

    /**
     * Not final, so it can be reassigned at run time.
     */
    public static int BITS_PER_BYTE = 8;

    /**
     * Computed once when the class loads, giving 64; reassigning BITS_PER_BYTE later does not
     * update it.
     */
    public static int BYTE_SQUARED = JpegLimits.BITS_PER_BYTE * JpegLimits.BITS_PER_BYTE;

    public static int DECIMAL_BASE_2 = 10;

    public static int SHIFT_MEDIUM = 4;

    public static int SHIFT_LARGE = 4;
}
