/*
 * Decodes a requested region from an image whose strips each hold a self-contained JPEG stream.
 * decode hands the region to RegionTiler with a StripVisitor. For each tile, finish seeks to every
 * strip offset and builds codec settings, adding Huffman and quantization tables read from the
 * bytes given to setData when there are any. It then parses the JPEG state and decodes only the
 * part of that strip that overlaps the tile. A running row count turns strip-local rows into image
 * rows, and the writer's position is restored after all strips are done.
 */
package com.belvovio.parser.internal.c.a.i.t.ccitt.filter;

import com.belvovio.parser.internal.components.graphics.imaging.engine.buffers.BufferUtil;
import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.buffers.Point2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.buffers.RegionTiler;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Flushable;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.RowProcessor;
import com.belvovio.parser.internal.c.a.i.t.imaging.encoding.TiffOptions;
import com.belvovio.parser.internal.c.a.i.t.imaging.gif.JpegParser;
import com.belvovio.parser.internal.c.a.i.t.imaging.gif.JpegState;
import com.belvovio.parser.internal.c.a.i.t.imaging.settings.CodecSettings;
import com.belvovio.parser.internal.components.graphics.imaging.engine.streams.ByteWriter;
import com.belvovio.parser.internal.components.graphics.imaging.engine.frame.HuffmanTable;
import com.belvovio.parser.internal.c.a.i.t.frame.JpegWriter;
import com.belvovio.parser.internal.c.a.i.t.frame.QuantizationTable;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.components.graphics.imaging.engine.jpeg.JpegTables;
import com.belvovio.parser.internal.components.graphics.imaging.engine.tiff.TiffDecoderBase;

public class TiffDeflateDecoder extends TiffDecoderBase {
	/**
	 * Optional table bytes; when null the settings get no Huffman or quantization tables. It must
	 * be set before decode, because the visitor captures it when it is built.
	 */
	private byte[] data;

	public void setData(byte[] value) {
		data = value;
	}

	public TiffDeflateDecoder(TiffOptions options, int width, int height) {
		super(options, width, height);
	}

	@Override
	public void decode(ByteWriter stream, Rectangle2 rect, RowProcessor rows) {
		StripVisitor visitor = new StripVisitor(this, stream, rows, data);
		RegionTiler.processRegion(rect.copy(), visitor);
	}

	private static class StripVisitor implements Flushable {
		private final RowProcessor sink;
		private final ByteWriter stream;
		private final long[] offsets;
		private final byte[] tableData;
		private final int rowCount;

		public StripVisitor(TiffDeflateDecoder decoder, ByteWriter stream, RowProcessor sink, byte[] tableData) {
			this.stream = stream;
			this.sink = sink;
			this.tableData = tableData;
			this.offsets = decoder.getOptions().getStripOffsets();
			this.rowCount = decoder.getOptions().getPhotometric();
		}

		@Override
		public void finish(Rectangle2 rect) {
			// Saved so that callers see the stream position unchanged after the loop has seeked to
			// each strip.
			long savedPos = stream.getPosition();
			// Image row where the current strip begins, built up by adding each strip's height
			// after that strip is handled.
			int rowsDone = 0;

			for (int index = 0; index < offsets.length; index++) {
				stream.setPosition(offsets[index]);
				CodecSettings settings = new CodecSettings();
				settings.setLevel(BufferUtil.mapPhotometric(rowCount));

				// Tables are read again for every strip, each time through a new MemoryStream, so
				// both reads start at the beginning of tableData.
				if (tableData != null) {
					HuffmanTable[] primary = JpegTables.readHuffmanTables(new JpegWriter(new MemoryStream(tableData)));
					QuantizationTable[] secondary = JpegTables.readQuantizationTables(new JpegWriter(new MemoryStream(tableData)));
					settings.setPrimaryStages(primary);
					settings.setSecondaryStages(secondary);
				}

				OffsetStream offsetStream = new OffsetStream(stream.getStream());
				try {
					JpegState jpeg = JpegParser.readJpegState(offsetStream, settings);
					Rectangle2 stripRect = new Rectangle2(0, rowsDone, jpeg.getWidth(), jpeg.getHeight());
					BoundsForwarder forwarder = new BoundsForwarder(new Point2(0, rowsDone), sink);

					// Example: with rowsDone 64, a strip 64 rows high covers image rows 64..127; a
					// tile over rows 100..140 clips to 100..127 and is moved to strip rows 36..63.
					if (stripRect.intersects(rect.copy())) {
						Rectangle2 clipped = Rectangle2.intersect(stripRect.copy(), rect.copy()).copy();
						Rectangle2 relocated = new Rectangle2(
							clipped.getX(),
							clipped.getLocation().getY() - rowsDone,
							clipped.getWidth(),
							clipped.getHeight());

						jpeg.getScanReader().decodeRegion(relocated.copy(), forwarder);
					}

					// Added even when the strip misses the tile, so later strips still get correct
					// image rows.
					rowsDone += jpeg.getHeight();
				} finally {
					if (offsetStream != null) {
						offsetStream.dispose();
					}
				}
			}

			stream.setPosition(savedPos);
		}

		/**
		 * Forwards rows to the sink after overwriting the rectangle's location and both the start
		 * and end points with the strip origin (0, rowsDone) given to the constructor; the pixel
		 * array passes through unchanged.
		 */
		private static class BoundsForwarder implements RowProcessor {
			private final Point2 bounds = new Point2();
			private final RowProcessor target;

			public BoundsForwarder(Point2 origin, RowProcessor target) {
				origin.copyTo(bounds);
				this.target = target;
			}

			@Override
			public void process(Rectangle2 r, int[] pixels, Point2 start, Point2 end) {
				r.setLocation(bounds.copy());
				start.assign(bounds.copy());
				end.assign(bounds.copy());
				target.process(r.copy(), pixels, start.copy(), end.copy());
			}
		}
	}
}
