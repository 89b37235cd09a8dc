/*
 * Static helpers convert between java.awt.Color and packed 0xAARRGGBB integers. A pixel buffer
 * allocator keeps shrinking the requested rectangle until its int array fits in memory.
 */
package com.aspose.ms.palette;

import java.awt.Color;

public class ColorUtils
{
    /**
     * On each OutOfMemoryError the height is divided by a doubling divisor (2, then 4, then 8)
     * until it reaches 1, then the width is divided the same way. When both are 1 the error is
     * rethrown. A height of 100 goes to 50, then 50/4 = 12, then 12/8 = 1. The caller's rectangle
     * is changed in place, and a copy goes into the binding.
     */
    public static PaletteBinding allocatePixels(Rectangle2 rect)
    {
        int mul = 2;
        int[] pixels = null;

        while (pixels == null)
        {
            try
            {
                pixels = ArrayAllocator.newIntArray(rect.getWidth() * rect.getHeight());
            }
            catch (OutOfMemoryError e)
            {
                if (rect.getHeight() > 1)
                {
                    rect.setHeight(rect.getHeight() / mul);
                    if (rect.getHeight() <= 1)
                    {
                        rect.setHeight(1);
                        // Setting the divisor to 1 here lets the shift below bring it back to 2
                        // for the first width step.
                        mul = 1;
                    }
                }
                else if (rect.getWidth() > 1)
                {
                    rect.setWidth(rect.getWidth() / mul);
                    if (rect.getWidth() < 1)
                        rect.setWidth(1);
                }
                else
                {
                    throw e;
                }
                mul <<= 1;
            }
        }

        return new PaletteBinding(rect.copy(), pixels);
    }

    /**
     * Rebuilds the color from its packed ARGB value with the alpha flag set, so the alpha byte is
     * kept.
     */
    public static Color withAlpha(Color color)
    {
        return new Color(color.getRGB(), true);
    }

    public static Color argb(int alpha, int red, int green, int blue)
    {
        return new Color(red, green, blue, alpha);
    }

    public static Color rgb(int red, int green, int blue)
    {
        return new Color(red, green, blue, 255);
    }

    public static Color fromArgb(int value)
    {
        // Unsigned shifts and masks split the int into its alpha, red, green and blue bytes, from
        // most significant down.
        return argb((value >>> 24) & 0xFF, (value >>> 16) & 0xFF, (value >>> 8) & 0xFF, (value >>> 0) & 0xFF);
    }

    public static int toArgb(Color color)
    {
        return color.getRGB();
    }

    public static int packArgb(int a, int r, int g, int b)
    {
        return ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | ((b & 0xFF) << 0);
    }

    public static int packRgb(int r, int g, int b)
    {
        // Alpha 255 makes the packed color fully opaque.
        return packArgb(255, r, g, b);
    }

    public static int getRed(int value)
    {
        return (value >>> 16) & 0xFF;
    }

    public static int getGreen(int value)
    {
        return (value >>> 8) & 0xFF;
    }

    public static int getBlue(int value)
    {
        return (value >>> 0) & 0xFF;
    }
}
