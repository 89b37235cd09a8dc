/*
 * Wraps the current shape in an Alignment in place and reports success, without reading from the
 * stream.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Alignment;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class NameWrapperParser extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] recordRef, Stream stream) {
        // recordRef needs at least one element; its old value is passed in before the slot is
        // overwritten.
        recordRef[0] = new Alignment(recordRef[0]);
        return true;
    }
}
