/*
 * Expands 4-bit samples, high nibble first, into one byte each, starting each row on a fresh input
 * byte and trimming the output to the samples written before forwarding it. Unless raw is set,
 * values 0..15 are multiplied by 17 to span 0..255.
 */
package com.belvovio.parser.internal.codecs.imaging.graphics.core.unpacking;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;

import java.util.Arrays;

public class Unpack4Bit implements ByteRowCallback {
    private final ByteRowCallback next;
    private final boolean raw;

	public Unpack4Bit( boolean raw, ByteRowCallback next)
	{
		this.raw = raw;
		this.next = next;
	}
		@Override
		public void encodeRows( Rectangle2 rectangle2, byte[] pixels, Point2 point2, Point2 resolution )
		{
			encodeRowsWithOptions(rectangle2, pixels, point2, resolution, null);
		}

		@Override
		public void encodeRowsWithOptions(Rectangle2 rectangle2, byte[] pixels, Point2 point2, Point2 resolution, RenderState renderState) {
			int pixelsLeft, bits, bitsLeft;
			int i = 0, j = 0;
			int factor = raw ? 1 : 255 / ((1 << 4) - 1);
			int width = rectangle2.getWidth();
			int height = rectangle2.getHeight();
			byte[]bytes=new byte[pixels.length * 2];
			for( int y = 0; y < height; y++ ) {
				for( bits = bitsLeft = pixelsLeft = 0; pixelsLeft < width; pixelsLeft++) {
					if( bitsLeft <= 0 ) {
						bits = pixels[i++] & 255;
						// Starting at 5 gives a shift of 4 for the high nibble; then 1 gives a
						// shift of 0 for the low nibble, and -3 triggers the next read. Example:
						// 0xA3 yields 10 and 3, scaled to 170 and 51.
						bitsLeft = 8 - 3;
					}
					int value = bits >> bitsLeft - 1 & ( 1 << 4 ) - 1;
					bitsLeft -= 4;
					bytes[j++] = (byte)(value * factor);
				}
			}

			if (j < bytes.length)
				bytes= Arrays.copyOf(bytes, j);
			next.encodeRowsWithOptions(rectangle2, bytes, point2, resolution, renderState);
		}
}
