/*
 * Parses a bounding rectangle and a counted list of 8-byte points for several drawing records;
 * each subclass only chooses the canvas call and the type code.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.metafile.io.ByteReader;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public abstract class BoundedPointsRecord extends BaseRecord {
	Rectangle bounds;
	Point[] points;
	
	@Override
	public void parse(byte[] data, int offset, int length) throws ImageCodecException, IOException {
        bounds = ByteReader.readRectangle(data, offset);
        offset += 16;
        int pointCount = ByteReader.readInt(data, offset);
        offset += 4;
        
        // A 20-byte header comes before the points, which take 8 bytes each, so length 52 allows
        // at most (52-20)/8 = 4 points; the check runs before the array is allocated.
        if (pointCount < 0 || pointCount > (length - 20) / 8)
        	throw new IOException("Error reading points");
        
        points = new Point[pointCount];
        for (int i = 0; i < pointCount; i++)
        {
            points[i] = ByteReader.readPoint(data, offset);
            offset += 8;
        }
	}
}
