/*
 * Reads and writes an EmfPlusPointFArray as a 32-bit point count followed by the points, which
 * PointFCodec encodes.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusPointFArray;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class ElementArrayCodec {
    public static EmfPlusPointFArray readElementArray(final BinaryReader reader) {
        final EmfPlusPointFArray pointArray = new EmfPlusPointFArray();
        final int count = reader.readInt32();
        // A count of zero or less reads no points and never calls setPoints, so the points stay at
        // whatever a new EmfPlusPointFArray holds.
        if (count > 0) {
            pointArray.setPoints(PointFCodec.readPointFArray(count, reader));
        }
        return pointArray;
    }

    public static void writeElementArray(final EmfPlusPointFArray pointArray, final BinaryWriter writer) {
        // getPoints() must not be null here; an empty array writes just the count 0, which
        // readElementArray reads back without calling setPoints.
        writer.writeInt32(pointArray.getPoints().length);
        if (pointArray.getPoints().length > 0) {
            PointFCodec.writePointFArray(pointArray.getPoints(), writer);
        }
    }
}
