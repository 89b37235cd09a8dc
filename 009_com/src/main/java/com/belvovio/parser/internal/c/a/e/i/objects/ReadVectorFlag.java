/*
 * Replaces the first record with a MatrixRecord whose only content is a matrix taken from a
 * rectangle.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.readers.RectangleArrayReader;
import com.belvovio.parser.internal.emfplus.readers.RectangleRecordReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.MatrixRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ReadVectorFlag extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        MatrixRecord record = new MatrixRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        // No field is read first, so the enabled flag comes from the copied record. When it is
        // set, the short-based rectangle reader is used, otherwise the default one.
        if (record.isEnabled()) {
            record.setMatrix(RectangleArrayReader.readRectangleFromShorts(reader).getFirstMatrix());
        } else {
            record.setMatrix(RectangleRecordReader.readRectangle(reader).getFirstMatrix());
        }
        records[0] = record;
        return true;
    }
}
