/*
 * Wraps record[0] as a DrawImageRecord. It reads two brush objects for the destination and source
 * rectangles, then a 64-bit stack index, and puts the result back into record[0].
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers2;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.DrawImageRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.gl.BrushBase;
import com.belvovio.parser.internal.c.a.s.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class ColumnStyleHandler extends RecordHandler {
    @Override
    public boolean process(EmfPlusRecord[] record, BaseStream baseStream) {
        DrawImageRecord drawImageRecord = new DrawImageRecord(record[0]);
        BinaryRecordReader reader = new BinaryRecordReader(baseStream);

        BrushBase brush = (BrushBase) new com.belvovio.parser.internal.c.a.s.internal.readers.BrushReader().read(reader);
        drawImageRecord.setDestRect(brush);

        // This second BrushReader read takes the object that follows the destination one, so the
        // order of the two reads decides which becomes the source.
        brush = (BrushBase) new com.belvovio.parser.internal.c.a.s.internal.readers.BrushReader().read(reader);
        drawImageRecord.setSrcRect(brush);

        drawImageRecord.setStackIndex(reader.readInt64());

        record[0] = drawImageRecord;
        return true;
    }
}
