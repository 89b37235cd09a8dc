package com.aspose.email.internal.imaging;

import java.awt.Color;

/**
 * Turns colours into 32-bit ARGB values and back.
 */
public final class ColorConverter
{
    private ColorConverter()
    {
    }

    /** The opaque colour of the given red, green and blue (0..255 each). */
    public static Color fromRgb(int red, int green, int blue)
    {
        return new Color(red, green, blue);
    }

    /** The ARGB value of the colour (alpha in the high byte). */
    public static int toArgb(Color color)
    {
        return color.getRGB();
    }

    /** The colour of an ARGB value, alpha included. */
    public static Color toColor(int argb)
    {
        return new Color(argb, true);
    }
}
