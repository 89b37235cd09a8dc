/*
 * Reads and writes points stored as pairs of 32-bit floats, 8 bytes per point, singly or as
 * arrays. readPointFRange can skip leading points relative to the current position before reading.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.imaging.engine.graphics.PointF;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class PointFCodec
{
	public static PointF readPointF(BinaryReader reader)
	{
		// Java evaluates arguments left to right, so x is read before y.
		return new PointF(reader.readSingle(), reader.readSingle());
	}

	public static void writePointF(PointF point, BinaryWriter writer)
	{
		writer.writeSingle(point.getX());
		writer.writeSingle(point.getY());
	}

	public static PointF[] readPointFArray(int count, BinaryReader reader)
	{
		PointF[] result = new PointF[count];
		for (int i = 0; i < result.length; i++)
			result[i] = new PointF(reader.readSingle(), reader.readSingle());

		return result;
	}

	public static void writePointFArray(PointF[] array, BinaryWriter writer)
	{
		for (PointF point : array)
		{
			writer.writeSingle(point.getX());
			writer.writeSingle(point.getY());
		}
	}

	public static PointF[] readPointFRange(int offset, int limit, BinaryReader reader)
	{
		// The result holds limit minus offset points, so limit must not be smaller than offset.
		PointF[] result = new PointF[limit - offset];
		if (offset > 0)
			reader.getBaseStream().seek(((long)offset) << 3, 1); //Current position

		for (int i = 0; i < result.length; i++)
			result[i] = new PointF(reader.readSingle(), reader.readSingle());

		return result;
	}
}
