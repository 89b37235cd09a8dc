/*
 * Reads a SetCopyCount escape record whose payload is one unsigned 16-bit value, and returns it in
 * a SetCopyCountRecord through record[0].
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.escaperecords.SetCopyCountRecord;
import com.belvovio.parser.internal.lib.imaging.core.internal.logging.Logger;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;

public class SetCopyCountEscapeHandler extends EscapeRecordHandler {
    @Override
    protected boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader) {
        SetCopyCountRecord setCopyCountRecord = new SetCopyCountRecord(record[0]);

        // A ByteCount other than 2 is logged but not acted on. Exactly two bytes are read next.
        if ((setCopyCountRecord.getByteCount() & 0xFFFF) != 2) {
            Logger.warning("Warning: Invalid ByteCount for WmfSetCopyCountEscape record. MUST be 0x0002");
        }

        setCopyCountRecord.setValue(reader.readUInt16());
        record[0] = setCopyCountRecord;
        return true;
    }
}
