/*
 * Writes records that carry nothing beyond the common header from RecordWriterBase.writeHeader. It
 * returns true for any DrawObject, since no cast is made.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.DrawObject;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.system.internal.recordwriting.RecordWriterBase;

public class HeaderOnlyRecordWriter extends RecordWriterBase {
    @Override
    public boolean write(DrawObject baseRecord, BinaryWriter stream) {
        writeHeader(baseRecord, stream);
        return true;
    }
}
