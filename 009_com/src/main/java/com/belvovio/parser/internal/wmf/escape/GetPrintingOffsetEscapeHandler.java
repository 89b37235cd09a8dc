/*
 * Wraps a GetPrintingOffset escape record, which should carry no payload, and returns the typed
 * record to the caller through the first element of the array.
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.escaperecords.GetPrintingOffsetRecord;
import com.belvovio.parser.internal.lib.imaging.core.internal.logging.Logger;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;

/**
 * Get Printing Offset EscapeHandler
 */
public class GetPrintingOffsetEscapeHandler extends EscapeRecordHandler {
    @Override
    protected boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader) {
        GetPrintingOffsetRecord getPrintingOffsetRecord = new GetPrintingOffsetRecord(record[0]);
        // ByteCount is masked to 16 bits unsigned before the zero check and the seek, so a raw -2
        // is treated as 65534 bytes. The handler still returns true.
        if ((getPrintingOffsetRecord.getByteCount() & 0xFFFF) != 0) {
            Logger.warning("Warning: Invalid ByteCount for WmfGetPrintingOffsetEscape record. MUST be 0x0000");
            reader.getStream().seek((getPrintingOffsetRecord.getByteCount() & 0xFFFF), 1);
        }

        record[0] = getPrintingOffsetRecord;
        return true;
    }
}
