/*
 * Defines the common path for escape records. process reads a 16-bit function code into the base
 * record, rejects a ByteCount larger than twice RecordSize, then defers to the subclass, which
 * replaces record[0] with its typed record.
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.logging.Logger;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;

/**
 * EscapeHandler (used for  records with function = META_ESCAPE)
 */
public abstract class EscapeRecordHandler {
    public final boolean process(MetaRecord[] record, BinaryRecordReader reader) {
        record[0].setRecordFunction(reader.readUInt16());

        // Both sides compare as unsigned. With RecordSize 10 the limit is 20, so a ByteCount of 24
        // fails and executeRecord never runs.
        if ((record[0].getByteCount() & 0xFFFF) > ((record[0].getRecordSize() & 0xFFFFFFFFL) * 2 & 0xFFFFFFFFL)) {
            Logger.error("Invalid WmfEscapeRecord. record.ByteCount > 2*record.RecordSize");
            return false;
        }

        return executeRecord(record, reader);
    }

    protected abstract boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader);
}
