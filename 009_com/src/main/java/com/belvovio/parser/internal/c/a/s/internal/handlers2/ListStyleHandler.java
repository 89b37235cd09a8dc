/*
 * Builds a DrawRectRecord from record[0] and reads a 64-bit stack index. It then fills the
 * record's data with one of three PathDataReader methods, picked by the closed and relative tests.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers2;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.DrawRectRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.handlers.PathDataReader;
import com.belvovio.parser.internal.c.a.s.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class ListStyleHandler extends RecordHandler {
    @Override
    public boolean process(EmfPlusRecord[] record, BaseStream baseStream) {

        DrawRectRecord drawRectRecord = new DrawRectRecord(record[0]);
        BinaryRecordReader reader = new BinaryRecordReader(baseStream);

        drawRectRecord.setStackIndex(reader.readInt64());

        // Closed takes priority over relative: a record that tests true for both is read with
        // readClosedPath. Relative alone uses readCurve, and neither uses readPath; each call
        // receives getCount() as its size argument.
        if (drawRectRecord.isClosed()) {
            drawRectRecord.setData(PathDataReader.readClosedPath(drawRectRecord.getCount(), reader));
        } else if (drawRectRecord.isRelative()) {
            drawRectRecord.setData(PathDataReader.readCurve(drawRectRecord.getCount(), reader));
        } else {
            drawRectRecord.setData(PathDataReader.readPath(drawRectRecord.getCount(), reader));
        }

        record[0] = drawRectRecord;
        return true;
    }
}
