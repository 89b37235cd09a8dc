/*
 * Copies between the output bitmap and the pixel array, then runs region processing over the
 * rectangle with itself as the processor.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.graphics.imaging.toolkit.bitmaps.BitmapHelper;
import com.belvovio.parser.internal.bitmap.Bitmap;

public class DirectRenderer extends RegionPainter {
	
	public DirectRenderer(RasterImage2 image)
    {
		super(image);
    }

	@Override
	public void drawPixels(Rectangle2 rectangle, Bitmap output, int[] pixels) {
		// Bounds and pixels are recorded on the inherited state before processAll starts.
		captureBounds(rectangle);
		setPixels(pixels);

		BitmapHelper.copyPixels(output, pixels);
		PartialProcessing.processAll(rectangle, this, target);
	}
}
