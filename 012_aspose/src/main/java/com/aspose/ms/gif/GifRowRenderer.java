/*
 * Turns a block of index bytes covering a fixed destination rectangle into colors for any
 * requested region. processRegion clips the region to that rectangle and copies each clipped row
 * through colorMap. It passes the result to the IndexConsumer with the clipped rectangle's
 * lower-right corner as the location. An empty overlap sends nothing.
 */
package com.aspose.ms.gif;

import com.aspose.ms.drawing.core.ArrayAllocator;
import com.aspose.ms.common.drawing.IndexConsumer;
import com.aspose.ms.drawing.core.IntDimensions;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.common.drawing.RegionConsumer;

class GifRowRenderer implements RegionConsumer
{
	private final byte[] pixels;
	private final IndexConsumer consumer;
	private final int[] colorMap;
	private Rectangle2 previousRect = new Rectangle2();

	public GifRowRenderer(byte[] pixels, Rectangle2 destination, int[] colorMap, IndexConsumer consumer)
	{
		this.colorMap = colorMap;
		this.pixels = pixels;
		destination.copyTo(previousRect);
		this.consumer = consumer;
	}

	@Override
	public void processRegion(Rectangle2 region)
	{
		Rectangle2 rect = Rectangle2.intersect(previousRect.unwrap(), region.unwrap()).unwrap();
		if (!rect.isEmpty())
		{
			int[] colors = ArrayAllocator.allocateInts(rect.getWidth() * rect.getHeight());
			for (int i = rect.getY(); i < rect.getMaxY(); i++)
			{
				// pixels is row-major with the destination width; e.g. a destination at (10, 20)
				// that is 100 wide, with a clip starting at x 15, gives offset (22 - 20) * 100 + 5
				// = 205 for row 22.
				int srcOffset = (i - previousRect.getY()) * previousRect.getWidth() + (rect.getX() - previousRect.getX());
				int destOffset = (i - rect.getY()) * rect.getWidth();
				for (int j = 0; j < rect.getWidth(); j++)
				{
					colors[j + destOffset] = colorMap[pixels[j + srcOffset] & 0xFF];
				}
			}
			consumer.writeIndices(rect.unwrap(), colors, rect.dimensions().copy(), new IntDimensions(rect.getMaxX(),
				rect.getMaxY()));
		}
	}
}
