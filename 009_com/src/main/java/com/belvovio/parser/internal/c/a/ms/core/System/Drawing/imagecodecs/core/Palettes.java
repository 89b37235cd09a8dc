/*
 * Builds greyscale palettes of 16 or 256 equal steps, from black to white or, when inverted, from
 * white to black. Each entry is the int produced by ColorHelper.toArgb.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;

public class Palettes
{
    public static ColorPalette createGray16Palette(boolean inverted)
    {
        int[] arr = com.belvovio.parser.internal.common.runtime.ms.core.System.Drawing.imagecodecs.CcittReader.createIntArray(16);
        int color = inverted ? 255 : 0;
        // A step of 0x11 (17) gives 0, 17, ..., 255, since 15 * 17 = 255; the inverted palette
        // starts at 255 and ends at 0.
        int delta = inverted ? -0x11 : 0x11;
        for (int index = 0; index < 16; index++)
        {
            arr[index] = ColorHelper.toArgb(ColorHelper.fromRgb(color, color, color));
            color += delta;
        }

        return new Palette(arr);
    }

    public static ColorPalette createGray256Palette(boolean inverted)
    {
        int[] arr = com.belvovio.parser.internal.common.runtime.ms.core.System.Drawing.imagecodecs.CcittReader.createIntArray(256);
        if (inverted)
        {
            // When inverted, index 0 is white (255) and index 255 is black (0).
            int color = 255;
            for (int index = 0; index < 256; index++)
            {
                arr[index] = ColorHelper.toArgb(ColorHelper.fromRgb(color, color, color));
                color--;
            }
        }
        else
        {
            for (int color = 0; color < 256; color++)
            {
                arr[color] = ColorHelper.toArgb(ColorHelper.fromRgb(color, color, color));
            }
        }

        return new Palette(arr);
    }
}
