/*
 * Declares the base for TIFF decoders that fill an int or byte buffer for a region through a
 * FlushingByteWriter. Subclasses supply both decode paths, and the constructor passes options and
 * size to TiffImage.
 */
package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.codec.FlushingByteWriter;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.RawDataSettings;
import com.aspose.email.internal.options.ImageOptions;

public abstract class TiffPixelDecoder extends TiffImage
{
	protected TiffPixelDecoder(ImageOptions options, int width, int height)
	{
		super(options, width, height);
	}

	public abstract void decodeInts(int[] buffer, Rectangle2 region, FlushingByteWriter writer);

	public abstract void decodeBytes(byte[] buffer, Rectangle2 region, FlushingByteWriter writer, RawDataSettings rawSettings);
}
