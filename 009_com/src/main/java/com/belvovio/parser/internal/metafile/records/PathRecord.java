/*
 * Parses a path whose coordinates are 8-byte points followed by one type byte per point, and fills
 * the arrays that PathRecordBase turns into a GeneralPath.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.metafile.io.ByteReader;
import java.awt.Point;
import java.io.IOException;

public final class PathRecord extends PathRecordBase {
    @Override
    public void parse(byte[] data, int offset, int length) throws ImageCodecException, IOException {
        bounds = ByteReader.readRectangle(data, offset);
        offset += 16;

        int pointCount = ByteReader.readInt(data, offset);
        offset += 4;

        // Each point costs 9 bytes after the 20-byte header, 8 for coordinates and 1 for its type,
        // so length 56 allows at most 4 points.
        if (pointCount < 0 || pointCount > (length - 20) / 9)
            throw new IOException("Error reading points");

        types = new byte[pointCount];
        points = new Point[pointCount];

        for (int i = 0; i < pointCount; i++) {
            points[i] = ByteReader.readPoint(data, offset);
            offset += 8;
        }

        // The type bytes are stored as one block after all the points; they are not interleaved
        // with them.
        for (int i = 0; i < pointCount; i++) {
            types[i] = data[offset];
            offset ++;
        }
    }

    @Override
    public int getRecordType() {
        return 56;
    }
}
