/*
 * Serializes a bitmap escape record after the 16-bit byte count that handleRecord in RecordHandler
 * has already written. The order is a 32-bit Size, then a header field, then the entry array and
 * finally the raw bitmap bytes.
 */
package com.belvovio.parser.internal.c.a.s.internal.wmfrecords;

import com.belvovio.parser.internal.ported.dotnet.system.internal.layout.BitmapEscapeRecord;
import com.belvovio.parser.internal.ported.dotnet.system.internal.logging.DebugLog;
import com.belvovio.parser.internal.ported.dotnet.system.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.common.imaging.core.internal.recordwriters.RecordArrayWriter;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class BitmapHandler extends RecordHandler {

    @Override
    protected boolean handle(MetafileRecord record, BinaryWriter writer) {
        BitmapEscapeRecord bitmapEscape = (BitmapEscapeRecord) record;
        writer.writeUInt32(bitmapEscape.getSize() & 0xFFFFFFFFL);
        // Size is compared as an unsigned 32-bit value against the unsigned 16-bit ByteCount. For
        // example, Size 120 with ByteCount 100 stops here and returns false, after Size has
        // already been written.
        if ((bitmapEscape.getSize() & 0xFFFFFFFFL) > (bitmapEscape.getByteCount() & 0xFFFF)) {
            DebugLog.trace("ByteCount SHOULD be greater than or equal to the value of the Size field");
            return false;
        }
        writer.writeUInt32(bitmapEscape.getHeaderField() & 0xFFFFFFFFL);
        RecordArrayWriter.writeArray(writer, bitmapEscape.getEntries());
        writer.write(bitmapEscape.getBitmapBytes());
        return true;


    }
}
