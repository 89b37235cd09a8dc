/*
 * Copies the six affine components of a Matrix, in order m11, m12, m21, m22 and the x and y
 * offsets, into a new TransformMatrix.
 */
package com.belvovio.parser.internal.c.a.i.t.converters;

import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.c.a.i.t.graphics.TransformMatrix;

public final class MatrixConverter {
    public static TransformMatrix convertMatrix(Matrix matrix) {
        return new TransformMatrix(
                matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(), matrix.getOffsetX(), matrix.getOffsetY()
        );
    }
}
