/*
 * Turns packed ARGB ints into two bytes per pixel, a gray level then the alpha from bits 24 to 31,
 * for PixelConverter to pass on.
 */
package com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.colorconverters;

import com.belvovio.parser.internal.components.ported.ms.System.MathHelper;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;

/**
 * PNG grayscale with alpha channel color converter.
 */
public class GrayAlphaConverter extends PixelConverter
{
	public GrayAlphaConverter(ImageOutput target)
	{
		super(target);
	}

	@Override
	protected byte[] convertPixels(int[] pixels)
	{
		byte[] rgba = new byte[pixels.length * 2];

		for (int i = 0, j = 0; i < pixels.length; i++, j += 2)
		{
			int col = pixels[i];
			int a = ((col >> 24) & 0xFF);

			// Gray is 0.21 R + 0.71 G + 0.07 B, clamped and then truncated, so white gives 252.45
			// and is stored as 252.
			rgba[j] = (byte)(int)MathHelper.max(0, MathHelper.min(255,
					0.21d * ((col >> 16) & 0xFF) +
					0.71d * ((col >> 8) & 0xFF) +
					0.07d * (col & 0xFF)));
			rgba[j + 1] = (byte)a;
		}

		return rgba;
	}
}
