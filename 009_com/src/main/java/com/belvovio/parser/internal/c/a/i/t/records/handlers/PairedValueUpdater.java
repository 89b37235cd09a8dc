/*
 * Reads an int id, two floats for the start and sweep angles, and a rectangle into a Size2 built
 * from shapes[0], then stores the Size2 in slot 0.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.CompactRectangleReader;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.RectangleReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Size2;
import com.belvovio.parser.internal.io2.Stream;

public class PairedValueUpdater extends EmfPlusRecordHandler {
    @Override
    public boolean handle(Shape2[] shapes, Stream stream) {
        Size2 size2 = new Size2(shapes[0]);
        BinaryReader reader = new BinaryReader(stream);
        size2.setId(reader.readInt());
        size2.setStartAngle(reader.readFloat());
        size2.setSweepAngle(reader.readFloat());
        // The flag is checked after all three scalar fields are read, so the rectangle is the last
        // item consumed. isCompressed true means compact form, false means full.
        if (size2.isCompressed()) {
            size2.setBounds(CompactRectangleReader.read(reader).toRectangle());
        } else {
            size2.setBounds(RectangleReader.read(reader).toRectangle());
        }
        shapes[0] = size2;
        return true;
    }
}
