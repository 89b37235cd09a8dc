/*
 * Reads and writes rectangles stored as four int16 values, x, y, width and height in that order, 8
 * bytes per rectangle. Values widen to RectangleF on read and are narrowed with
 * TypeHelper.ToShortHelper on write, so fractional or out-of-range floats are converted by that
 * helper rather than written as they are.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class RectCodec
{
	public static RectangleF readRect(BinaryReader reader)
	{
		// The arguments are evaluated left to right, so the four shorts are taken in stream order
		// as x, y, width and height.
		return new RectangleF(reader.readShort(), reader.readShort(), reader.readShort(), reader.readShort());
	}

	public static void writeRect(RectangleF rect, BinaryWriter writer)
	{
		writer.writeShort(TypeHelper.ToShortHelper(rect.getX()));
		writer.writeShort(TypeHelper.ToShortHelper(rect.getY()));
		writer.writeShort(TypeHelper.ToShortHelper(rect.getWidth()));
		writer.writeShort(TypeHelper.ToShortHelper(rect.getHeight()));
	}

	public static RectangleF[] readRectArray(int count, BinaryReader reader)
	{
		RectangleF[] result = new RectangleF[count];
		// Each rectangle consumes 8 bytes, so count rectangles read 8 times count bytes.
		for (int i = 0; i < result.length; i++)
			result[i] = new RectangleF(reader.readShort(), reader.readShort(), reader.readShort(), reader.readShort());

		return result;
	}

	public static void writeRectArray(RectangleF[] array, BinaryWriter writer)
	{
		// Each element is written in the same field order that readRectArray expects.
		for (RectangleF rectangle : array)
		{
			writer.writeShort(TypeHelper.ToShortHelper(rectangle.getX()));
			writer.writeShort(TypeHelper.ToShortHelper(rectangle.getY()));
			writer.writeShort(TypeHelper.ToShortHelper(rectangle.getWidth()));
			writer.writeShort(TypeHelper.ToShortHelper(rectangle.getHeight()));
		}
	}
}
