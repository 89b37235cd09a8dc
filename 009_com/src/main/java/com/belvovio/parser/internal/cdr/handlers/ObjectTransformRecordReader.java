/*
 * Reads a ShapeStyle from a layout that depends on the version: a start point, a level value and,
 * from version 600 on, an end point plus a list of stops with one flag byte each. The start point
 * goes to setFillStyle, the end point to setOutlineStyle and the level to setLevel. Before version
 * 600 the end point stays at zero and no stops are set.
 */
package com.belvovio.parser.internal.cdr.handlers;

import static com.belvovio.parser.internal.core.common.graphics.readers.util.Casts.as;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;
import com.belvovio.parser.internal.core.common.graphics.readers.parsing.DataReader;
import com.belvovio.parser.internal.core.common.graphics.readers.parsing.ParseContext;
import com.belvovio.parser.internal.cdr.style.ShapeStyle;
import com.belvovio.parser.internal.io2.Stream;

public class ObjectTransformRecordReader extends RecordReader {
    @Override
    public void parse(DataReader reader, ParseContext context, Element2 element, int recEndPos) {
        ShapeStyle s = as(element, ShapeStyle.class);
        if (s == null) return;

        Stream stream = reader.getStream();
        double startPointX;
        double startPointY;
        double endPointX;
        double endPointY;
        int z;

        if (context.getVersion() < 600) {
            startPointX = reader.readCoordinate(context.getCoordinateSize());
            startPointY = reader.readCoordinate(context.getCoordinateSize());
            endPointX = 0;
            endPointY = 0;

            // Versions below 400 have two more bytes ahead of the eight bytes that every version
            // below 600 skips.
            if (context.getVersion() < 400) stream.seek(2L, 1);
            stream.seek(8L, 1);

            z = reader.readIntOfSize(context.getCoordinateSize());

            stream.seek(20L, 1);
        } else {
            startPointX = reader.readCoordinate(context.getCoordinateSize());
            startPointY = reader.readCoordinate(context.getCoordinateSize());
            endPointX = reader.readCoordinate(context.getCoordinateSize());
            endPointY = reader.readCoordinate(context.getCoordinateSize());

            stream.seek(16L, 1);
            stream.seek(16L, 1);

            z = reader.readIntOfSize(context.getCoordinateSize());

            if (context.getVersion() < 800) stream.seek(8L, 1);
            else if (context.getVersion() < 900) stream.seek(12L, 1);
            else stream.seek(20L, 1);

            int numStops = reader.readShort();
            stream.seek(2L, 1);


            int sizeOfCoord = context.getCoordinateSize() == 16 ? 2 : 4;
            // Each stop is two coordinates plus a flag byte: 2*2+1 = 5 bytes for 16-bit
            // coordinates, and 2*4+1 = 9 otherwise.
            short stopSize = (short) (2 * sizeOfCoord + 1);

            // With 45 bytes remaining and 9-byte stops, at most 5 stops are read, even if the
            // stored count says more.
            if (numStops > reader.remaining() / stopSize)
                numStops = (short) (reader.remaining() / stopSize);

            DoublePoint[] stops = new DoublePoint[numStops];
            byte[] data = new byte[numStops];

            // All points come first and all flag bytes follow, so the two loops cannot be merged
            // into one pass per stop.
            for (int j = 0; j < stops.length; j++) {
                stops[j] = new DoublePoint(
                        reader.readCoordinate(context.getCoordinateSize()),
                        reader.readCoordinate(context.getCoordinateSize()));
            }

            for (int j = 0; j < stops.length; j++) {
                data[j] = reader.readByte();
            }

            s.setStops(stops);
            s.setData(data);
        }

        s.setLevel(z);
        s.setFillStyle(new DoublePoint(startPointX, startPointY));
        s.setOutlineStyle(new DoublePoint(endPointX, endPointY));
    }
}
