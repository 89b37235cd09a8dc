package com.belvovio.parser.internal.c.a.i.t.raster;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.engine.core.tools.holder.ValueHolder;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * Downscales by fractional boxes: for each output pixel average the original area covered.
 * <p>
 * Strips are processed one by one with accumulators that persist between calls;
 * the span vectors are computed once in the constructor, and the accumulator
 * state can be saved and restored.
 */
public class BoxResampler extends Resampler implements ValueHolder {
	// region Fields

	/**
	 * Accumulates ARGB (int) per source pixel within current output row
	 * (width = original width), persists across tiles.
	 */
	private static class AccumulatorBuffer {

		/**
		 * Index of the next target row to emit. flushRow advances it, and process stops once it
		 * reaches targetHeight.
		 */
		private int rowIndex;

		/**
		 * Source row at which the current target row is complete, i.e. the running sum of ySpans
		 * up to rowIndex. With ySpans 2, 2, 2 the thresholds are 2, 4 and 6.
		 */
		private int threshold;

		/**
		 * Column slot for the next source pixel. It stays nonzero only when a strip ended partway
		 * through a source row, so the next strip continues that row.
		 */
		private int writeIndex;

		/**
		 * One slot per source column, each summing that column over the source rows of the current
		 * target row.
		 */
		public final int[] alphaSums;

		public final int[] redSums;

		public final int[] greenSums;

		public final int[] blueSums;

		private final int capacity;

		public AccumulatorBuffer(int capacity) {
			this.capacity = capacity;
			this.alphaSums = new int[capacity];
			this.redSums = new int[capacity];
			this.greenSums = new int[capacity];
			this.blueSums = new int[capacity];
		}

		public final int getRowIndex() {
			return rowIndex;
		}

		public final void setRowIndex(int value) {
			rowIndex = value;
		}

		public final int getThreshold() {
			return threshold;
		}

		public final void setThreshold(int value) {
			threshold = value;
		}

		public final int getWriteIndex() {
			return writeIndex;
		}

		public final void setWriteIndex(int value) {
			writeIndex = value;
		}

		public final void clear() {
			for (int i = 0; i < capacity; i++) {
				alphaSums[i] = 0;
				redSums[i] = 0;
				greenSums[i] = 0;
				blueSums[i] = 0;
			}
		}

		/**
		 * Copies exactly capacity elements, so other must be at least as wide as this buffer.
		 */
		public final void copyFrom(AccumulatorBuffer other) {
			rowIndex = other.rowIndex;
			threshold = other.threshold;
			writeIndex = other.writeIndex;
			System.arraycopy(other.alphaSums, 0, alphaSums, 0, capacity);
			System.arraycopy(other.redSums, 0, redSums, 0, capacity);
			System.arraycopy(other.greenSums, 0, greenSums, 0, capacity);
			System.arraycopy(other.blueSums, 0, blueSums, 0, capacity);
		}
	}

	private final PixelSink target;

	private final int targetHeight;

	private final int targetWidth;

	/**
	 * Temporary buffer for writing an output row (target) before sending down the chain.
	 */
	private final int[] outputRow;

	// endregion

	// region Constructors

	/**
	 * Initializes the resampler.
	 */
	public BoxResampler(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight, PixelSink target, MemoryScope memoryScope) {
		super(sourceWidth, sourceHeight, targetWidth, targetHeight, target, memoryScope);
		this.sourceWidth2 = sourceWidth;
		this.sourceHeight2 = sourceHeight;
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;

		// Spans are fixed for the life of the instance. xSpans is indexed by target column and
		// ySpans by target row.
		computeSpans(this.targetWidth, this.targetHeight, this.sourceWidth2, this.sourceHeight2);

		this.target = target;

		this.outputRow = new int[this.targetWidth];
		// Sized by source width: sums are kept per source column and only collapsed horizontally
		// in flushRow.
		this.accumulator = new AccumulatorBuffer(this.sourceWidth2);
		this.snapshot = new AccumulatorBuffer(this.sourceWidth2);
	}

	// endregion

	// region Methods

	@Override
	public final Object getValue() {
		// Always returns the same snapshot object, so a later call overwrites state returned
		// earlier.
		snapshot.copyFrom(accumulator);
		return snapshot;
	}

	@Override
	public final void setValue(Object value) {
		// Anything other than an AccumulatorBuffer, including null, leaves the state unchanged.
		if (value instanceof AccumulatorBuffer) {
			accumulator.copyFrom((AccumulatorBuffer) value);
		}
	}

	/**
	 * Strips shorter than the source height are summed into the accumulator, which carries over
	 * between calls. A strip covering the full height is resampled in one pass. Rows in data are
	 * sourceWidth wide and indexed from the strip's first row.
	 */
	@Override
	public void process(Rectangle2 rect, int[] data, Point2 topLeft, Point2 bottomRight) {
		int[] spans = this.ySpans;
		// If the tile/strip does not span the full height of the original frame,
		// use the long-lived accumulator.
		if (rect.getHeight() < this.sourceHeight2) {
			// If this is the first pixel row of the frame - reset the accumulator
			// and set the first boundary.
			if (topLeft.getY() == 0) {
				this.resetAccumulator();
				this.accumulator.setRowIndex(0);
				this.accumulator.setThreshold(spans[0]);
			}

			// Local pointer to the beginning of the current processing strip.
			int stripRowOffset = 0;

			// Walk through the rows of the strip accessible via topLeft/bottomRight.
			for (int y = topLeft.getY(); y < bottomRight.getY(); y++, stripRowOffset += this.sourceWidth2) {
				// If we've reached the threshold - finalize the output row and
				// move to the next one, shifting the threshold.
				if (y >= this.accumulator.getThreshold()) {
					// flushRow emits this row plus any following zero-height rows. Afterwards
					// rowIndex points at a row with a positive span or past the end.
					this.flushRow();
					// Once every target row is out, the rest of the strip is not summed.
					if (this.targetHeight <= this.accumulator.getRowIndex()) {
						return; // All lines formed
					}
					// spans[rowIndex] is positive here, so the threshold always moves forward.
					this.accumulator.setThreshold(this.accumulator.getThreshold() + spans[this.accumulator.getRowIndex()]);
				}

				// Add the current source row to the accumulator.
				this.accumulateRow(data, stripRowOffset);
			}

			// End of frame: flush if not all rows were formed.
			if (bottomRight.getY() == this.sourceHeight2) {
				// When the spans add up to the source height, the last row's threshold equals it,
				// so no y inside the frame triggers that row. It is flushed here instead.
				if (this.accumulator.getRowIndex() < this.targetHeight) {
					this.flushRow();
				}
			}
		} else {
			// Strip covers the entire height: form the output rows immediately.
			this.resampleRow(data);
		}

		this.getTileSource().advance();
	}

	// endregion

	// region Private Methods

	/**
	 * Resamples a strip covering the full source height in one pass;
	 * a zero-width span repeats the previous pixel.
	 */
	private void resampleRow(int[] sourceRow) {
		int lastPixelInRow = 0;
		// Local aliases for readability.
		int outputWidth = this.targetWidth;
		int[] xSpan = this.xSpans;
		int[] ySpan = this.ySpans;

		// Index of the current source pixel.
		int w = 0;

		int sourceBase = 0; // Start addressing the source row.

		// One buffer is reused for every row passed to target, so target must consume it before
		// the next row. A target row of zero height writes nothing and so re-sends the previous
		// row's pixels.
		int[] destinationRow = new int[outputWidth];

		// Walk through the resulting rows along Y.
		for (int row = 0; row < this.targetHeight; row++) {
			int rowSpanY = ySpan[row];

			// X index at which the output x-th pixel accumulation should begin.
			int spanStartX = 0;

			int targetCol = 0; // Target column index in the output row.

			// Collect the averaged result for the current row.
			// Compute the contribution of source rows within the span.
			for (int sourceX = 0; sourceX < outputWidth; sourceX++, targetCol++) {
				int rowSpanX = xSpan[sourceX];

				int x1 = 0;
				int r1 = 0;
				int g1 = 0;
				int b1 = 0;
				// After the row loop this lies rowSpanY source rows below sourceBase and becomes
				// the next sourceBase.
				lastPixelInRow = sourceBase; // Temporary pointer to the first pixel.

				// For XSpan[xi] columns and YSpan[yi] rows, accumulate each channel into ARGB32.
				for (int i = 1; i <= rowSpanY; i++, lastPixelInRow += this.sourceWidth2) {
					w = lastPixelInRow + spanStartX;
					for (int inx = 1; inx <= rowSpanX; inx++, w++) {
						int c = sourceRow[w];
						x1 += (int) (c >> 24 & 0x0FF) & 0xFF;
						r1 += (int) ((c >> 16) & 0x0FF) & 0xFF;
						g1 += (int) (c >> 8 & 0x0FF) & 0xFF;
						b1 += (int) (c & 0x0FF) & 0xFF;
					}
				}

				// Integer average. With a correct span partition this equals the "area average".
				if (rowSpanY > 0 && rowSpanX > 0) {
					// Example: a 2x2 box with red values 100, 100, 200, 200 gives 600 / 4 = 150.
					// At 255 per pixel, the int sums hold while a box has fewer than about 8.4
					// million pixels.
					int areaPixels = rowSpanX * rowSpanY;
					destinationRow[targetCol] = ((int) ((x1 / areaPixels) & 0x0FF & 0xFF) << 24)
							| //	in case the value exceeds 255.
							(((int) ((r1 / areaPixels) & 0x0FF & 0xFF)) << 16)
							| //	in case the value exceeds 255.
							(((int) ((g1 / areaPixels) & 0x0FF & 0xFF)) << 8)
							| //	in case the value exceeds 255.
							(int) ((b1 / areaPixels) & 0x0FF & 0xFF); //	in case the value exceeds 255.
				} else if (rowSpanX <= 0 && targetCol > 0) {
					destinationRow[targetCol] =
							destinationRow[targetCol - 1]; //	   The following pixels repeat the last value.
				}

				// Advance the X offset in the source buffer by the current span value.
				spanStartX += rowSpanX;
			}

			// Report the finished row.
			this.target.process(
					new Rectangle2(0, row, outputWidth, 1),
					destinationRow,
					new Point2(0, row),
					new Point2(outputWidth, row + 1));

			// Advance the base pointer to the next source row by the current Y span.
			sourceBase = lastPixelInRow;
		}
	}

	/**
	 * Adds the current strip row to the internal sum.
	 * When the row is cut short by the end of the data, the write index is kept for the next strip.
	 */
	private void accumulateRow(int[] src, int js) {
		// js is the row's offset within the strip data. If the data ends before a full source row,
		// only the available pixels are added and cont marks the row unfinished.
		int ne = js + this.sourceWidth2;
		int cont = 1;
		if (ne > src.length) {
			ne = src.length;
			cont = 0;
		}

		// Accumulate per-pixel sums.
		int mj = this.accumulator.getWriteIndex();
		int[] x1 = this.accumulator.alphaSums;
		int[] r1 = this.accumulator.redSums;
		int[] g1 = this.accumulator.greenSums;
		int[] b1 = this.accumulator.blueSums;
		for (int j = js; j < ne; j++) {
			int c = src[j];
			x1[mj] += (int) (c >> 24) & 0xFF;
			r1[mj] += (int) ((c >> 16) & 0x0FF) & 0xFF;
			g1[mj] += (int) (c >> 8 & 0x0FF) & 0xFF;
			b1[mj] += (int) (c & 0x0FF) & 0xFF;
			// Wraps at the source width, so a row split between two strips lands in the right
			// columns.
			mj = (mj + 1) % this.sourceWidth2;
		}

		// A completed row restarts at column 0; an unfinished one resumes at mj on the next call.
		this.accumulator.setWriteIndex(cont != 0 ? 0 : mj);
	}

	/**
	 * Finalize the accumulated output row (vertical averaging) and write to target.
	 */
	private void flushRow() {
		int[] alphaAccumulator = this.accumulator.alphaSums;
		int[] redAccumulator = this.accumulator.redSums;
		int[] greenAccumulator = this.accumulator.greenSums;
		int[] blueAccumulator = this.accumulator.blueSums;
		int[] outputBuffer = this.outputRow;
		int[] spans = this.ySpans;

		// Flush: following rows with a zero span repeat the last emitted row.
		do {
			// A zero-height row skips the computation and re-emits outputBuffer as it stands,
			// duplicating the previous row.
			int rowSpanY = spans[this.accumulator.getRowIndex()];
			if (rowSpanY > 0) {
				// Left x cut index (window start within the source row).
				int k1 = 0;

				// Index in the output buffer.
				int k = 0;

				// Fill one target row using current rowSpanY.
				for (int x = 0; x < this.targetWidth; x++) {
					int rowSpanX = this.xSpans[x];

					int r = 0;
					int g = 0;
					int b = 0;
					int a = 0;

					int z1 = k1; // Initial index within rows (0..sourceWidth-1).
					for (int i = 1; i <= rowSpanX; i++, k1++) {
						a += alphaAccumulator[k1];
						r += redAccumulator[k1];
						g += greenAccumulator[k1];
						b += blueAccumulator[k1];
					}

					// Restores k1 so the shift below moves it by exactly rowSpanX, whether or not
					// the loop ran.
					k1 = z1;

					// Averaging.
					if (rowSpanX > 0) {
						// Each slot already holds rowSpanY rows, so dividing by the box area gives
						// the mean. Example: spans 3 by 2 with an alpha sum of 1530 give 1530 / 6
						// = 255.
						int rz = rowSpanX * rowSpanY;
						outputBuffer[k] = (((a / rz) & 0xFF) << 24) | (((r / rz) & 0xFF) << 16) | (((g / rz) & 0xFF) << 8)
								| (b / rz & 0xFF);
					} else {
						//	   A zero-width span repeats the previous pixel.
						if (k > 0) {
							outputBuffer[k] = outputBuffer[k - 1]; //	the replicated value.
						}
					}

					k++;
					k1 += rowSpanX; // Shift the left x cut boundary by rowSpanX.
				}
			}

			// Emit the row.
			this.target.process(
					new Rectangle2(0, this.accumulator.getRowIndex(), this.targetWidth, 1),
					outputBuffer,
					new Point2(0, this.accumulator.getRowIndex()),
					new Point2(this.targetWidth, this.accumulator.getRowIndex() + 1));

			// Next output row.
			this.accumulator.setRowIndex(this.accumulator.getRowIndex() + 1);
			// Returns before resetAccumulator, leaving the last sums in place.
			if (spans.length <= this.accumulator.getRowIndex()) {
				return; // All rows emitted
			}
		} while (spans[this.accumulator.getRowIndex()] < 1);

		// Cleanup for the next output row.
		this.resetAccumulator();
	}

	/**
	 * Computes how many source pixels each output column and row covers.
	 * A leading zero span is set to 1 and the last span of 1 becomes 0.
	 */
	private void computeSpans(int targetWidth, int targetHeight, int originalWidth, int originalHeight) {
		double gzx;
		double gzy;
		// Source pixels per target pixel. Example: source 6 and target 3 give 2.0.
		gzx = 1.0d / (((double) targetWidth * 1.0d) / (double) originalWidth);
		gzy = 1.0d / (((double) targetHeight * 1.0d) / (double) originalHeight);
		int x = 0;

		int[] xSpans = new int[targetWidth];

		// Calculate X spans
		int bp = 0;

		x =
				TypeHelper.toInt(
						gzx);
		// Each span is the difference of successive boundaries toInt((xi + 1) * gzx). The spans
		// therefore add up to the last boundary, toInt(targetWidth * gzx). Example: 6 to 3 gives
		// 2, 2, 2.
		for (int xi = 0; xi < targetWidth; xi++) {
			// Pixel range width (in pixels) for current output x.
			xSpans[xi] = x - bp;

			// Advance right x boundary by computed width.
			bp = x;

			// Right boundary for the next output column.
			x = TypeHelper.toInt((double) (xi + 2) * gzx);
		}

		//	   Ensure the first span covers at least one pixel
		//	   by taking it from the last span of 1.
		if (xSpans[0] == 0) {
			// Taking the pixel from the last span of 1 keeps the total unchanged. A leading 0
			// would leave the first target pixel with no source.
			xSpans[0] = 1;
			for (int xo = xSpans.length - 1; xo > 0; xo--) {
				if (xSpans[xo] == 1) {
					xSpans[xo] = 0; // Move the extra pixel from the end to the beginning.
					break;
				}
			}
		}

		this.xSpans = xSpans;

		int[] ySpans = new int[targetHeight];
		// Calculate Y spans
		bp = 0;
		int y;

		y =
				TypeHelper.toInt(
						gzy);
		for (int yi = 0; yi < targetHeight; yi++) {
			ySpans[yi] = y - bp;

			// Advance top y boundary by computed height.
			bp = y;
			// Bottom boundary for the next output row.
			y = TypeHelper.toInt((double) (yi + 2) * gzy);
		}

		//	   Ensure the first span covers at least one row
		//	   by taking it from the last span of 1.
		if (ySpans[0] == 0) {
			ySpans[0] = 1;
			for (int yo = ySpans.length - 1; yo > 0; yo--) {
				if (ySpans[yo] == 1) {
					ySpans[yo] = 0; // Move the extra row from the end to the beginning.
					break;
				}
			}
		}

		this.ySpans = ySpans;
	}

	/**
	 * Reset internal accumulators.
	 */
	private void resetAccumulator() {
		// Zeroes only the sums and the output row; rowIndex, threshold and writeIndex keep their
		// values.
		this.accumulator.clear();

		// Reset temporary output buffer.
		for (int i = 0; i < this.targetWidth; i++) {
			this.outputRow[i] = 0;
		}
	}

	// endregion

	// region Fields

	private int[] xSpans; // Pixel-based span widths per output column.

	private int[] ySpans; // Pixel-based span heights per output row.

	private final int sourceWidth2;

	private final int sourceHeight2;

	/**
	 * Current accumulator (copied into the snapshot by getValue).
	 */
	private final AccumulatorBuffer accumulator;

	/**
	 * The working snapshot instance (allocated once, deep copy on getValue).
	 */
	private final AccumulatorBuffer snapshot;
	// endregion
}
