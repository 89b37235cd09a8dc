/*
 * Replaces the first record with an IndexedStyleRecord: an int index followed by that many
 * rectangles, wrapped as the style array.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.emfplus.readers.RectangleArrayReader;
import com.belvovio.parser.internal.emfplus.readers.RectangleRecordReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.IndexedStyleRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ReadCountOperand extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        IndexedStyleRecord record = new IndexedStyleRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The index also serves as the rectangle count; an index of 3 reads three rectangles.
        record.setIndex(reader.readInt());
        // The enabled flag picks which of the two rectangle readers parses the list, so it must
        // match how the rectangles were written.
        if (record.isEnabled()) {
            record.setStyle(SystemArray.wrap(RectangleArrayReader.readRectangles(record.getIndex(), reader)));
        } else {
            record.setStyle(SystemArray.wrap(RectangleRecordReader.readRectangles(record.getIndex(), reader)));
        }
        records[0] = record;
        return true;
    }
}
