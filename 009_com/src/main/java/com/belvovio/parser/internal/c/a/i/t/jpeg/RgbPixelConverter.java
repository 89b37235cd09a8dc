/*
 * Adapts byte rows to a PixelSink by packing every three input bytes into one opaque 32-bit ARGB
 * int. writeWithOptions is not supported and throws.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.thirdparty.media.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.thirdparty.media.imaging.core.Exceptions.NotImplementedException2;

public class RgbPixelConverter implements ByteRowCallback
{
	private final PixelSink sink;

	public RgbPixelConverter(PixelSink sink)
	{
		this.sink = sink;
	}

	@Override
	public void write(Rectangle2 bounds, byte[] data, Point2 offset, Point2 size)
	{
		// The check runs before anything is written, so a partial pixel rejects the whole row.
		if (data.length % 3 != 0)
			throw new ArgumentException2("Data must contain 3 bytes for each pixel.");

		// Input bytes go in as blue, green, red, and alpha is always 0xFF; for example, bytes
		// 0x10, 0x20, 0x30 become 0xFF302010.
		int[] argbData = new int[data.length / 3];
		for (int i = 0, j = 0; i < data.length; i += 3)
			argbData[j++] = 0xff000000
					| (data[i + 2] & 0xff) << 16
					| (data[i + 1] & 0xff) << 8 | (data[i] & 0xff);
		sink.write(bounds, argbData, offset, size);
	}

	@Override
	public void writeWithOptions(Rectangle2 bounds, byte[] data, Point2 offset, Point2 size, RenderState options)
    {
        throw new NotImplementedException2();
    }
}
