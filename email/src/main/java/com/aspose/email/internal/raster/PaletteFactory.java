/*
 * Builds fixed palettes of packed opaque colors: black then white, or gray ramps of 16 or 256
 * levels, each optionally running from white down to black.
 */
package com.aspose.email.internal.raster;

import java.awt.Color;

public class PaletteFactory
{
	public static Palette createBlackAndWhite()
	{
		int[] colors = new int[2];
		colors[0] = ColorUtils.packColor(Color.BLACK);
		colors[1] = ColorUtils.packColor(Color.WHITE);
		return new ArrayPalette(colors);
	}

	public static Palette createGrayscale16(boolean invert)
	{
		int[] colors = ArrayCopier.allocate(16);
		int startColor = invert ? 255 : 0;
		// Step 17 spreads the 16 levels over 0..255 (0, 17, ..., 15*17 = 255); the inverted ramp
		// runs from 255 down to 0.
		int step = invert ? -17 : 17;
		for (int i = 0, color = startColor; i < colors.length; i++, color += step)
		{
			colors[i] = ColorUtils.packColor(ColorUtils.makeRgbColor(color, color, color));
		}
		
		return new ArrayPalette(colors);
	}

	public static Palette createGrayscale256(boolean invert)
	{
		int[] colors = ArrayCopier.allocate(256);
		
		if (invert)
		{
			for (int i = 0, color0 = 255; i < colors.length; i++, color0--)
			{
				colors[i] = ColorUtils.packColor(ColorUtils.makeRgbColor(color0, color0, color0));
			}
		}
		else
		{
			// Here the index equals the gray level, so entry 128 is (128,128,128).
			for (int color0 = 0; color0 < colors.length; color0++)
			{
				colors[color0] = ColorUtils.packColor(ColorUtils.makeRgbColor(color0, color0, color0));
			}
		}
		
		return new ArrayPalette(colors);
	}
}
