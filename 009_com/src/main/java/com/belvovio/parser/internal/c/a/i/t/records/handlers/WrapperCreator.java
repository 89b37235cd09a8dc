/*
 * Wraps shapes[0] in a ReservedShort built from it and stores the wrapper back in slot 0,
 * consuming nothing from the stream.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.shapes3.ReservedShort;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class WrapperCreator extends EmfPlusRecordHandler {
    @Override
    public boolean handle(Shape2[] shapes, Stream stream) {
        // shapes must have at least one element, or this line throws.
        shapes[0] = new ReservedShort(shapes[0]);
        return true;
    }
}
