/*
 * Keeps the payload of an escape record as raw bytes in a PayloadRecord. EscapeRegistry returns
 * this handler for every function code it has no specific handler for.
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.escaperecords.PayloadRecord;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;

/**
 * Payload EscapeHandler (used for unknown escape records)
 */
public class PayloadEscapeHandler extends EscapeRecordHandler {
    @Override
    protected boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader) {
        PayloadRecord payloadRecord = new PayloadRecord(record[0]);
        // The length comes from ByteCount read as unsigned, in the range 0..65535.
        byte[] data = reader.readBytes(payloadRecord.getByteCount() & 0xFFFF);

        payloadRecord.setData(data);
        record[0] = payloadRecord;        
        return true;
    }
}
