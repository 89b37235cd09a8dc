/*
 * Abstract base that parses a bounds rectangle, a point count and that many four-byte points read
 * by readShortPoint, leaving type codes and rendering to subclasses.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.imaging.core.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.core.formats.metafile.io.ByteReader;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public abstract class PolyRecord extends BaseRecord
{
    Rectangle bounds;
    Point[] points;
    
    @Override
    public void parse(final byte[] buffer, int offset, final int length) throws ImageCodecException, IOException {
        this.bounds = ByteReader.readRectangle(buffer, offset);
        final int countOffset = offset + 16;
        final int count = ByteReader.readInt(buffer, countOffset);
        offset = countOffset + 4;
        // After 16 bytes of bounds and 4 of count, length minus 20 bytes remain; the product is
        // taken as a long so a huge count can't wrap, e.g. a 36-byte payload allows at most 4
        // points.
        if (count < 0 || (long) count * 4 > length - 20) {
            throw new IOException("Error reading points");
        }
        this.points = new Point[count];
        for (int i = 0; i < count; ++i) {
            this.points[i] = ByteReader.readShortPoint(buffer, offset);
            offset += 4;
        }
    }
}
