/*
 * Reads two ints and two rectangles into a LineStyle built from shapes[0], storing them as
 * opacity, width, source bounds and destination bounds, then places the LineStyle in slot 0.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.CompactRectangleReader;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.RectangleReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.shapes3.LineStyle;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class PairedOperandUpdater extends EmfPlusRecordHandler {
    @Override
    public boolean handle(Shape2[] shapes, Stream stream) {
        LineStyle lineStyle = new LineStyle(shapes[0]);
        BinaryReader reader = new BinaryReader(stream);
        lineStyle.setOpacity(reader.readInt());
        lineStyle.setWidth(reader.readInt());
        // The source rectangle is always read in full form. Only the destination rectangle after
        // it can switch to compact form, which it does when isVisible is true.
        lineStyle.setSourceBounds(RectangleReader.read(reader).toRectangle());
        if (lineStyle.isVisible()) {
            lineStyle.setDestinationBounds(CompactRectangleReader.read(reader).toRectangle());
        } else {
            lineStyle.setDestinationBounds(RectangleReader.read(reader).toRectangle());
        }
        shapes[0] = lineStyle;
        return true;
    }
}
