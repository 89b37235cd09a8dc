/*
 * Reads a record's array of rectangles into an ArrayData, at either four bytes or four floats per
 * rectangle, and puts it in place of the caller's generic record in the one-element array.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.api.imaging.metafiles.records.ArrayData;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.io2.Stream;

public class ArrayParser extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] recordRef, Stream stream) {
        // The rectangle count comes from the record's own length, so nothing is read from the
        // stream before the loops.
        ArrayData record = new ArrayData(recordRef[0]);
        BinaryReader reader = new BinaryReader(stream);
        Rectangle2[] arr = (Rectangle2[])NetArray.getSource(NetArray.createArray(TypeHelper.EmfAdapter( Rectangle2.class), record.getLength()));
        // The compressed form holds four bytes per rectangle (x, y, width, height), each passed
        // through TypeHelper.alignValue with 6. The other form holds four floats, so three
        // rectangles take 12 bytes or 48 bytes.
        if (record.isCompressed())
            for (int i = 0; i < arr.length; i++) {
                arr[i].setX(TypeHelper.alignValue(Byte.valueOf(reader.readByte()), 6));
                arr[i].setY(TypeHelper.alignValue(Byte.valueOf(reader.readByte()), 6));
                arr[i].setWidth(TypeHelper.alignValue(Byte.valueOf(reader.readByte()), 6));
                arr[i].setHeight(TypeHelper.alignValue(Byte.valueOf(reader.readByte()), 6));
            }
        else
            for (int i = 0; i < arr.length; i++) {
                arr[i].setX(reader.readFloat());
                arr[i].setY(reader.readFloat());
                arr[i].setWidth(reader.readFloat());
                arr[i].setHeight(reader.readFloat());
            }

        record.setElements(arr);
        // The caller gets the new record back through slot 0.
        recordRef[0] = record;
        return true;
    }
}
