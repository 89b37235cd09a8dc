/*
 * Converts RGBA rows into ARGB ints, using the 16-bit or 8-bit sample reader chosen once in the
 * constructor from the bits per pixel.
 */
package com.aspose.email.internal.imagewriter;

import com.aspose.email.internal.pngdata.PixelReader;
import com.aspose.email.internal.pngdata.PngImageData;
import com.aspose.email.internal.pngdata.PngRow;

import java.awt.image.BufferedImage;

class RgbRowWriter extends RowWriter {
	
	private boolean highBitDepth;
	
	RgbRowWriter(PngImageData source, BufferedImage bitmap)
	{
		super(source, bitmap);
		// Above 32 bits per pixel the samples are 16 bits each, so 64-bit RGBA takes this path.
		highBitDepth = source.info.bitsPerPixel > 32;
	}

	@Override
	protected void convertRow(PngRow row, int[] pixels) 
	{
		if (highBitDepth)
		{
			for (int index = 0; index < pixels.length; index++)
			{
				pixels[index] = PixelReader.readRgba16(row, index);
			}	
		}
		else
		{
			for (int index = 0; index < pixels.length; index++)
			{
				pixels[index] = PixelReader.readRgba8(row, index);
			}
		}
	}
}
