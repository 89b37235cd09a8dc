/*
 * Writes an object record as header, one unsigned 32-bit value, then the value list through
 * ValueListWriter.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.internal.arraywriters.ValueListWriter;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.DrawObject;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.ObjectRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.system.internal.recordwriting.RecordWriterBase;

public class ObjectRecordWriter extends RecordWriterBase {
    @Override
    public boolean write(DrawObject baseRecord, BinaryWriter stream) {
        writeHeader(baseRecord, stream);
        ObjectRecord record = (ObjectRecord) baseRecord;
        // Masking converts the signed int to its unsigned long form, so a negative value such as
        // -2 is written as 4294967294.
        stream.writeUInt32(record.getValue() & 0xffffffffl);
        new ValueListWriter().write(stream, record.getValues());
        return true;
    }
}
