/*
 * Reads one int into the index of a Point2 built from shapes[0], then replaces the original shape
 * with that Point2.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Point2;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class ValueUpdater extends EmfPlusRecordHandler {
    @Override
    public boolean handle(Shape2[] shapes, Stream stream) {
        // Only slot 0 of the array is read or written, and the caller sees the result through that
        // slot.
        Point2 point2 = new Point2(shapes[0]);
        point2.setIndex(new BinaryReader(stream).readInt());
        shapes[0] = point2;
        return true;
    }
}
