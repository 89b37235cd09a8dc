package com.aspose.email.internal.raster;

/**
 * An image whose pixels are loaded region by region (produce hands them to a pixel processor) and
 * stored region by region (putRegion).
 */
public abstract class PixelImage extends RasterImage
{
	/** Loads the pixels of the region and passes them to the given pixel processor. */
	protected abstract void produce(Region region, PixelProcessor loader);
	
	/** Stores the pixels of the region (packed colors, row by row). */
	protected abstract void putRegion(Region region, int[] pixels);
}
