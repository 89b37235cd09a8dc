/*
 * Reads an int id and then one rectangle into an Outline built from shapes[0], and puts the
 * Outline in slot 0.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.CompactRectangleReader;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.RectangleReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Outline;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class OptionalOperandUpdater extends EmfPlusRecordHandler {
    @Override
    public boolean handle(Shape2[] shapes, Stream stream) {
        Outline outline = new Outline(shapes[0]);
        BinaryReader reader = new BinaryReader(stream);
        outline.setId(reader.readInt());
        // isCompressed chooses the rectangle form: compact when true, full otherwise. Either way
        // exactly one rectangle follows the id, and nothing more is read.
        if (outline.isCompressed()) {
            outline.setBounds(CompactRectangleReader.read(reader).toRectangle());
        } else {
            outline.setBounds(RectangleReader.read(reader).toRectangle());
        }
        // If either read throws, this line is skipped and shapes[0] still holds the original
        // shape.
        shapes[0] = outline;
        return true;
    }
}
