/*
 * Parses a bounding rectangle, a group count, a total point count, one count per group and then
 * every group's 4-byte short points. Every count is validated against the record length before
 * reading, and the per-group counts must equal the declared total; subclasses draw the polygons.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.metafile.io.ByteReader;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public abstract class PolyPolygonRecord extends BaseRecord {
	Rectangle bounds;
	int pointCount;
	Point[][] polygons;
	
	@Override
	public void parse(byte[] data, int offset, int length) throws ImageCodecException, IOException {
        bounds = ByteReader.readRectangle(data, offset);
        offset += 16;

        int numPolygons = ByteReader.readInt(data, offset);
        offset += 4;

        pointCount = ByteReader.readInt(data, offset);
        offset += 4;

        if (numPolygons < 0 || numPolygons > (length - 24) / 4)
        	throw new IOException("Can't read PolyPoly");

        polygons = new Point[numPolygons][];

        // Same budget as PolyPolygonFloatRecord, but at 4 bytes per short point: length 64 with 2
        // groups gives (64-24-8)/4 = 8.
        int maxPoints = (length - 24 - 4 * numPolygons) / 4;
        int total = 0;
        for (int i = 0; i < numPolygons; i++)
        {
            int ptsCount = ByteReader.readInt(data, offset);
            offset += 4;
            if (ptsCount < 0 || ptsCount > maxPoints - total)
            	throw new IOException("Can't read PolyPoly");
            polygons[i] = new Point[ptsCount];
            total += ptsCount;
        }
        // A declared total that differs from the per-group sum is rejected, so the header and the
        // counts must agree.
        if (total != pointCount)
        	throw new IOException("Can't read PolyPoly");

        for (int i = 0; i < polygons.length; i++)
        {
            for (int p = 0; p < polygons[i].length; p++)
            {
                // Points are read group by group in the order of their counts, 4 bytes each.
                polygons[i][p] = com.belvovio.parser.internal.metafile.io.ByteReader.readShortPoint(data, offset);
                offset += 4;
            }
        }
	}
}
