/*
 * Serves as a PixelSink that stores each written block into its owning RasterImage through
 * storeRegion, ignoring both locations.
 */
package com.aspose.ms.palette;

class PixelForwarder implements PixelSink
{
	private RasterImage owner;

	public PixelForwarder(RasterImage owner)
	{
		this.owner = owner;
	}

	@Override
	public void write(Rectangle2 area, int[] pixels, Point2 sourceLocation, Point2 targetLocation)
	{
		owner.storeRegion(area.copy(), pixels);
	}
}
