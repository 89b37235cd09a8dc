/*
 * Decodes a record into a TextStyle2 built from shapes[0]: three ints and a full rectangle in a
 * fixed order, then a point array sized by the last int. One of three point readers is picked by
 * the style's flags, and the finished object replaces shapes[0].
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.CompactPointArrayReader;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.PointArrayReader;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.RectangleReader;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.RelativePointArrayReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.c.a.i.t.shapes3.TextStyle2;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.io2.Stream;

public class CompoundOperandUpdater extends EmfPlusRecordHandler {
    @Override
    public boolean handle(Shape2[] shapes, Stream stream) {
        TextStyle2 textStyle2 = new TextStyle2(shapes[0]);
        BinaryReader reader = new BinaryReader(stream);
        // These four reads must stay in this order, because each one advances the stream; swapping
        // two would shift every later value.
        textStyle2.setFontSize(reader.readInt());
        textStyle2.lineSpacing(reader.readInt());
        textStyle2.fontWeight(RectangleReader.read(reader).toRectangle());
        textStyle2.setLineSpacing(reader.readInt());
        // isRelative is tested before isCompressed, so when both are true the relative reader
        // wins. The count comes from getLineSpacing: a stored 3 reads three points.
        if (textStyle2.isRelative()) {
            textStyle2.setFontFamily(NetArray.wrap(RelativePointArrayReader.readArray(textStyle2.getLineSpacing(), reader)));
        } else if (textStyle2.isCompressed()) {
            textStyle2.setFontFamily(NetArray.wrap(CompactPointArrayReader.readArray(textStyle2.getLineSpacing(), reader)));
        } else {
            textStyle2.setFontFamily(NetArray.wrap(PointArrayReader.readArray(textStyle2.getLineSpacing(), reader)));
        }
        shapes[0] = textStyle2;
        return true;
    }
}
