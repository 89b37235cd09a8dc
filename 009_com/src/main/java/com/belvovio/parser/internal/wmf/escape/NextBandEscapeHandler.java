/*
 * Wraps a NextBand escape record, held in the local newFrameRecord, and returns it in record[0].
 * Its payload is expected to be empty.
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.escaperecords.NextBandRecord;
import com.belvovio.parser.internal.lib.imaging.core.internal.logging.Logger;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;

/**
 * Next Band EscapeHandler
 */
public class NextBandEscapeHandler extends EscapeRecordHandler {
    @Override
    protected boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader) {
        NextBandRecord newFrameRecord = new NextBandRecord(record[0]);
        // Any non-zero unsigned ByteCount is warned about and seeked over with origin 1, so the
        // handler returns true in every case.
        if ((newFrameRecord.getByteCount() & 0xFFFF) != 0) {
            Logger.warning("Warning: Invalid ByteCount for WmfNextBandEscape record. MUST be 0x0000");
            reader.getStream().seek((newFrameRecord.getByteCount() & 0xFFFF), 1);
        }

        record[0] = newFrameRecord;
        return true;
    }
}
