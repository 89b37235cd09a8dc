/*
 * Reads and writes the optional pen fields, one flag bit per field from 0x1 to 0x1000, always in
 * ascending bit order. Fields whose bit is clear are neither read nor written, so the stream
 * contains only the flagged fields. For example, flags 0x6 read a start cap and then an end cap, 8
 * bytes in all. The writer must receive the same flags that were read, or the fields shift.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.imaging.engine.graphics.formats.emf.emfplus.objects.EmfPlusPenOptions;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class PenOptionsCodec
{
	public static EmfPlusPenOptions readPenOptions(int flags, BinaryReader reader)
	{
		EmfPlusPenOptions options = new EmfPlusPenOptions();
		if ((flags & 0x1) > 0)
			options.setSixField(SixFieldCodec.readSix(reader));

		if ((flags & 0x2) > 0)
			options.setStartCap(reader.readInt32());
		if ((flags & 0x4) > 0)
			options.setEndCap(reader.readInt32());
		if ((flags & 0x8) > 0)
			options.setLineJoin(reader.readInt32());
		if ((flags & 0x10) > 0)
			options.setMiterLimit(reader.readInt32());
		if ((flags & 0x20) > 0)
			options.setLineStyle(reader.readInt32());
		if ((flags & 0x40) > 0)
			options.setDataSize(reader.readInt32());
		if ((flags & 0x80) > 0)
			options.setDashOffset(reader.readSingle());
		if ((flags & 0x100) > 0)
			options.setDashPattern(ByteDataCodec.readByteData(reader));
		if ((flags & 0x200) > 0)
			options.setCustomCapType(reader.readInt32());
		if ((flags & 0x400) > 0)
			options.setCustomStartCap(BinaryDataCodec.readByteBlock(reader));
		// Bits 0x400, 0x800 and 0x1000 hand off to separate codecs whose byte length is set by
		// their own data.
		if ((flags & 0x800) > 0)
			options.setCustomEndCap(SizedPenCodec.readSizedPen(reader));
		if ((flags & 0x1000) > 0)
			options.setCompoundArray(SizedObjectCodec.readSizedObject(reader));

		return options;
	}

	public static void writePenOptions(EmfPlusPenOptions options, int flags, BinaryWriter writer)
	{
		if ((flags & 0x1) > 0)
			SixFieldCodec.writeSix(options.getSixField(), writer);

		if ((flags & 0x2) > 0)
			writer.writeInt32(options.getStartCap());
		if ((flags & 0x4) > 0)
			writer.writeInt32(options.getEndCap());
		if ((flags & 0x8) > 0)
			writer.writeInt32(options.getLineJoin());
		// The conversion keeps this field an int32 on output, matching how readPenOptions reads
		// it.
		if ((flags & 0x10) > 0)
			writer.writeInt32(TypeHelper.ToIntHelper(options.getMiterLimit()));
		if ((flags & 0x20) > 0)
			writer.writeInt32(options.getLineStyle());
		if ((flags & 0x40) > 0)
			writer.writeInt32(options.getDataSize());
		if ((flags & 0x80) > 0)
			writer.writeSingle(options.getDashOffset());
		if ((flags & 0x100) > 0)
			ByteDataCodec.writeByteData(options.getDashPattern(), writer);
		if ((flags & 0x200) > 0)
		{
			writer.writeInt32(options.getCustomCapType());
		}
		if ((flags & 0x400) > 0)
		{
			BinaryDataCodec.writeByteBlock(options.getCustomStartCap(), writer);
		}
		if ((flags & 0x800) > 0)
		{
			SizedPenCodec.writeSizedPen(options.getCustomEndCap(), writer);
		}
		if ((flags & 0x1000) > 0)
		{
			SizedObjectCodec.writeSizedObject(options.getCompoundArray(), writer);
		}
	}
}
