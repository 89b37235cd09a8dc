/*
 * Base for TIFF decoders that read image data by strips. Its constructor rejects options whose
 * strip offset or strip byte count arrays are missing or differ in length, so every subclass
 * starts with matched arrays.
 */
package com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff;

import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.imageformats.TiffImageException;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.Rectangle;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffDataStream;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.interfaces.PixelOperation;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions;

public abstract class StripCodec extends TiffCodec
{
	protected StripCodec(TiffOptions dataOptions, int width, int height)
	{
		super(dataOptions, width, height);

		long[] stripOffsets = dataOptions.getStripOffsets();
		long[] stripByteCounts = dataOptions.getStripByteCounts();
		// Checked after super returns. Either array being null stops construction with a
		// TiffImageException.
		if (stripOffsets == null || stripByteCounts == null)
			throw new TiffImageException("Cannot read image data. The strip offset counts or strip byte counts were undefined.");

		// Each strip needs one offset and one byte count. For example, three offsets with two byte
		// counts is rejected.
		if (stripOffsets.length != stripByteCounts.length)
			throw new TiffImageException("Cannot read image data. The strip offset counts and strip byte counts array lengths are not equal.");
	}

	public abstract void readImage(TiffDataStream dataStream, Rectangle region, PixelOperation pixelOperation);
}
