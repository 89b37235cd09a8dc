package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Placeholder;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Wraps the incoming record as a Placeholder and returns it through slot 0. No stream data is
 * read, and the result is always true.
 */
public class TextWrapperParser extends EmfPlusRecordHandler {

    @Override
    public boolean readRecord(Shape2[] recordRef, Stream stream) {
        recordRef[0] = new Placeholder(recordRef[0]);
        return true;
    }
}
