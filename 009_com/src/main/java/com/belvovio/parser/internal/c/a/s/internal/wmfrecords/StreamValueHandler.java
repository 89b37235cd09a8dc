/*
 * Writes a stream-value record's buffer as is, right after the 16-bit byte count emitted by
 * handleRecord, and always reports the record as handled.
 */
package com.belvovio.parser.internal.c.a.s.internal.wmfrecords;

import com.belvovio.parser.internal.ported.dotnet.system.internal.layout.StreamValueRecord;
import com.belvovio.parser.internal.ported.dotnet.system.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class StreamValueHandler extends RecordHandler {

    @Override
    protected boolean handle(MetafileRecord record, BinaryWriter writer) {
        writer.write(((StreamValueRecord) record).getBuffer());
        return true;
    }
}
