/*
 * Small checks and derivations on a Matrix. The methods compute a transformed length, test whether
 * both scale factors are non-zero, and build a matrix that keeps only the two scale factors.
 */
package com.belvovio.parser.internal.c.a.i.t.helper;

import com.belvovio.parser.internal.external.base.graphics.platform.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public final class MatrixHelper {
    public static float getScaledLength(Matrix matrix, float width) {
        if (matrix == null) {
            throw new ArgumentNullException2("matrix");
        }
        // The result is the x coordinate of the transformed point (width, width), not the length
        // of a transformed vector.
        return matrix.transform(new FloatPoint(width, width)).getX();
    }

    public static boolean hasNonZeroScale(Matrix matrix) {
        if (matrix == null) {
            throw new ArgumentNullException2("matrix");
        }
        // Rounding to five decimals treats tiny scales as zero. For example, a scale of 0.000004
        // rounds to 0 and gives false.
        return MathHelper.round(matrix.getScaleX(), 5) != 0 && MathHelper.round(matrix.getScaleY(), 5) != 0;
    }

    public static Matrix getScaleOnly(Matrix matrix) {
        if (matrix == null) {
            throw new ArgumentNullException2("matrix");
        }
        // All four other components are set to zero, so any rotation, shear or translation is
        // dropped.
        return new Matrix(matrix.getScaleX(), 0, 0, matrix.getScaleY(), 0, 0);
    }
}
