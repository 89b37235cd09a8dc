/*
 * Reads a stroke record into a Stroke2 built from shapes[0]: an int style, a float width and an
 * int count, then a point array of that count. The Stroke2 is then stored in slot 0.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.CompactPointArrayReader;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.PointArrayReader;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.RelativePointArrayReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Stroke2;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.io2.Stream;

public class FlaggedOperandUpdater extends EmfPlusRecordHandler {
    @Override
    public boolean handle(Shape2[] shapes, Stream stream) {
        Stroke2 stroke2 = new Stroke2(shapes[0]);
        BinaryReader reader = new BinaryReader(stream);
        stroke2.setStrokeStyle(reader.readInt());
        stroke2.setStrokeWidth(reader.readFloat());
        stroke2.setStrokeCount(reader.readInt());
        // The three encodings are tested in order: isSmooth selects relative points, otherwise
        // isFilled selects compact points, otherwise full points are read. If both flags are true,
        // the relative reader is used. A count of 5 reads five points in whichever form is chosen.
        if (stroke2.isSmooth()) {
            stroke2.setStrokePoints(NetArray.wrap(RelativePointArrayReader.readArray(stroke2.getStrokeCount(), reader)));
        } else if (stroke2.isFilled()) {
            stroke2.setStrokePoints(NetArray.wrap(CompactPointArrayReader.readArray(stroke2.getStrokeCount(), reader)));
        } else {
            stroke2.setStrokePoints(NetArray.wrap(PointArrayReader.readArray(stroke2.getStrokeCount(), reader)));
        }
        shapes[0] = stroke2;
        return true;
    }
}
