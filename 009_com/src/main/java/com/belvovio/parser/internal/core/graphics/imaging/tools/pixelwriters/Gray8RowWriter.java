/*
 * Row writer that stores one byte per pixel, the weighted luma 0.299 R + 0.587 G + 0.114 B of each
 * RGB input.
 */
package com.belvovio.parser.internal.core.graphics.imaging.tools.pixelwriters;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class Gray8RowWriter extends PixelRowWriter {
	
	public Gray8RowWriter(Stream stream, RasterImage2 image, DicomOptions options)
	{
		super(stream, image, options);
	}
	
	@Override
	protected int getBytesPerPixel()
	{
		return 1;
	}
	
	@Override
	protected void writePixel(int index, byte red, byte green, byte blue, byte[] buffer)
	{
		// Each channel is masked to 0 to 255 first; pure red 255 gives 76.245 before toByte
		// produces the stored byte.
		buffer[index] = TypeHelper.toByte(0.299 * (red & 0xFF) + 0.587 * (green & 0xFF) + 0.114 * (blue & 0xFF));
	}
}
