/*
 * Gives a record writer whose body step does nothing, so the stream is left unchanged and any
 * record type is accepted.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class NoOpWriter4 extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        // do nothing
    }
}
