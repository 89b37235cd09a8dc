/*
 * Reads a count, skips two bytes, then reads that many coordinate pairs followed by one byte per
 * pair. The points are stored as the items and the bytes as the raw data of a CdrDataBlock.
 */
package com.belvovio.parser.internal.cdr.handlers;

import static com.belvovio.parser.internal.core.common.graphics.readers.util.Casts.as;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrDataBlock;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;
import com.belvovio.parser.internal.core.common.graphics.readers.parsing.DataReader;
import com.belvovio.parser.internal.core.common.graphics.readers.parsing.ParseContext;

public class PointArrayRecordReader extends RecordReader {
    @Override
    public void parse(DataReader reader, ParseContext context, Element2 element, int recEndPos) {
        CdrDataBlock b = as(element, CdrDataBlock.class);
        if (b == null) return;

        int numStops = reader.readShort();
        int sizeOfCoord = context.getCoordinateSize() == 16 ? 2 : 4;
        // For 16-bit coordinates a stop takes 2*2+1 = 5 bytes, and 9 otherwise. The count is
        // clamped to the bytes left, so 20 bytes with 5-byte stops allows 4.
        short stopSize = (short) (2 * sizeOfCoord + 1);

        reader.getStream().seek(2L, 1);

        if (numStops > reader.remaining() / stopSize)
            numStops = (short) (reader.remaining() / stopSize);

        DoublePoint[] stops = new DoublePoint[numStops];
        byte[] data = new byte[numStops];

        for (int j = 0; j < stops.length; j++) {
            stops[j] = new DoublePoint(
                    reader.readCoordinate(context.getCoordinateSize()),
                    reader.readCoordinate(context.getCoordinateSize()));
        }

        // The flag bytes follow the whole point list, not each point.
        for (int j = 0; j < stops.length; j++) {
            data[j] = reader.readByte();
        }

        b.setItems(stops);
        b.setRawData(data);
    }
}
