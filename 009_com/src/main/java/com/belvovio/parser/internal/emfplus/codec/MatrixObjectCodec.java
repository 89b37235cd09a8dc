/*
 * Reads and writes an EmfPlusBrushGradient whose colour blend is a path from EmfPlusPathCodec,
 * with a 32-bit point count placed before it in the stream.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusBrushGradient;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class MatrixObjectCodec {
    public static EmfPlusBrushGradient readMatrixObject(final BinaryReader reader) {
        final EmfPlusBrushGradient matrixObject = new EmfPlusBrushGradient();

        // The count is discarded on read; the path is read with true as the second argument, and
        // writeMatrixObject passes the same flag.
        reader.readInt32(); // Points count

        matrixObject.setColorBlend(EmfPlusPathCodec.readPath(reader, true));

        return matrixObject;
    }

    public static void writeMatrixObject(final EmfPlusBrushGradient matrixObject, final BinaryWriter writer) {
        // On write the count is recomputed from the path's current points, so it matches even if
        // the points changed after reading.
        writer.writeInt32(matrixObject.getColorBlend().getPoints().length); // Points count
        
        EmfPlusPathCodec.writePath(matrixObject.getColorBlend(), writer, true);
    }
}
