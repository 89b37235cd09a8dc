/*
 * Reads a Bitmap record: an unsigned 32-bit offset, a 32-bit length, then raw data bytes capped by
 * what the stream still holds.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Bitmap;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;

public class BitmapReader extends RecordReader {
    @Override
    public Record read(BinaryRecordReader reader) {
        Bitmap record = new Bitmap();
        record.setOffset(reader.readInt32() & 0xffffffffL);
        record.setLength(reader.readInt32());
        // Clamped at zero so that a position past the end gives an empty read. With 50 bytes left
        // and a getDataLength() of 100, only 50 bytes are read.
        long remaining = Math.max(0L, reader.getStream().getLength() - reader.getStream().getPosition());
        record.setData(reader.readBytes((int)Math.min(record.getDataLength(), remaining)));
        return record;
    }
}
