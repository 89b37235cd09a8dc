/*
 * Wraps the current shape in a Marker in place and reports success, leaving the stream unread.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Marker;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class MarkedStreamParser extends EmfPlusRecordHandler {

    @Override
    public boolean readRecord(Shape2[] recordRef, Stream stream) {
        // The one-element array works as an in/out slot, so the caller sees the new Marker.
        recordRef[0] = new Marker(recordRef[0]);
        return true;
    }
}
