/*
 * Package-private helpers that CssResolution uses to convert between dpi and dppx, by multiplying
 * or dividing by the same factor.
 */
package com.belvovio.parser.internal.css.value;

// Converts using 96 pixels per inch.
final class CssUnitConverter {

    public static float inchesToPixels(float amount) {
        return 96 * amount;
    }

    public static float pixelsToInches(float amount) {
        return amount / 96.0F;
    }
}
