/*
 * Declares a producer that feeds a region's pixels to a pixel processor.
 */
package com.aspose.email.internal.raster;

public interface RegionSource
{
	public void produce(Region region, PixelProcessor loader);
}
