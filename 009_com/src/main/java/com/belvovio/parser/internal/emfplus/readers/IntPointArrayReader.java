/*
 * Reads count points stored as pairs of ints into a Point2 array sized by count.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.api.engine.imaging.conversion.NumericConverter;
import com.belvovio.parser.internal.drawing2.Point2;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;

public class IntPointArrayReader {
    
    public static Point2[] readPoints(int count, BinaryReader reader) {

        Point2[] temp = (Point2[])SystemArray.unwrap(SystemArray.createInstance(NumericConverter.typeOf(Point2.class), count));

        // Each element takes two readInt calls, x first and then y, so count 3 consumes six ints.
        for (int i = 0; i < temp.length; i++) {
            Point2 point = new Point2(reader.readInt(), reader.readInt());
            point.copyTo(temp[i]);
        }

        return temp;
    }
}
