/*
 * Skips a record's payload unread.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public final class SkipRecordHandler extends com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] recordWrapper, Stream stream) {
        // Seeks getDepth() bytes from the current position; returning true still keeps the bare
        // header Shape2.
        stream.seek(recordWrapper[0].getDepth(), 1);
        return true;
    }
}
