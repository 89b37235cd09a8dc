/*
 * An OffsetStream that adds a big-endian 16-bit write for JPEG segment lengths and values.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.io2.Stream;

public class JpegMarkerStream extends OffsetStream {
	public JpegMarkerStream(Stream stream) {
		super(stream);
	}

	public JpegMarkerStream(Stream stream, boolean ownsStream) {
		super(stream, ownsStream);
	}

	public void writeShort(int value) {
		throwIfDisposed();
		// High byte first: 0x1234 writes 0x12 and then 0x34.
		getBaseStream().writeByte((byte) (value >> 8));
		getBaseStream().writeByte((byte) (0xff & value));
	}
}
