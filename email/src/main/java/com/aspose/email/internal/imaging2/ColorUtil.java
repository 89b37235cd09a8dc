package com.aspose.email.internal.imaging2;

/** Colours as 32-bit ARGB values (alpha in the top byte). */
public final class ColorUtil
{
    private ColorUtil()
    {
    }

    /** An opaque colour from red, green and blue (0-255 each). */
    public static int fromRgb(int red, int green, int blue)
    {
        return 0xff000000 | ((red & 0xff) << 16) | ((green & 0xff) << 8) | (blue & 0xff);
    }

    public static int toArgb(int color)
    {
        return color;
    }
}
