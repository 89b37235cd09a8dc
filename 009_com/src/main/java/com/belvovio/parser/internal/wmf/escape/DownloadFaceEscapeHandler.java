/*
 * Wraps a DownloadFace escape record, which should carry no payload, and hands the typed record
 * back through the first slot of the caller's array.
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.escaperecords.DownloadFaceRecord;
import com.belvovio.parser.internal.lib.imaging.core.internal.logging.Logger;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;

/**
 * Download Face EscapeHandler
 */
public class DownloadFaceEscapeHandler extends EscapeRecordHandler {
    @Override
    protected boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader) {
        DownloadFaceRecord downloadFaceRecord = new DownloadFaceRecord(record[0]);
        // A non-zero ByteCount, masked to 0..65535, is logged and seeked past with origin 1 rather
        // than rejected, so this handler always returns true.
        if ((downloadFaceRecord.getByteCount() & 0xFFFF) != 0) {
            Logger.warning("Warning: Invalid ByteCount for WmfDownloadFaceEscape record. MUST be 0x0000");
            reader.getStream().seek((downloadFaceRecord.getByteCount() & 0xFFFF), 1);
        }

        record[0] = downloadFaceRecord;
        return true;
    }
}
