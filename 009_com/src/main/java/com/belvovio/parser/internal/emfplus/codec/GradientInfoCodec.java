/*
 * Reads and writes an EmfPlusPointF as a 32-bit point count followed by X and Y as
 * single-precision floats, writing in the same order it reads.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusPointF;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class GradientInfoCodec {

    public static EmfPlusPointF readGradientInfo(final BinaryReader reader) {
        final EmfPlusPointF gradientInfo = new EmfPlusPointF();

        // The count comes first in the stream, so it has to be read before the two coordinates;
        // its value is stored without any check.
        gradientInfo.setPointCount(reader.readInt32());
        gradientInfo.setX(reader.readSingle());
        gradientInfo.setY(reader.readSingle());

        return gradientInfo;
    }

    public static void writeGradientInfo(final EmfPlusPointF gradientInfo, final BinaryWriter writer) {
        writer.writeInt32(gradientInfo.getPointCount());
        writer.writeSingle(gradientInfo.getX());
        writer.writeSingle(gradientInfo.getY());
    }
}
