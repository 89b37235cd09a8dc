package com.aspose.email.internal.tiffedit;

import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.RasterImage;
import com.aspose.email.internal.options.ImageOptions;

/**
 * Adds nothing of its own; all tag handling comes from ImageBuilder.
 */
public class PlainTagEditor extends ImageBuilder
{
	public PlainTagEditor(RasterImage image, ImageOptions tags, Rectangle2 rectProc)
	{
		super(image, tags, rectProc.copy());
	}
}
