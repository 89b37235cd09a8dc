/*
 * Converts each incoming pixel rectangle with a ColorConverter into a new buffer and forwards that
 * buffer to the wrapped sink with the same rectangle, position and area. The overload that takes a
 * RenderState drops the state and uses the plain path.
 */
package com.belvovio.parser.internal.core.engine.imaging.impl.pngio;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.ColorConverter;

public class PixelConverter implements ByteRowCallback {
	private final ColorConverter converter;
	private final ByteRowCallback sink;

	public PixelConverter(ColorConverter converter, ByteRowCallback sink) {
		this.converter = converter;
		this.sink = sink;
	}

	@Override
	public void write(Rectangle2 rect, byte[] source, Point2 position, Point2 area) {
		// Sized from the converter's source format: bytes per pixel times width times height. For
		// example 32 bits per pixel and a 10 by 2 rectangle give 4 * 10 * 2 = 80 bytes.
		byte[] converted = new byte[converter.getSourcePixelFormat().getBitsPerPixel() / 8 * rect.getWidth() *
				rect.getHeight()];
		converter.convert(rect, source, 0, converted, 0);
		sink.write(rect, converted, position, area);
	}

	@Override
	public void write(Rectangle2 rect, byte[] source, Point2 position, Point2 area, RenderState state) {
		write(rect, source, position, area);
	}
}
