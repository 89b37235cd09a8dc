/*
 * Base for TIFF encoders that take pixels one row at a time. It passes the options and image size
 * up to TiffCodec and leaves each subclass to define writeRow.
 */
package com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff;

import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.Rectangle;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageDataSink;

public abstract class PixelRowCodec extends TiffCodec
{
	protected PixelRowCodec(com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions tiffOptions, int width, int height)
	{
		super(tiffOptions, width, height);
	}

	public abstract void writeRow(int[] src, Rectangle rect, ImageDataSink writer);
}
