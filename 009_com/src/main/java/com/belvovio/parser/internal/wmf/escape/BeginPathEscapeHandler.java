/*
 * Wraps a BeginPath escape record, whose payload should be empty, and puts the typed record back
 * into the caller's one-element array.
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.escaperecords.BeginPathRecord;
import com.belvovio.parser.internal.lib.imaging.core.internal.logging.Logger;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;

/**
 * BeginPath EscapeHandler
 */
public class BeginPathEscapeHandler extends EscapeRecordHandler {
    @Override
    protected boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader) {
        BeginPathRecord beginPathRecord = new BeginPathRecord(record[0]);
        // Any non-zero ByteCount, read as unsigned 16-bit, only triggers a warning and a seek by
        // that count with origin 1. The record is still accepted.
        if ((beginPathRecord.getByteCount() & 0xFFFF) != 0) {
            Logger.warning("Warning: Invalid ByteCount for WmfBeginPathEscape record. MUST be 0x0000");
            reader.getStream().seek((beginPathRecord.getByteCount() & 0xFFFF), 1);
        }

        record[0] = beginPathRecord;
        return true;
    }
}
