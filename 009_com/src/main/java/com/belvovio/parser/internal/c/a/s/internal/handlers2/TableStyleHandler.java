/*
 * Turns record[0] into a FillPolygonRecord and reads 32-bit flags and a 64-bit stack index. It
 * then fills the record's data with PathDataReader.readCurve when the record tests compressed, or
 * with readPath otherwise.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers2;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.FillPolygonRecord;
import com.belvovio.parser.internal.c.a.s.internal.handlers.PathDataReader;
import com.belvovio.parser.internal.c.a.s.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class TableStyleHandler extends RecordHandler {
    @Override
    public boolean process(EmfPlusRecord[] record, BaseStream baseStream) {
        FillPolygonRecord fillPolygonRecord = new FillPolygonRecord(record[0]);
        BinaryRecordReader reader = new BinaryRecordReader(baseStream);

        // Flags and stack index are read before the branch. The reader calls below take getCount()
        // as their size argument.
        fillPolygonRecord.setFlags(reader.readInt32());
        fillPolygonRecord.setStackIndex(reader.readInt64());

        if (fillPolygonRecord.isCompressed()) {
            fillPolygonRecord.setData(PathDataReader.readCurve(fillPolygonRecord.getCount(), reader));
        } else {
            fillPolygonRecord.setData(PathDataReader.readPath(fillPolygonRecord.getCount(), reader));
        }

        record[0] = fillPolygonRecord;
        return true;
    }
}
