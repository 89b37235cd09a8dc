/*
 * Reads a polyline as an unsigned 16-bit count followed by a poly record body decoded by
 * PolyRecordReader.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.PolyRecord;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Polyline;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;

public class PolylineReader extends RecordReader {
    @Override
    public Record read(BinaryRecordReader reader) {
        Polyline record = new Polyline();
        // The count is only stored; nothing here passes it to the body reader.
        record.setCount(reader.readUInt16());
        record.setBody((PolyRecord)new PolyRecordReader().read(reader));
        return record;
    }
}
