/*
 * Rebuilds record[0] as a DrawLinesRecord from a float tension and a 32-bit count. It then reads
 * the record's points with a PathDataReader curve method selected by the closed and relative
 * tests.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers2;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.DrawLinesRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.handlers.PathDataReader;
import com.belvovio.parser.internal.c.a.s.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class ParagraphStyleHandler extends RecordHandler {
    @Override
    public boolean process(EmfPlusRecord[] record, BaseStream baseStream) {

        DrawLinesRecord drawLinesRecord = new DrawLinesRecord(record[0]);
        BinaryRecordReader reader = new BinaryRecordReader(baseStream);

        drawLinesRecord.setTension(reader.readFloat());
        // The count is stored before the branch because each reader call below takes getCount() as
        // its size argument.
        drawLinesRecord.setCount(reader.readInt32());


        // Closed is tested before relative, so a record matching both takes readClosedCurve.
        // Relative alone maps to readCompressedCurve.
        if (drawLinesRecord.isClosed()) {
            drawLinesRecord.setPoints(PathDataReader.readClosedCurve(drawLinesRecord.getCount(), reader));
        } else if (drawLinesRecord.isRelative()) {
            drawLinesRecord.setPoints(PathDataReader.readCompressedCurve(drawLinesRecord.getCount(), reader));
        } else {
            drawLinesRecord.setPoints(PathDataReader.readCurve(drawLinesRecord.getCount(), reader));
        }

        record[0] = drawLinesRecord;
        return true;
    }
}
