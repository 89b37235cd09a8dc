/*
 * Writes a BitmapHeader as a fixed sequence of mixed-width unsigned values: left, top and right as
 * 16-bit, offset as 32-bit, flags as 16-bit, size as 32-bit and reserved as 16-bit.
 */
package com.belvovio.parser.internal.codec.writer.internal.handlers;

import com.belvovio.parser.internal.chart.render.internal.records.BitmapHeader;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class StreamRecordWriter {
    /**
     * Writes the header fields to the stream.
     */
    public final boolean writeStream(BitmapHeader record, BaseStream stream)
    {
        BinaryWriter binaryWriter = new BinaryWriter(stream);
        binaryWriter.writeUInt16(record.getLeft() & 65535);
        binaryWriter.writeUInt16(record.getTop() & 65535);
        binaryWriter.writeUInt16(record.getRight() & 65535);
        // Offset and size are masked to 32 bits, so -1 is written as 4294967295; the 16-bit fields
        // keep only their low 16 bits.
        binaryWriter.writeUInt32(record.getOffset() & 4294967295L);
        binaryWriter.writeUInt16(record.getFlags() & 65535);
        binaryWriter.writeUInt32(record.getSize() & 4294967295L);
        binaryWriter.writeUInt16(record.getReserved() & 65535);
        return true;
    }
}
