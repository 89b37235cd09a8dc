/*
 * Reads and writes a path whose points are stored as 8-byte pairs, followed by one type byte per
 * point. read checks the count against the record size, then fills points and pointTypes, which
 * PathRecordBase turns into a shape. getSize and writeTo use the same layout: 16-byte bounds, a
 * 4-byte count, all points, then all type bytes.
 */
package com.belvovio.parser.internal.metafile.records2;

import com.belvovio.parser.internal.common.graphics.imaging.metafile.codec.ByteCodec;
import com.belvovio.parser.internal.common.graphics.imaging.metafile.errors.FormatException2;
import java.awt.Point;
import java.io.IOException;

public final class PathRecord extends PathRecordBase {
    @Override
    public void read(byte[] pBuffer, int pOffset, int pSize) throws FormatException2, IOException {
        bounds = ByteCodec.readRect(pBuffer, pOffset);
        pOffset += 16;

        int count = ByteCodec.readInt(pBuffer, pOffset);
        pOffset += 4;

        // Each entry costs 8 point bytes plus 1 type byte, and the long multiply avoids int
        // overflow; with pSize 47 a count of 3 fits (27 ≤ 27) but 4 does not.
        if (count < 0 || (long) count * 9 > pSize - 20L) {
            throw new IOException("Error reading path");
        }

        pointTypes = new byte[count];

        points = new Point[count];
        for (int i = 0; i < count; i++) {
            points[i] = ByteCodec.readPoint(pBuffer, pOffset);
            pOffset += 8;
        }

        // Type bytes follow all of the points, not each one, so this loop starts where the point
        // loop stopped.
        for (int i = 0; i < count; i++) {
            pointTypes[i] = pBuffer[pOffset];
            pOffset++;
        }
    }

    /**
     * Returns EMF type.
     *
     * @return EMF type.
     */
    @Override
    public int getType() {
        return 56;
    }

    @Override
    public int getSize() {
        // A record with no points array reports 20 bytes, the bounds plus the count.
        return 20 + (points != null ? points.length : 0) * 9;
    }

    @Override
    public int writeTo(byte[] pData, int pOffset) {
        ByteCodec.writeRect(pData, pOffset, bounds);
        pOffset += 16;

        // Uses the array length rather than a stored count, so the count written always matches
        // the points that follow.
        int count = points != null ? points.length : 0;

        ByteCodec.writeInt(pData, pOffset, count);
        pOffset += 4;

        for (int i = 0; i < count; i++) {
            ByteCodec.writePoint(pData, pOffset, points[i]);
            pOffset += 8;
        }

        for (int i = 0; i < count; i++) {
            pData[pOffset] = pointTypes[i];
            pOffset++;
        }

        return pOffset;
    }
}
