/*
 * Writes a text output record as header, string, an unsigned 32-bit count, then the raw data
 * bytes.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.DrawObject;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.ExtTextOutRecord;
import com.belvovio.parser.internal.chart.render.system.internal.fieldwriters.StringWriter;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.system.internal.recordwriting.RecordWriterBase;

public class ExtTextOutWriter extends RecordWriterBase {
    @Override
    public boolean write(DrawObject baseRecord, BinaryWriter stream) {
        writeHeader(baseRecord, stream);
        ExtTextOutRecord record = (ExtTextOutRecord) baseRecord;
        new StringWriter().write(stream, record.getText());
        // Count and data both come from the record as they are; this method derives neither from
        // the other.
        stream.writeUInt32(record.getCount() & 0xffffffffl);
        stream.writeBytes(record.getData());
        return true;
    }
}
