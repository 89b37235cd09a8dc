/*
 * Reads a curve record into a CdrIndexedList: a point count, then one coordinate pair per point,
 * then one int index per point. These are stored as the list's entries and indices.
 */
package com.belvovio.parser.internal.cdr.handlers;

import com.belvovio.parser.internal.core.imaging.impl.tools.parsing.DataReader;
import com.belvovio.parser.internal.core.imaging.impl.tools.parsing.ParseContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrIndexedList;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;

/**
 * Reader for curve record
 */
public class CurveReader extends RecordReader {

    @Override
    public void parse(DataReader reader, ParseContext context, Element2 element, int size) {
        CdrIndexedList record = TypeHelper.CastTo(element, CdrIndexedList.class);
        if (record == null)
            return;
        int pointCount = reader.readShort() & 0xFFFF;
        int x = 1;
        // Each point takes 8 bytes when bits per pixel is 16 and 12 otherwise. With 100 bytes
        // remaining at 16 bits, the count is capped at 12.
        int y = 2 * (context.getBitsPerPixel() == 16 ? 2 : 4);
        short pointSize = (short) (y + x + 3);
        if (pointCount > reader.remaining() / pointSize)
            pointCount = (int) (reader.remaining() / pointSize);
        reader.getStream().seek(4, 1);
        DoublePoint[] points = new DoublePoint[pointCount];
        int[] indices = new int[pointCount];
        // All points are read before any index, so points and indices lie in the stream as two
        // consecutive blocks of equal count.
        for (int i = 0; i < points.length; ++i)
            points[i] = new DoublePoint(
                    reader.readCoordinate(context.getBitsPerPixel()),
                    reader.readCoordinate(context.getBitsPerPixel()));
        for (int i = 0; i < indices.length; ++i)
            indices[i] = reader.readInt();
        record.setIndices(indices);
        record.setEntries(points);
    }
}
