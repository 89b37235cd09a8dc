/*
 * Fills a Connector built from shapes[0] with an id, an inner index and an array of rectangles
 * whose length is that inner index, then stores the Connector in slot 0.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.CompactRectangleReader;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.RectangleReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Connector;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.io2.Stream;

public class ConditionalIndexedUpdater extends EmfPlusRecordHandler {
    @Override
    public boolean handle(Shape2[] shapes, Stream stream) {
        Connector connector = new Connector(shapes[0]);
        BinaryReader reader = new BinaryReader(stream);
        connector.setId(reader.readInt());
        connector.setInnerIndex(reader.readInt());
        // The value from getInnerIndex sizes the array, so an inner index of 2 reads two
        // rectangles. isCompressed decides whether all of them are read in compact or full form.
        if (connector.isCompressed()) {
            connector.setItems(NetArray.wrap(CompactRectangleReader.readArray(connector.getInnerIndex(), reader)));
        } else {
            connector.setItems(NetArray.wrap(RectangleReader.readArray(connector.getInnerIndex(), reader)));
        }
        shapes[0] = connector;
        return true;
    }
}
