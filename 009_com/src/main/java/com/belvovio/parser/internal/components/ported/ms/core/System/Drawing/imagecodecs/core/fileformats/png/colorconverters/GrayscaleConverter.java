/*
 * Turns packed RGB ints into one gray byte per pixel, ignoring the top eight bits.
 */
package com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.colorconverters;

import com.belvovio.parser.internal.components.ported.ms.System.MathHelper;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;

/**
 * PNG grayscale color converter.
 */
public class GrayscaleConverter extends PixelConverter
{
	public GrayscaleConverter(ImageOutput target)
	{
		super(target);
	}

	@Override
	protected byte[] convertPixels(int[] pixels)
	{
		byte[] rgba = new byte[pixels.length];

		for(int i = 0; i < pixels.length; i++)
		{
			int col = pixels[i];

			// The weighted sum is clamped to 0..255 and truncated, so pure red 255 gives 53.55 and
			// is stored as 53.
			rgba[i] = (byte)(int)MathHelper.max(0, MathHelper.min(255,
					0.21d * ((col >> 16) & 0xFF) +
					0.71d * ((col >> 8) & 0xFF) +
					0.07d * (col & 0xFF)));
        }

		return rgba;
	}
}
