/*
 * Decoder over an in-memory block of palette indexes that covers bounds. For each requested
 * region, it clips to bounds, looks up every index in colorTable, and sends the resulting colors
 * to the sink as one block.
 */
package com.aspose.ms.gif;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.palette.ImageDecoder;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.Rectangle2;

class PixelRowConverter implements ImageDecoder
{
	private final byte[] indexedPixels;
	private final int[] colorTable;
	private final PixelSink sink;

	private Rectangle2 bounds = new Rectangle2();

	public PixelRowConverter(byte[] indexedPixels, Rectangle2 bounds, int[] colorTable, PixelSink sink)
	{
		this.colorTable = colorTable;
		this.indexedPixels = indexedPixels;
		bounds.copyTo(this.bounds);
		this.sink = sink;
	}

	@Override
	public void decode(Rectangle2 region)
	{
		Rectangle2 intersect = Rectangle2.intersect(bounds.copy(), region.copy()).copy();
		if (intersect.isEmpty())
		{
			// A region outside bounds produces no call to the sink.
			return;
		}

		int[] buffer = ArrayAllocator.allocateInts(intersect.getWidth() * intersect.getHeight());
		for (int y = intersect.getTop(); y < intersect.getBottom(); ++y)
		{
			// Row offset into the block, for example with bounds left 10, top 5, width 20, an
			// intersect left of 12 and y = 7: (7-5)*20 + (12-10) = 42.
			int sourceIndex = (y - bounds.getTop()) * bounds.getWidth() + (intersect.getLeft() - bounds.getLeft());
			int bufferIndex = (y - intersect.getTop()) * intersect.getWidth();

			for (int x = 0; x < intersect.getWidth(); ++x)
			{
				// The mask makes indexes above 127 read as 128 to 255 instead of negative numbers.
				buffer[x + bufferIndex] = colorTable[indexedPixels[x + sourceIndex] & 255];
			}
		}

		sink.writePixels(intersect.copy(), buffer, intersect.getLocation().copy(), new Point2(intersect.getRight(), intersect.getBottom()));
	}
}
