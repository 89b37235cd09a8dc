/*
 * Reads two floats, the start angle and then the sweep angle, and then one bounding rectangle in
 * compact or full form. The values go into a Rotation built from the incoming shape, and that
 * Rotation then replaces shapes[0].
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.CompactRectangleReader;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.RectangleReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Rotation;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class AngleRangeUpdater extends EmfPlusRecordHandler {
    @Override
    public boolean handle(Shape2[] shapes, Stream stream) {
        Rotation rotation = new Rotation(shapes[0]);
        BinaryReader reader = new BinaryReader(stream);
        rotation.setStartAngle(reader.readFloat());
        rotation.setSweepAngle(reader.readFloat());
        // isCompressed is checked only after both angles are read, and it picks the rectangle
        // format: CompactRectangleReader when true, the full RectangleReader when false.
        if (rotation.isCompressed()) {
            rotation.setBounds(CompactRectangleReader.read(reader).toRectangle());
        } else {
            rotation.setBounds(RectangleReader.read(reader).toRectangle());
        }
        shapes[0] = rotation;
        return true;
    }
}
