/*
 * Helpers for colors and pixel storage: one method allocates a pixel buffer for a rectangle and
 * shrinks the rectangle until the allocation succeeds, and the rest convert between
 * java.awt.Color, packed ARGB ints and single channel values. Packed ints keep alpha in bits
 * 24-31, red in 16-23, green in 8-15 and blue in 0-7.
 */
package com.aspose.ms.drawing.core;

import com.aspose.slides.compat.compat.TypeUtil;

import java.awt.Color;

public class ColorUtil
{
    // On OutOfMemoryError, shrinks the height first, then the width, and retries.
    public static PaletteData allocatePixelBuffer(Rectangle2 size)
    {
        int[] pixelBuffer = null;
        // Divisor that doubles after each failure; the passed rectangle is changed in place, so
        // the caller sees the reduced size. For example, height 100 becomes 50, then 12, then 1.
        int wrn = 2;
        while (pixelBuffer == null)
        {
            try
            {
                pixelBuffer = JpegDecoder.newIntArray(size.getWidth() * size.getHeight());
            }
            catch (OutOfMemoryError oe)
            {
                if (size.getHeight() > 1)
                {
                    size.setHeight(size.getHeight() / wrn);

                    if (size.getHeight() <= 1)
                    {
                        size.setHeight(1);
                        // Resetting the divisor to 1 makes the shift below give 2, so width
                        // shrinking starts by halving.
                        wrn = 1;
                    }
                }
                else if (size.getWidth() > 1)
                {
                    size.setWidth(size.getWidth() / wrn);

                    if (size.getWidth() < 1)
                        size.setWidth(1);
                }
                else
                {
                    // A 1x1 buffer that still fails ends the retries.
                    throw oe;
                }
                wrn = wrn << 1;
            }
        }

        return new PaletteData(size.getBounds(), pixelBuffer);
    }

    public static Color copyWithAlpha(Color color)
    {
        // The true flag keeps the alpha byte of getRGB instead of forcing it opaque.
        return new Color(color.getRGB(), true);
    }

    public static Color createArgbColor(int a, int r, int g, int b)
    {
        return new Color(r, g, b, a);
    }

    public static Color createRgbColor(int r, int g, int b)
    {
        return new Color(r, g, b, 255);
    }

    public static Color colorFromArgb(int packed)
    {
        // For 0x80FF0000 this gives alpha 128, red 255, green 0 and blue 0.
        return createArgbColor((packed >>> 24) & 0xFF,
                (packed >>> 16) & 0xFF,
                (packed >>> 8) & 0xFF,
                (packed >>> 0) & 0xFF);
    }

    public static int toArgbInt(Color c)
    {
        return c.getRGB();
    }

    public static int packArgb(int a, int r, int g, int b)
    {
        // Each channel is masked to 8 bits first, so 256 wraps to 0 and -1 becomes 255.
        return ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | ((b & 0xFF) << 0);
    }

    public static int packRgb(int r, int g, int b)
    {
        return packArgb(0xFF, r, g, b);
    }

    public static byte quantizeAlpha(int packed)
    {
        // Each quantize method takes one channel as 0..255 and passes it to TypeUtil.toByte.
        return TypeUtil.toByte((packed >>> 24) & 0xFF, 9);
    }

    public static byte quantizeRed(int packed)
    {
        return TypeUtil.toByte((packed >>> 16) & 0xFF, 9);
    }

    public static byte quantizeGreen(int packed)
    {
        return TypeUtil.toByte((packed >>> 8) & 0xFF, 9);
    }

    public static byte quantizeBlue(int packed)
    {
        return TypeUtil.toByte((packed >>> 0) & 0xFF, 9);
    }
}
