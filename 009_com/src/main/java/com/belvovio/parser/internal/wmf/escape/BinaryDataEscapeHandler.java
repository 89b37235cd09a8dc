/*
 * Reads the escape payload as ByteCount raw bytes and decodes them with the default encoding into
 * the text of a BinaryDataRecord. That record then replaces the caller's record.
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.escaperecords.BinaryDataRecord;
import com.belvovio.parser.internal.lib.imaging.core.internal.text.Encodings;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;

/**
 * Binary Data EscapeHandler
 */
public class BinaryDataEscapeHandler extends EscapeRecordHandler {
    @Override
    protected boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader) {
        BinaryDataRecord binaryDataRecord = new BinaryDataRecord(record[0]);
        // The mask reads ByteCount as unsigned, so a count of up to 65535 bytes is consumed in
        // full.
        byte[] bytes = reader.readBytes(binaryDataRecord.getByteCount() & 0xFFFF);

        binaryDataRecord.setText(Encodings.getDefault().decode(bytes));
        record[0] = binaryDataRecord;
        return true;
    }
}
