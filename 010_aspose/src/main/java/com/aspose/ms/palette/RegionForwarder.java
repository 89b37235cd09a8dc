/*
 * Runs once per area for PixelRegionRunner and reads that area from the target Argument into the
 * stored sink.
 */
package com.aspose.ms.palette;

class RegionForwarder implements RegionProcessor
{
	private final Argument target;
	private final PixelSink sink;

	public RegionForwarder(Argument target, PixelSink sink)
	{
		this.target = target;
		this.sink = sink;
	}

	@Override
	public void process(Rectangle2 area)
	{
		target.readRegion(area.copy(), sink);
	}
}
