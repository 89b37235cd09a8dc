/*
 * Replaces the first record with a DualMatrixRecord made of two ints and two matrices, each taken
 * from a rectangle; the enabled flag picks the reader for the first matrix.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.readers.RectangleArrayReader;
import com.belvovio.parser.internal.emfplus.readers.RectangleRecordReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.DualMatrixRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ReadConditionalOperand extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        DualMatrixRecord record = new DualMatrixRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        record.setOrder(reader.readInt());
        record.setDepth(reader.readInt());
        // The second matrix comes first in the stream, so swapping these reads would exchange the
        // two matrices.
        record.setSecondMatrix(RectangleRecordReader.readRectangle(reader).getFirstMatrix());
        // When enabled, the first matrix is read through the short-based rectangle reader,
        // otherwise through the same reader used for the second matrix.
        if (record.isEnabled()) {
            record.setFirstMatrix(RectangleArrayReader.readRectangleFromShorts(reader).getFirstMatrix());
        } else {
            record.setFirstMatrix(RectangleRecordReader.readRectangle(reader).getFirstMatrix());
        }
        records[0] = record;
        return true;
    }
}
