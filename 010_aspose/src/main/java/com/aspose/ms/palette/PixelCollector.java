/*
 * Gathers pixels written through PixelSink into one row-major int array that covers a fixed
 * region, so a caller can take the whole region once the read finishes. A write whose area equals
 * the region is adopted as the result array. Partial writes allocate the full buffer on first use
 * and copy each block to its offset inside it.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.OverflowException2;

class PixelCollector implements PixelSink
{
	private int[] pixels;
	private Rectangle2 region;

	public PixelCollector(Rectangle2 region)
	{
		this.region = new Rectangle2();
		region.copyTo(this.region);
	}

	public int[] getPixels()
	{
		return pixels;
	}

	@Override
	public void write(Rectangle2 area, int[] pixels, Point2 sourceLocation, Point2 targetLocation)
	{
		// When the area matches the whole region, the caller's array becomes the result without
		// any copying, so it replaces anything gathered before.
		if (area.equals(region.copy()))
		{
			this.pixels = pixels;
		}
		else
		{
			if (this.pixels == null)
			{
				try
				{
					this.pixels = ArrayAllocator.allocateInts((region.getWidth() * region.getHeight()));
				}
				catch (OutOfMemoryError e)
				{
					throw new IllegalArgumentException(
						"Cannot allocate so many bytes. Use LoadPartialPixels instead.");
				}
				catch (OverflowException2 e)
				{
					throw new IllegalArgumentException(
						"Cannot allocate so many bytes. Use LoadPartialPixels instead.");
				}
			}
			// Full-width rows can be copied in one block; otherwise copy row by row.
			if (area.getLeft() == region.getLeft() && area.getRight() == region.getRight())
			{
				// Example: region top 10 and width 100 with area top 12 gives offset 200, which is
				// the first pixel of the third row.
				final int offset = (area.getTop() - region.getTop()) * region.getWidth();
				ArrayUtil2.copy(ArrayUtil2.asArray(pixels), 0, ArrayUtil2.asArray(this.pixels), offset, area.getWidth() * area.getHeight());
			}
			else
			{
				int dstY = area.getTop() - region.getTop();
				int dstX = area.getLeft() - region.getLeft();
				for (int y = 0; y < area.getHeight(); y++)
				{
					// Each area-width row goes to destination row dstY, shifted by dstX. For
					// example, region left 5 and area left 8 put each row 3 pixels in.
					final int dstIdx = dstY++ * region.getWidth() + dstX;
					ArrayUtil2.copy(ArrayUtil2.asArray(pixels), y * area.getWidth(), ArrayUtil2.asArray(this.pixels), dstIdx, area.getWidth());
				}
			}
		}
	}
}
