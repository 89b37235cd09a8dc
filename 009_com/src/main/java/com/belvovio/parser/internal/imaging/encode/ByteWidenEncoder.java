package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.core.base.engine.imaging.math.ByteMath;
import com.belvovio.parser.internal.drawing.stroke.RasterImage;

/**
 * Base encoder class for 16-bit short values from 8-bit source pixels.
 *
 */
public abstract class ByteWidenEncoder extends AbstractBufferedRaster
{
	protected ByteWidenEncoder(RasterImage image, com.belvovio.parser.internal.core.base.engine.imaging.codec.FrameInfo frame_info)
	{
		super(image, frame_info);
	}

	/**
	 * Converts an 8-bit source sample to a 16-bit representation.
	 *
	 * @param value the 8-bit pixel value.
	 *
	 * @return a two-byte array representing the 16-bit output sample.
	 */
	protected byte[] toBytes(byte value)
	{
		byte[] result = new byte[2];
		int new_value = ByteMath.convert(value);
		// Both branches put the low byte in result[0]; only values over 0xFF get a non-zero high
		// byte, e.g. 0x1A2 becomes {0xA2, 0x01}.
		if (new_value > 0xFF)
		{
			result[0] = (byte)(new_value & 0xFF);
			result[1] = (byte)(new_value >> 8 & 0xFF);
		}
		else
		{
			result[0] = (byte)(new_value & 0xFF);
			result[1] = 0;
		}
		return result;
	}

	/**
	 * {@inheritDoc}
	 *
	 * Returns the input pixel value unchanged.
	 *
	 * @param pixel the source pixel value.
	 *
	 * @return the same pixel value.
	 */
	@Override
	protected int mapPixel(int pixel)
	{
		return pixel;
	}
}
