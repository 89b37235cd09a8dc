/*
 * Static helpers that build a RowWriter over a byte buffer for decoded samples, and assemble an
 * encoder from tables, a Group around the output stream and the given options. Subclasses
 * implement write.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.graphics.fileformats.jpeg.JpegEncodeOptions;

public abstract class JpegCodec {
	public static ComponentSink createBlockBuffer(int index, ByteBuffer2 buffer, int offset, DecodeParams params, int width) {
		// Rounds bits up to whole bytes: 8 bits gives 1 and 12 gives 2. The row stride is width
		// times that.
		int bytesPerPixel = (params.getBitsPerSample() + 7) / 8;
		return new RowWriter(buffer, offset, bytesPerPixel, width * bytesPerPixel);
	}

	protected static BackgroundColorChunk createEncoder(JpegMarkerStream stream, DecodeParams params, JpegEncodeOptions options) {
		LicenseProduct tables = JpegTableFactory.createTables(params);
		Group group = new Group(stream);
		BackgroundColorChunk encoder = new BackgroundColorChunk(tables, params, group);
		encoder.setOptions(options);
		return encoder;
	}

	public abstract void write(JpegMarkerStream jpegMarkerStream);
}
