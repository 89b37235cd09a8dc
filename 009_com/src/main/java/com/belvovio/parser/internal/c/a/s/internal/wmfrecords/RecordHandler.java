package com.belvovio.parser.internal.c.a.s.internal.wmfrecords;

import com.belvovio.parser.internal.ported.dotnet.system.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public abstract class RecordHandler {

    // writes the byte count, then lets the subclass write the record-specific data
    public final boolean handleRecord(MetafileRecord record, BinaryWriter writer) {
        writer.writeUInt16(record.getByteCount() & 0xFFFF);
        return handle(record, writer);
    }

    protected abstract boolean handle(MetafileRecord record, BinaryWriter writer);
}
