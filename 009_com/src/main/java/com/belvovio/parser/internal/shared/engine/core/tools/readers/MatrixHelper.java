package com.belvovio.parser.internal.shared.engine.core.tools.readers;

import com.belvovio.parser.internal.shared.engine.core.Matrix;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

/**
 * Helper methods for Matrix operations
 */
public final class MatrixHelper {
    /**
     * Gets the scale values of the given transformation matrix
     * by transforming the points (0, 0) and (1, 1).
     *
     * @param matrix The matrix to extract the scale from
     * @param scaleX Output parameter for the x-axis scale
     * @param scaleY Output parameter for the y-axis scale
     */
    public static void getScale(Matrix matrix, float[] scaleX, float[] scaleY) {
        // Approximate the scaling effect of the matrix by transforming two points
        PointF[] unitVector = new PointF[] { PointF.getEmpty(), new PointF(1.0F, 1.0F) };
        // transformPoints overwrites both points in place, and subtracting them cancels
        // translation. Example: scale (2, 3) with offset (5, 7) maps the points to (5, 7) and (7,
        // 10), giving 2 and 3.
        matrix.transformPoints(unitVector);

        // The absolute value reports a mirrored axis as a positive scale, so -2 yields 2.
        scaleX[0] = MathHelper.abs(unitVector[1].getX() - unitVector[0].getX());
        scaleY[0] = MathHelper.abs(unitVector[1].getY() - unitVector[0].getY());
    }

    /**
     * Converts the matrix to a paint matrix.
     *
     * @param source The source matrix.
     * @return The converted matrix.
     */
    public static com.belvovio.parser.internal.shared.engine.core.tools.paint.Matrix toPaintMatrix(Matrix source)
    {
        return new com.belvovio.parser.internal.shared.engine.core.tools.paint.Matrix(source.getA(), source.getB(), source.getC(),
                source.getD(), source.getE(), source.getF());
    }
}
