/*
 * Composites a source image over pixels handed to writeRegion and writes the result into a target
 * image. The outer writeRegion treats the incoming rectangle and array as the background. It then
 * has ImageLockManager render the source through a BlendOperation, whose writeRegion mixes each
 * source pixel with the matching background pixel and stores the block in the target.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.graphics.imaging.tools.buffers.Skippable;
import com.belvovio.parser.internal.core.graphics.imaging.tools.numeric.ByteMath;

public class AlphaCompositor implements PixelSink, Skippable
{
	private final RasterImage2 source;
	/**
	 * Copied in the constructor, so later changes to the caller's rectangle do not move this area.
	 */
	private final Rectangle2 dirtyRect = new Rectangle2();
	private final RasterImage2 target;

	public AlphaCompositor(RasterImage2 source, Rectangle2 dirtyArea, RasterImage2 target)
	{
		this.source = source;
		dirtyArea.copyTo(this.dirtyRect);
		this.target = target;
	}

	@Override
	public final void writeRegion(Rectangle2 rect, int[] pixels, Point2 pixelOffset, Point2 moveTo)
	{
		// Only the width and height of the overlap with the dirty area are used, because the
		// source is rendered from its own origin (0,0) over that size.
		Rectangle2 area = Rectangle2.intersect(this.dirtyRect.copy(), rect.copy()).copy();
		BlendOperation op = new BlendOperation(rect.copy(), pixels, this.target);
		ImageLockManager lock = ImageLockManager.getInstance();
		lock.addReference(this.source, lock.hashCode() ^ this.source.hashCode());

		{
			lock.renderGuarded(this.source, new Rectangle2(0, 0, area.getWidth(), area.getHeight()), op);
		}
	}

	@Override
	public final long toByteOffset(long cellOffset)
	{
		// Each cell is one packed 32-bit ARGB int, so a cell offset of 10 maps to byte offset 40.
		return cellOffset * 4;
	}
	private static class BlendOperation implements PixelSink
	{
		private final Rectangle2 region = new Rectangle2();
		private final int[] background;
		private final RasterImage2 target;

		public BlendOperation(Rectangle2 region, int[] background, RasterImage2 target)
		{
			region.copyTo(this.region);
			this.background = background;
			this.target = target;
		}

		@Override
		public final void writeRegion(Rectangle2 rect, int[] pixels, Point2 pixelOffset, Point2 moveTo)
		{
			final Rectangle2 area = new Rectangle2(this.region.getX() + rect.getX(), this.region.getY() + rect.getY(), rect.getWidth(), rect.getHeight());
			// Index into the background array, whose rows are region.getWidth() long, while offset
			// walks pixels, which covers only rect.
			int index = rect.getY() * this.region.getWidth() + rect.getX();
			int offset = 0;
			final int[] backgroundPixels = this.background;
			for (int bottom = area.getBottom(), r = area.getLeft(), right = area.getRight(), y = area.getTop(); y < bottom; y++)
			{
				for (int x = r; x < right; x++)
				{
					int pixel = pixels[offset];
					byte scaledAlpha = (byte)(pixel >> 24 & 0xFF);
					// A fully opaque source pixel is left unchanged.
					if ((scaledAlpha & 0xFF) >= 255)
					{
						offset++;
						index++;
						continue;
					}
					// A fully transparent source pixel takes the background pixel whole, alpha
					// included.
					if ((scaledAlpha & 0xFF) == 0)
					{
						pixels[offset] = backgroundPixels[index];
					}
					else
					{
						int backgroundPixel = backgroundPixels[index];
						byte backgroundAlpha = (byte)(backgroundPixel >> 24 & 0xFF);
						if ((backgroundAlpha & 0xFF) > 0)
						{
							byte targetRed = (byte)(pixel >> 16 & 0xFF);
							byte targetGreen = (byte)(pixel >> 8 & 0xFF);
							byte targetBlue = (byte)(pixel & 0xFF);
							byte overlayRed = (byte)(backgroundPixel >> 16 & 0xFF);
							byte overlayGreen = (byte)(backgroundPixel >> 8 & 0xFF);
							byte overlayBlue = (byte)(backgroundPixel & 0xFF);
							// Add the background colour weighted by the remaining transparency.
							double scale = scaledAlpha & 0xFF;
							// With source alpha 128 and background alpha 255, a = 127/128, about
							// 0.992, so source red 50 over background red 100 becomes
							// ByteMath.toByte(149.2), and the source alpha is kept.
							double a = (255 - scale) / scale * (backgroundAlpha & 0xFF) / 255;
							pixels[offset] = (scaledAlpha & 0xFF) << 24 | (ByteMath.toByte((overlayRed & 0xFF) * a + (targetRed & 0xFF)) & 0xFF) << 16 | (ByteMath.toByte((overlayGreen & 0xFF) * a + (targetGreen & 0xFF)) & 0xFF) << 8 | (ByteMath.toByte((overlayBlue & 0xFF) * a + (targetBlue & 0xFF)) & 0xFF);
						}
					}

					offset++;
					index++;
				}

				// Skip the background columns outside rect to reach the start of the next row.
				index += this.region.getWidth() - rect.getWidth();
			}

			// area holds the absolute position, the region origin plus rect, so the blended block
			// lands where the background came from.
			this.target.storePixels(area, pixels);
		}

	}

}
