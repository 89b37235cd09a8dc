/*
 * Base for records holding a bounds rectangle and a list of 8-byte points. read validates the
 * count against the record size and fills points; subclasses only add a type code and decide how
 * to render points. getSize and writeTo follow the layout read consumes: 16-byte bounds, a 4-byte
 * count, then the points.
 */
package com.belvovio.parser.internal.metafile.records2;

import com.belvovio.parser.internal.common.graphics.imaging.metafile.codec.ByteCodec;
import com.belvovio.parser.internal.common.graphics.imaging.metafile.errors.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public abstract class PointsRecordBase extends BaseRecord {
    Rectangle bounds;
    Point[] points;

    @Override
    public void read(byte[] pBuffer, int pOffset, int pSize) throws FormatException2, IOException {
        bounds = ByteCodec.readRect(pBuffer, pOffset);
        pOffset += 16;

        int count = ByteCodec.readInt(pBuffer, pOffset);
        pOffset += 4;

        // The long multiply keeps a huge count from overflowing; with pSize 36 at most 2 points
        // fit, since 2 * 8 = 16 = 36 - 20.
        if (count < 0 || (long) count * 8 > pSize - 20L) {
            throw new IOException("Error reading points");
        }

        points = new Point[count];
        for (int i = 0; i < count; i++) {
            points[i] = ByteCodec.readPoint(pBuffer, pOffset);
            pOffset += 8;
        }
    }

    @Override
    public int getSize() {
        // A record with no points array reports 20 bytes, the bounds plus the count.
        return 20 + (points != null ? points.length : 0) * 8;
    }

    @Override
    public int writeTo(byte[] pData, int pOffset) {
        // Taken from the array, so the count written always matches the points that follow.
        int count = points != null ? points.length : 0;

        ByteCodec.writeRect(pData, pOffset, bounds);
        pOffset += 16;

        ByteCodec.writeInt(pData, pOffset, count);
        pOffset += 4;

        for (int i = 0; i < count; i++) {
            ByteCodec.writePoint(pData, pOffset, points[i]);
            pOffset += 8;
        }

        return pOffset;
    }
}
