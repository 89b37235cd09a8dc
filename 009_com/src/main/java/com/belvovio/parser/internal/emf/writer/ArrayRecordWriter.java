/*
 * Writes an array-valued draw record: the shared header from RecordWriterBase, then the record's
 * values through ArrayWriter, always returning true.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.internal.arraywriters.ArrayWriter;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.ArrayRecord;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.DrawObject;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.system.internal.recordwriting.RecordWriterBase;

public class ArrayRecordWriter extends RecordWriterBase {
    @Override
    public boolean write(DrawObject baseRecord, BinaryWriter stream) {
        writeHeader(baseRecord, stream);
        // The header is already written when this cast runs. A different DrawObject subtype throws
        // ClassCastException here.
        ArrayRecord record = (ArrayRecord) baseRecord;
        new ArrayWriter().write(stream, record.getValues());
        return true;
    }
}
