/*
 * Converts an EndDoc escape record, expected to have a zero ByteCount, into an EndDocRecord held
 * in the local endPathRecord and writes it back to the caller's array.
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.escaperecords.EndDocRecord;
import com.belvovio.parser.internal.lib.imaging.core.internal.logging.Logger;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;

/**
 * End Doc EscapeHandler
 */
public class EndDocEscapeHandler extends EscapeRecordHandler {
    @Override
    protected boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader) {
        EndDocRecord endPathRecord = new EndDocRecord(record[0]);
        // Unexpected payload is tolerated: after the warning, the stream is seeked by the unsigned
        // ByteCount with origin 1.
        if ((endPathRecord.getByteCount() & 0xFFFF) != 0) {
            Logger.warning("Warning: Invalid ByteCount for WmfEndDocEscape record. MUST be 0x0000");
            reader.getStream().seek(endPathRecord.getByteCount() & 0xFFFF, 1);
        }

        record[0] = endPathRecord;
        return true;
    }
}
