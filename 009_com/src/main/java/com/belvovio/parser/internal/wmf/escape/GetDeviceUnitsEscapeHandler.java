/*
 * Wraps a GetDeviceUnits escape record, whose payload should be empty, into its typed record
 * returned through the caller's array.
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.escaperecords.GetDeviceUnitsRecord;
import com.belvovio.parser.internal.lib.imaging.core.internal.logging.Logger;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;

public class GetDeviceUnitsEscapeHandler extends EscapeRecordHandler {
    @Override
    protected boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader) {
        GetDeviceUnitsRecord getDeviceUnitsRecord = new GetDeviceUnitsRecord(record[0]);
        // The unsigned ByteCount is expected to be 0. Any other value, such as 8, is warned about
        // and the stream is seeked by it with origin 1, and the record is still accepted.
        if ((getDeviceUnitsRecord.getByteCount() & 0xFFFF) != 0) {
            Logger.warning("Warning: Invalid ByteCount for WmfGetDeviceUnitsEscape record. MUST be 0x0000");
            reader.getStream().seek((getDeviceUnitsRecord.getByteCount() & 0xFFFF), 1);
        }

        record[0] = getDeviceUnitsRecord;
        return true;
    }
}
