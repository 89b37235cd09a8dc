/*
 * Passes every write on to an inner PixelSink, handing it copies of the area rectangle and of both
 * the source and target points.
 */
package com.aspose.ms.palette;

class PixelDelegateWriter implements PixelSink
{
	private PixelSink inner;
	private RasterImage owner;

	public PixelDelegateWriter(RasterImage owner, PixelSink inner)
	{
		this.inner = inner;
		this.owner = owner;
	}

	@Override
	public void write(Rectangle2 area, int[] pixels, Point2 sourceLocation, Point2 targetLocation)
	{
		inner.write(area.copy(), pixels, sourceLocation.copy(), targetLocation.copy());
	}
}
