/*
 * Int version of the interlaced filter: blocks are shifted from image-header coordinates into the
 * target area and sent to the inner filter, or to a BufferedIntFilter around it. When buffering
 * applies, rows must arrive top to bottom with a fixed width; gaps become zero pixels, narrow
 * blocks are widened to the area width, and currentBottom tracks progress. flushRemaining must
 * follow the last block, and size estimates come only from the target.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.drawing2.FilterOptions;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.drawing2.IntFilter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.drawing2.TiffFrameBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.sizing.SizeEstimator;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpProcessingException;

public class InterlacedIntFilter extends TiffFrameBase implements SizeEstimator, IntFilter {
	private final Vertex offset;
	private final RectangleBase area = new RectangleBase();
	private final boolean needsBuffering;
	private IntFilter target;
	private int currentBottom = 0;
	private int expectedWidth = -1;

	public InterlacedIntFilter(TiffMetadata image, RectangleBase bounds, IntFilter innerFilter, FilterOptions options,
			boolean needsBuffering) {
		RectangleBase headerBounds = image.getBounds();
		int offsetX = headerBounds.getX() - bounds.getX();
		int offsetY = headerBounds.getY() - bounds.getY();
		this.offset = new Vertex(offsetX, offsetY);

		bounds.copyTo(this.area);
		// False whenever the header and target bounds are equal.
		this.needsBuffering = !headerBounds.equals(bounds) && needsBuffering;

		wrapInner(image, bounds, innerFilter, options);
	}

	public InterlacedIntFilter(TiffMetadata image, RectangleBase bounds, IntFilter innerFilter, FilterOptions options) {
		this(image, bounds, innerFilter, options, false);
	}

	@Override
	public void process(RectangleBase bounds, int[] pixels, Vertex topLeft, Vertex bottomRight) {
		// Unlike the byte version, this shifts the caller's rectangle in place, so the caller sees
		// the moved position afterwards.
		bounds.setX(bounds.getX() + this.offset.getX());
		bounds.setY(bounds.getY() + this.offset.getY());

		if (this.needsBuffering) {
			flushBeforeRegion(bounds);
			writeRows(bounds, pixels, topLeft, bottomRight);
		} else {
			this.target.process(bounds, pixels, topLeft, bottomRight);
		}
	}

	/**
	 * Emits zero pixels for rows from currentBottom to the area height; does nothing if every row
	 * was written or buffering is off.
	 */
	public void flushRemaining() {
		if (this.needsBuffering && this.currentBottom < this.area.getHeight()) {
			flushRows(new RectangleBase(0, this.currentBottom, this.area.getWidth(),
					this.area.getHeight() - this.currentBottom));
		}
	}

	@Override
	public long estimateSize(long limit) {
		long bytesUsed = 0L;
		// Adds the target's own estimate when it can act as a SizeEstimator; otherwise the result
		// is 0.
		SizeEstimator estimator = ImageHelper.tryCast(this.target, SizeEstimator.class);
		if (estimator != null) {
			bytesUsed += estimator.estimateSize(limit);
		}
		return bytesUsed;
	}

	@Override
	protected void releaseResources() {
		// Releases and drops only the BufferedIntFilter wrapper, then runs the base class cleanup.
		if (this.target instanceof BufferedIntFilter) {
			BufferedIntFilter filter = (BufferedIntFilter) this.target;
			filter.release();
			this.target = null;
		}

		super.releaseResources();
	}

	private void wrapInner(TiffMetadata image, RectangleBase bounds, IntFilter innerFilter, FilterOptions options) {
		if (InterlaceChecker.requiresHooks(image)) {
			this.target = new BufferedIntFilter(image, bounds, innerFilter, options);
		} else {
			this.target = innerFilter;
		}
	}

	private void flushBeforeRegion(RectangleBase bounds) {
		// The width of the first buffered block is kept; later blocks of a different width throw.
		if (this.expectedWidth < 0) {
			this.expectedWidth = bounds.getWidth();
		} else if (this.expectedWidth != bounds.getWidth()) {
			throw new XmpProcessingException("Support only interlaced processing.");
		}

		if (this.currentBottom < bounds.getY()) {
			flushRows(new RectangleBase(0, this.currentBottom, this.area.getWidth(), bounds.getY() - this.currentBottom));
		}
	}

	private void writeRows(RectangleBase bounds, int[] pixels, Vertex topLeft, Vertex bottomRight) {
		// Rows must continue exactly at currentBottom; a block that starts above it, such as
		// re-sent rows, throws.
		if (this.currentBottom != bounds.getY()) {
			throw new XmpProcessingException("Incorrect current bottom.");
		}

		int rowCount = bounds.getHeight();

		if (bounds.getWidth() < this.area.getWidth()) {
			RectangleBase writeBounds = new RectangleBase(0, this.currentBottom, this.area.getWidth(), rowCount);
			int[] expandedPixels = new int[writeBounds.getWidth() * writeBounds.getHeight()];
			int targetOffset = bounds.getX();
			int targetLength = bounds.getWidth();
			// Pixels left after the copied span: with the area at x 0 and width 10, no x offset,
			// and a block at x 2 with width 5, this is 3, so each row spans 2 + 5 + 3 = 10.
			int deltaWidth = this.area.getRight() - (bounds.getRight() - this.offset.getX());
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

		// Advances even when the block was forwarded as is, so the next block must start right
		// below it.
		this.currentBottom += rowCount;
	}

	private void flushRows(RectangleBase bounds) {
		// Zero-filled by Java, so the target receives blank rows.
		int[] pixels = new int[bounds.getWidth() * bounds.getHeight()];
		this.target.process(bounds, pixels, bounds.getLocation(), new Vertex(bounds.getRight(), bounds.getBottom()));
		this.currentBottom += bounds.getHeight();
	}

}
