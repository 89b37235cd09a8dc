/*
 * Replaces the first record with a TransformRecord: two floats for x and y, then a rectangle whose
 * first matrix becomes the transform.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.drawing2.ValueBuffer;
import com.belvovio.parser.internal.emfplus.readers.RectangleArrayReader;
import com.belvovio.parser.internal.emfplus.readers.RectangleRecordReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.records.TransformRecord;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ReadMatrixOperands extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        TransformRecord record = new TransformRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        record.setX(reader.readFloat());
        record.setY(reader.readFloat());
        // The rectangle is copied into a fresh ValueBuffer with fillBuffer, and the matrix is then
        // taken from the buffer rather than from the rectangle itself.
        ValueBuffer valueBuffer = new ValueBuffer();
        // When enabled, the rectangle is read through the short-based reader, otherwise through
        // the default rectangle reader.
        if (record.isEnabled()) {
            RectangleArrayReader.readRectangleFromShorts(reader).fillBuffer(valueBuffer);
        } else {
            RectangleRecordReader.readRectangle(reader).fillBuffer(valueBuffer);
        }
        record.setTransform(valueBuffer.getFirstMatrix());
        records[0] = record;
        return true;
    }
}
