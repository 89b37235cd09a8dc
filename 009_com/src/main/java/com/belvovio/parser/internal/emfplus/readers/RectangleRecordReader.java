/*
 * Reads rectangles stored as four floats each: one ValueBuffer, or an array of them sized by
 * count.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.api.engine.imaging.conversion.NumericConverter;
import com.belvovio.parser.internal.drawing2.ValueBuffer;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;

public class RectangleRecordReader {
    
    public static ValueBuffer readRectangle(BinaryReader reader) {

        ValueBuffer valueBuffer = new ValueBuffer();

        // The order is x, y, width, height, one float each, and these setters must follow the
        // stream order.
        valueBuffer.setX(reader.readFloat());
        valueBuffer.setY(reader.readFloat());
        valueBuffer.setWidth(reader.readFloat());
        valueBuffer.setHeight(reader.readFloat());

        return valueBuffer;
    }

    public static ValueBuffer[] readRectangles(int count, BinaryReader reader) {

        ValueBuffer[] temp = (ValueBuffer[])SystemArray.unwrap(SystemArray.createInstance(NumericConverter.typeOf(ValueBuffer.class), count));

        // Same layout, passed straight to the constructor in that order; each element costs four
        // readFloat calls, so count 3 consumes twelve.
        for (int i = 0; i < temp.length; i++) {
            ValueBuffer rectangle = new ValueBuffer(reader.readFloat(), reader.readFloat(), reader.readFloat(), reader.readFloat());
            rectangle.copyTo(temp[i]);
        }

        return temp;
    }
}
