/*
 * Reads a region: an unsigned 16-bit count, then that many points in the layout read by
 * readPointArrayC.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Region;
import com.belvovio.parser.internal.core.imaging.metafile.internal.payload.PayloadReader;

public class RegionReader extends RecordReader {
    @Override
    public Record read(BinaryRecordReader reader) {
        Region record = new Region();
        record.setCount(reader.readUInt16());
        // A count of zero skips the read and leaves the points unset.
        if (record.getCount() > 0) {
            // The mask widens the count to the long that the point reader takes.
            record.setPoints(PayloadReader.readPointArrayC(record.getCount() & 0xffffffffL, reader));
        }
        return record;
    }
}
