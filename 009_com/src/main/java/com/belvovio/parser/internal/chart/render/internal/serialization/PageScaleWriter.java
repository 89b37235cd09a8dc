/*
 * Writes a page scale record body as one 32-bit float, but only when the record reports a data
 * size above zero.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.SetPageScaleRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class PageScaleWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        SetPageScaleRecord setPageScaleRecord = (SetPageScaleRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        // the scale is only written when the record carries data
        if (setPageScaleRecord.getDataSize() > 0) {
            binaryWriter.writeSingle(setPageScaleRecord.getFloatValue());
        }
    }
}
