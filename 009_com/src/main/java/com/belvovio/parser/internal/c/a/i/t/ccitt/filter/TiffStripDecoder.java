/*
 * Base for compressed-strip TIFF decoders. Subclasses supply initialize, which prepares a
 * decompressor over the StripReader, and decodeStrip, which expands data into a byte buffer.
 * decode hands each tile from RegionTiler to a StripDecodingVisitor. Its finish loop fills the
 * tile's pixel array by taking pixels the StripRowDecoder already holds, then feeding it newly
 * decompressed bytes. At a strip's byte limit, or after a seek request, it runs initialize again
 * and builds a new row decoder starting at that strip.
 */
package com.belvovio.parser.internal.c.a.i.t.ccitt.filter;

import com.belvovio.parser.internal.buffers.FillOptions;
import com.belvovio.parser.internal.buffers.MemoryUtil;
import com.belvovio.parser.internal.buffers.Point2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.buffers.RegionTiler;
import com.belvovio.parser.internal.buffers.SettingsRecord;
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
import com.belvovio.parser.internal.components.graphics.imaging.engine.strips.StripReader;
import com.belvovio.parser.internal.components.graphics.imaging.engine.stripdecoding.StripRowDecoder;

abstract class TiffStripDecoder extends TiffDecoderBase {
	// Maximum pixel count of a decoded region; zero or less means no limit
	private static int pixelLimit;
	/**
	 * Fill options; when null, or when the fill color is zero, a corrupt strip throws instead of
	 * being painted with the background color.
	 */
	private final FillOptions params;
	private int predictor;
	private int samplesPerPixel;
	private int rowBytes;
	private int bitsPerSample;

	public TiffStripDecoder(TiffOptions options, int width, int height, FillOptions params) {
		super(options, width, height);
		this.params = params;
	}

	public void setPredictor(int predictor) {
		this.predictor = predictor;
	}

	public void setSamplesPerPixel(int samplesPerPixel) {
		this.samplesPerPixel = samplesPerPixel;
	}

	public void setRowBytes(int rowBytes) {
		this.rowBytes = rowBytes;
	}

	public void setBitsPerSample(int bitsPerSample) {
		this.bitsPerSample = bitsPerSample;
	}

	@Override
	public void decode(ByteWriter stream, Rectangle2 rect, RowProcessor rows) {
		StripDecodingVisitor visitor = new StripDecodingVisitor(this, stream, rows, rect.copy());
		RegionTiler.processRegion(rect.copy(), visitor);
	}

	/**
	 * Called whenever the visitor starts a strip, just before it creates a new row decoder;
	 * implementations build a fresh decompressor over the reader.
	 */
	protected abstract void initialize(StripReader reader);

	/**
	 * Expands the next data into bytes. The returned record's enabled flag reports success, width
	 * is passed to decodeRow as the start position, and label holds the error text.
	 */
	protected abstract SettingsRecord decodeStrip(byte[] bytes, int offset);

	private static class StripDecodingVisitor implements Flushable {
		private final RowProcessor sink;
		private final TiffStripDecoder owner;
		private final StripReader stripReader;
		private final int samples;
		private final Rectangle2 bounds = new Rectangle2();
		private final int rowBytes;
		private final FillOptions params;
		private final int[][] tables;
		private StripRowDecoder strip;
		/**
		 * Rows below this value belong to a strip that failed to decode and are filled with the
		 * background color.
		 */
		private int stripRow;
		/**
		 * Byte length of the current strip: the rows left in the image from the strip start,
		 * capped at the strip height, times rowBytes.
		 */
		private int stripLimit;
		/**
		 * Set after a fill or a failure, so the next decoded row gets a new decompressor and row
		 * decoder.
		 */
		private boolean needsSeek;

		public StripDecodingVisitor(TiffStripDecoder owner, ByteWriter stream, RowProcessor sink, Rectangle2 rect) {
			rect.copyTo(bounds);
			this.sink = sink;
			this.owner = owner;
			long[] stripOffsets = owner.getOptions().getStripOffsets();
			// Strip height in rows; together with rowBytes it sizes the buffer for one
			// decompressed strip.
			samples = owner.getStripHeight();
			int bitsPerPixel = owner.getOptions().getBitsPerPixel();
			rowBytes = (owner.getSamplesPerPixel() * bitsPerPixel + 7) / 8;
			stripReader = new StripReader(stream.getStream(), owner.getOptions(), owner.getImageHeight(), stripOffsets.length, samples);
			tables = TiffHelper.buildTables(owner.getOptions());
			params = owner.params;
		}

		@Override
		public void finish(Rectangle2 rect) {
			int pixelCount = rect.getWidth() * rect.getHeight();
			if (TiffStripDecoder.pixelLimit > 0 && pixelCount > TiffStripDecoder.pixelLimit) {
				throw new OutOfMemoryException2();
			}

			int[] pixels = ArrayFactory.create(pixelCount);
			int pixelIndex = 0;
			// A single buffer sized for a full strip, reused by every decodeStrip call for this
			// tile.
			byte[] stripBytes = MemoryUtil.allocateBytes(rowBytes * samples);

			try {
				while (pixelIndex < pixelCount) {
					int offset = 0;
					int row = pixelIndex / rect.getWidth() + rect.getStartRow();
					// The row is in a failed strip. Pixels the row decoder still holds go first;
					// then the background color fills up to the row given by getStripStart(row),
					// capped at the pixels left in the tile.
					if (row < stripRow) {
						if (strip != null) {
							int[] idx = {pixelIndex};
							strip.fillPixels(pixels, idx);
							pixelIndex = idx[0];
							if (pixelIndex == pixelCount) {
								continue;
							}
						}

						int fillValue = params.getBackgroundColor();
						int remainingRows = stripReader.getStripStart(row) - rect.getStartRow();
						int fillCount = MathHelper.min(remainingRows * rect.getWidth() - pixelIndex, pixelCount - pixelIndex);
						for (int p = 0; p < fillCount; p++) {
							pixels[pixelIndex++] = fillValue;
						}

						needsSeek = true;
						continue;
					}

					boolean sameStrip = false;
					if (strip != null) {
						offset = strip.getOffset();
						sameStrip = strip.isFinal();
					}

					// A new strip decoder is needed after a seek request, or when the current one
					// has used up stripLimit bytes and isFinal is false.
					if (needsSeek || offset == stripLimit && !sameStrip) {
						int stripOffset = stripReader.getStripOffset(row);
						owner.initialize(stripReader);
						strip = owner.createRowDecoder(owner.getOptions(), tables, bounds.copy());
						// Example: image height 100, strip start 96, strip height 16 and rowBytes
						// 30 give min(4, 16) * 30 = 120 bytes.
						stripLimit = MathHelper.min(owner.getImageHeight() - stripOffset, samples) * rowBytes;
						strip.setStartRow(stripOffset);
						needsSeek = false;
					}

					int[] idx = {pixelIndex};
					strip.fillPixels(pixels, idx);
					pixelIndex = idx[0];
					if (pixelIndex < pixelCount) {
						// Bytes still left in the strip, capped at the buffer size; e.g. offset 0,
						// buffer 480 and stripLimit 120 give 120. It is passed as decodeStrip's
						// second argument.
						int readLen = MathHelper.min(strip.getOffset() + stripBytes.length, stripLimit) - strip.getOffset();
						SettingsRecord decoded = owner.decodeStrip(stripBytes, readLen).copy();
						int decodedStart = decoded.width;
						idx[0] = pixelIndex;
						// Rows are decoded from the buffer even when decodeStrip failed, and only
						// then is the failure handled.
						strip.decodeRow(stripBytes, decodedStart, pixels, idx);
						pixelIndex = idx[0];
						if (!decoded.enabled) {
							if (params == null || params.getFillColor() == 0) {
								throw new InvalidOperationException2(StringHelper.concatAll(new String[]{"TiffImageException: The strip ", IntConverter.intToString(stripReader.getCurrentStrip()), " has corrupt data and cannot be decoded. Error: ", decoded.label}));
							}

							// Records the failed strip's start so the next pass takes the fill
							// branch, and asks for a new strip decoder after that.
							stripRow = stripReader.getStripStart(row);
							needsSeek = true;
						}
					}
				}

				sink.process(rect.copy(), pixels, rect.getLocation().copy(), new Point2(rect.getStartColumn(), rect.getBottom()));
			} catch (OutOfMemoryError ex) {
				throw new OutOfMemoryException2("FrameworkException: Fatal error", ex);
			}
		}
	}
}
