/*
 * Holds one list of points and its byte layout for the record types that extend it: a 16-bit point
 * count followed by 4 bytes per point. Subclasses supply the type code and the drawing. points is
 * null until read or the array constructor sets it.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes2;

import com.belvovio.parser.internal.imaging.formats.graphics.wmf.exceptions.FormatException2;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.io.ByteCodec;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.records.BaseRecord;
import java.awt.Point;
import java.io.IOException;

public abstract class PointArrayRecord extends BaseRecord {
    protected PointArrayRecord() {
    }

    protected PointArrayRecord(Point[] points) {
        this.points = points;
    }

    protected Point[] points;


    @Override
    public void read(byte[] data, int index, int size) throws FormatException2, IOException {
        // The count is unsigned, so it ranges from 0 to 65535, and a count of 0 gives an empty
        // array.
        int pointNumber = ByteCodec.readUnsignedShort(data, index);
        index += 2;
        points = new Point[pointNumber];
        for (int i = 0; i < pointNumber; i++) {

            points[i] = ByteCodec.readPoint(data, index);
            index += 4;
        }
    }

    @Override
    public int getSize() {
        // Three points give 2 + 3 * 4 = 14 bytes.
        return 2 + points.length * 4;
    }

    @Override
    public int write(byte[] data, int index) {
        ByteCodec.writeShort(data, index, (short) points.length);
        index += 2;
        for (int i = 0; i < points.length; i++) {
            ByteCodec.writePoint(data, index, points[i]);
            index += 4;
        }
        return index;
    }
}
