/*
 * Reads a matrix as flags, a count and then that many ints, so the count from the stream alone
 * sets how many values follow.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.Matrix;

public class MatrixReader2 {
    public static Matrix readMatrix(BinaryReader reader){
        Matrix matrix = new Matrix();
        matrix.setFlags(reader.readInt());
        matrix.setCount(reader.readInt());
        matrix.setValues(PrimitiveReader.readIntArray(matrix.getCount(), reader));
        return matrix;
    }
}
