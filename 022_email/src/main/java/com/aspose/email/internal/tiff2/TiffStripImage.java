/*
 * Serves as the base for decoders that read TIFF strips from a ByteSource and deliver rows to a
 * RowCallback. Construction fails unless the inherited strip offsets and byte counts exist and
 * match in length. checkMemoryLimit lets subclasses reject strips larger than the configured
 * memory limit.
 */
package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.DivisionUtils;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.tiffio.ByteSource;

public abstract class TiffStripImage extends TiffImage
{
	protected TiffStripImage(ImageOptions options, int width, int height)
	{
		super(options, width, height);

		// Both arrays must be present and of equal length, because each strip offset is paired
		// with the byte count at the same index.
		if (this.stripOffsets == null || this.stripByteCounts == null)
		{
			throw new com.aspose.email.internal.jpeg.JpegCodeException("Cannot read image data. The strip/tile offset counts or strip/tile byte counts were undefined.");
		}
		else if (this.stripOffsets.length != this.stripByteCounts.length)
		{
			throw new com.aspose.email.internal.jpeg.JpegCodeException("Cannot read image data. The strip/tile offset counts and strip/tile byte counts array lengths are not equal.");
		}
	}

	public abstract void decodeStrip(ByteSource stream, Rectangle2 window, RowCallback callback);

	/// <summary>
	/// Throws when the given number of bytes exceeds the memory allocation limit of the reader.
	/// </summary>
	public void checkMemoryLimit(long bytesPerStrip)
	{
		// Dividing by the limit and rounding up gives the number of limit-sized blocks; for
		// example, 2500 bytes with a limit of 1000 gives 3 and throws, while exactly 1000 gives 1
		// and passes.
		long count = DivisionUtils.ceilDivide(bytesPerStrip, getOptions().getMemoryLimit());
		if (count > 1)
		{
			throw new com.aspose.email.internal.xmp.XmpMemoryException(StringUtil.format("The required amount of memory {0} exceeds memory allocation limit {1} for TIFF reader", new Object[]{bytesPerStrip, getOptions().getMemoryLimit()}), count);
		}
	}

}
