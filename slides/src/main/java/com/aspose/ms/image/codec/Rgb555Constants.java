/*
 * Masks for 5-5-5 fields (red bits 10–14, green 5–9, blue 0–4) and a 255/31 scale.
 */
package com.aspose.ms.image.codec;

public class Rgb555Constants {
    public static final int BLUE_MASK = 31;
    public static final double SCALE_5_TO_8 = 8.225806451612904;
    public static final int GREEN_MASK = 992;
    public static final int RED_MASK = 31744;
}
