/*
 * Reads a polygon record into a Polyline: an unsigned point count, 2 skipped bytes, a coordinate
 * pair per point, and then one raw byte per point.
 */
package com.belvovio.parser.internal.cdr.handlers;

import com.belvovio.parser.internal.core.imaging.impl.tools.parsing.DataReader;
import com.belvovio.parser.internal.core.imaging.impl.tools.parsing.ParseContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Polyline;

/**
 * Reader for polygon record
 */
public class PolygonReader extends RecordReader {

    @Override
    public void parse(DataReader reader, ParseContext context, Element2 element, int size) {
        Polyline polyline = TypeHelper.CastTo(element, Polyline.class);
        if (polyline == null)
            return;
        // read data
        int pointCount = reader.readShort() & 0xFFFF;
        int x = 1;
        int y = 2 * (context.getBitsPerPixel() == 16 ? 2 : 4);
        // Each point takes 5 bytes at 16 bits per pixel and 9 otherwise, so 50 remaining bytes at
        // other depths cap the count at 5. The cap is computed before the 2-byte skip.
        short pointSize = (short) (x + y);
        if (pointCount > reader.remaining() / pointSize)
            pointCount = (int) (reader.remaining() / pointSize);
        reader.getStream().seek(2, 1);
        DoublePoint[] points = new DoublePoint[pointCount];
        byte[] rawData = new byte[pointCount];
        for (int i = 0; i < points.length; ++i)
            points[i] = new DoublePoint(
                    reader.readCoordinate(context.getBitsPerPixel()),
                    reader.readCoordinate(context.getBitsPerPixel()));
        for (int i = 0; i < rawData.length; ++i) {
            rawData[i] = reader.readByte();
        }
        polyline.setPoints(points);
        polyline.setRawData(rawData);
    }
}
