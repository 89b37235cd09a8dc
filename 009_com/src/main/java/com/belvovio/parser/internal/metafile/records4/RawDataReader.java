/*
 * Reads every remaining byte of the stream, from the current position to its end, as raw data.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.RawData;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;

public class RawDataReader extends RecordReader {
    @Override
    public Record read(BinaryRecordReader reader) {
        RawData record = new RawData();
        long offset = reader.getStream().getPosition();
        // At position 200 of a 1000-byte stream this reads 800 bytes; at the end of the stream it
        // reads zero.
        record.setData(reader.readBytes((int)(reader.getStream().getLength() - offset)));
        return record;
    }
}
