/*
 * Rebuilds record[0] as a DrawArcRecord from two float angles followed by either a pen or a brush,
 * then stores it back into the one-slot array for the caller.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers2;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.DrawArcRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.gl.BrushBase;
import com.belvovio.parser.internal.c.a.s.internal.gl.PenBase;
import com.belvovio.parser.internal.c.a.s.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class CellStyleHandler extends RecordHandler {
    @Override
    public boolean process(EmfPlusRecord[] record, BaseStream baseStream) {

        DrawArcRecord drawArcRecord = new DrawArcRecord(record[0]);
        BinaryRecordReader reader = new BinaryRecordReader(baseStream);
        // The start angle is read before the sweep angle, so swapping these two reads would
        // exchange the values.
        drawArcRecord.setStartAngle(reader.readFloat());
        drawArcRecord.setSweepAngle(reader.readFloat());

        // When the compressed test is true, the trailing object is parsed as a pen, otherwise as a
        // brush, so only one of setPen and setBrush is called.
        if (drawArcRecord.isCompressed()) {
            PenBase pen = (PenBase) new com.belvovio.parser.internal.c.a.s.internal.readers.PenReader().read(reader);
            drawArcRecord.setPen(pen);
        } else {
            BrushBase brush = (BrushBase) new com.belvovio.parser.internal.c.a.s.internal.readers.BrushReader().read(reader);
            drawArcRecord.setBrush(brush);
        }

        record[0] = drawArcRecord;
        return true;
    }
}
