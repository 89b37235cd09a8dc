/*
 * Reads three 32-bit integers as X, Y and Z into an EmfPlusScaleTriple, the same layout
 * CoordinateTripleCodec reads.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusScaleTriple;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;

public final class ScaleTripleCodec {
    public static EmfPlusScaleTriple readScaleTriple(final BinaryReader reader) {
        final EmfPlusScaleTriple scaleTriple = new EmfPlusScaleTriple();

        // The class has no writer, so these values are only ever decoded.
        scaleTriple.setX(reader.readInt32());
        scaleTriple.setY(reader.readInt32());
        scaleTriple.setZ(reader.readInt32());

        return scaleTriple;
    }
}
