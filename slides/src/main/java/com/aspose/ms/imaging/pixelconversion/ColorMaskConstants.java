/*
 * Holds the 5-bit channel limit, a scale divisor, and masks for bits 5-9 and 10-14.
 */
package com.aspose.ms.imaging.pixelconversion;

class ColorMaskConstants {
    public static final int MAX_5BIT = 31;
    public static final double SCALE_5BIT = 8.225806451612904d;
    public static final int GREEN_MASK = 992;
    public static final int RED_MASK = 31744;
}
