/*
 * Wraps a MetafileDriver escape record, whose payload should be empty, and gives the typed record
 * back through record[0].
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.escaperecords.MetafileDriverRecord;
import com.belvovio.parser.internal.lib.imaging.core.internal.logging.Logger;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;

/**
 * Metafile Driver EscapeHandler
 */
public class MetafileDriverEscapeHandler extends EscapeRecordHandler {
    @Override
    protected boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader) {
        MetafileDriverRecord metafileDriverRecord = new MetafileDriverRecord(record[0]);
        // A non-zero ByteCount, read as unsigned 16-bit, causes a warning and a seek by that many
        // bytes with origin 1. Processing still succeeds with true.
        if ((metafileDriverRecord.getByteCount() & 0xFFFF) != 0) {
            Logger.warning("Warning: Invalid ByteCount for WmfMetafileDriverEscape record. MUST be 0x0000");
            reader.getStream().seek((metafileDriverRecord.getByteCount() & 0xFFFF), 1);
        }

        record[0] = metafileDriverRecord;
        return true;
    }
}
