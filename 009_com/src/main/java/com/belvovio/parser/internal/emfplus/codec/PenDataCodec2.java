/*
 * Reads and writes pen data as an int32 flags word, an int32 data type and a float width, followed
 * by optional fields chosen by those flags through PenOptionsCodec. The flags must be read first
 * because they decide which options follow, and the writer passes the same stored flags so the two
 * sides stay in step.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.imaging.engine.graphics.formats.emf.emfplus.objects.EmfPlusPenData;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class PenDataCodec2
{
	public static EmfPlusPenData readPenData(BinaryReader reader)
    {
        EmfPlusPenData penData = new EmfPlusPenData();
        penData.setFlags(reader.readInt32());
        penData.setDataType(reader.readInt32());
        penData.setPenWidth(reader.readSingle());
        penData.setOptions(PenOptionsCodec.readPenOptions(penData.getFlags(), reader));
        return penData;
    }

    public static void writePenData(EmfPlusPenData value, BinaryWriter writer)
    {
        writer.writeInt32(value.getFlags());
        writer.writeInt32(value.getDataType());
        writer.writeSingle(value.getPenWidth());
        PenOptionsCodec.writePenOptions(value.getOptions(), value.getFlags(), writer);
    }
}
