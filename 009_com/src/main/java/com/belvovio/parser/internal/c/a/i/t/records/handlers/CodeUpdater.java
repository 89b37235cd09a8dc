/*
 * Reads a single int from the stream as the code of a Layer built from shapes[0], and puts that
 * Layer in place of the original shape.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Layer;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class CodeUpdater extends EmfPlusRecordHandler {
    @Override
    public boolean handle(Shape2[] shapes, Stream stream) {
        Layer layer = new Layer(shapes[0]);
        layer.setCode(new BinaryReader(stream).readInt());
        // If the read throws, this assignment is never reached and shapes[0] keeps the original
        // shape.
        shapes[0] = layer;
        return true;
    }
}
