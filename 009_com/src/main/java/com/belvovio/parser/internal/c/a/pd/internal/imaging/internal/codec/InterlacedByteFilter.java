/*
 * Moves byte pixel blocks from the image header's coordinates into those of a target area and
 * forwards them to an inner filter, wrapped in a BufferedByteFilter when
 * InterlaceChecker.requiresHooks says so. With buffering on, blocks must keep one width and arrive
 * top to bottom: skipped rows are sent as zero bytes, narrower blocks are widened to the area
 * width, and currentBottom tracks the next row. flushRemaining must follow the last block, and
 * releaseResources frees the wrapper.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.drawing2.ByteFilter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageInfo;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.drawing2.TiffFrameBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpProcessingException;

public class InterlacedByteFilter extends TiffFrameBase implements ByteFilter {
	private final Vertex offset;
	private final RectangleBase area = new RectangleBase();
	private final boolean needsBuffering;
	private ByteFilter target;
	private int bytesPerPixel = 0;
	private int currentBottom = 0;
	private int expectedWidth = -1;

	public InterlacedByteFilter(TiffMetadata image, ImageInfo settings, RectangleBase bounds, ByteFilter innerFilter) {
		this(image, settings, bounds, innerFilter, false);
	}

	public InterlacedByteFilter(TiffMetadata image, ImageInfo settings, RectangleBase bounds, ByteFilter innerFilter,
			boolean needsBuffering) {
		RectangleBase headerBounds = image.getBounds();
		int offsetX = headerBounds.getX() - bounds.getX();
		int offsetY = headerBounds.getY() - bounds.getY();
		// Offset is the header origin minus the area origin: a header at (10, 20) and bounds at
		// (4, 5) give (6, 15), so a block at (0, 0) lands at (6, 15).
		this.offset = new Vertex(offsetX, offsetY);

		bounds.copyTo(this.area);
		// Buffering is dropped when the header and target bounds match, even if it was asked for.
		this.needsBuffering = !headerBounds.equals(bounds) && needsBuffering;

		wrapInner(image, bounds, innerFilter, settings);
	}

	@Override
	public void process(RectangleBase bounds, byte[] pixels, Vertex topLeft, Vertex bottomRight) {
		// Shifts a copy, so the caller's rectangle stays unchanged.
		RectangleBase adjustedBounds = bounds.copy();
		adjustedBounds.setX(adjustedBounds.getX() + this.offset.getX());
		adjustedBounds.setY(adjustedBounds.getY() + this.offset.getY());

		if (this.needsBuffering) {
			// Recomputed by integer division on every block: 600 bytes for 100 by 2 pixels gives
			// 3; a block with zero width or height throws ArithmeticException.
			this.bytesPerPixel = pixels.length / (adjustedBounds.getWidth() * adjustedBounds.getHeight());
			flushBeforeRegion(adjustedBounds);
			writeRows(adjustedBounds, pixels, topLeft, bottomRight);
		} else {
			this.target.process(adjustedBounds, pixels, topLeft, bottomRight);
		}
	}

	@Override
	public void process(RectangleBase bounds, byte[] pixels, Vertex topLeft, Vertex bottomRight, LoadOptions2 options) {
		process(bounds, pixels, topLeft, bottomRight);
	}

	/**
	 * Sends zero rows from currentBottom down to the area height, using the pixel size taken from
	 * the last block.
	 */
	public void flushRemaining() {
		if (this.needsBuffering && this.currentBottom < this.area.getHeight()) {
			flushRows(new RectangleBase(0, this.currentBottom, this.area.getWidth(),
					this.area.getHeight() - this.currentBottom));
		}
	}

	@Override
	protected void releaseResources() {
		// Only the wrapper created by this class is released and dropped; a plain inner filter is
		// not touched.
		if (this.target instanceof BufferedByteFilter) {
			BufferedByteFilter filter = (BufferedByteFilter) this.target;
			filter.release();
			this.target = null;
		}

		super.releaseResources();
	}

	private void flushBeforeRegion(RectangleBase bounds) {
		// The first block fixes the width; any later block of a different width throws.
		if (this.expectedWidth < 0) {
			this.expectedWidth = bounds.getWidth();
		} else if (this.expectedWidth != bounds.getWidth()) {
			throw new XmpProcessingException("Support only interlaced processing.");
		}

		// A block that starts below currentBottom first gets the gap filled; one starting above it
		// makes writeRows throw.
		if (this.currentBottom < bounds.getY()) {
			flushRows(new RectangleBase(0, this.currentBottom, this.area.getWidth(), bounds.getY() - this.currentBottom));
		}
	}

	private void writeRows(RectangleBase bounds, byte[] pixels, Vertex topLeft, Vertex bottomRight) {
		if (this.currentBottom != bounds.getY()) {
			throw new XmpProcessingException("Incorrect current bottom.");
		}

		int rowCount = bounds.getHeight();

		// With area width 10, bytesPerPixel 3 and no x offset, a block at x 2 with width 5 gets 6
		// zero bytes before each row, 15 copied bytes and 9 after, giving a 30-byte stride.
		if (bounds.getWidth() < this.area.getWidth()) {
			RectangleBase writeBounds = new RectangleBase(0, this.currentBottom, this.area.getWidth(), rowCount);
			byte[] expandedPixels = new byte[writeBounds.getWidth() * writeBounds.getHeight() * this.bytesPerPixel];
			int targetOffset = bounds.getX() * this.bytesPerPixel;
			int targetLength = bounds.getWidth() * this.bytesPerPixel;
			int deltaWidth = (this.area.getRight() - (bounds.getRight() - this.offset.getX())) * this.bytesPerPixel;
			int currentTarget = 0;
			int currentSource = 0;

			// Place each source row into a row of the full area width.
			for (int row = 0; row < rowCount; ++row) {
				currentTarget += targetOffset;
				System.arraycopy(pixels, currentSource, expandedPixels, currentTarget, targetLength);
				currentTarget += (targetLength + deltaWidth);
				currentSource += targetLength;
			}

			this.target.process(writeBounds, expandedPixels, writeBounds.getLocation(),
					new Vertex(writeBounds.getRight(), writeBounds.getBottom()));
		} else {
			this.target.process(bounds, pixels, topLeft, bottomRight);
		}

		this.currentBottom += rowCount;
	}

	private void flushRows(RectangleBase bounds) {
		// New Java arrays are zero-filled, so these rows reach the target as zero bytes.
		byte[] pixels = new byte[bounds.getWidth() * bounds.getHeight() * this.bytesPerPixel];
		this.target.process(bounds, pixels, bounds.getLocation(), new Vertex(bounds.getRight(), bounds.getBottom()));
		this.currentBottom += bounds.getHeight();
	}

	private void wrapInner(TiffMetadata image, RectangleBase bounds, ByteFilter innerFilter, ImageInfo settings) {
		if (InterlaceChecker.requiresHooks(image)) {
			this.target = new BufferedByteFilter(image, bounds, innerFilter, settings);
		} else {
			this.target = innerFilter;
		}
	}

}
