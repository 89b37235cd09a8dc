/*
 * Turns packed RGB pixels into four bytes each under the CMYK pixel format. Each ink is one minus
 * its channel over 255, and black is the least of the three inks. The other inks are rescaled by 1
 * - black, and all four bytes are written as 255 times one minus the ink, clamped to 0..255.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.converters;

import com.aspose.ms.jpeg.codec.PixelEncoder;
import com.aspose.ms.palette.ExportContext;
import com.aspose.ms.palette.PixelFormat;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

public class RgbToCmykConverter
	extends PixelEncoder
{
	public RgbToCmykConverter(ExportContext encoder)
	{
		this.innerEncoder = encoder;
		this.colorModel = PixelFormat.cmyk();
	}

	@Override
	protected void convertPixels(int[] src, byte[] dest)
	{
		int destIndex = 0;
		for (int pixelCntr = 0; pixelCntr < src.length; pixelCntr++)
		{
			int argb = src[pixelCntr];

			// Only the low 24 bits are read, so alpha has no effect.
			byte r = (byte)((argb >> 16) & 255);
			byte g = (byte)((argb >> 8) & 255);
			byte b = (byte)(argb & 255);

			double cyan = 1.0 - (double)(r & 255) / 255.0;
			double magenta = 1.0 - (double)(g & 255) / 255.0;
			double yellow = 1.0 - (double)(b & 255) / 255.0;
			double black = MathHelper.min(
				MathHelper.min(MathHelper.min(1.0, cyan), magenta), yellow);

			// Channels are multiples of 1/255, so only RGB(0,0,0) lands here. This also avoids
			// dividing by 1 - black = 0. It writes 255,255,255,0.
			if (MathHelper.abs(black - 1.0) < 0.001)
			{
				cyan = 0.0;
				magenta = 0.0;
				yellow = 0.0;
			}
			else
			{
				// Example: RGB(255,0,0) gives black 0, then cyan 0, magenta 1, yellow 1, which is
				// written inverted, as Adobe CMYK, as 255,0,0,255.
				cyan = (cyan - black) / (1.0 - black);
				magenta = (magenta - black) / (1.0 - black);
				yellow = (yellow - black) / (1.0 - black);
			}

			// Example: RGB(51,102,153) gives inks 0.8, 0.6, 0.4 and black 0.4, rescaled to about
			// 0.667, 0.333 and 0, so it writes about 85, 170, 255 and 153.
			dest[destIndex++] = (byte)
				MathHelper.max(MathHelper.min((1.0 - cyan) * 255.0, 255.0), 0.0);
			dest[destIndex++] = (byte)
				MathHelper.max(MathHelper.min((1.0 - magenta) * 255.0, 255.0), 0.0);
			dest[destIndex++] = (byte)
				MathHelper.max(MathHelper.min((1.0 - yellow) * 255.0, 255.0), 0.0);
			dest[destIndex++] = (byte)
				MathHelper.max(MathHelper.min((1.0 - black) * 255.0, 255.0), 0.0);
		}
	}
}
