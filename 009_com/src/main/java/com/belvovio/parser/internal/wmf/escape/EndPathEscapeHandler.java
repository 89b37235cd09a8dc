/*
 * Wraps an EndPath escape record, which should carry no payload, and returns it to the caller by
 * replacing record[0].
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.escaperecords.EndPathRecord;
import com.belvovio.parser.internal.lib.imaging.core.internal.logging.Logger;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;

/**
 * End Path EscapeHandler
 */
public class EndPathEscapeHandler extends EscapeRecordHandler {
    @Override
    protected boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader) {
        EndPathRecord endPathRecord = new EndPathRecord(record[0]);
        // For a non-zero ByteCount such as 6, a warning is logged and the stream is seeked by 6
        // with origin 1. The record is still accepted.
        if ((endPathRecord.getByteCount() & 0xFFFF) != 0) {
            Logger.warning("Warning: Invalid ByteCount for WmfEndPathEscape record. MUST be 0x0000");
            reader.getStream().seek((endPathRecord.getByteCount() & 0xFFFF), 1);
        }

        record[0] = endPathRecord;
        return true;
    }
}
