/*
 * Wraps a PostScriptIgnore escape record, which should carry no payload, into its typed record
 * returned through record[0].
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.escaperecords.PostScriptIgnoreRecord;
import com.belvovio.parser.internal.lib.imaging.core.internal.logging.Logger;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;

/**
 * PostScript Ignore EscapeHandler
 */
public class PostScriptIgnoreEscapeHandler extends EscapeRecordHandler {
    @Override
    protected boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader) {
        PostScriptIgnoreRecord postScriptIgnoreRecord = new PostScriptIgnoreRecord(record[0]);

        if ((postScriptIgnoreRecord.getByteCount() & 0xFFFF) != 0) {
            // The message receives the raw, unmasked ByteCount, while the seek below uses the
            // masked unsigned value with origin 1. The record is accepted either way.
            Logger.warningFormat("Warning: Invalid ByteCount=0x{0:X4} for WmfPostScriptIgnoreEscape record. MUST be 0x0000", postScriptIgnoreRecord.getByteCount());
            reader.getStream().seek(postScriptIgnoreRecord.getByteCount() & 0xFFFF, 1);
        }

        record[0] = postScriptIgnoreRecord;
        return true;
    }
}
