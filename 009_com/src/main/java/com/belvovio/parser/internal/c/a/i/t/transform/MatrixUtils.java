/*
 * Offers a shared identity TransformMatrix, an exact identity test for Matrix and a field-by-field
 * Matrix copy, all through static members.
 */
package com.belvovio.parser.internal.c.a.i.t.transform;

import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.lib.imaging.drawing.helpers.geometry2.TransformMatrix;

public final class MatrixUtils {
    /**
     * getIdentity hands out this one instance on every call rather than building a new one.
     */
    public static final TransformMatrix identity = new TransformMatrix();

    public static TransformMatrix getIdentity() {
        return identity;
    }

    public static boolean isIdentity(Matrix matrix) {
        // Uses exact float equality, so a matrix whose m11 is 0.9999999 is not treated as
        // identity.
        return matrix.getM11() == 1F && matrix.getM12() == 0F
                && matrix.getM21() == 0F && matrix.getM22() == 1F
                && matrix.getDx() == 0F && matrix.getDy() == 0F;
    }

    public static Matrix copy(Matrix matrix) {
        // The six components are passed in the same order they are read.
        return new Matrix(
                matrix.getM11(),
                matrix.getM12(),
                matrix.getM21(),
                matrix.getM22(),
                matrix.getDx(),
                matrix.getDy());
    }

}
