/*
 * Expands 1-bit samples, most significant bit first, into one output byte each, then forwards the
 * result. A fresh input byte is read at the start of every row, so unused low bits at a row's end
 * are skipped. Unless raw is set, ones become 255; raw keeps 0 and 1. The output is trimmed to the
 * number of samples written.
 */
package com.belvovio.parser.internal.codecs.imaging.graphics.core.unpacking;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;

import java.util.Arrays;

public class Unpack1Bit implements ByteRowCallback {
    private final ByteRowCallback next;
    private final boolean raw;

	public Unpack1Bit( boolean raw, ByteRowCallback next)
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
			int factor = raw ? 1 : 255 / ((1 << 1) - 1);
			int width = rectangle2.getWidth();
			int height = rectangle2.getHeight();
			byte[]bytes=new byte[pixels.length * 8];
			for( int y = 0; y < height; y++ ) {
				for( bits = bitsLeft = pixelsLeft = 0; pixelsLeft < width; pixelsLeft++) {
					if( bitsLeft == 0 ) {
						bits = pixels[i++] & 255;
						bitsLeft = 8;
					}
					// Shift precedence makes this (bits >> (bitsLeft - 1)) & 1, so with bitsLeft
					// at 8 bit 7 is read first.
					int value = bits >> bitsLeft - 1 & ( 1 << 1 ) - 1;
					bitsLeft -= 1;
					bytes[j++] = (byte)(value * factor);
				}
			}

			if (j < bytes.length)
				bytes= Arrays.copyOf(bytes, j);
			next.encodeRowsWithOptions(rectangle2, bytes, point2, resolution, renderState);
		}
}
