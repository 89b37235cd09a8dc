/*
 * Writes an embedded-metafile escape, either verbatim from its payload or rebuilt field by field
 * from the record's state. It rebuilds when the record is not visible or has no payload. The
 * rebuilt form is three fixed 32-bit constants, then 16-bit flags, then five 32-bit values from
 * the record, then the data bytes. It is refused when ByteCount or the value from getLeft is out
 * of range.
 */
package com.belvovio.parser.internal.c.a.s.internal.wmfrecords;

import com.belvovio.parser.internal.layout.RecordState;
import com.belvovio.parser.internal.ported.dotnet.system.internal.logging.DebugLog;
import com.belvovio.parser.internal.ported.dotnet.system.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class EmfEscapeHandler extends RecordHandler {

    @Override
    protected boolean handle(MetafileRecord record, BinaryWriter writer) {
        RecordState recordState = (RecordState) record;
        if (!recordState.isVisible() || recordState.getPayload() == null) {
            // Rebuilding needs a ByteCount of at least 34, read as unsigned 16-bit. A count of 33
            // returns false before anything past the byte count is written.
            if ((recordState.getByteCount() & 0xFFFF) < 34) {
                DebugLog.traceFormat(
                        "Warning: Invalid ByteCount=0x{0:X8} for WmfEmfEscape.  This value MUST be 34 plus the value of the EnhancedMetafileDataSize field.", recordState.getByteCount());
                return false;
            }
            writer.writeUInt32(0x43464D57L);
            writer.writeUInt32(0x00000001L);
            writer.writeUInt32(0x00010000L);
            writer.writeUInt16(recordState.getFlags() & 0xFFFF);
            writer.writeUInt32(recordState.getWidth() & 0xFFFFFFFFL);
            writer.writeUInt32(recordState.getHeight() & 0xFFFFFFFFL);
            writer.writeUInt32(recordState.getLeft() & 0xFFFFFFFFL);
            // This value is checked only after it has been written. A value of 8193 leaves the
            // partial record in the stream and returns false.
            if ((recordState.getLeft() & 0xFFFFFFFFL) > 8192) {
                DebugLog.traceFormat(
                        "Warning: Invalid CurrentRecordSize={0} for WmfEmfEscape.  This value MUST be less than or equal to 8192",
                        recordState.getLeft());

                return false;
            }
            writer.writeUInt32(recordState.getTop() & 0xFFFFFFFFL);
            writer.writeUInt32(recordState.getRight() & 0xFFFFFFFFL);
            writer.write(recordState.getData());
        } else {
            writer.write(recordState.getPayload());

        }


        return true;
    }
}
