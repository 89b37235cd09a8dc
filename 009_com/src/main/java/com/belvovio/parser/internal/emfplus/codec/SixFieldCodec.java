/*
 * Reads and writes a matrix as six consecutive 32-bit floats, 24 bytes in all.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

/**
 * Codec that reads and writes a matrix as six floats.
 */
public final class SixFieldCodec {
    public static Matrix readSix(BinaryReader reader) {
        // Java evaluates arguments left to right, so the six floats fill the constructor in stream
        // order.
        return new Matrix(
                reader.readSingle(),
                reader.readSingle(),
                reader.readSingle(),
                reader.readSingle(),
                reader.readSingle(),
                reader.readSingle());
    }

    public static void writeSix(Matrix val, BinaryWriter writer) {
        // Elements 1 to 6 are written in constructor order, so readSix restores the same matrix.
        writer.writeSingle(val.getElement1());
        writer.writeSingle(val.getElement2());
        writer.writeSingle(val.getElement3());
        writer.writeSingle(val.getElement4());
        writer.writeSingle(val.getElement5());
        writer.writeSingle(val.getElement6());
    }
}
