/*
 * Reads a target count and then that many rectangles into a Hyperlink built from shapes[0], which
 * replaces the original shape in slot 0.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.CompactRectangleReader;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.RectangleReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Hyperlink;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.io2.Stream;

public class ConditionalOperandConverter extends EmfPlusRecordHandler {
    @Override
    public boolean handle(Shape2[] shapes, Stream stream) {
        Hyperlink hyperlink = new Hyperlink(shapes[0]);
        BinaryReader reader = new BinaryReader(stream);
        hyperlink.setTargetCount(reader.readInt());
        // With a count of 0 the array reader is still called, with zero as its length. The whole
        // array goes through one reader call, so every rectangle in a record shares one form,
        // compact when isCompressed is true.
        if (hyperlink.isCompressed()) {
            hyperlink.setLinkTarget(NetArray.wrap(CompactRectangleReader.readArray(hyperlink.getTargetCount(), reader)));
        } else {
            hyperlink.setLinkTarget(NetArray.wrap(RectangleReader.readArray(hyperlink.getTargetCount(), reader)));
        }
        shapes[0] = hyperlink;
        return true;
    }
}
