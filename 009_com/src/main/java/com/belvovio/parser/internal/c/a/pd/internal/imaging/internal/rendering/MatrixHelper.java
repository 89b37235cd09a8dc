package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.media.Matrix;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.util.MathHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.Point2D;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

/**
 * Helper class to extract common logic for matrix manipulation.
 */
public final class MatrixHelper {
    /**
     * Transforms scalar using matrix.
     * @param matrix Matrix that should be checked.
     * @param value Scalar value.
     * @return Matrix transformed scalar.
     */
    public static float transformScalar(Matrix matrix, float value) {
        if (matrix == null) {
            throw new ArgumentNullException("matrix");
        }

        // The scalar is mapped as the point (value, value), and only the X of the result is
        // returned.
        return matrix.transform(new Point2D(value, value)).getX();
    }

    /**
     * Determines if specified matrix has non-zero scale values.
     * @param matrix Matrix that should be checked.
     * @return Returns true if no scale value rounds to zero.
     */
    public static boolean hasNonZeroScale(Matrix matrix) {
        if (matrix == null) {
            throw new ArgumentNullException("matrix");
        }

        // Rounding to five places treats tiny scales as zero, e.g. 0.000004 rounds to 0 and
        // returns false.
        return MathHelper.round(matrix.getM11(), 5) != 0
                && MathHelper.round(matrix.getM22(), 5) != 0;
    }

    /**
     * Creates scale matrix from passed matrix.
     * @param matrix Matrix that should be checked.
     * @return Scale matrix.
     */
    public static Matrix createScaleMatrix(Matrix matrix) {
        if (matrix == null) {
            throw new ArgumentNullException("matrix");
        }

        // Only M11 and M22 are kept; the other four entries are set to 0.
        return new Matrix(matrix.getM11(), 0, 0, matrix.getM22(), 0, 0);
    }
}
