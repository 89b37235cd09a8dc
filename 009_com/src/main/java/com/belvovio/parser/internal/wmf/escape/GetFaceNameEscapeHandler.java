/*
 * Turns a GetFaceName escape record, which is expected to hold no payload, into a
 * GetFaceNameRecord and puts it back in record[0].
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.escaperecords.GetFaceNameRecord;
import com.belvovio.parser.internal.lib.imaging.core.internal.logging.Logger;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;

/**
 * Get Face Name EscapeHandler
 */
public class GetFaceNameEscapeHandler extends EscapeRecordHandler {
    @Override
    protected boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader) {
        GetFaceNameRecord getFaceNameRecord = new GetFaceNameRecord(record[0]);
        // A non-zero ByteCount does not fail the record. It is warned about and then seeked over
        // by its unsigned value with origin 1.
        if ((getFaceNameRecord.getByteCount() & 0xFFFF) != 0) {
            Logger.warning("Warning: Invalid ByteCount for WmfGetFaceNameEscape record. MUST be 0x0000");
            reader.getStream().seek((getFaceNameRecord.getByteCount() & 0xFFFF), 1);
        }

        record[0] = getFaceNameRecord;
        return true;
    }
}
