/*
 * For each area, builds a background-filled array from the owner and writes it to the sink. The
 * area's location is passed as the source point and its right-bottom corner as the target point.
 */
package com.aspose.ms.palette;

class RegionStreamer implements RegionProcessor
{
	private final PixelSink sink;
	private final RasterImage owner;

	public RegionStreamer(RasterImage owner, PixelSink sink)
	{
		this.owner = owner;
		this.sink = sink;
	}

	@Override
	public void process(Rectangle2 area)
	{
		int[] result = owner.createPixelArray(area.copy());
		sink.write(area.copy(), result, area.getLocation().copy(),
			new Point2(area.getRight(), area.getBottom()));
	}
}
