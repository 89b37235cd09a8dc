package com.aspose.email.internal.raster;

/**
 * Splits a region into bands of whole rows, each of at most MAX_PIXELS pixels (at least one row),
 * and hands them to a consumer top to bottom.
 */
final class RegionSplitter
{
	private static final int MAX_PIXELS = 1 << 20;
	
	private RegionSplitter()
	{
	}
	
	static void process(Region region, RegionConsumer consumer)
	{
		int width = region.getWidth();
		int rowsPerBand = width > 0 ? Math.max(1, MAX_PIXELS / width) : region.getHeight();
		for (int y = region.getY(); y < region.getBottom(); y += rowsPerBand)
		{
			int rows = Math.min(rowsPerBand, region.getBottom() - y);
			consumer.consume(new Region(region.getX(), y, width, rows));
		}
	}
}
