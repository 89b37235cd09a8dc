/*
 * Writes a record holding three unsigned 32-bit fields followed by an optional trailing byte
 * block.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.DrawObject;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.ExtraDataRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.system.internal.recordwriting.RecordWriterBase;

public class ExtraDataRecordWriter extends RecordWriterBase {
    @Override
    public boolean write(DrawObject baseRecord, BinaryWriter stream) {
        writeHeader(baseRecord, stream);
        ExtraDataRecord record = (ExtraDataRecord) baseRecord;
        stream.writeUInt32(record.getValue() & 0xffffffffl);
        stream.writeUInt32(record.getCount() & 0xffffffffl);
        stream.writeUInt32(record.getSize() & 0xffffffffl);
        // With null data the record ends after the size field. The three fields are written either
        // way, so size comes from the record, not from the data.
        if (record.getData() != null) {
            stream.writeBytes(record.getData());
        }
        return true;
    }
}
