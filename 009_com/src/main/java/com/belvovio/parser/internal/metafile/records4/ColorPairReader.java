/*
 * Reads two 32-bit floats into a PointRecord, storing the first as Y and the second as X.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.PointRecord;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;

public class ColorPairReader extends RecordReader {
    @Override
    public Record read(BinaryRecordReader reader) {
        PointRecord record = new PointRecord();
        // Y comes first in the stream here, the reverse of PointPairReader, so swapping these
        // lines would transpose every point.
        record.setY(reader.readSingle());
        record.setX(reader.readSingle());
        return record;
    }
}
