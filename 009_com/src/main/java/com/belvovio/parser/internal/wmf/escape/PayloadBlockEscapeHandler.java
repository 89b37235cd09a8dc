/*
 * Copies the whole escape payload, ByteCount bytes read as an unsigned 16-bit count, into a
 * PayloadBlockRecord without interpreting it. That record is returned through record[0].
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.escaperecords.PayloadBlockRecord;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;

/**
 * Payload Block EscapeHandler
 */
public class PayloadBlockEscapeHandler extends EscapeRecordHandler {
    @Override
    protected boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader) {
        PayloadBlockRecord payloadBlock = new PayloadBlockRecord(record[0]);
        // The masked count ranges over 0..65535, so this read never asks for a negative length.
        byte[] buffer = reader.readBytes(payloadBlock.getByteCount() & 0xFFFF);

        payloadBlock.setData(buffer);
        record[0] = payloadBlock;
        return true;
    }
}
