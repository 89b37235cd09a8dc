/*
 * Reads four ints into a Geometry built from shapes[0]. The first goes into a new GeometryPath,
 * and the next three become the x offset, the y offset and the flags. The Geometry then replaces
 * slot 0.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.api.imaging.metafile.geometry.GeometryPath;
import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Geometry;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public final class InitialStateSetter extends EmfPlusRecordHandler {
    @Override
    public boolean handle(Shape2[] shapes, Stream stream) {
        Geometry geometry = new Geometry(shapes[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The path is set first because the next line reaches it through getGeometryPath to add
        // the first int.
        geometry.setGeometryPath(new GeometryPath());
        geometry.getGeometryPath().add(Integer.valueOf(reader.readInt()));
        geometry.setOffsetX(reader.readInt());
        geometry.setOffsetY(reader.readInt());
        geometry.setFlags(reader.readInt());
        shapes[0] = geometry;
        return true;
    }
}
