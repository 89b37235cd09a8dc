package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.drawing.Rectangle2;

/**
 Represents an object capable of writing an array of pixels into a raster image. 
*/
public abstract class PixelWriter
	{
		/**
		 * RasterImage calls this while holding its syncLock, after marking pixels loaded. bounds
		 * is the rectangle passed to writeInts.
		 */
		public abstract void writeRegion(RasterImage image, Rectangle2 bounds, int[] pixels);
	}
