/*
 * Holds a 2D affine matrix of six values (m11, m12, m21, m22, dx, dy) and keeps derived values in
 * step with it. The constructor and setMatrix both end in update. update splits the matrix into
 * rotation, scale, skew and translation, then refreshes the normalized matrix, the transformed
 * flag and the scale factor. That order matters because updateTransformed reads the normalized
 * matrix.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.matrix;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.MathHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.transforms.TransformHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.validation.ArgumentException;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathPoint;

public class MatrixTransform {
    private double[] matrix;
    private PathPoint scaleVector = new PathPoint();
    private PathPoint skewVector = new PathPoint();
    private PathPoint translation = new PathPoint();
    private double rotationAngle;
    private double[] normalizedMatrix;
    private boolean transformed;
    private double scaleFactor;

    /**
     * Starts as the identity [1, 0, 0, 1, 0, 0], which gives scale (1, 1), no rotation or skew,
     * and isTransformed false.
     */
    public MatrixTransform() {
        this.matrix = new double[6];
        this.matrix[0] = 1;
        this.matrix[3] = 1;
        update();
    }

    public final double[] getMatrix() {
        return this.matrix;
    }

    /**
     * Only the length is checked. The array is kept by reference, so later writes into it do not
     * update the derived values until setMatrix is called again.
     */
    public final void setMatrix(double[] input) {
        if (input.length != 6)
            throw new ArgumentException("The length of transform matrix must be 6");
        this.matrix = input;
        update();
    }

    public final boolean isTransformed() {
        return transformed;
    }

    /**
     * Returns a copy, so callers cannot change the stored vector.
     */
    public final PathPoint getScaleVector() {
        return this.scaleVector.copy();
    }

    private void setScaleVector(PathPoint value) {
        this.scaleVector = value.copy();
    }

    private void setSkewVector(PathPoint value) {
        this.skewVector = value.copy();
    }

    private void setTranslation(PathPoint value) {
        this.translation = value.copy();
    }

    public final double[] getNormalizedMatrix() {
        return this.normalizedMatrix;
    }

    public final double getScaleFactor() {
        return this.scaleFactor;
    }

    // Splits the matrix into rotation, scale, skew and translation.
    private void update() {
        double angle = 0;
        double m11 = matrix[0], m12 = matrix[1], m21 = matrix[2], m22 = matrix[3], dx = matrix[4], dy = matrix[5];
        double det = m11 * m22 - m12 * m21;
        PathPoint offset = new PathPoint((float) dx, (float) dy);
        PathPoint scale = new PathPoint();
        PathPoint skew = new PathPoint();
        // Uses the first row when it is non-zero. For a 90 degree rotation [0, 1, -1, 0, 0, 0],
        // length is 1, angle is acos(0) = pi/2, scale is (1, det 1 / 1 = 1) and skew is atan(0) =
        // 0. The sign of m12 picks the sign of the angle.
        if (m11 != 0 || m12 != 0) {
            double length = MathHelper.sqrt(m11 * m11 + m12 * m12);
            angle = m12 > 0
                    ? MathHelper.acos(m11 / length)
                    : -MathHelper.acos(m11 / length);
            scale.setX((float) length);
            scale.setY((float) (det / length));
            skew.setX((float) MathHelper.atan((m11 * m21 + m12 * m22)/ (length * length)));
            skew.setY(0);
        } else if (m21 != 0 || m22 != 0) {
            double length = MathHelper.sqrt(m21 * m21 + m22 * m22);
            angle = 1.5707963267948966 - (m22 > 0
                    ? MathHelper.acos(-m21 / length)
                    : -MathHelper.acos(m21 / length));
            scale.setX((float) (det / length));
            scale.setY((float) length);
            skew.setX(0);
            skew.setY((float) MathHelper.atan((m11 * m21 + m12 * m22) / (length * length)));
        }

        this.rotationAngle = angle;
        setScaleVector(scale.copy());
        setSkewVector(skew.copy());
        setTranslation(offset.copy());
        updateNormalizedMatrix();
        updateTransformed();
        updateScaleFactor();
    }

    private void updateScaleFactor() {
        this.scaleFactor = TransformHelper.getScale(this.matrix);
    }

    /**
     * Flags a transform when any normalized linear entry differs from the identity by 0.0001 or
     * more. A pure translation such as [1, 0, 0, 1, 5, 7] leaves the flag false.
     */
    private void updateTransformed() {
        double[] normalized = getNormalizedMatrix();
        boolean changed = !(MathHelper.abs(normalized[0] - 1.0) < 0.0001)
                || !(MathHelper.abs(normalized[1] - 0) < 0.0001)
                || !(MathHelper.abs(normalized[2] - 0) < 0.0001)
                || !(MathHelper.abs(normalized[3] - 1) < 0.0001);
        this.transformed = changed;
    }

    /**
     * Divides the four linear entries by the overall scale and snaps any result within 0.0001 of 1
     * to exactly 1. The translation entries are copied without scaling.
     */
    private void updateNormalizedMatrix() {
        double[] result = new double[6];
        float factor = TransformHelper.getScale(this.matrix);
        for (int i = 0; i < 4; i++) {
            result[i] = this.matrix[i] / factor;
            if (MathHelper.abs(result[i] - 1.0) < 0.0001)
                result[i] = 1.0;
        }
        result[4] = this.matrix[4];
        result[5] = this.matrix[5];
        this.normalizedMatrix = result;
    }
}
