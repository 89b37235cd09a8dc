/*
 * Replaces the first record with a PointListRecord: an int count, then that many points wrapped as
 * the owner array.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.readers.IntPointArrayReader;
import com.belvovio.parser.internal.emfplus.readers.ShortPointArrayReader;
import com.belvovio.parser.internal.emfplus.readers.PointArrayReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.core.rendering.engine.imaging.records.PointListRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;

public class ReadLabelOperand extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        PointListRecord record = new PointListRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The count sizes the point read below; a count of 2 reads two points.
        record.setCount(reader.readInt());
        // Hidden takes priority over enabled. Hidden reads int points, enabled alone reads short
        // points, and if neither is set the default point reader is used.
        if (record.isHidden()) {
            record.setOwner(SystemArray.wrap(IntPointArrayReader.readPoints(record.getCount(), reader)));
        } else if (record.isEnabled()) {
            record.setOwner(SystemArray.wrap(ShortPointArrayReader.readPoints(record.getCount(), reader)));
        } else {
            record.setOwner(SystemArray.wrap(PointArrayReader.readPoints(record.getCount(), reader)));
        }
        records[0] = record;
        return true;
    }
}
