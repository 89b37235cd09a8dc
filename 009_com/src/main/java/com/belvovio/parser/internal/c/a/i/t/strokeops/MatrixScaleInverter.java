package com.belvovio.parser.internal.c.a.i.t.strokeops;

import com.belvovio.parser.internal.lib.drawing.imaging.engine.graphics.Matrix;

/**
 * Builds a pure scale matrix from reciprocal scale factors. Rotation, shear and offset are not
 * carried over.
 */
public final class MatrixScaleInverter {
    /**
     * Creates a matrix holding the reciprocal scale factors of the given matrix.
     *
     * @param matrix Matrix whose scale factors are inverted.
     * @return New matrix with the inverted scale.
     */
    public static Matrix invert(Matrix matrix) {
        // Example: scale 2 and 4 give 0.5 and 0.25. A zero scale gives an infinite factor.
        Matrix matrix2 = new Matrix();
        matrix2.setScale(1.0F / matrix.getScaleX(),
                1.0F / matrix.getScaleY(), 0);
        return matrix2;
    }
}
