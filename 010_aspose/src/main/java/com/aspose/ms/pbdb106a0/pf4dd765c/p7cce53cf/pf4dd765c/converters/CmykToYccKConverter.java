/*
 * Turns packed RGB pixels into four bytes each (Y, Cb, Cr and K) under the YCCK pixel format.
 * convertPixels takes K from the brightest of the three channels and removes it from each to get
 * C, M and Y. It then inverts those and applies the JPEG luma and chroma weights to them, so dest
 * must hold four bytes per source pixel.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.converters;

import com.aspose.ms.jpeg.codec.PixelEncoder;
import com.aspose.ms.palette.ExportContext;
import com.aspose.ms.palette.PixelFormat;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class CmykToYccKConverter
	extends PixelEncoder
{
	public CmykToYccKConverter(ExportContext encoder, SeekableStream input,
		SeekableStream output)
	{
		this.innerEncoder = encoder;
		this.colorModel = PixelFormat.ycck();
	}

	@Override
	protected void convertPixels(int[] src, byte[] dest)
	{
		int destIndex = 0;
		for (int pixelCntr = 0; pixelCntr < src.length; pixelCntr++)
		{
			int argb = src[pixelCntr];
			double[] CMYK = new double[] { (argb >> 16) & 255, (argb >> 8) & 255,
										   argb & 255 };
			double[] channels = new double[4];
			// K is 1 minus the largest channel over 255, so a black pixel gives 1.0 and any pixel
			// with a channel at 255 gives 0.
			channels[3] = 1.0 - MathHelper.max(CMYK[0], MathHelper.max(CMYK[1], CMYK[2])) / 255.0;
			// Skipping at K = 1 avoids dividing by zero. The channels stay 0 and invert to 255
			// each, so a black pixel writes a K byte of 255.
			if (channels[3] < 1.0)
			{
				for (int i = 0; i < 3; i++)
				{
					channels[i] = (1.0 - CMYK[i] / 255.0 - channels[3]) / (1.0 - channels[3]);
				}
			}

			// Scale channels to range (0-255)
			double[] dd = new double[] { channels[0] * 255.0, channels[1] * 255.0,
										 channels[2] * 255.0, channels[3] * 255.0 };

			// Clip values to valid Byte range
			int cyan = (int)MathHelper.min(255.0, MathHelper.max(0.0, dd[0]));
			int magenta = (int)MathHelper.min(255.0, MathHelper.max(0.0, dd[1]));
			int yellow = (int)MathHelper.min(255.0, MathHelper.max(0.0, dd[2]));
			int key = (int)dd[3];

			// Convert negated CMY to YCbCr.
			cyan = 255 - (cyan & 255);
			magenta = 255 - (magenta & 255);
			yellow = 255 - (yellow & 255);
			// Example: RGB(255,0,0) gives K 0 and inverted values 255, 0, 0, so luma is 76, Cb 84
			// and Cr 255 after the 128 offset.
			int luma = (int)(0.299 * cyan + 0.587 * magenta + 0.114 * yellow);
			int blue = (int)(-0.16874 * cyan - 0.33126 * magenta + 0.5 * yellow +
				128.0);
			int red = (int)(0.5 * cyan - 0.41869 * magenta - 0.08131 * yellow + 128.0);

			dest[destIndex++] = (byte)luma;
			dest[destIndex++] = (byte)blue;
			dest[destIndex++] = (byte)red;
			dest[destIndex++] = (byte)key;
		}
	}
}
