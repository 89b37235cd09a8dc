/*
 * Reads two 32-bit floats into a PointPair, X first, then Y.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.PointPair;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;

public class PointPairReader extends RecordReader {
    @Override
    public Record read(BinaryRecordReader reader) {
        PointPair record = new PointPair();
        // This is the opposite order to ColorPairReader, which stores the first float as Y.
        record.setX(reader.readSingle());
        record.setY(reader.readSingle());
        return record;
    }
}
