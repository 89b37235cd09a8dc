/*
 * Reads rectangles whose four coordinates are stored as 16-bit values: one as a ValueBuffer, or an
 * array of Bounds sized by count.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.api.engine.imaging.conversion.NumericConverter;
import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.ValueBuffer;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;

public class RectangleArrayReader {
    
    /// <summary>
    /// Reads a rectangle stored as four 16-bit values
    /// </summary>
    public static ValueBuffer readRectangleFromShorts(BinaryReader reader) {
        // The arguments are evaluated left to right, so the four shorts reach the constructor in
        // stream order.
        return new ValueBuffer(reader.readShort(), reader.readShort(), reader.readShort(), reader.readShort());
    }

    public static Bounds[] readRectangles(int count, BinaryReader reader) {

        Bounds[] temp = (Bounds[])SystemArray.unwrap(SystemArray.createInstance(NumericConverter.typeOf(Bounds.class), count));

        for (int i = 0; i < temp.length; i++) {
            // Each element takes four readShort calls, so count 2 consumes eight shorts; the new
            // Bounds is passed to copyTo with the array element as its target.
            Bounds rectangle = new Bounds(reader.readShort(), reader.readShort(), reader.readShort(), reader.readShort());
            rectangle.copyTo(temp[i]);
        }

        return temp;
    }
}
