/*
 * Reads two ints into a Border built from shapes[0], then a point array whose element count is the
 * second int, and puts the Border back in slot 0.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.CompactPointArrayReader;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.PointArrayReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Border;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.io2.Stream;

public class ConditionalDualUpdater extends EmfPlusRecordHandler {
    @Override
    public boolean handle(Shape2[] shapes, Stream stream) {
        Border border = new Border(shapes[0]);
        BinaryReader reader = new BinaryReader(stream);
        border.setLeftWidth(reader.readInt());
        border.setRightWidth(reader.readInt());
        // getRightWidth supplies the array length: if the second int was 4, four points are read.
        // They are in compact form when isCompressed is true and in full form otherwise.
        if (border.isCompressed()) {
            border.setPoints(NetArray.wrap(CompactPointArrayReader.readArray(border.getRightWidth(), reader)));
        } else {
            border.setPoints(NetArray.wrap(PointArrayReader.readArray(border.getRightWidth(), reader)));
        }
        shapes[0] = border;
        return true;
    }
}
