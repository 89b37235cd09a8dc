/*
 * Reads and writes rectangles stored as four 32-bit floats, x, y, width and height, 16 bytes per
 * rectangle, singly or as arrays. Values pass through unchanged in both directions, so a rectangle
 * written here reads back with the same field order.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class RectFCodec
{
	public static RectangleF readRectF(BinaryReader reader)
	{
		return new RectangleF(reader.readSingle(), reader.readSingle(), reader.readSingle(), reader.readSingle());
	}

	public static void writeRectF(RectangleF rect, BinaryWriter writer)
	{
		writer.writeSingle(rect.getX());
		writer.writeSingle(rect.getY());
		writer.writeSingle(rect.getWidth());
		writer.writeSingle(rect.getHeight());
	}

	public static RectangleF[] readRectFArray(int count, BinaryReader reader)
	{
		RectangleF[] result = new RectangleF[count];
		// Each rectangle consumes 16 bytes, read as x, y, width and height.
		for (int i = 0; i < result.length; i++)
			result[i] = new RectangleF(reader.readSingle(), reader.readSingle(), reader.readSingle(), reader.readSingle());

		return result;
	}

	public static void writeRectFArray(RectangleF[] array, BinaryWriter writer)
	{
		for (int i = 0; i < array.length; i++)
		{
			writer.writeSingle(array[i].getX());
			writer.writeSingle(array[i].getY());
			writer.writeSingle(array[i].getWidth());
			writer.writeSingle(array[i].getHeight());
		}
	}
}
