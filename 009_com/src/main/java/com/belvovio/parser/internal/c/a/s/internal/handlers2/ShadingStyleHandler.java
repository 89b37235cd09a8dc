/*
 * Rebuilds record[0] as a DrawEllipseRecord and reads a 64-bit stack index. It then reads the
 * record's data through either the compressed path reader or the fallback reader, depending on the
 * record's compressed test.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers2;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.DrawEllipseRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.handlers.PathDataReader;
import com.belvovio.parser.internal.c.a.s.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class ShadingStyleHandler extends RecordHandler {
    @Override
    public boolean process(EmfPlusRecord[] record, BaseStream baseStream) {
        DrawEllipseRecord drawEllipseRecord = new DrawEllipseRecord(record[0]);
        BinaryRecordReader reader = new BinaryRecordReader(baseStream);

        drawEllipseRecord.setStackIndex(reader.readInt64());

        if (drawEllipseRecord.isCompressed()) {
            // Both branches pass getCount() as the size argument; the stack index read above is
            // not used for sizing here.
            drawEllipseRecord.setData(PathDataReader.readCompressedPath(drawEllipseRecord.getCount(), reader));
        } else {
            drawEllipseRecord.setData(PathDataReader.readPathFallback(drawEllipseRecord.getCount(), reader));
        }
        record[0] = drawEllipseRecord;
        return true;
    }
}
