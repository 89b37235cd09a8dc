/*
 * Replaces record[0] with a DrawPathRecord whose only field taken from the stream is a 64-bit
 * stack index. The handler makes no other read and always returns true.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers2;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.DrawPathRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class DrawPathHandler extends RecordHandler {
    @Override
    public boolean process(EmfPlusRecord[] record, BaseStream baseStream) {

        DrawPathRecord drawPathRecord = new DrawPathRecord(record[0]);
        BinaryRecordReader reader = new BinaryRecordReader(baseStream);

        drawPathRecord.setStackIndex(reader.readInt64());

        record[0] = drawPathRecord;
        return true;
    }
}
