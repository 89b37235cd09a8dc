/*
 * Collects pixels written for any rectangles into one array that covers a fixed region, copying
 * only the part of each rectangle that overlaps it.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;

public class RegionPixelBuffer implements PixelSink
{

	private final Rectangle2 bounds = new Rectangle2();

	private int[] pixels;

	/**
	 * Gets the region of the image.
	 */
	public final Rectangle2 getBounds()
	{
		return bounds;
	}

	/**
	 * Gets the pixels. Guaranteed to have the same size as the image bounds.
	 */
	public int[] getPixels()
	{
		return pixels;
	}

	public RegionPixelBuffer(Rectangle2 bounds)
	{
		bounds.copyTo(this.bounds);
	}

	@Override
	public void writeRegion(Rectangle2 rect, int[] data, Point2 centerPoint, Point2 position)
	{
		Rectangle2 region = null;
		// When a write covers exactly the bounds, the caller's array is adopted without copying,
		// so later writes go into that same array.
		if (rect.equals(bounds))
		// Save time.
		{
			pixels = data;
			return;
		}

		region = Rectangle2.intersect(bounds, rect);
		int length = region.getHeight();
		int width = region.getWidth();
		if (width <= 0 || length <= 0) // Nothing to copy.
		{
			return;
		}

		if (pixels == null) // Allocate
		{
			try
			{
				// Allocated lazily on the first partial write, so it stays null if no overlapping
				// write ever arrives.
				pixels = new int[(int)(((long)bounds.getWidth()) * bounds.getHeight())];
			}
			catch (OutOfMemoryError ex)
			{
				throw new ImageException2("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
			}

			catch (ArithmeticException ex)
			{
				throw new ImageException2("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
			}

		}

		// For bounds (0,0,10,10) and rect (0,4,10,3) the rows line up, so one copy of 30 ints goes
		// to target index 40. For rect (5,2,8,3) the overlap is 5 wide and is copied row by row
		// from source 0 and target 25, stepping 8 and 10.
		int sourceIndex = (region.getTop() - rect.getTop()) * rect.getWidth();
		int targetIndex = (region.getTop() - bounds.getTop()) * bounds.getWidth();
		// First check whether we can simply copy everything in 1 block.
		if (rect.getLeft() == bounds.getLeft() && rect.getRight() == bounds.getRight())
		{
			System.arraycopy(data, sourceIndex, pixels, targetIndex, width * length);
		}
		else
		// Copy row by row.
		{
			sourceIndex += region.getLeft() - rect.getLeft();
			targetIndex += region.getLeft() - bounds.getLeft();
			int sourceStride = rect.getWidth();
			int targetStride = bounds.getWidth();
			for (int y = 0; y < length; y++)
			{
				System.arraycopy(data, sourceIndex, pixels, targetIndex, width);
				sourceIndex += sourceStride;
				targetIndex += targetStride;
			}
		}
	}
}
