/*
 * Writes a path-drawing record body consisting of a single unsigned 32-bit reference and nothing
 * else.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.DrawPathRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class DrawPathWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        DrawPathRecord drawPathRecord = (DrawPathRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        // Masking with 0xffffffffL widens the value without sign extension, so -1 is written as
        // 4294967295.
        binaryWriter.writeUInt32(drawPathRecord.getReference() & 0xffffffffL);
    }
}
