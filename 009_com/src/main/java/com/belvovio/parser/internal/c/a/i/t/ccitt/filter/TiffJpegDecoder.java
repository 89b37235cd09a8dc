/*
 * Decodes a region of a TIFF whose image data is one embedded JPEG stream, located by the
 * JPEGInterchangeFormat tag. readTags must run before decode so that the offset is recorded.
 * decode gives RegionTiler an OffsetVisitor. For each tile, the visitor seeks to the offset,
 * parses the whole JPEG, restores the stream position and hands that tile's pixels to the sink.
 */
package com.belvovio.parser.internal.c.a.i.t.ccitt.filter;

import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.buffers.Point2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.buffers.RegionTiler;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Flushable;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.RowProcessor;
import com.belvovio.parser.internal.c.a.i.t.imaging.encoding.TiffOptions;
import com.belvovio.parser.internal.c.a.i.t.imaging.gif.JpegParser;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.components.graphics.imaging.engine.streams.ByteWriter;
import com.belvovio.parser.internal.c.a.i.t.frame.JpegImage;
import com.belvovio.parser.internal.tiff.ExifEntry;
import com.belvovio.parser.internal.components.graphics.imaging.engine.tiff.TiffDecoderBase;

public class TiffJpegDecoder extends TiffDecoderBase {
	private ExifEntry[] tags;
	/**
	 * Stays 0 until readTags finds tag 513; only the first value of that tag's long array is used,
	 * and a later 513 entry overwrites an earlier one.
	 */
	private long jpegOffset;

	public TiffJpegDecoder(TiffOptions options, int width, int height) {
		super(options, width, height);
	}

	public void readTags(ExifEntry[] tags) {
		this.tags = tags;
		for (int i = 0; i < this.tags.length; i++) {
			switch (this.tags[i].getTag()) {
				// JPEGInterchangeFormat: offset of the embedded JPEG stream
				case 513:
					jpegOffset = TypeHelper.CastTo(this.tags[i].getValue(), long[].class)[0];
					break;
			}
		}
	}

	@Override
	public void decode(ByteWriter stream, Rectangle2 rect, RowProcessor rows) {
		OffsetVisitor visitor = new OffsetVisitor(stream, rows, jpegOffset);
		RegionTiler.processRegion(rect.copy(), visitor);
	}

	static class OffsetVisitor implements Flushable {
		private final long offset;
		private final RowProcessor sink;
		private final ByteWriter stream;

		public OffsetVisitor(ByteWriter stream, RowProcessor sink, long offset) {
			this.stream = stream;
			this.sink = sink;
			this.offset = offset;
		}

		@Override
		public void finish(Rectangle2 rect) {
			JpegParser parser = new JpegParser();
			long savedPos = stream.getPosition();
			// Masking keeps the low 32 bits, so the offset is read as an unsigned 32-bit value.
			stream.seek(offset & 0xFFFFFFFFl, 0);
			// The JPEG is parsed again for every tile passed to finish.
			JpegImage image = (JpegImage) parser.parse(new OffsetStream(stream.getStream()), null);
			stream.setPosition(savedPos);
			int[] pixels = image.readRows(rect.copy());
			// The start point is the tile's top-left corner and the end point is its right and
			// bottom edge.
			sink.process(rect.copy(), pixels, new Point2(rect.getX(), rect.getY()), new Point2(rect.getRight(), rect.getBottom()));
		}
	}
}
