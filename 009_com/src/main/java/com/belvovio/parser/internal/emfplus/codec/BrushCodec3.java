/*
 * Reads and writes a brush record as a header, an int32 type, pen data from PenDataCodec2, and
 * then brush data from BrushCodec. The reader tracks how many bytes the leading parts consumed so
 * that BrushCodec gets only what is left of the record. The writer emits the same parts in the
 * same order and passes the mode through to BrushCodec.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.imaging.engine.graphics.formats.emf.emfplus.objects.EmfPlusBrush;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;

public final class BrushCodec3
{
	public static EmfPlusBrush readBrush(int recordSize, BinaryReader reader)
	{
		EmfPlusBrush result = new EmfPlusBrush();
		// Taken before the header is read, so the consumed count covers the header, the type and
		// the pen data.
		long start = reader.getBaseStream().getPosition();
		result.setHeader(HeaderCodec.readHeader(reader));
		result.setType(reader.readInt32());
		result.setPenData(PenDataCodec2.readPenData(reader));
		// The remaining size is recordSize minus the bytes read since start. For example,
		// recordSize 60 with 28 bytes already consumed leaves 32 for the brush data.
		result.setBrushData(BrushCodec.readBrush(recordSize - (int)(reader.getBaseStream().getPosition() - start), reader));

		return result;
	}

	public static void writeBrush(EmfPlusBrush data, BinaryWriter writer, Mode mode)
	{
		HeaderCodec.writeHeader(data.getHeader(), writer);
		writer.writeInt32(data.getType());
		PenDataCodec2.writePenData(data.getPenData(), writer);
		BrushCodec.writeBrush(data.getBrushData(), writer, mode);
	}
}
