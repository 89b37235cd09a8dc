/*
 * Handles an end-path escape that is expected to have zero data bytes. Any other ByteCount
 * triggers a warning and a forward seek of that many bytes, but the method returns true either
 * way.
 */
package com.belvovio.parser.internal.c.a.s.internal.wmfrecords;

import com.belvovio.parser.internal.ported.dotnet.system.internal.logging.DebugLog;
import com.belvovio.parser.internal.ported.dotnet.system.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class EndPathHandler extends RecordHandler {

    @Override
    protected boolean handle(MetafileRecord record, BinaryWriter writer) {
        if ((record.getByteCount() & 0xFFFF) != 0) {
            DebugLog.trace("Warning: Invalid ByteCount for WmfEndPathEscape record. MUST be 0x0000");
            writer.getBaseStream().seek(record.getByteCount() & 0xFFFF, 1);
        }
        return true;
    }
}
