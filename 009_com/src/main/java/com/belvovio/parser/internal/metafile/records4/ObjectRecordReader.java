/*
 * Reads an object record: an unsigned 16-bit count, then a poly record body, then a check that the
 * body stayed within the record's getMaxSize().
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.core.imaging.metafile.internal.exceptions.MetafileException;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.ObjectRecord;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.PolyRecord;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;

public class ObjectRecordReader extends RecordReader {
    @Override
    public Record read(BinaryRecordReader reader) {
        ObjectRecord record = new ObjectRecord();
        record.setCount(reader.readUInt16());
        // Taken after the count so that only the body's bytes are measured.
        long startPos = reader.getStream().getPosition();
        record.setBody((PolyRecord)new PolyRecordReader().read(reader));
        // The check runs after reading, so the stream has already advanced. With a getMaxSize() of
        // 32 and a body of 40 bytes, a MetafileException is thrown.
        if ((int)(reader.getStream().getPosition() - startPos) > record.getMaxSize()) {
            throw new MetafileException("Stream position is out of object bounds.");
        }
        return record;
    }
}
