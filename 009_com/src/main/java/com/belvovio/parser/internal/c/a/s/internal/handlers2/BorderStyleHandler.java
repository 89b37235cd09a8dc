/*
 * Turns the generic record in record[0] into a DrawBrushRecord. It reads a 64-bit stack index, a
 * 32-bit count and a brush from the stream, then either a pen or a second brush depending on the
 * record's compressed test. The array works as a one-slot in/out parameter: process writes the
 * replacement into record[0] and returns true.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers2;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.DrawBrushRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.gl.BrushBase;
import com.belvovio.parser.internal.c.a.s.internal.gl.GraphicsObject;
import com.belvovio.parser.internal.c.a.s.internal.gl.PenBase;
import com.belvovio.parser.internal.c.a.s.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class BorderStyleHandler extends RecordHandler {
    @Override
    public boolean process(EmfPlusRecord[] record, BaseStream baseStream) {

        DrawBrushRecord drawBrushRecord = new DrawBrushRecord(record[0]);
        BinaryRecordReader reader = new BinaryRecordReader(baseStream);

        drawBrushRecord.setStackIndex(reader.readInt64());
        drawBrushRecord.setCount(reader.readInt32());

        BrushBase brush = (BrushBase) new com.belvovio.parser.internal.c.a.s.internal.readers.BrushReader().read(reader);
        drawBrushRecord.setBrush(brush);

        // The compressed test decides what follows the first brush. When it is true, a pen is
        // read; otherwise a second brush is read and stored as the brush object.
        if (drawBrushRecord.isCompressed()) {
            PenBase pen = (PenBase) new com.belvovio.parser.internal.c.a.s.internal.readers.PenReader().read(reader);
            drawBrushRecord.setPen(pen);
        } else {
            brush = (BrushBase) new com.belvovio.parser.internal.c.a.s.internal.readers.BrushReader().read(reader);
            drawBrushRecord.setBrushObject((GraphicsObject) brush);
        }
        record[0] = drawBrushRecord;
        return true;
    }
}
