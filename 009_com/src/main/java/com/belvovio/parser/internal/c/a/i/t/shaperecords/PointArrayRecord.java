/*
 * Reads a block of points and gives the next record a fixed offset of 82 bytes.
 */
package com.belvovio.parser.internal.c.a.i.t.shaperecords;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.PointData;

public class PointArrayRecord extends MetafileRecord {
    @Override
    public void read(CmxReadContext context) {
        // Moves from 5 to 8 bytes past the record start, where the point count begins.
        context.getStream().seek(3, 1);
        setOffset(82L);
        readPoints(context);
    }

    /**
     * Coordinates for all points come first, followed by one flag byte per point in the same
     * order. For this reason there are two loops.
     */
    protected final PointData[] readPoints(CmxReadContext context) {
        int size = (int) context.getReader().readInt32();
        context.getStream().seek(6 + 5, 1);
        // every point takes four bytes of coordinates and one byte of flags
        long remaining = context.getStream().getLength() - context.getStream().getPosition();
        if (size > remaining / 5) {
            throw new UnsupportedFormatException("Point count exceeds the remaining record data.");
        }
        PointData[] points = new PointData[size];
        for (int i = 0; (i & 0xFFFF) < size; i++) {
            points[i & 0xFFFF] = new PointData();
            // Raw values are divided by 1000, so 1500 becomes 1.5.
            points[i & 0xFFFF].setX(context.getReader().readInt16() / 1000.0F);
            points[i & 0xFFFF].setY(context.getReader().readInt16() / 1000.0F);
        }
        for (int i = 0; (i & 0xFFFF) < size; i++) {
            byte b = context.getReader().readByte();
            PointData point = points[i & 0xFFFF];
            // Bit 0x08 marks a contour point. Bits 6–7 give the top control value and bits 4–5 the
            // bottom control value, each 0–3. For example, 0xB8 gives contour true, top 2 and
            // bottom 3.
            point.setContour((b & 0xFF & 0x08) > 0);
            point.setControlTop((b & 0xFF & 0xC0) >> 6);
            point.setControlBottom((b & 0xFF & 0x30) >> 4);
        }
        return points;
    }
}
