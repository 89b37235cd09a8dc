/*
 * Decodes an array of points in which each coordinate takes either one or two bytes. A byte with
 * the high bit clear is an unsigned 7-bit step added to the previous point's coordinate, or an
 * absolute value for the first point. A byte with the high bit set is joined with the next byte
 * into an absolute 15-bit value.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.imaging.engine.graphics.PointF;
import com.belvovio.parser.internal.imaging.engine.graphics.support.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class CompressedPointFCodec
{
	public static PointF[] readCompressedPointFArray(int count, BinaryReader reader)
	{
		PointF[] result = new PointF[count];
		for (int i = 0; i < result.length; i++)
		{
			float x, y;
			byte temp;
			temp = reader.readByte();
			// Here the high bit is clear, so the byte is a step of 0 to 127; for example, 5 after
			// a previous x of 10 gives 15.
			if (((temp & 0xFF) & 0x80) == 0)
			{
				if (i > 0)
					x = result[i - 1].getX() + (temp & 0xFF);
				else
					x = temp & 0xFF;
			}
			else
				x = ((temp & 0xFF & 0x7f) << 8) | reader.readByte() & 0xFF;
			temp = reader.readByte();
			// The y coordinate is decoded independently of x, under the same one-or-two-byte rule.
			if (((temp & 0xFF) & 0x80) == 0)
			{
				if (i > 0)
					y = result[i - 1].getY() + (temp & 0xFF);
				else
					y = temp & 0xFF;
			}
			else
				y = ((temp & 0xFF & 0x7f) << 8) | reader.readByte() & 0xFF;
			result[i] = new PointF(x, y);
		}

		return result;
	}

	public static void writeCompressedPointFArray(PointF[] array, BinaryWriter writer)
	{
		throw new NotImplementedException();
	}
}
