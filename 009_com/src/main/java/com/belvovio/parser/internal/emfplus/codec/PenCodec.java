package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusStringData;

/**
 * Specifies how to read/write the Pen record.
 * <p>
 * This class is immutable and thread-safe.
 */
public final class PenCodec {

    /**
     * Reads a Pen record.
     *
     * @param reader The reader.
     * @return EmfPlusStringData structure that represents the Pen record.
     */
    public static EmfPlusStringData readPen(BinaryReader reader) {
        EmfPlusStringData pen = new EmfPlusStringData();
        pen.setAlignment(reader.readInt32());
        pen.setFormatId(Int32Codec.readInt(reader));
        pen.setStringLength(Int32Codec.readInt(reader));
        return pen;
    }

    /**
     * Writes a Pen record.
     *
     * @param data   The data to write.
     * @param writer The writer.
     */
    public static void writePen(EmfPlusStringData data, BinaryWriter writer) {
        writer.writeInt32(data.getAlignment());
        Int32Codec.writeInt(data.getFormatId(), writer);
        Int32Codec.writeInt(data.getStringLength(), writer);
    }
}
