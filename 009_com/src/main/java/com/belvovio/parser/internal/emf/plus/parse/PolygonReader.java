package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.engine.imaging.metafile.arrays.ArrayReaders;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.PolygonData;

class PolygonReader {
    public static PolygonData readPolygon(BinaryReader reader) {
        PolygonData polygon = new PolygonData();
        polygon.setCount(reader.readInt32());
        polygon.setPoints(ArrayReaders.readArray(polygon.getCount(), reader));
        polygon.setTypes(PrimitiveReader.readIntArray(polygon.getCount(), reader));
        return polygon;
    }
}
