/*
 * Reads three consecutive 32-bit integers into the X, Y and Z of an EmfPlusCoordinateTriple, in
 * that order.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusCoordinateTriple;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;

public final class CoordinateTripleCodec {
    public static EmfPlusCoordinateTriple readCoordinateTriple(final BinaryReader reader) {
        final EmfPlusCoordinateTriple coordinateTriple = new EmfPlusCoordinateTriple();

        // The calls follow the stream order; reordering them would swap components without any
        // error.
        coordinateTriple.setX(reader.readInt32());
        coordinateTriple.setY(reader.readInt32());
        coordinateTriple.setZ(reader.readInt32());

        return coordinateTriple;
    }
}
