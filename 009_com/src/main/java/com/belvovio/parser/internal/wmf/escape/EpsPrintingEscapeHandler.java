/*
 * Reads an EpsPrinting escape record whose payload is a single unsigned 16-bit value, and stores
 * that value in an EpsPrintingRecord returned through record[0].
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.escaperecords.EpsPrintingRecord;
import com.belvovio.parser.internal.lib.imaging.core.internal.logging.Logger;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;

/**
 * EPS Printing EscapeHandler
 */
public class EpsPrintingEscapeHandler extends EscapeRecordHandler {
    @Override
    protected boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader) {
        EpsPrintingRecord epsPrintingRecord = new EpsPrintingRecord(record[0]);

        // A ByteCount other than 2 is only logged. Exactly two bytes are read next whatever the
        // count says, and no seek adjusts for the difference.
        if ((epsPrintingRecord.getByteCount() & 0xFFFF) != 2) {
            Logger.warning("Warning: Invalid ByteCount for WmfEpsPrintingEscape record. MUST be 0x0002");
        }

        epsPrintingRecord.setValue(reader.readUInt16());
        record[0] = epsPrintingRecord;
        return true;
    }
}
