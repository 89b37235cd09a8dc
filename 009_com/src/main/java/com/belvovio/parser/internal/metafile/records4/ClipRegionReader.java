/*
 * Reads a clip region: an unsigned 16-bit count, followed by region data that CcittReader decodes
 * from the same stream using that count.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.core.imaging.metafile.internal.codecs.CcittReader;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.ClipRegion;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;

public class ClipRegionReader extends RecordReader {
    @Override
    public Record read(BinaryRecordReader reader) {
        ClipRegion record = new ClipRegion();
        record.setCount(reader.readUInt16());
        // The count must be read first, since CcittReader consumes the bytes right after it.
        record.setRegion(CcittReader.read(record.getCount(), reader));
        return record;
    }
}
