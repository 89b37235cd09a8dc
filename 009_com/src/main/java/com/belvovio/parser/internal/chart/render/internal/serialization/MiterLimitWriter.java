/*
 * Writes a miter limit record body as one 32-bit float taken from the record's float value.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.chart.render.internal.emfplus.MiterLimitRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class MiterLimitWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        // The cast ties this writer to the miter limit record type; any other record raises
        // ClassCastException.
        MiterLimitRecord miterLimitRecord = (MiterLimitRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        binaryWriter.writeSingle(miterLimitRecord.getFloatValue());
    }
}
