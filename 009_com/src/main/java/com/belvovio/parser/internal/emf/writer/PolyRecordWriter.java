/*
 * Writes a PolyRecord with its own header fields instead of writeHeader: a 16-bit type code,
 * 16-bit flags, size, offset and data size, then the data.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.DrawingRecord;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.PolyRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class PolyRecordWriter {

    public final boolean writeRecord(DrawingRecord drawObject, BinaryWriter writer) {
        PolyRecord polyRecord = (PolyRecord) drawObject;
        // Only the low 16 bits of the type code are kept, so 0x10054 is written as 0x0054.
        writer.writeUInt16(polyRecord.getTypeCode() & 0xffff);
        writer.writeInt16(polyRecord.getFlags());
        writer.writeUInt32(polyRecord.getSize() & 0xffffffffL);
        writer.writeInt32(polyRecord.getOffset());
        writer.writeUInt32(polyRecord.getDataSize() & 0xffffffffL);
        polyRecord.getData().writeTo(writer.getBaseStream());
        PolyRecord polyRecordCopy = polyRecord;
        return true;
    }
}
