/*
 * Builds java.awt.Color values and packed 32-bit ARGB integers, with alpha in the top byte and
 * blue in the bottom byte.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import java.awt.Color;

public class ColorHelper
{
    private static int memoryLimit = 0;

    public static int getLimit()
    {
        return memoryLimit;
    }

    /**
     * The result is always opaque, and components outside 0 to 255 make the Color constructor
     * throw IllegalArgumentException.
     */
    public static Color fromRgb(int red, int green, int blue)
    {
        return new Color(red, green, blue, 255);
    }

    public static int toArgb(Color color)
    {
        return color.getRGB();
    }

    /**
     * Each component is masked to eight bits, so packArgb(255, 1, 2, 3) is 0xFF010203 and a red of
     * 256 becomes 0.
     */
    public static int packArgb(int alpha, int red, int green, int blue)
    {
        return ((alpha & 0xFF) << 24)
                | ((red & 0xFF) << 16)
                | ((green & 0xFF) << 8)
                | ((blue & 0xFF) << 0);
    }

    public static int packRgb(int red, int green, int blue)
    {
        return ColorHelper.packArgb(255, red, green, blue);
    }
}
