/*
 * Reads one rectangle from the stream and passes it to copyFillStyleTo on a FillStyle built from
 * shapes[0], then stores that FillStyle back in slot 0.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.CompactRectangleReader;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.RectangleReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.shapes3.FillStyle;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class ChoiceOperandUpdater extends EmfPlusRecordHandler {
    @Override
    public boolean handle(Shape2[] shapes, Stream stream) {
        FillStyle fillStyle = new FillStyle(shapes[0]);
        BinaryReader reader = new BinaryReader(stream);
        // isLocked alone chooses the encoding: true reads the compact rectangle form, false the
        // full one. Nothing else is read, so the stream moves past exactly one rectangle.
        if (fillStyle.isLocked()) {
            fillStyle.copyFillStyleTo(CompactRectangleReader.read(reader).toRectangle());
        } else {
            fillStyle.copyFillStyleTo(RectangleReader.read(reader).toRectangle());
        }
        shapes[0] = fillStyle;
        return true;
    }
}
