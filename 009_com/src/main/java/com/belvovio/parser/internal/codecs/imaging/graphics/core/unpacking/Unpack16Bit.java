/*
 * Turns each pair of big-endian bytes into one 16-bit sample, scales it by a fixed factor into
 * 0..255 with rounding, and hands the half-length array to the next callback with the caller's
 * rectangle, points and render state unchanged.
 */
package com.belvovio.parser.internal.codecs.imaging.graphics.core.unpacking;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

/**
 * Scales 16-bit big-endian samples down to 8 bits.
 */
public class Unpack16Bit implements ByteRowCallback {
    private final ByteRowCallback next;


		public Unpack16Bit(ByteRowCallback next)
		{
			this.next = next;
		}

		@Override
		public void encodeRows( Rectangle2 rectangle2, byte[] pixels, Point2 point2, Point2 resolution )
		{
			encodeRowsWithOptions(rectangle2, pixels,point2,resolution, null);
		}
		@Override
		public void encodeRowsWithOptions(Rectangle2 rectangle2, byte[] pixels, Point2 point2, Point2 resolution, RenderState renderState) {
			int j = 0;
			byte[] bytes = new byte[(pixels.length + 1) / 2];
			double factor = 0.003891;
			for (int i = 0; i < pixels.length; i+=2) {
				// Worked example: bytes 0x80,0x00 give 32768, times 0.003891 is 127.5003, and
				// adding 0.5 floors to 128; 0xFFFF gives 254.997 and rounds to 255.
				bytes[j++] = TypeHelper.toByteClamped(MathHelper.floor((((pixels[i] & 0xFF) << 8) + (pixels[i + 1] & 0xFF)) * factor + 0.5));
			}
			next.encodeRowsWithOptions(rectangle2, bytes, point2, resolution, renderState);
		}
}
