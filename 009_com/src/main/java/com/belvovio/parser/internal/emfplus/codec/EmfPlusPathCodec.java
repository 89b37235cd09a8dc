/*
 * Reads and writes a path-like structure made of a header, a point count, a short flags word, a
 * reserved short, then a point array followed by one type byte per point. Flag bits choose the
 * point encoding: 0x800 for compressed, 0x4000 for int16 pairs, and float pairs otherwise. Bit
 * 0x1000 chooses whether each type byte is wrapped as EmfPlusPackedValue or as
 * EmfPlusPackedHeader. Both directions can pad the stream out to a 4-byte boundary, and the writer
 * must mirror the reader's order exactly for the output to read back.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.imaging.engine.graphics.PointF;
import com.belvovio.parser.internal.emf.emfplus.consts.EmfPlusFlagConstants;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusColorBlend;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusFlaggedBase;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusPackedHeader;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusPackedValue;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.EnumHelper;

public final class EmfPlusPathCodec
{
	public static EmfPlusColorBlend readPath(BinaryReader reader, boolean aligned)
	{
		EmfPlusColorBlend result = new EmfPlusColorBlend();
		result.setHeader(HeaderCodec.readHeader(reader));
		int count = reader.readInt32();
		// The count is validated before any array is allocated, so a corrupt count fails fast
		// instead of allocating a huge array.
		checkCount(count, reader);
		int flags = reader.readShort();
		// The flags word is stored in the position-count field, and writePath reads it back from
		// there as the flags.
		result.setPositionCount((short)flags);
		reader.readShort(); // Reserved

		//Check flags
		int flagsAll = flags & ~0x5800;
		if (flagsAll > 0)
			DebugLog.writeMessage(StringHelper.concatAll("Damage EmfPlusPath flags = ", EnumHelper.getName(EmfPlusFlagConstants.class, flags)));

		PointF[] colors;

		//Read colors array
		if (((flags) & 0x800) > 0)
			colors = CompressedPointFCodec.readCompressedPointFArray(count, reader);
		else if (((flags) & 0x4000) > 0)
			colors = PointCodec.readPointArray(count, reader);
		else
			colors = PointFCodec.readPointFArray(count, reader);
		result.setColors(colors);

		EmfPlusFlaggedBase[] positions;

		//Read positions array
		if (((flags) & 0x1000) > 0)
		{
			// Whichever wrapper is chosen, each entry consumes exactly one byte.
			positions = new EmfPlusPackedValue[count];
			for (int i = 0; i < positions.length; i++)
			{
				EmfPlusPackedValue value = new EmfPlusPackedValue();
				value.setValue(reader.readByte() & 0xFF);
				positions[i] = value;
			}
		}
		else
		{
			positions = new EmfPlusPackedHeader[count];
			for (int i = 0; i < positions.length; i++)
			{
				EmfPlusPackedHeader header = new EmfPlusPackedHeader();
				header.setPacked(reader.readByte() & 0xFF);
				positions[i] = header;
			}
		}

		//Align position if needed
		if (aligned)
		{
			// The padding is measured from the absolute stream position; for example, position 23
			// gives 3, so 1 byte is skipped to reach 24.
			int padding = (int)(reader.getBaseStream().getPosition() % 4);
			if (padding > 0)
				reader.getBaseStream().seek(4 - padding, 1); //Current position
		}
		result.setPositions(positions);

		return result;
	}

	/**
	 * Rejects a negative count or one that the rest of the stream cannot hold, assuming at least 3
	 * bytes per entry. The product is computed as a long so that a count near the int limit cannot
	 * overflow.
	 */
	private static void checkCount(int count, BinaryReader reader)
	{
		// Each entry takes at least two bytes of point data and one byte of type data
		long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
		if (count < 0 || (long)count * 3 > remaining)
			throw new IllegalArgumentException(StringHelper.concatAll("Invalid EmfPlusPath point count = ", String.valueOf(count)));
	}

	public static void writePath(EmfPlusColorBlend data, BinaryWriter writer, boolean aligned)
	{
		HeaderCodec.writeHeader(data.getHeader(), writer);
		// The count is taken from the colors array, so the positions array is expected to have the
		// same length.
		writer.writeInt32(data.getColors().length);
		writer.writeShort(data.getPositionCount());
		writer.writeShort((short)0);

		//Check flags
		int flagsAll = data.getPositionCount() & ~0x5800;
		if (flagsAll > 0)
			DebugLog.writeMessage(StringHelper.concatAll("Damage EmfPlusPath flags = ", EnumHelper.getName(EmfPlusFlagConstants.class, data.getPositionCount())));

		//Write colors array
		if (((data.getPositionCount()) & 0x800) > 0)
		{
			CompressedPointFCodec.writeCompressedPointFArray(data.getColors(), writer);
		}
		else if (((data.getPositionCount()) & 0x4000) > 0)
			PointCodec.writePointArray(data.getColors(), writer);
		else
			PointFCodec.writePointFArray(data.getColors(), writer);

		//Check is 0x1000
		if (((data.getPositionCount()) & 0x1000) > 0)
		{
			// The positions array must really hold EmfPlusPackedValue elements when bit 0x1000 is
			// set, matching what readPath builds.
			EmfPlusPackedValue[] values = TypeHelper.CastTo(data.getPositions(), EmfPlusPackedValue[].class);
			for (EmfPlusPackedValue value : values)
				writer.writeByte((byte)value.getValue());
		}
		else
		{
			EmfPlusPackedHeader[] values = TypeHelper.CastTo(data.getPositions(), EmfPlusPackedHeader[].class);
			for (EmfPlusPackedHeader value : values)
				writer.writeByte((byte)value.getPacked());
		}

		//Align position if needed
		if (aligned)
		{
			int padding = (int)(writer.getBaseStream().getPosition() % 4);
			if (padding > 0)
				writer.writeBytes(new byte[4 - padding]);
		}
	}
}
