/*
 * Converts between inches and pixels at a fixed 96 pixels per inch, so 2 inches become 192 pixels.
 */
package com.belvovio.parser.internal.c.a.pd.internal.values;

public class PixelConversion {
    public static float inchesToPixels(float inches) {
        return inches * 96.0F;
    }

    public static float pixelsToInches(float pixels) {
        return pixels / 96.0F;
    }
}
