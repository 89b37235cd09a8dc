/*
 * Reads a point stored as two floats, x first and then y, from the reader's current position.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p573.DataReader;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.Point2;

public final class PointCodec {
    public static Point2 readPoint(DataReader loader) {
        Point2 outPoint = new Point2();
        outPoint.setX(loader.readFloat());
        outPoint.setY(loader.readFloat());
        return outPoint;
    }
}
