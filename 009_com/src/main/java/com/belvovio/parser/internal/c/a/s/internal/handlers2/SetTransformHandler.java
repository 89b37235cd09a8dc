/*
 * Only re-types record[0] as a SetTransformRecord; the stream argument is never used, so this
 * handler reads no bytes and always returns true.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers2;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.SetTransformRecord;
import com.belvovio.parser.internal.c.a.s.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;

public class SetTransformHandler extends RecordHandler {
    @Override
    public boolean process(EmfPlusRecord[] record, BaseStream baseStream) {

        record[0] = new SetTransformRecord(record[0]);
        return true;
    }
}
