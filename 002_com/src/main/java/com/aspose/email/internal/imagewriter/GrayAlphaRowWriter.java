/*
 * Expands gray-plus-alpha PNG rows into packed ARGB ints, copying each gray sample into red, green
 * and blue.
 */
package com.aspose.email.internal.imagewriter;

import com.aspose.email.internal.pngdata.PngImageData;
import com.aspose.email.internal.pngdata.PngRow;

import java.awt.image.BufferedImage;

class GrayAlphaRowWriter extends RowWriter {
	
	GrayAlphaRowWriter(PngImageData source, BufferedImage bitmap)
	{
		super(source, bitmap);
	}

	@Override
	protected void convertRow(PngRow row, int[] pixels)
	{
		for (int i = 0; i < pixels.length; i++)
		{
			// Samples are interleaved gray then alpha, so with two channels pixel 3 starts at
			// offset 6.
			int offset = i * source.info.channels;
			int gray = row.samples[offset];
			int alpha = row.samples[offset + 1];	
			pixels[i] = (alpha << 24) | (gray << 16) | (gray << 8) | gray;
		}	
	}	
}
