/*
 * Replaces record[0] with a SaveStateRecord and reads a single 64-bit stack index into it. The
 * handler consumes nothing else from the stream and always reports success by returning true.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers2;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.SaveStateRecord;
import com.belvovio.parser.internal.c.a.s.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class SaveStateHandler extends RecordHandler {
    @Override
    public boolean process(EmfPlusRecord[] record, BaseStream baseStream) {

        SaveStateRecord saveStateRecord = new SaveStateRecord(record[0]);
        BinaryRecordReader reader = new BinaryRecordReader(baseStream);

        saveStateRecord.setStackIndex(reader.readInt64());

        record[0] = saveStateRecord;
        return true;
    }
}
