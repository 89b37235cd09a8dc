/*
 * Replaces the first record with an ExtendedRecord built from two rectangles, kept as the matrix
 * and the clip, followed by one int of flags.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.readers.RectangleRecordReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.ExtendedRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ReadLinkPair extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        ExtendedRecord record = new ExtendedRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        // Only the first matrix of each rectangle is kept. Because both reads use the same reader,
        // their order alone decides which one is the matrix and which is the clip.
        record.setMatrix(RectangleRecordReader.readRectangle(reader).getFirstMatrix());
        record.setClip(RectangleRecordReader.readRectangle(reader).getFirstMatrix());
        record.setFlags(reader.readInt());
        records[0] = record;
        return true;
    }
}
