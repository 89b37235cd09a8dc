/*
 * Static color utilities that build opaque AWT colors and pack channel values into ARGB ints.
 */
package com.belvovio.parser.internal.buffers;

import java.awt.Color;

public class ColorHelper {

    private static int defaultValue = 0;

    public static int getDefaultValue() {
        return defaultValue;
    }

    public static Color createColor(int r, int g, int b) {
        return new Color(r, g, b, 255);
    }

    public static int toArgb(Color color) {
        return color.getRGB();
    }

    public static int packArgb(int a, int r, int g, int b) {
        // Each channel keeps only its low eight bits, so packRgb(256, 1, 2) gives red 0 and the
        // result 0xFF000102.
        return (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | (b & 255) << 0;
    }

    public static int packRgb(int r, int g, int b) {
        return packArgb(255, r, g, b);
    }
}
