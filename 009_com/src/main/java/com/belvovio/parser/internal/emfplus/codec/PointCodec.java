/*
 * Reads and writes points stored as pairs of int16 values, 4 bytes per point, widening them to
 * PointF on read and narrowing them with TypeHelper.ToShortHelper on write. readPointRange can
 * skip a number of leading points before reading.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.imaging.engine.graphics.PointF;
import com.belvovio.parser.internal.imaging.engine.graphics.support.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class PointCodec
{
	public static PointF[] readPointArray(int count, BinaryReader reader)
	{
		PointF[] result = new PointF[count];
		for (int i = 0; i < result.length; i++)
			result[i] = new PointF(reader.readShort(), reader.readShort());

		return result;
	}

	public static void writePointArray(PointF[] array, BinaryWriter writer)
	{
		for (PointF point : array)
		{
			writer.writeShort(TypeHelper.ToShortHelper(point.getX()));
			writer.writeShort(TypeHelper.ToShortHelper(point.getY()));
		}
	}

	public static PointF[] readPointRange(int offset, int limit, BinaryReader reader)
	{
		// The result holds limit minus offset points; if limit is below offset, Java throws
		// NegativeArraySizeException.
		PointF[] result = new PointF[limit - offset];
		if (offset > 0)
			reader.getBaseStream().seek(((long)offset) << 2, 1); //Current position

		for (int i = 0; i < result.length; i++)
			result[i] = new PointF(reader.readShort(), reader.readShort());

		return result;
	}

	public static void writePointArrayChecked(PointF[] array, int offset, BinaryWriter writer)
	{
		if (offset > 0)
			throw new NotImplementedException();

		// With offset zero or less, the whole array is written from its first point.
		PointCodec.writePointArray(array, writer);
	}
}
