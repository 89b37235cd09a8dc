/*
 * Replaces the first record with a PointRecord holding two floats read from the stream.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.PointRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ReadPairValues extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        PointRecord record = new PointRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        // x comes before y in the stream, so swapping these reads would swap the coordinates.
        record.setX(reader.readFloat());
        record.setY(reader.readFloat());
        records[0] = record;
        return true;
    }
}
