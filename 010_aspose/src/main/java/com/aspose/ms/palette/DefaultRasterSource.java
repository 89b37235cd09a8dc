/*
 * Acts as the fallback pixel source of a RasterImage. It reports itself as never empty, sends
 * region reads back to the owner's streamPixels, and rejects option creation and drawing with
 * NotSupportedException2.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;

class DefaultRasterSource implements Argument
{
	private final RasterImage owner;

	public DefaultRasterSource(RasterImage owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean isEmpty()
	{
		return false;
	}

	@Override
	public RasterOptions createOptions()
	{
		throw new NotSupportedException2();
	}

	@Override
	public void readRegion(Rectangle2 area, PixelSink target)
	{
		owner.streamPixels(area.copy(), target);
	}

	@Override
	public void drawRegion(Rectangle2 area, RasterOptions options, RenderKind kind)
	{
		throw new NotSupportedException2();
	}
}
