/*
 * Writes a stack index record body consisting of one unsigned 32-bit index.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.StackIndexRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class StackIndexWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        StackIndexRecord stackIndexRecord = (StackIndexRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        // The index is masked to its low 32 bits as a long, so a negative int such as -5 becomes
        // 4294967291.
        binaryWriter.writeUInt32(stackIndexRecord.getIndex() & 0xffffffffL);
    }
}
