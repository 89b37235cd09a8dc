/*
 * Writes an unsigned-short record's value as a 16-bit field after the byte count. The value is
 * masked to its low 16 bits, so 65535 and -1 produce the same output.
 */
package com.belvovio.parser.internal.c.a.s.internal.wmfrecords;

import com.belvovio.parser.internal.ported.dotnet.system.internal.layout.UnsignedShortRecord;
import com.belvovio.parser.internal.ported.dotnet.system.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class UnsignedShortHandler extends RecordHandler {

    @Override
    protected boolean handle(MetafileRecord record, BinaryWriter writer) {
        writer.writeUInt16(((UnsignedShortRecord) record).getValue() & 0xFFFF);
        return true;
    }
}
