/*
 * Builds a BitmapInfo record from the stream: a 32-bit offset, a 32-bit length, then a payload
 * whose decoding is chosen by the record's type.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.BitmapInfo;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;
import com.belvovio.parser.internal.core.imaging.metafile.internal.payload.PayloadReader;

public class BitmapInfoReader extends RecordReader {
    @Override
    public Record read(BinaryRecordReader reader) {
        BitmapInfo record = new BitmapInfo();
        // The mask widens the signed int to an unsigned long, so 0xFFFFFFFF becomes 4294967295
        // rather than -1.
        record.setOffset(reader.readInt32() & 0xffffffffL);
        record.setLength(reader.readInt32());
        // Must follow the two int reads, because the payload starts right after them in the
        // stream.
        record.setData(PayloadReader.readPayload(record.getType(), reader));
        return record;
    }
}
