/*
 * Helpers for the drawing Matrix type: a shared identity instance, an exact test for the identity
 * pattern and a component-wise copy.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p196;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p568.IdentityMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Matrix;

public final class MatrixHelper {
    /**
     * One instance is shared by every caller of getIdentity.
     */
    public static final IdentityMatrix identity = new IdentityMatrix();

    public static IdentityMatrix getIdentity() {
        return identity;
    }

    /**
     * Compares all six components with exact equality and no tolerance, so a value such as
     * 0.9999999 in A fails the test.
     */
    public static boolean isIdentity(Matrix matrix) {
        return matrix.getA() == 1
                && matrix.getB() == 0
                && matrix.getC() == 0
                && matrix.getD() == 1
                && matrix.getE() == 0
                && matrix.getF() == 0;
    }

    /**
     * Builds a new Matrix from the six getters, so later edits to the result do not reach the
     * source.
     */
    public static Matrix copy(Matrix matrix) {
        return new Matrix(matrix.getA(), matrix.getB(), matrix.getC(), matrix.getD(), matrix.getE(), matrix.getF());
    }
}
