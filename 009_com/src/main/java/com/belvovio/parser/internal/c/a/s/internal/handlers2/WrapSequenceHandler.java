/*
 * Only re-types record[0] as an InterpolationModeRecord; the stream argument is never used, so no
 * bytes are read and the result is always true.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers2;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.InterpolationModeRecord;
import com.belvovio.parser.internal.c.a.s.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;

public class WrapSequenceHandler extends RecordHandler {
    @Override
    public boolean process(EmfPlusRecord[] record, BaseStream baseStream) {

        record[0] = new InterpolationModeRecord(record[0]);
        return true;
    }
}
