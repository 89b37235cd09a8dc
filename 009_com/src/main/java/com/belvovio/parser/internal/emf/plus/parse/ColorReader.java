/*
 * Reads six consecutive floats and builds a Matrix from them in read order, because Java evaluates
 * the arguments left to right.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.buffers.Matrix;

public class ColorReader {
    public static Matrix readColor(BinaryReader reader) {
        return new Matrix(reader.readSingle(), reader.readSingle(), reader.readSingle(), reader.readSingle(), reader.readSingle(), reader.readSingle());
    }
}
