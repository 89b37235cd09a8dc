/*
 * Converts palette-index rows into ARGB by looking up each index in the metadata palette. Alpha
 * comes from the per-entry values of the transparency data when present, and is 255 otherwise.
 */
package com.aspose.email.internal.imagewriter;

import com.aspose.email.internal.pngdata.PngImageData;
import com.aspose.email.internal.pngdata.PngRow;
import com.aspose.email.internal.pngdata.PngRow.RowType;
import com.aspose.email.internal.elements.Palette;

import java.awt.image.BufferedImage;

class PaletteRowWriter extends RowWriter {
	
	private boolean hasTrns;
	private int[] alphaValues;
	
	PaletteRowWriter(PngImageData source, BufferedImage bitmap)
	{
		super(source, bitmap);	
		hasTrns = source.getMetadata().getTransparency() != null;
		if (hasTrns) {
			alphaValues = source.getMetadata().getTransparency().getPaletteAlpha();
		}
	}
	
	@Override
	protected void convertRow(PngRow row, int[] pixels) 
	{
		// Rows not yet unpacked are unpacked first, so each pixel's index can be read by its
		// position.
		if (!row.unpacked)
		{
			row = row.unpack();
		}

		boolean indexed = row.type == RowType.BYTE;
		
		Palette palette = source.getMetadata().getPalette();
		
		int[] color = new int[3];
		
		for (int index = 0; index < pixels.length; index++)
		{
			int i = indexed ? (int)(row.bytes[index] & 255) : (int)row.samples[index];
			// Indices past the end of the palette become black instead of being looked up.
			if (i >= palette.getSize()) 
			{
				color[2] = 0;
				color[1] = 0;
				color[0] = 0;
			}
			else
			{
				palette.getColor(i, color);	
			}
								
			pixels[index] = (color[0] << 16) | (color[1] << 8) | (color[2]);
			if (hasTrns) {
				// Entries beyond the alpha list count as opaque: with 4 alpha values, index 7 gets
				// alpha 255.
				int alpha = i < alphaValues.length ? alphaValues[i] : 255;
				pixels[index] |= alpha << 24;
			}
			else
			{
				pixels[index] |= 255 << 24;
			}
		}
	}
}
