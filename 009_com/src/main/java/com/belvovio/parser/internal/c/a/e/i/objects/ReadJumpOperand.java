/*
 * Replaces the first record with a StyledIndexRecord: an int index, then that many points wrapped
 * as the style array.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.emfplus.readers.IntPointArrayReader;
import com.belvovio.parser.internal.emfplus.readers.PointArrayReader;
import com.belvovio.parser.internal.emfplus.readers.ShortPointArrayReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.records.StyledIndexRecord;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ReadJumpOperand extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        StyledIndexRecord record = new StyledIndexRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The index also serves as the point count; an index of 4 reads four points.
        record.setIndex(reader.readInt());
        // Locked takes priority over enabled. Locked reads int points, enabled alone reads short
        // points, and if neither is set the default point reader is used.
        if (record.isLocked()) {
            record.setStyle(SystemArray.wrap(IntPointArrayReader.readPoints(record.getIndex(), reader)));
        } else if (record.isEnabled()) {
            record.setStyle(SystemArray.wrap(ShortPointArrayReader.readPoints(record.getIndex(), reader)));
        } else {
            record.setStyle(SystemArray.wrap(PointArrayReader.readPoints(record.getIndex(), reader)));
        }
        records[0] = record;
        return true;
    }
}
