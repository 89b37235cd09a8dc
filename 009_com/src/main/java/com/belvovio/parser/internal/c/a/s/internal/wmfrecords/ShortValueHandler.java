/*
 * Writes a short record's value as an unsigned 16-bit field after the byte count. The mask keeps
 * the low 16 bits, so -2 is written as 0xFFFE.
 */
package com.belvovio.parser.internal.c.a.s.internal.wmfrecords;

import com.belvovio.parser.internal.ported.dotnet.system.internal.layout.ShortValueRecord;
import com.belvovio.parser.internal.ported.dotnet.system.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class ShortValueHandler extends RecordHandler {

    @Override
    protected boolean handle(MetafileRecord record, BinaryWriter writer) {
        writer.writeUInt16(((ShortValueRecord) record).getValue() & 0xFFFF);
        return true;
    }
}
