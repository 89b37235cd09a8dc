/*
 * Base for records holding several polygons of 4-byte short points: a 16-byte bounds, a polygon
 * count, a total point count, one size per polygon, then every point in order. read first checks
 * the counts against the record size, then reads the per-polygon sizes, making sure they never
 * exceed and finally add up to the total, and only then reads the points into the jagged array.
 * getSize and writeTo follow the same layout.
 */
package com.belvovio.parser.internal.metafile.records2;

import com.belvovio.parser.internal.common.graphics.imaging.metafile.codec.ByteCodec;
import com.belvovio.parser.internal.common.graphics.imaging.metafile.errors.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public abstract class PolyPolygonRecordBase extends BaseRecord {
    Rectangle bounds;
    /**
     * Total points across all polygons; read requires it to equal the sum of the per-polygon
     * sizes.
     */
    int pointCount;
    Point[][] polygons;

    @Override
    public void read(byte[] pBuffer, int pOffset, int pSize) throws FormatException2, IOException {
        bounds = ByteCodec.readRect(pBuffer, pOffset);
        pOffset += 16;

        int count = ByteCodec.readInt(pBuffer, pOffset);
        pOffset += 4;

        pointCount = ByteCodec.readInt(pBuffer, pOffset);
        pOffset += 4;

        // Each polygon costs a 4-byte size and each point 4 bytes, after a 24-byte header; with
        // long math, 2 polygons and 7 points need 8 + 28 = 36 bytes, so pSize must be at least 60.
        if (count < 0 || pointCount < 0 || (long) count * 4 + (long) pointCount * 4 > pSize - 24L) {
            throw new IOException("Can't read PolyPoly");
        }

        polygons = new Point[count][];

        int pointsCountCheck = 0;
        for (int i = 0; i < count; i++) {
            int pointsCount = ByteCodec.readInt(pBuffer, pOffset);
            pOffset += 4;
            // Compares against what is left of the total rather than adding, so a running sum past
            // pointCount is caught without overflowing int.
            if (pointsCount < 0 || pointsCount > pointCount - pointsCountCheck) {
                throw new IOException("Can't read PolyPoly");
            }
            polygons[i] = new Point[pointsCount];
            pointsCountCheck += pointsCount;
        }

        // Sizes that stop short of the total are rejected too, so the point loop below reads
        // exactly pointCount points.
        if (pointsCountCheck != pointCount) {
            throw new IOException("Can't read PolyPoly");
        }

        // Points are stored one polygon after another, in the order of the sizes just read.
        for (int i = 0; i < polygons.length; i++) {
            for (int j = 0; j < polygons[i].length; j++) {
                polygons[i][j] = ByteCodec.readShortPoint(pBuffer, pOffset);
                pOffset += 4;
            }
        }
    }

    @Override
    public int getSize() {
        // Six ints of header (bounds plus two counts), one int per polygon, and four bytes per
        // point: 2 polygons of 3 and 4 points give 8 * 4 + 28 = 60.
        return (6 + (polygons != null ? polygons.length : 0)) * 4 + pointCount * 4;
    }

    @Override
    public int writeTo(byte[] pData, int pOffset) {
        ByteCodec.writeRect(pData, pOffset, bounds);
        pOffset += 16;

        // Writes the polygon count from the array length, while the total point count comes from
        // the stored field.
        ByteCodec.writeInt(pData, pOffset, polygons.length);
        pOffset += 4;

        ByteCodec.writeInt(pData, pOffset, pointCount);
        pOffset += 4;

        for (int i = 0; i < polygons.length; i++) {
            ByteCodec.writeInt(pData, pOffset, polygons[i].length);
            pOffset += 4;
        }

        for (int i = 0; i < polygons.length; i++) {
            for (int j = 0; j < polygons[i].length; j++) {
                ByteCodec.writeShortPoint(pData, pOffset, polygons[i][j]);
                pOffset += 4;
            }
        }

        return pOffset;
    }
}
