/*
 * Writes an object list record body with the item array first, followed by an unsigned 32-bit
 * object id, a signed option value and a signed count.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.chart.render.internal.emfplus.ObjectListRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordArrayWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public final class ObjectListWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        ObjectListRecord objectListRecord = (ObjectListRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        // Items are written before the scalar fields, the reverse of the other writers. This order
        // is part of the byte layout and must be kept.
        RecordArrayWriter.write(objectListRecord.getItems(), binaryWriter);
        binaryWriter.writeUInt32(objectListRecord.getObjectId() & 0xffffffffL);
        binaryWriter.writeInt32(objectListRecord.getOption());
        binaryWriter.writeInt32(objectListRecord.getCount());
    }
}
