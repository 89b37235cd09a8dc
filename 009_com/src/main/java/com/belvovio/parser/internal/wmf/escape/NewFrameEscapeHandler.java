/*
 * Converts a NewFrame escape record, which is expected to carry no payload, into a NewFrameRecord
 * returned through the caller's array.
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.escaperecords.NewFrameRecord;
import com.belvovio.parser.internal.lib.imaging.core.internal.logging.Logger;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;

/**
 * New Frame EscapeHandler
 */
public class NewFrameEscapeHandler extends EscapeRecordHandler {
    @Override
    protected boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader) {
        NewFrameRecord newFrameRecord = new NewFrameRecord(record[0]);
        // Instead of failing, a non-zero unsigned ByteCount is logged and the stream is seeked by
        // that count with origin 1.
        if ((newFrameRecord.getByteCount() & 0xFFFF) != 0) {
            Logger.warning("Warning: Invalid ByteCount for WmfNewFrameEscape record. MUST be 0x0000");
            reader.getStream().seek((newFrameRecord.getByteCount() & 0xFFFF), 1);
        }

        record[0] = newFrameRecord;
        return true;
    }
}
