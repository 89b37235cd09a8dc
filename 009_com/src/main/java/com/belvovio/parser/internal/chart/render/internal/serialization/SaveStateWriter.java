/*
 * Writes a save-state record body as one unsigned 32-bit index and nothing more.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.SaveStateRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class SaveStateWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        SaveStateRecord saveStateRecord = (SaveStateRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        // The mask stores the index's low 32 bits as a non-negative long, so an index of -1 is
        // written as 4294967295.
        binaryWriter.writeUInt32(saveStateRecord.getIndex() & 0xffffffffL);
    }
}
