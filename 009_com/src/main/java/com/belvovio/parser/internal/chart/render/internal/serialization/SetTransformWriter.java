/*
 * Writes a set-transform record body, which is the record's matrix serialized by the matrix writer
 * with no other fields.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.SetTransformRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.internal.structs.MatrixWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class SetTransformWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        // Any record not of the set-transform type fails this cast with ClassCastException before
        // anything is written.
        SetTransformRecord setTransformRecord = (SetTransformRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        (new MatrixWriter()).write(setTransformRecord.getMatrix(), binaryWriter);
    }
}
