/*
 * Copies a Matrix into a TransformMatrix in M11, M12, M21, M22, Dx, Dy order, so the linear part
 * and the translation carry over unchanged. A null matrix yields null, not an identity transform.
 */
package com.belvovio.parser.internal.c.a.i.t.util;

import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.lib.vendor.imaging.core.geometry2.TransformMatrix;

public final class MatrixConverter {
    public static TransformMatrix toTransformMatrix(Matrix matrix) {
        TransformMatrix result = null;
        if (matrix != null) {
            result = new TransformMatrix(
                    matrix.getM11(),
                    matrix.getM12(),
                    matrix.getM21(),
                    matrix.getM22(),
                    matrix.getDx(),
                    matrix.getDy());
        }
        return result;
    }
}
