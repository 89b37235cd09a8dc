/*
 * Base for the row converters: writeRows fetches each source row in order, lets the subclass fill
 * one int per pixel, and stores that row into the bitmap.
 */
package com.aspose.email.internal.imagewriter;

import com.aspose.email.internal.pngdata.PngImageData;
import com.aspose.email.internal.pngdata.PngRow;

import java.awt.image.BufferedImage;

abstract class RowWriter {
	
	protected PngImageData source;
	protected BufferedImage bitmap;
	
	RowWriter(PngImageData source, BufferedImage bitmap)
	{
		this.source = source;
		this.bitmap = bitmap;
	}

	public void writeRows()
	{
		int width = this.source.info.width;
		int height = this.source.info.height;

		// One buffer is reused for every row, so convertRow must overwrite all width entries each
		// time.
		int[] data = new int[this.source.info.width];
		for (int y = 0; y < height; y++)
		{
			PngRow row = this.source.getRow(y);
			this.convertRow(row, data);			 
			bitmap.setRGB(0, y, width, 1, data, 0, 1);
		}	
	}
	
	
	protected abstract void convertRow(PngRow row, int[] pixels);	
}
