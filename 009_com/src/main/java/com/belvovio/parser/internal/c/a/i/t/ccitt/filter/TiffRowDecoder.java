/*
 * Decodes uncompressed strip data row by row for each tile that RegionTiler hands to a RowVisitor.
 * For a tile, finish works out where each row's bytes sit in the stream from the strip offsets,
 * the row stride and the column byte range. It reads those bytes with StreamChunkReader, lets a
 * StripRowDecoder turn them into pixels, and then passes the tile to the sink. A read failure
 * either throws or, when the fill options have a nonzero fill color, paints the rest of the
 * failing strip with the fill color.
 */
package com.belvovio.parser.internal.c.a.i.t.ccitt.filter;

import com.belvovio.parser.internal.buffers.BufferRecord;
import com.belvovio.parser.internal.buffers.FillOptions;
import com.belvovio.parser.internal.buffers.Point2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.buffers.RegionTiler;
import com.belvovio.parser.internal.buffers.StreamChunkReader;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Flushable;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.RowProcessor;
import com.belvovio.parser.internal.c.a.i.t.imaging.encoding.TiffOptions;
import com.belvovio.parser.internal.components.graphics.imaging.engine.arrays.ArrayFactory;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.components.graphics.imaging.engine.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.components.graphics.imaging.engine.Exceptions.OutOfMemoryException2;
import com.belvovio.parser.internal.components.graphics.imaging.engine.streams.ByteWriter;
import com.belvovio.parser.internal.components.graphics.imaging.engine.tiff.TiffDecoderBase;
import com.belvovio.parser.internal.components.graphics.imaging.engine.tiff.TiffHelper;
import com.belvovio.parser.internal.components.graphics.imaging.engine.stripdecoding.StripOffsetIndex;
import com.belvovio.parser.internal.components.graphics.imaging.engine.stripdecoding.StripRowDecoder;

import java.awt.Color;

public class TiffRowDecoder extends TiffDecoderBase {
	// Maximum pixel count of a decoded region; zero or less means no limit
	private static int pixelLimit;
	/**
	 * May be null; null acts like a zero fill color, so strip read errors throw.
	 */
	private final FillOptions params;

	public TiffRowDecoder(TiffOptions options, int width, int height, FillOptions params) {
		super(options, width, height);
		this.params = params;
	}

	@Override
	public void decode(ByteWriter stream, Rectangle2 rect, RowProcessor rows) {
		RowVisitor visitor = new RowVisitor(this, stream, rows, rect.copy());
		RegionTiler.processRegion(rect.copy(), visitor);
	}

	static class RowVisitor implements Flushable {
		private final RowProcessor sink;
		private final ByteWriter stream;
		private final long[] offsets;
		private final StripOffsetIndex stripIndex;
		/**
		 * Bytes per row: pixelsPerRow times samples per pixel, rounded up to whole bytes; with 12
		 * and 1 sample this is (12 + 7) / 8 = 2.
		 */
		private final int stride;
		private final StripRowDecoder rowDecoder;
		private final FillOptions params;
		private final int pixelsPerRow;
		private final int startColumn;
		private final int endRow;
		/**
		 * Index of a row's last byte; a read covers whole rows only when byteStart is 0 and
		 * byteEnd equals this value.
		 */
		private final int lastByte;
		/**
		 * Start row of the previously finished tile; it is 0 before the first tile.
		 */
		private int lastRow;
		/**
		 * First row after a strip that failed to read; rows before it are filled with fillColor
		 * instead of being read.
		 */
		private int stripEnd;
		/**
		 * White unless the fill options have a nonzero fill color, in which case the options'
		 * background color is used.
		 */
		private int fillColor = Color.WHITE.getRGB();

		public RowVisitor(TiffRowDecoder decoder, ByteWriter stream, RowProcessor sink, Rectangle2 rect) {
			endRow = rect.getEndRow();
			startColumn = rect.getStartColumn();
			this.sink = sink;
			this.stream = stream;
			offsets = decoder.getOptions().getStripOffsets();
			stripIndex = new StripOffsetIndex(decoder.getImageHeight(), offsets.length, decoder.getStripHeight());
			int[][] tables = TiffHelper.buildTables(decoder.getOptions());
			rowDecoder = decoder.createRowDecoder(decoder.getOptions(), tables, rect.copy());
			pixelsPerRow = decoder.getOptions().getBitsPerPixel();
			stride = (pixelsPerRow * decoder.getSamplesPerPixel() + 7) / 8;
			params = decoder.params;
			lastByte = (pixelsPerRow * decoder.getSamplesPerPixel() - 1) / 8;
			if (params != null && params.getFillColor() != 0) {
				fillColor = params.getBackgroundColor();
			}
		}

		@Override
		public void finish(Rectangle2 rect) {
			int width = rect.getWidth();
			int rowEnd = rect.getEndRow();
			int height = rect.getHeight();
			int left = rect.getStartColumn();
			int startRow = rect.getStartRow();
			int bottom = rect.getBottom();
			int pixelCount = width * height;
			if (TiffRowDecoder.pixelLimit > 0 && pixelCount > TiffRowDecoder.pixelLimit) {
				throw new OutOfMemoryException2();
			}

			int filled = 0;
			int[] pixels = ArrayFactory.create(pixelCount);
			// Only when this tile starts on the same row as the previous one does the row
			// decoder's fillPixels run first; the count it reports becomes the starting fill.
			if (lastRow == startRow) {
				int[] idx = {0};
				rowDecoder.fillPixels(pixels, idx);
				filled = idx[0];
			}

			if (filled < pixelCount) {
				int byteStart = pixelsPerRow * (rowEnd + filled) / 8;
				int byteEnd = (pixelsPerRow * left - 1) / 8;
				// Number of bytes read per row, counting byteStart through byteEnd inclusive.
				int spanBytes = byteEnd - byteStart + 1;
				int stripIdx = 0;
				// Row 0 always lies in strip 0, so the lookup is skipped there.
				if (startRow > 0) {
					stripIdx = stripIndex.findStrip(startRow);
				}

				int row = startRow;
				while (filled < pixelCount && row < bottom) {
					// The strip index advances when the row reaches the next strip's first row.
					if (row == stripIndex.getStripStart(stripIdx + 1)) {
						stripIdx++;
					}

					// The row lies in a strip that already failed: fillBackground paints up to
					// stripEnd, and the row is worked out again from the new fill count.
					if (row < stripEnd) {
						int[] idx = {filled};
						fillBackground(pixels, startRow, width, idx);
						filled = idx[0];
						row = filled / width + startRow;
						continue;
					}

					if (rowEnd == endRow) {
						rowDecoder.seekRow(rowEnd, row);
					}

					// Unsigned 32-bit strip offset, plus the row's distance from the strip's first
					// row times stride, plus byteStart; e.g. offset 1000, strip starting at row
					// 16, row 20, stride 4 and byteStart 0 give 1016.
					long pos = (offsets[stripIdx] & 0xffffffffl) + (row - stripIndex.getStripStart(stripIdx)) * stride + byteStart;
					int rowStep = 1;
					// When whole rows are read, one request reaches up to the next strip start but
					// no further than the tile height; e.g. next strip at 32, row 20, height 8
					// gives min(12, 8) = 8 rows. Otherwise one row is read at a time.
					if (byteStart == 0 && byteEnd == lastByte) {
						rowStep = MathHelper.min(stripIndex.getStripStart(stripIdx + 1) - row, height);
					}

					// Pixel count expected once these rows are done, counted from the tile's first
					// row; decoding keeps pulling chunks until it is reached.
					long limit = (row + rowStep - startRow) * width;
					StreamChunkReader reader = new StreamChunkReader(stream.getStream(), pos, rowStep * spanBytes);
					while (true) {
						BufferRecord record = reader.readNext().copy();
						if (record.count != 0) {
							if (params == null || params.getFillColor() == 0) {
								throw new InvalidOperationException2(StringHelper.concatAll(new String[]{"TiffImageException: Failed to decode the image strip ", IntConverter.intToString(stripIdx), ". Details: ", record.label}));
							}

							// Marks the whole current strip as failed, so its remaining rows are
							// painted with fillColor, both now and on later passes.
							stripEnd = stripIndex.getStripStart(stripIdx + 1);
							int[] idx = {filled};
							fillBackground(pixels, startRow, width, idx);
							filled = idx[0];
						} else {
							int[] idx = {filled};
							rowDecoder.decodeRow(record.data, record.index, pixels, idx);
							filled = idx[0];
							if (filled < limit) {
								continue;
							}
						}

						// Reached either after all the rows are decoded or after a failed read has
						// been filled.
						row += rowStep;
						break;
					}
				}
			}

			lastRow = startRow;
			sink.process(rect.copy(), pixels, rect.getLocation().copy(), new Point2(rect.getStartColumn(), rect.getBottom()));
		}

		/**
		 * Writes fillColor from idx[0] up to the pixel at stripEnd, counted from startRow, and
		 * never past the array; e.g. width 10, startRow 4 and stripEnd 8 fill up to index 40. If
		 * idx[0] is already past that point, nothing is written.
		 */
		private void fillBackground(int[] pixels, int startRow, int width, int[] idx) {
			int count = width * (stripEnd - startRow);
			int fillCount = MathHelper.min(pixels.length - idx[0], count - idx[0]);
			for (int p = 0; p < fillCount; p++) {
				pixels[idx[0]++] = fillColor;
			}
		}
	}
}
