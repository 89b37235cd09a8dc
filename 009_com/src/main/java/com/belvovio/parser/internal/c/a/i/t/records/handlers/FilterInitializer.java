/*
 * Passes the value read by ColorReader.readColor to setGroupBounds on a Group built from
 * shapes[0], then stores that Group in slot 0.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.emf.plus.parse.ColorReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.api.imaging.metafile.shapes.Group;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class FilterInitializer extends EmfPlusRecordHandler {
    @Override
    public boolean handle(Shape2[] shapes, Stream stream) {
        Group group = new Group(shapes[0]);
        // How many bytes this consumes is decided entirely by ColorReader; the handler reads
        // nothing else.
        group.setGroupBounds(ColorReader.readColor(new BinaryReader(stream)));
        shapes[0] = group;
        return true;
    }
}
