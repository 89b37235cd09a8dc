/*
 * Reads one int from the stream as the value of a Margin built from shapes[0], then puts the
 * Margin in place of the original shape.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Margin;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class SimpleValueUpdater extends EmfPlusRecordHandler {
    @Override
    public boolean handle(Shape2[] shapes, Stream stream) {
        Margin margin = new Margin(shapes[0]);
        margin.setValue(new BinaryReader(stream).readInt());
        // This line is reached only after the read succeeds, so a failed read leaves shapes[0]
        // unchanged.
        shapes[0] = margin;
        return true;
    }
}
