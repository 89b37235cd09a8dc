/*
 * Writes a value record body as one signed 32-bit integer taken from the record's value, with no
 * flags consulted.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.chart.render.internal.emfplus.ValueSizeRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class ValueSizeWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        ValueSizeRecord valueSizeRecord = (ValueSizeRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        // No mask is applied, so a negative value is written with its sign intact.
        binaryWriter.writeInt32(valueSizeRecord.getValue());
    }
}
