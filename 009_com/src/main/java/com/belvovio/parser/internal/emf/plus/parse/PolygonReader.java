/*
 * Reads a polygon as a point count, the points, and then one 32-bit type per point, rejecting
 * counts the remaining stream could not hold.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.engine.imaging.metafile.arrays.ArrayReaders;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.PolygonData;
import com.belvovio.parser.internal.core.lib.imaging.engine.errors.ReaderException;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class PolygonReader {
    public static PolygonData readPolygon(BinaryReader reader) {
        PolygonData polygon = new PolygonData();
        polygon.setCount(reader.readInt32());
        // every point carries at least a four-byte type, so the count cannot exceed a quarter of the remaining bytes
        long remaining = reader.getStream().getLength() - reader.getStream().getPosition();
        // Negative counts fail as well; for example, with 40 bytes left, a count of 10 passes and
        // a count of 11 throws.
        if (polygon.getCount() < 0 || polygon.getCount() > remaining / 4) {
            throw new ReaderException(StringHelper.concatAll(new String[]{"Invalid polygon point count: ", String.valueOf(polygon.getCount())}));
        }
        // Points are read before types, and both are sized by the same count.
        polygon.setPoints(ArrayReaders.readArray(polygon.getCount(), reader));
        polygon.setTypes(PrimitiveReader.readIntArray(polygon.getCount(), reader));
        return polygon;
    }
}
