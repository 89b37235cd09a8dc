/*
 * Maps single-sample rows through a gray palette built from the bits per pixel into opaque ARGB
 * gray, unless the sample equals the transparent gray value taken from the metadata.
 */
package com.aspose.email.internal.imagewriter;

import com.aspose.email.internal.arrayutil.ByteArrayHelper;
import com.aspose.email.internal.pngdata.PngImageData;
import com.aspose.email.internal.pngdata.PngRow;

import java.awt.image.BufferedImage;

class IndexedRowWriter extends RowWriter {
	
	private byte[] palette;
	private boolean hasTransparency = false;
	private int transparentIndex = 0;
	private boolean is16Bit = false;
	
	IndexedRowWriter(PngImageData source, BufferedImage bitmap)
	{
		super(source, bitmap);
		palette = ByteArrayHelper.createGrayPalette(source.info.bitsPerPixel);
		
		hasTransparency = source.getMetadata().getTransparency() != null;
		if (hasTransparency) {
			transparentIndex = source.getMetadata().getTransparency().getGray();
		}
		
		is16Bit = source.getMetadata().getHeader().getBitDepth() == 16;
	}
	
	@Override
	protected void convertRow(PngRow row, int[] pixels) 
	{
		for (int i = 0; i < pixels.length; i++)
		{
			// Each sample is used directly as a palette index, and masking with 255 turns the
			// signed palette byte into 0..255.
			int index = row.samples[i];
			int gray = (int)(palette[index]) & 255;
			if (hasTransparency && (index == transparentIndex)) 
			{
				// At bit depth 16 a matching pixel keeps its gray color but gets alpha 0; at other
				// depths it becomes fully transparent black.
				if (is16Bit)
				{
					pixels[i] = (gray << 16) | (gray << 8) | gray;
				}
				else
				{
					pixels[i] = 0;
				}				
			}
			else
			{
				pixels[i] = (255 << 24) | (gray << 16) | (gray << 8) | gray;
			}
		}
	}
}
