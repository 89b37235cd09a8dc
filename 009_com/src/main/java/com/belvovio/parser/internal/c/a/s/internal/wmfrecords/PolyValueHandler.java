/*
 * Copies a poly-value record's buffer to the writer unchanged, following the byte count written by
 * handleRecord. No size is compared, so it returns true.
 */
package com.belvovio.parser.internal.c.a.s.internal.wmfrecords;

import com.belvovio.parser.internal.ported.dotnet.system.internal.layout.PolyValueRecord;
import com.belvovio.parser.internal.ported.dotnet.system.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class PolyValueHandler extends RecordHandler {

    @Override
    protected boolean handle(MetafileRecord record, BinaryWriter writer) {
        writer.write(((PolyValueRecord) record).getBuffer());
        return true;
    }
}
