/*
 * Reads floating-point coordinates: one PointF, or an array of them sized by count.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.api.engine.imaging.conversion.NumericConverter;
import com.belvovio.parser.internal.drawing2.PointF;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;

public class PointArrayReader {
    
    /**
     * Two floats are read, x then y; Java evaluates arguments left to right, so this order holds.
     */
    public static PointF readPoint(BinaryReader reader) {
        return new PointF(
                reader.readFloat(),
                reader.readFloat());
    }

    public static PointF[] readPoints(int count, BinaryReader reader) {

        PointF[] temp = (PointF[])SystemArray.unwrap(SystemArray.createInstance(NumericConverter.typeOf(PointF.class), count));

        // Each element takes two readFloat calls, so count 4 consumes eight floats.
        for (int i = 0; i < temp.length; i++) {
            PointF point = new PointF(reader.readFloat(), reader.readFloat());
            point.copyTo(temp[i]);
        }

        return temp;
    }
}
