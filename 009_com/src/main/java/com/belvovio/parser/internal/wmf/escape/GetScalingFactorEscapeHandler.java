/*
 * Wraps a GetScalingFactor escape record, expected to have no payload, in its typed record and
 * stores it back in the caller's array.
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.escaperecords.GetScalingFactorRecord;
import com.belvovio.parser.internal.lib.imaging.core.internal.logging.Logger;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;

/**
 * GetScalingFactor EscapeHandler
 */
public class GetScalingFactorEscapeHandler extends EscapeRecordHandler {
    @Override
    protected boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader) {
        GetScalingFactorRecord scalingFactorRecord = new GetScalingFactorRecord(record[0]);
        // The expected ByteCount is 0. A different unsigned value is logged and the stream is
        // seeked by it with origin 1, and the record is kept rather than rejected.
        if ((scalingFactorRecord.getByteCount() & 0xFFFF) != 0) {
            Logger.warning("Warning: Invalid ByteCount for WmfGetScalingFactorEscape record. MUST be 0x0000");
            reader.getStream().seek((scalingFactorRecord.getByteCount() & 0xFFFF), 1);
        }

        record[0] = scalingFactorRecord;
        return true;
    }
}
