/*
 * Resamples an ARGB raster through a 7x7 Lanczos kernel (a = 3), built once from the scale
 * factors. A frame that arrives whole is filtered in one pass straight from its own array. A frame
 * that arrives in strips is copied into a seven-row ring buffer, which is held in an int array or,
 * if that allocation fails, in a byte stream. Output rows are filtered three rows behind the
 * newest input row, so the kernel's lower rows are already buffered. filterRow maps each output
 * pixel back to a source position and asks the buffer for a weighted average there. getValue and
 * setValue save and restore the ring positions between strips.
 */
package com.belvovio.parser.internal.c.a.i.t.raster;

import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.engine.core.tools.holder.ValueHolder;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ArrayBlock;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.imaging.pixels.PaletteImage;
import com.belvovio.parser.internal.imaging.pixels.StreamAllocator;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.DoubleChecks;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

/**
 * Resamples with a 7x7 Lanczos (a = 3) kernel.
 */
public class LanczosResampler extends Resampler implements ValueHolder {
	// region Fields

	private final double[][] kernel;

	private FilterBuffer buffer;

	private final int targetWidth;

	private final int targetHeight;

	// endregion

	// region Constructors

	/**
	 * Initializes the resampler.
	 */
	public LanczosResampler(
			int sourceWidth,
			int sourceHeight,
			int targetWidth,
			int targetHeight,
			PixelSink target,
			MemoryScope memoryScope) {
		super(sourceWidth, sourceHeight, targetWidth, targetHeight, target, memoryScope);
		// These width and height fields take the source dimensions, so every buffer size, row
		// count and edge test below is measured in source pixels.
		this.targetWidth = sourceWidth;
		this.targetHeight = sourceHeight;
		this.kernel = lanczosKernel(this.getScaleX(), this.getScaleY());
	}

	// endregion

	// region Methods

	@Override
	public final Object getValue() {
		// Returns null until a strip call has created the ring buffer; a frame that arrives whole
		// never sets this.buffer.
		SavedState state = null;
		if (this.buffer != null) {
			state = new SavedState();
			this.buffer.saveState(state);
		}
		return state;
	}

	@Override
	public final void setValue(Object value) {
		// Values that are not a SavedState, or calls made before a buffer exists, are ignored.
		if (this.buffer != null && TypeHelper.isInstance(value, SavedState.class)) {
			this.buffer.restoreState((SavedState) value);
		}
	}

	@Override
	public void process(Rectangle2 rect, int[] data, Point2 topLeft, Point2 bottomRight) {
		int h = rect.getHeight();
		int w = rect.getWidth();
		int y = rect.getTop();
		// Only a rectangle at the origin covering the full source frame takes this path; every
		// other rectangle goes through the persistent ring buffer.
		if (w == this.targetWidth && h == this.targetHeight && rect.getLeft() == 0 && y == 0) {
			ArrayRingBuffer buf = new ArrayRingBuffer(this.targetWidth, this.targetHeight, this.kernel);
			try {
				// load keeps a reference to data instead of copying it, so the whole frame acts as
				// one buffer with no wrap-around.
				buf.load(data);
				for (int i = 0; i < h; i++) {
					this.filterRow(buf, i);
				}
			} finally {
				buf.close();
			}
		} else {
			if (this.buffer == null) {
				// Seven rows of history for the 7x7 kernel.
				int vb = 3;
				// Seven rows of source width, counted in pixels; for width 100 this is 700 ints.
				int bufSize = (vb * 2 + 1) * this.targetWidth;
				boolean isArrayOk;

				this.buffer = new ArrayRingBuffer(this.targetWidth, this.targetHeight, this.kernel);

				isArrayOk = false;
				try {
					this.buffer.allocate(bufSize);
					isArrayOk = true;
				} catch (OutOfMemoryError e) {
					// The half-built array buffer is closed before it is replaced, so its
					// resources are released.
					this.buffer.close();
				}

				// Fall back to a stream buffer if the array cannot be allocated.
				if (!isArrayOk) {
					this.buffer = new FileRingBuffer(this.targetWidth, this.targetHeight, this.kernel);
					this.buffer.allocate(bufSize);
				}
			}

			int vb = 3;
			int pix = 0;
			// True only for the strip whose bottom edge is the last source row; it triggers the
			// final flush below.
			boolean isLast = rect.getBottom() == this.targetHeight;
			for (int i = 0; i < h; i++) {
				this.buffer.writeRows(data, pix, w, y + i);
				pix += w;

				// Rows are filtered only once the strip reaches the right edge, because a row must
				// be complete before it is sampled. Filtering lags three rows behind: after row 7
				// is written, row 4 is filtered, and its kernel reads rows 1 to 7.
				if (rect.getRight() % this.targetWidth == 0) {
					if (isLast && i == h - 1) {
						// Flush the remaining rows once the last strip has arrived.
						for (int j = 0; j <= vb; j++) {
							this.filterRow(this.buffer, y + i + j - vb);
						}
					} else {
						this.filterRow(this.buffer, y + i - vb);
					}
				}
			}
		}

		this.getTileSource().advance();
	}

	@Override
	protected void onDisposed() {
		// Only the strip path owns a buffer; the one created for a whole frame is closed inside
		// process.
		if (this.buffer != null) {
			this.buffer.close();
			this.buffer = null;
		}
		super.onDisposed();
	}

	// endregion

	// region Private Methods

	private static double[][] lanczosKernel(double gzx, double gzy) {
		final int lz_a = 3;

		double[][] result = new double[lz_a * 2 + 1][lz_a * 2 + 1];

		double x1;
		double y1;
		double k;
		double k1;
		double k2;

		// Each entry is the product of two one-dimensional Lanczos weights, sampled at integer
		// offsets multiplied by the scale factors.
		for (int y = -lz_a; y <= lz_a; y++) {
			y1 = y * gzy;
			k1 = lz_a * Math.sin(y1 * Math.PI) * Math.sin(y1 * Math.PI / lz_a);
			k2 = Math.PI * Math.PI * y1 * y1;
			k = k1 / k2;
			// At zero offset the formula is 0/0 and gives NaN; 1 is the limit of the kernel there.
			if (DoubleChecks.isNaN(k)) {
				k = 1;
			}

			y1 = k;
			for (int x = -lz_a; x <= lz_a; x++) {
				x1 = x * gzx;
				k1 = lz_a * Math.sin(x1 * Math.PI) * Math.sin(x1 * Math.PI / lz_a);
				k2 = Math.PI * Math.PI * x1 * x1;
				k = k1 / k2;
				if (DoubleChecks.isNaN(k)) {
					k = 1;
				}

				// Stored as [x][y], matching the kernel[ix - x + 3][iy - y + 3] lookup in sample.
				result[x + lz_a][y + lz_a] = y1 * k;
			}
		}

		return result;
	}

	private void filterRow(FilterBuffer b, int row) {
		// The three-row lag produces negative indices for the first strip rows; they are skipped.
		if (row < 0) {
			return;
		}

		// The source row is turned into the output region to fill, and an empty region produces no
		// output.
		Rectangle2 r = this.mapRegion(new Rectangle2(0, row, this.targetWidth, 1));
		int dw = r.getWidth();

		if (dw <= 0 || r.getHeight() <= 0) {
			return;
		}

		int bleft = r.getLeft();
		int btop = r.getTop();
		int left = bleft;
		int top = btop;

		ArrayBlock tileStorage = AllocatorFactory.getAllocator(0)
				.allocate(Integer.TYPE, dw, r.getHeight());
		Rectangle2 tile = new Rectangle2(
				r.getX(), r.getY(),
				tileStorage.getRows(), tileStorage.getColumns());

		PaletteImage di = new PaletteImage(tile, (int[]) tileStorage.getData());

		int rowStride = di.getRegion().getWidth();
		int tw = rowStride;
		int th = di.getRegion().getHeight();

		int j = 0;
		int tx = 0;
		int ty = 0;
		int total = dw * r.getHeight();
		double gzx = this.getInvScaleX();
		double gzy = this.getInvScaleY();
		PixelSink bl = this.getSink();

		// j counts emitted pixels. Each pass clips the block to the region's right and bottom
		// edges, fills it and sends it to the sink.
		while (j < total) {
			int rtx = left + tx + tw;
			if (rtx > r.getRight()) {
				tw -= rtx - r.getRight();
			}

			int bty = top + ty + th;
			if (bty > r.getBottom()) {
				th -= bty - r.getBottom();
			}

			int[] dc = di.getPalette();
			for (int y = 0; y < th; y++) {
				for (int x = 0; x < tw; x++) {
					// Each output pixel centre is mapped into source space. With an inverse scale
					// of 2, output column 3 reads source column 2 * 3.5 = 7.
					dc[x + y * rowStride] =
							b.sample(
									TypeHelper.toInt(gzx * (double) (x + bleft + tx + 0.5d)),
									TypeHelper.toInt(gzy * (double) (y + btop + ty + 0.5d)));
				}
			}

			Rectangle2 rep = new Rectangle2(left + tx, top + ty, tw, th);
			bl.process(rep, dc, rep.getLocation(), new Point2(rep.getRight(), rep.getBottom()));

			j += tw * th;
			// A block taller than one row moves straight down; single-row blocks move right and
			// wrap to the next row at width dw.
			if (th > 1) {
				ty += th;
				continue;
			}

			tx += tw;
			if (tx >= dw) {
				tx = 0;
				ty++;

				tw = rowStride;
			}
		}
	}

	// endregion

	// region Inner Types

	private static abstract class FilterBuffer extends DisposableObject {

		protected final int targetWidth;

		protected final int targetHeight;

		/**
		 * Lanczos kernel 2D matrix: [-a..a]×[-a..a].
		 * Outer product uses kernel[ix-sampleX+a][iy-sampleY+a].
		 */
		protected final double[][] kernel;

		protected FilterBuffer(int targetWidth, int targetHeight, double[][] kernel) {
			this.kernel = kernel;
			this.targetWidth = targetWidth;
			this.targetHeight = targetHeight;
		}

		public abstract void allocate(int size);

		/**
		 * rowCount is a count of pixels, which process sets to the strip width; sourceRowIndex
		 * becomes the newest row for offset lookups.
		 */
		public abstract void writeRows(int[] data, int startIndex, int rowCount, int sourceRowIndex);

		public abstract int sample(int col, int row);

		public abstract void saveState(SavedState state);

		public abstract void restoreState(SavedState state);
	}

	/**
	 * State snapshot of a ring buffer's positions.
	 */
	private static class SavedState {

		private int readPos;

		private int writePos;

		public final int getReadPos() {
			return readPos;
		}

		public final void setReadPos(int value) {
			readPos = value;
		}

		public final int getWritePos() {
			return writePos;
		}

		public final void setWritePos(int value) {
			writePos = value;
		}
	}

	/**
	 * Rolling in-memory buffer based on an int[] viewport into the input raster.
	 */
	private static class ArrayRingBuffer extends FilterBuffer {

		private int[] rows;

		private int writePos;

		private int lastRow;

		public ArrayRingBuffer(int targetWidth, int targetHeight, double[][] kernel) {
			super(targetWidth, targetHeight, kernel);
		}

		public final void load(int[] data) {
			this.rows = data;
			// With the full frame loaded, writePos sits just past the last row, so row yh starts
			// at yh * width and ends at (yh + 1) * width.
			this.lastRow = data.length / this.targetWidth - 1;
			this.writePos = this.rows.length;
		}

		@Override
		public void allocate(int size) {
			this.rows = new int[size];
		}

		@Override
		public void writeRows(int[] data, int startIndex, int rowCount, int sourceRowIndex) {
			// Wraps only when writePos lands exactly on the end, so the capacity must be a whole
			// number of rows.
			if (this.writePos == this.rows.length) {
				this.writePos = 0;
			}

			int r = 0;
			int i = startIndex;
			while (r < rowCount) {
				this.rows[this.writePos++] = data[i++];
				r++;
			}

			this.lastRow = sourceRowIndex;
		}

		@Override
		public int sample(int x, int y) {
			final int lz_a = 3;

			// The 7x7 window is clipped to the frame; clipped-off weights are left out of the sum
			// and the normalisation below.
			int xl = MathHelper.max(0, x - lz_a);
			int xh = MathHelper.min(this.targetWidth - 1, x + lz_a);
			int yl = MathHelper.max(0, y - lz_a);
			int yh = MathHelper.min(this.targetHeight - 1, y + lz_a);

			// writePos marks the end of lastRow, so stepping back (lastRow - yh) rows gives the
			// end of row yh. Example: width 10, 70 slots, row 7 wrapped into slots 0..9 and
			// writePos is 10; sampling y = 4 reads row 7 at 0, then row 6 at -10, which moves to
			// 60, then rows 5 to 1 at 50 down to 10.
			int by = this.writePos - (this.lastRow - yh) * this.targetWidth;
			double sr = 0;
			double sg = 0;
			double sb = 0;
			double sa = 0;
			double sd = 0;

			final double[][] kernel = this.kernel;

			double K;
			byte r;
			byte g;
			byte b;
			byte a;
			int c;

			final int[] rows = this.rows;
			int bi;

			// Convolve vertically (yh..yl) and horizontally (xl..xh) using outer product kernel.
			for (int iy = yh; iy >= yl; iy--) {
				by -= this.targetWidth;
				// Wrap 'by' around the ring buffer if it has gone negative.
				by = by >= 0 ? by : rows.length - this.targetWidth;

				for (int ix = xl; ix <= xh; ix++) {
					// Lanczos weight "K" for pair (ix, iy) relative to (x, y).
					K = kernel[ix - x + lz_a][iy - y + lz_a];

					// Read 32bpp pixel code and extract ARGB channels.
					bi = ix + by;
					c = rows[bi];
					a = (byte) (c >> 24);
					r = (byte) (c >> 16 & 0x0FF);
					g = (byte) (c >> 8 & 0x0FF);
					b = (byte) (c & 0x0FF);

					// Accumulate weighted channels and the total weight.
					sr += K * (r & 0xFF);
					sg += K * (g & 0xFF);
					sb += K * (b & 0xFF);
					sa += K * (a & 0xFF);
					sd += K;
				}
			}

			// Normalize by total weight to preserve brightness.
			// If weight is zero (can occur at extremes), default to 1 to avoid div-by-zero.
			sd = sd != 0 ? sd : 1;

			// Quantize with rounding and hard-clamp to [0..255] per channel.
			int rr = TypeHelper.toInt(sr / sd + 0.5);
			int rg = TypeHelper.toInt(sg / sd + 0.5);
			int rb = TypeHelper.toInt(sb / sd + 0.5);
			int ra = TypeHelper.toInt(sa / sd + 0.5);

			// Clamp to byte range [0..255].
			rr = rr < 0 ? 0 : rr;
			rg = rg < 0 ? 0 : rg;
			rb = rb < 0 ? 0 : rb;
			ra = ra < 0 ? 0 : ra;
			// Lanczos weights have negative lobes, so the weighted mean can fall outside 0..255
			// near sharp edges.
			rr = rr > 0x0FF ? 0x0FF : rr;
			rg = rg > 0x0FF ? 0x0FF : rg;
			rb = rb > 0x0FF ? 0x0FF : rb;
			ra = ra > 0x0FF ? 0x0FF : ra;

			return (ra << 24) | (rr << 16) | (rg << 8) | rb;
		}

		@Override
		public void saveState(SavedState state) {
			// The row index goes into the write slot and the ring offset into the read slot;
			// restoreState reads them back the same way, so a save and restore returns the same
			// positions.
			state.setWritePos(this.lastRow);
			state.setReadPos(this.writePos);
		}

		@Override
		public void restoreState(SavedState state) {
			this.lastRow = state.getWritePos();
			this.writePos = state.getReadPos();
		}
	}

	/**
	 * Rolling stream-based buffer that caches recent source rows.
	 */
	private static class FileRingBuffer extends FilterBuffer {

		private OffsetStream stream;

		private int writePos;

		private int lastRow;

		public FileRingBuffer(int targetWidth, int targetHeight, double[][] kernel) {
			super(targetWidth, targetHeight, kernel);
		}

		@Override
		public void allocate(int size) {
			// Each pixel takes four bytes, so the stream holds size * 4 bytes and the wrap test
			// divides its length by 4.
			this.stream = StreamAllocator.allocateDefault(size * 4L);
		}

		@Override
		public void writeRows(int[] data, int startIndex, int rowCount, int sourceRowIndex) {
			if (this.writePos == this.stream.getLength() / 4) {
				this.writePos = 0;
			}

			int r = 0;
			int i = startIndex;
			this.stream.seek(this.writePos * 4L, 0);

			byte[] bytes = new byte[4];

			int c;

			while (r < rowCount) {
				c = data[i++];

				// Bytes are written in A, R, G, B order, which sample reads back in the same
				// order.
				bytes[0] = (byte) (c >> 24);
				bytes[1] = (byte) (c >> 16 & 0xFF);
				bytes[2] = (byte) (c >> 8 & 0xFF);
				bytes[3] = (byte) (c & 0xFF);

				this.stream.write(bytes);
				this.writePos++;
				r++;
			}

			this.lastRow = sourceRowIndex;
		}

		@Override
		public int sample(int x, int y) {
			final int lz_a = 3;

			int xl = MathHelper.max(0, x - lz_a);
			int xh = MathHelper.min(this.targetWidth - 1, x + lz_a);
			int yl = MathHelper.max(0, y - lz_a);
			int yh = MathHelper.min(this.targetHeight - 1, y + lz_a);

			long by = this.writePos - (long) (this.lastRow - yh) * this.targetWidth;
			double sr = 0;
			double sg = 0;
			double sb = 0;
			double sa = 0;
			double sd = 0;

			final double[][] kernel = this.kernel;

			double K;
			byte r;
			byte g;
			byte b;
			byte a;

			// Convolve vertically (yh..yl) and horizontally (xl..xh) using outer product kernel.
			for (int iy = yh; iy >= yl; iy--) {
				by -= (long) this.targetWidth;
				// Wrap 'by' around the stream if it has gone negative.
				by = by >= 0 ? by : this.stream.getLength() / 4 - this.targetWidth;
				// Each window row is read in sequence from its left edge xl, one 4-byte pixel per
				// kernel column.
				this.stream.seek((by + xl) * 4L, 0);

				byte[] bytes = new byte[4];

				for (int ix = xl; ix <= xh; ix++) {
					// Lanczos weight "K" for pair (ix, iy) relative to (x, y).
					K = kernel[ix - x + lz_a][iy - y + lz_a];

					// Read 32bpp pixel code and extract ARGB channels.
					this.stream.read(bytes);
					a = bytes[0];
					r = bytes[1];
					g = bytes[2];
					b = bytes[3];

					// Accumulate weighted channels and the total weight.
					sr += K * (r & 0xFF);
					sg += K * (g & 0xFF);
					sb += K * (b & 0xFF);
					sa += K * (a & 0xFF);
					sd += K;
				}
			}

			// Normalize by total weight to preserve brightness.
			// If weight is zero (can occur at extremes), default to 1 to avoid div-by-zero.
			sd = sd != 0 ? sd : 1;

			// Quantize with rounding and hard-clamp to [0..255] per channel.
			int rr = TypeHelper.toInt(sr / sd + 0.5);
			int rg = TypeHelper.toInt(sg / sd + 0.5);
			int rb = TypeHelper.toInt(sb / sd + 0.5);
			int ra = TypeHelper.toInt(sa / sd + 0.5);

			// Clamp to byte range [0..255].
			rr = rr < 0 ? 0 : rr;
			rg = rg < 0 ? 0 : rg;
			rb = rb < 0 ? 0 : rb;
			ra = ra < 0 ? 0 : ra;
			rr = rr > 0x0FF ? 0x0FF : rr;
			rg = rg > 0x0FF ? 0x0FF : rg;
			rb = rb > 0x0FF ? 0x0FF : rb;
			ra = ra > 0x0FF ? 0x0FF : ra;

			return (ra << 24) | (rr << 16) | (rg << 8) | rb;
		}

		@Override
		public void saveState(SavedState state) {
			state.setWritePos(this.lastRow);
			state.setReadPos(this.writePos);
		}

		@Override
		public void restoreState(SavedState state) {
			this.lastRow = state.getWritePos();
			this.writePos = state.getReadPos();
		}

		@Override
		protected void onDisposed() {
			// Releases the backing stream before the base disposal runs.
			this.stream.dispose();
			super.onDisposed();
		}
	}
	// endregion
}
