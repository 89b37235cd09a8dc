/*
 * Wraps the incoming record as an ElementBase and returns it through slot 0. Nothing is read from
 * the stream, and success is always reported by returning true.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.shapes3.ElementBase;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class RawStreamParser extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] recordRef, Stream stream) {
        ElementBase record = new ElementBase(recordRef[0]);
        recordRef[0] = record;
        return true;
    }

}
