/*
 * Unpacks each ARGB int into three bytes (red, green and blue), dropping alpha, for PixelConverter
 * to pass on.
 */
package com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.colorconverters;

import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;

/**
 * Color converter to RGB without alpha channel.
 */
public class RgbConverter extends PixelConverter
{
	public RgbConverter(ImageOutput target)
	{
		super(target);
	}

	@Override
	protected byte[] convertPixels(int[] pixels)
	{
		byte[] rgb = new byte[pixels.length * 3];

		for (int i = 0, j = 0; i < pixels.length; i++, j += 3)
		{
            // rgb
			int col = pixels[i];

			// For 0x80FF8000 the bytes are FF, 80 and 00; bits 24 to 31 never reach the output.
			rgb[j] = (byte)((col >> 16) & 0xFF); // r
			rgb[j + 1] = (byte)((col >> 8) & 0xFF); // g
			rgb[j + 2] = (byte)(col & 0xFF); // b
		}

		return rgb;
	}
}
