/*
 * Parses the compact form of a path, in which each point is a 4-byte short point read by
 * readShortPoint, followed by one block of type bytes for PathRecordBase.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.metafile.io.ByteReader;
import java.awt.Point;
import java.io.IOException;

public final class PathRecordShort extends PathRecordBase
{
    @Override
    public void parse(final byte[] data, int pos, final int recordSize) throws ImageCodecException, IOException
    {
        bounds = ByteReader.readRectangle(data, pos);
        pos += 16;

        int pointCount = ByteReader.readInt(data, pos);
        pos += 4;

        // Each point costs 5 bytes after the 20-byte header, 4 for coordinates and 1 for its type,
        // so recordSize 45 allows at most 5 points.
        if (pointCount < 0 || pointCount > (recordSize - 20) / 5)
            throw new IOException("Error reading points");

        types = new byte[pointCount];
        points = new Point[pointCount];

        for (int i = 0; i < pointCount; i++)
        {
            points[i] = com.belvovio.parser.internal.metafile.io.ByteReader.readShortPoint(data, pos);
            pos += 4;
        }

        for (int i = 0; i < pointCount; i++)
        {
            types[i] = data[pos];
            pos++;
        }
    }

    @Override
    public int getRecordType() {
        return 92;
    }


}
