/*
 * Replaces the first record with a RangeRecord: start and end ints, a transform from a rectangle,
 * a count int, then that many points wrapped as the fill array.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.emfplus.readers.IntPointArrayReader;
import com.belvovio.parser.internal.emfplus.readers.RectangleRecordReader;
import com.belvovio.parser.internal.emfplus.readers.ShortPointArrayReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.RangeRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.emfplus.readers.PointArrayReader;

public class ReadTableOperand extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        RangeRecord record = new RangeRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        record.setStartIndex(reader.readInt());
        record.setEndIndex(reader.readInt());
        // The rectangle always uses the default reader; the flags only affect the point list.
        record.setTransform(RectangleRecordReader.readRectangle(reader).getFirstMatrix());
        record.setCount(reader.readInt());
        // Locked takes priority over enabled. Locked reads int points, enabled alone reads short
        // points, and if neither is set the default reader is used; a count of 2 reads two points.
        if (record.isLocked()) {
            record.setFill(SystemArray.wrap(IntPointArrayReader.readPoints(record.getCount(), reader)));
        } else if (record.isEnabled()) {
            record.setFill(SystemArray.wrap(ShortPointArrayReader.readPoints(record.getCount(), reader)));
        } else {
            record.setFill(SystemArray.wrap(PointArrayReader.readPoints(record.getCount(), reader)));
        }
        records[0] = record;
        return true;
    }
}
