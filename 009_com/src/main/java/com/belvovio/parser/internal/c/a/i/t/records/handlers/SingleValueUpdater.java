/*
 * Reads one int as the value of an Opacity built from shapes[0] and stores that Opacity in slot 0.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Opacity;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class SingleValueUpdater extends EmfPlusRecordHandler {
    @Override
    public boolean handle(Shape2[] shapes, Stream stream) {
        Opacity opacity = new Opacity(shapes[0]);
        opacity.setValue(new BinaryReader(stream).readInt());
        shapes[0] = opacity;
        // Returns true on every path; there is no failure result.
        return true;
    }
}
