/*
 * Reads a path record into a Path: a point count formed from two shorts, then a coordinate pair
 * per point, then one raw byte per point.
 */
package com.belvovio.parser.internal.cdr.handlers;

import com.belvovio.parser.internal.core.imaging.impl.tools.parsing.DataReader;
import com.belvovio.parser.internal.core.imaging.impl.tools.parsing.ParseContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Path;

/**
 * Reader for path record
 */
public class PathReader extends RecordReader {

    @Override
    public void parse(DataReader reader, ParseContext context, Element2 element, int size) {
        Path record = TypeHelper.CastTo(element, Path.class);
        if (record == null)
            return;
        // read data
        reader.getStream().seek(4, 1);
        short x = reader.readShort();
        short y = reader.readShort();
        // The two shorts are added and masked to 16 bits, so 3 and 4 give 7 points.
        int pointCount = (x + y) & 0xFFFF;
        x = 1;
        y = (short) (2 * (context.getBitsPerPixel() == 16 ? 2 : 4));
        // Each point takes 5 bytes at 16 bits per pixel and 9 otherwise. The 16 bytes skipped
        // below are subtracted first, so 61 remaining bytes at 16 bits allow at most 9 points, and
        // fewer than 16 bytes allow none.
        short pointSize = (short) (y + x);
        long pointsSize = reader.remaining();
        if (pointsSize < 16)
            pointCount = 0;
        else {
            if (pointCount > (pointsSize - 16) / pointSize)
                pointCount = (int) ((pointsSize - 16) / pointSize);
        }
        reader.getStream().seek(16, 1);
        DoublePoint[] points = new DoublePoint[pointCount];
        byte[] rawData = new byte[pointCount];
        for (int i = 0; i < points.length; ++i)
            points[i] = new DoublePoint(
                    reader.readCoordinate(context.getBitsPerPixel()),
                    reader.readCoordinate(context.getBitsPerPixel()));
        // The points and raw-byte arrays share one length, so index i in each refers to the same
        // point.
        for (int i = 0; i < rawData.length; ++i) {
            rawData[i] = reader.readByte();
        }
        record.setRawData(rawData);
        record.setPoints(points);
    }
}
