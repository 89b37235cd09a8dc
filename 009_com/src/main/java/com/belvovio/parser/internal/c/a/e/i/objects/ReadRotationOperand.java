/*
 * Replaces the first record with a RotatedRecord: a float x, a float angle, then a rectangle whose
 * first matrix becomes the transform.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.readers.RectangleArrayReader;
import com.belvovio.parser.internal.emfplus.readers.RectangleRecordReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.records.RotatedRecord;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ReadRotationOperand extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        RotatedRecord record = new RotatedRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        record.setX(reader.readFloat());
        record.setAngle(reader.readFloat());
        // When enabled, the rectangle is read through the short-based reader, otherwise through
        // the default reader; the two floats are read the same way in both cases.
        if (record.isEnabled()) {
            record.setTransform(RectangleArrayReader.readRectangleFromShorts(reader).getFirstMatrix());
        } else {
            record.setTransform(RectangleRecordReader.readRectangle(reader).getFirstMatrix());
        }
        records[0] = record;
        return true;
    }
}
