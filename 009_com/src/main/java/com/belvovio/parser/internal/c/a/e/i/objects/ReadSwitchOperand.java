/*
 * Replaces the first record with a CellSpanRecord: a float weight, three ints for row, column and
 * span, then span points wrapped as the fill array.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.emfplus.readers.PointArrayReader;
import com.belvovio.parser.internal.emfplus.readers.ShortPointArrayReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.CellSpanRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ReadSwitchOperand extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        CellSpanRecord record = new CellSpanRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        record.setWeight(reader.readFloat());
        record.setRowIndex(reader.readInt());
        record.setColumnIndex(reader.readInt());
        // The span also serves as the point count; a span of 5 reads five points.
        record.setSpan(reader.readInt());
        // Unlike the three-way parsers, there is no int-point case here: enabled reads short
        // points, and everything else uses the default reader.
        if (record.isEnabled()) {
            record.setFill(SystemArray.wrap(ShortPointArrayReader.readPoints(record.getSpan(), reader)));
        } else {
            record.setFill(SystemArray.wrap(PointArrayReader.readPoints(record.getSpan(), reader)));
        }
        records[0] = record;
        return true;
    }
}
