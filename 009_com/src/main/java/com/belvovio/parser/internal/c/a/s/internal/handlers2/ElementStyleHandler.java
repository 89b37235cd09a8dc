/*
 * Parses record[0] into a DrawCurveRecord. Flags, tension and a point count are read first, then
 * the points are read by one of three PathDataReader methods chosen by the record's closed and
 * compressed tests.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers2;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.DrawCurveRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.handlers.PathDataReader;
import com.belvovio.parser.internal.c.a.s.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class ElementStyleHandler extends RecordHandler {
    @Override
    public boolean process(EmfPlusRecord[] record, BaseStream baseStream) {

        DrawCurveRecord drawCurveRecord = new DrawCurveRecord(record[0]);
        BinaryRecordReader reader = new BinaryRecordReader(baseStream);

        drawCurveRecord.setFlags(reader.readInt32());
        drawCurveRecord.setTension(reader.readFloat());
        // The count has to be stored before the branch, because every PathDataReader call below
        // takes getCount() as its size argument.
        drawCurveRecord.setCount(reader.readInt32());

        // Closed is tested first, so a record that is both closed and compressed is read as a
        // closed curve. Records that are neither fall through to plain readCurve.
        if (drawCurveRecord.isClosed()) {
            drawCurveRecord.setPoints(PathDataReader.readClosedCurve(drawCurveRecord.getCount(), reader));
        } else if (drawCurveRecord.isCompressed()) {
            drawCurveRecord.setPoints(PathDataReader.readCompressedCurve(drawCurveRecord.getCount(), reader));
        } else {
            
            drawCurveRecord.setPoints(PathDataReader.readCurve(drawCurveRecord.getCount(), reader));
        }

        record[0] = drawCurveRecord;
        return true;
    }
}
