/*
 * Reads one PathElement: an integer type followed by data whose form that type selects. Types 1 to
 * 5 are read by LineRecordReader with an argument one less than the type. Type 268435456 reads a
 * rectangle, and type 268435457 reads a color table.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.ElementData;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.PathElement;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.RectangleElement;

class ElementReader {

    public static PathElement readElement(BinaryReader reader) {
        PathElement instance = new PathElement();
        instance.setType(reader.readInt());
        ElementData record = null;
        // Any other type reads no further bytes and leaves the element's data null.
        switch (instance.getType()) {
            case 1:
                record = new LineRecordReader(0).readLine(reader);
                break;
            case 2:
                record = new LineRecordReader(1).readLine(reader);
                break;
            case 3:
                // Example: type 3 maps to LineRecordReader(2).
                record = new LineRecordReader(2).readLine(reader);
                break;
            case 4:
                record = new LineRecordReader(3).readLine(reader);
                break;
            case 5:
                record = new LineRecordReader(4).readLine(reader);
                break;
            case 268435456:
                // The rectangle record is wrapped in a RectangleElement so that it fits the
                // ElementData slot.
                RectangleElement region = new RectangleElement();
                region.setRectangle(RectangleRecordReader.readRectangle(reader));
                record = region;
                break;
            case 268435457:
                record = ColorTableReader.readColorTable(reader);
                break;
        }
        instance.setData(record);
        return instance;
    }
}
