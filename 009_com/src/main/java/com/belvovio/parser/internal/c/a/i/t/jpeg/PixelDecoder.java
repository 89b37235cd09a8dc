/*
 * Converts decoded component data for a rectangle into packed pixels through a ColorConverter,
 * with output arrays taken from a shared ArrayCache. decodePlanes takes one array per component,
 * and decodeInterleaved takes a single interleaved array. Both size the output as height × width ×
 * bytesPerPixel, so a 16×8 rectangle at 3 bytes per pixel needs 384 bytes.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.runtime.cache.ArrayCache;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.ColorConverter;

public class PixelDecoder
{
	private final ColorConverter converter;
	private final int bytesPerPixel;
	private final int componentCount;
	private final ArrayCache<Byte> bufferPool;

	PixelDecoder(ColorConverter converter, int bytesPerPixel, int componentCount, ArrayCache<Byte> bufferPool)
	{
		this.converter = converter;
		this.bytesPerPixel = bytesPerPixel;
		this.componentCount = componentCount;
		this.bufferPool = bufferPool;
	}

	public byte[] decodePlanes(byte[][] data, Rectangle2 rect)
	{
		byte[] targetPixels;
		try
		{
			// An ArithmeticException thrown while getting the buffer is rethrown as
			// OutOfMemoryError, so callers see it as an allocation failure.
			targetPixels = (byte[])bufferPool.getArray(rect.getHeight() * rect.getWidth() * bytesPerPixel);
		}
		catch (ArithmeticException ae)
		{
			throw new OutOfMemoryError();
		}
		converter.convertPlanar(rect, data, 0, targetPixels, 0, componentCount);
		return targetPixels;
	}

	public final byte[] decodeInterleaved(byte[] data, Rectangle2 rect)
	{
		byte[] targetPixels;
		try
		{
			targetPixels = (byte[])bufferPool.getArray(rect.getHeight() * rect.getWidth() * bytesPerPixel);
		}
		catch (ArithmeticException ae)
		{
			throw new OutOfMemoryError();
		}
		converter.convert(rect, data, 0, targetPixels, 0);
		return targetPixels;
	}
}
