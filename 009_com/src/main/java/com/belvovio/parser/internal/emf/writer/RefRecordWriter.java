/*
 * Writes a record whose body is a single reference value, serialized by RefWriter right after the
 * shared header.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.DrawObject;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.RefRecord;
import com.belvovio.parser.internal.chart.render.system.internal.fieldwriters.RefWriter;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.system.internal.recordwriting.RecordWriterBase;

public class RefRecordWriter extends RecordWriterBase {
    @Override
    public boolean write(DrawObject baseRecord, BinaryWriter stream) {
        writeHeader(baseRecord, stream);
        // RefWriter does all the body encoding; the record contributes only its getRef value.
        RefRecord record = (RefRecord) baseRecord;
        new RefWriter().write(stream, record.getRef());
        return true;
    }
}
