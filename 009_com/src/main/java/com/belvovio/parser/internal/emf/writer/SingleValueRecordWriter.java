/*
 * Writes a record whose body is one unsigned 32-bit value following the common header.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.DrawObject;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.SingleValueRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.system.internal.recordwriting.RecordWriterBase;

public class SingleValueRecordWriter extends RecordWriterBase {
    @Override
    public boolean write(DrawObject baseRecord, BinaryWriter stream) {
        writeHeader(baseRecord, stream);
        // The cast and mask share one line. A value of Integer.MIN_VALUE is written as 2147483648.
        stream.writeUInt32(((SingleValueRecord) baseRecord).getValue() & 0xffffffffl);
        return true;
    }
}
