/*
 * Writes a state record body as two unsigned 32-bit values, the index followed by the reference.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.StateRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class StateWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        StateRecord stateRecord = (StateRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        // Both values are masked the same way, so an index of -1 goes out as 4294967295. Swapping
        // these two writes would swap the fields in the output.
        binaryWriter.writeUInt32(stateRecord.getIndex() & 0xffffffffL);
        binaryWriter.writeUInt32(stateRecord.getReference() & 0xffffffffL);
    }
}
