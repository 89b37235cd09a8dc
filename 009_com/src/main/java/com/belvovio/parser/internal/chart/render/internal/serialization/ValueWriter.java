/*
 * Writes a value record body as a single signed 64-bit integer from the record's long value.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.chart.render.internal.emfplus.ValueRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class ValueWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        ValueRecord valueRecord = (ValueRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        // This is the only writer here that emits a 64-bit field, and the value is written as is,
        // without masking.
        binaryWriter.writeInt64(valueRecord.getLongValue());
    }
}
