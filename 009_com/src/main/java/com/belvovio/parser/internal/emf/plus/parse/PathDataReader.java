/*
 * Reads a path: a header word, a point count and two 16-bit flag words, then the point
 * coordinates, one type byte per point, and padding to a 4-byte boundary. The flags pick the
 * coordinate encoding and the class of the type objects. The count is checked against the bytes
 * left before any array is built, and the padding is computed from the absolute stream position.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusenums.PathFlags;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.BytePathPoint;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.IntegerValue;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.PathData;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.PathPoint;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.ShortPathPoint;
import com.belvovio.parser.internal.core.lib.imaging.engine.errors.ReaderException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.EnumHelper;

public class PathDataReader {
    public static PathData readPathData(BinaryReader reader){
        PathData pathData = new PathData();

        IntegerValue integerValue = new IntegerValue();
        integerValue.setValue(reader.readInt());
        pathData.setHeader(integerValue);
        pathData.setCount(reader.readInt());
        short flags = reader.readInt16();
        pathData.setFlags(flags);
        pathData.setExtraFlags(reader.readInt16());

        // every point carries at least one type byte, so the count cannot exceed the remaining bytes
        long remaining = reader.getStream().getLength() - reader.getStream().getPosition();
        // Example: a count of 5 with 3 bytes left throws before any point is read, and a negative
        // count throws too.
        if (pathData.getCount() < 0 || pathData.getCount() > remaining) {
            throw new ReaderException(StringHelper.concatAll(new String[]{"Invalid EmfPlusPath point count: ", String.valueOf(pathData.getCount())}));
        }

        // Bits in 0xFFE5 are logged when the masked value is positive, and reading continues
        // either way.
        if((flags & (short)0xFFE5) > 0){
            DebugLog.writeMessage(StringHelper.concatAll(new String[]{"Damage EmfPlusPath flags = ", EnumHelper.getName(PathFlags.class, flags)}));
        }

        NetArray points;
        // 0x800 is checked first, so it wins over 0x4000 when both are set; with neither bit, two
        // floats per point are read, count * 2 in all.
        if ((flags & (short)0x800) > 0){
            points = NetArray.wrap(PointFArrayReader.readPoints(pathData.getCount(), reader));
        }
        else if ((flags & (short)0x4000) > 0){
            points = NetArray.wrap(ShortPointArrayReader.readPoints(pathData.getCount(), reader));
        }
        else {
            points = NetArray.wrap(FloatReader.readFloats(pathData.getCount() * 2, reader));
        }
        pathData.setPoints(points);

        PathPoint[] types;
        // Both branches read one byte per point; bit 0x1000 only changes whether BytePathPoint or
        // ShortPathPoint objects hold the type.
        if ((flags & (short)0x1000) > 0) {
            types = new BytePathPoint[pathData.getCount()];
            for (int i = 0; i < types.length; i++) {
                BytePathPoint bytePathPoint = new BytePathPoint();
                bytePathPoint.setType(TypeHelper.convertValue(reader.readByte(), 6));
                types[i] = bytePathPoint;
            }
        }
        else {
            types = new ShortPathPoint[pathData.getCount()];
            for (int i = 0; i < types.length; i++) {
                ShortPathPoint shortPathPoint =  new ShortPathPoint();
                shortPathPoint.setType(TypeHelper.convertValue(reader.readByte(), 6));
                types[i] = shortPathPoint;
            }
        }
        pathData.setTypes(types);

        // align the stream position to a 4-byte boundary
        int paddingSize = 4 - (int)reader.getStream().getPosition() & 3;
        if (paddingSize > 0){
            pathData.setPadding(reader.readBytes(paddingSize));
        }

        return pathData;
    }
}
