/*
 * Unpacks each ARGB int into four bytes in R, G, B, A order.
 */
package com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.colorconverters;

import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;

/**
 * PNG 32-bit RGBA color converter (with alpha channel)
 */
public class RgbaConverter extends PixelConverter
{
	public RgbaConverter(ImageOutput target)
	{
		super(target);
	}

	@Override
	protected byte[] convertPixels(int[] pixels)
	{
		byte[] rgba = new byte[pixels.length * 4];

		for (int i = 0, j = 0; i < pixels.length; i++, j += 4)
		{
            // rgba
			int col = pixels[i];

			// Alpha comes from the top byte but is stored last, so 0x80FF8000 becomes FF, 80, 00,
			// 80; the order of the writes within a pixel does not matter.
			rgba[j + 3] = (byte)((col >> 24) & 0xFF); // a
			rgba[j] = (byte)((col >> 16) & 0xFF); // r
			rgba[j + 1] = (byte)((col >> 8) & 0xFF); // g
			rgba[j + 2] = (byte)(col & 0xFF); // b
		}

		return rgba;
	}
}
