/*
 * Writes a text record with an optional data block after an unsigned 32-bit count.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.DrawObject;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.TextDataRecord;
import com.belvovio.parser.internal.chart.render.system.internal.fieldwriters.StringWriter;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.system.internal.recordwriting.RecordWriterBase;

public class TextDataRecordWriter extends RecordWriterBase {
    @Override
    public boolean write(DrawObject baseRecord, BinaryWriter stream) {
        writeHeader(baseRecord, stream);
        TextDataRecord record = (TextDataRecord) baseRecord;
        new StringWriter().write(stream, record.getText());
        stream.writeUInt32(record.getCount() & 0xffffffffl);
        // The count is compared as unsigned, so only zero skips the data; a count of -1 reads as
        // 4294967295 and the data is written. With count zero the data is omitted even if present.
        if ((record.getCount() & 0xffffffffl) > 0) {
            stream.writeBytes(record.getData());
        }
        return true;
    }
}
