/*
 * Splits a 2x3 affine matrix into rotation angle, scale, shear and translation, and derives a
 * normalized copy whose linear part is divided by LayoutMetrics' scale factor. The matrix is six
 * doubles, with the linear part in entries 0 to 3 and the translation in 4 and 5. Every
 * assignment, including the identity set by the constructor, reruns decompose. That method fills
 * the parts first, then the normalized matrix, the identity flag and the scale, in that order.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.c.a.i.t.imageerrors.ImageException2;
import com.belvovio.parser.internal.c.a.i.t.layout.LayoutMetrics;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class MatrixDecomposition {

    /**
     * Held by reference: setMatrix keeps the caller's array and getMatrix hands it back. Writing
     * into that array changes later reads but does not rerun decompose, so the derived values keep
     * describing the old contents.
     */
    private double[] matrix;
    private double[] normalizedMatrix;

    /// Transform parameters.
    private boolean nonIdentity;
    private PointF decomposedScale = new PointF();
    private PointF decomposedShear = new PointF();
    private double rotationAngle;
    private PointF decomposedTranslation = new PointF();

    private double matrixScale;

    public MatrixDecomposition() {
        // Starts from the identity [1, 0, 0, 1, 0, 0] so every derived field is filled before any
        // setter runs.
        matrix = new double[6];
        matrix[0] = 1.0d;
        matrix[3] = 1.0d;

        decompose();
    }

    /// Transform matrix.
    public final double[] getMatrix() {
        return this.matrix;
    }

    public final void setMatrix(double[] value) {
        // Only the length is checked. A null array throws NullPointerException on this line.
        if (value.length != 6) {
            throw new ImageException2("The length of transform matrix must be 6");
        }

        this.matrix = value;

        // Decompose the transform matrix.
        decompose();
    }

    public final boolean isNonIdentity() {
        return nonIdentity;
    }

    public final PointF getDecomposedScale() {
        return decomposedScale.copy();
    }

    private void setDecomposedScale(PointF decomposedScale) {
        this.decomposedScale = decomposedScale.copy();
    }

    private void setDecomposedShear(PointF decomposedShear) {
        this.decomposedShear = decomposedShear.copy();
    }

    private void setDecomposedTranslation(PointF decomposedTranslation) {
        this.decomposedTranslation = decomposedTranslation.copy();
    }

    public final double[] getNormalizedMatrix() {
        return this.normalizedMatrix;
    }

    public final double getMatrixScale() {
        return this.matrixScale;
    }

    private void decompose() {
        double m11 = matrix[0];
        double m12 = matrix[1];
        double m21 = matrix[2];
        double m22 = matrix[3];
        double m31 = matrix[4];
        double m32 = matrix[5];

        // The determinant of the linear part. A mirroring matrix makes it negative, which gives
        // one negative scale component below.
        double deter = m11 * m22 - m12 * m21;

        // Narrowed to float, so large translations lose precision.
        PointF translation = new PointF((float) m31, (float) m32);
        double angle = 0.0d;
        PointF scale = new PointF();
        PointF shear = new PointF();

        // Example: [0, 2, -2, 0, 5, 7] takes this branch because m12 is 2. q0 is 2 and the
        // determinant is 0*0 - 2*(-2) = 4, so both scale components are 2. The shear is atan(0 /
        // 4), and the angle is acos(0) since m12 > 0.
        if (m11 != 0.0d || m12 != 0.0d) {
            // Decompose from the first row
            double q0 = MathHelper.sqrt(m11 * m11 + m12 * m12);
            // The sign of m12 chooses the direction: when m12 is not positive the acos result is
            // negated.
            double q1 = (m12 > 0.0d) ? MathHelper.acos(m11 / q0) : -MathHelper.acos(m11 / q0);

            angle = q1;
            scale.setX((float) q0);
            scale.setY((float) (deter / q0));
            shear.setX((float) MathHelper.atan((m11 * m21 + m12 * m22) / (q0 * q0)));
            shear.setY(0.0F);
        } else if (m21 != 0.0d || m22 != 0.0d) {
            // First row is zero, decompose from the second row
            double q0 = MathHelper.sqrt(m21 * m21 + m22 * m22);
            // Here m11 and m12 are both zero, so the determinant is zero and the first scale
            // component is always 0. When the whole linear part is zero neither branch runs: the
            // angle stays 0, and scale and shear keep their newly constructed values.
            double q1 = 1.5707963267948966 - ((m22 > 0.0) ? MathHelper.acos(-m21 / q0) : -MathHelper.acos(m21 / q0));

            angle = q1;
            scale.setX((float) (deter / q0));
            scale.setY((float) q0);
            shear.setX(0.0F);
            shear.setY((float) MathHelper.atan((m11 * m21 + m12 * m22) / (q0 * q0)));
        }

        this.rotationAngle = angle;
        setDecomposedScale(scale.copy());
        setDecomposedShear(shear.copy());
        setDecomposedTranslation(translation.copy());

        // Must precede computeNonIdentity, which reads the normalized matrix built here.
        normalizeMatrix();

        computeNonIdentity();

        computeMatrixScale();
    }

    private void computeMatrixScale() {
        this.matrixScale = LayoutMetrics.getScaleFactor(this.matrix);
    }

    private void computeNonIdentity() {
        double[] normalizedMatrix = getNormalizedMatrix();

        // Written as !(difference < epsilon), so an infinite or NaN entry also counts as
        // non-identity.
        boolean nonIdentity =
                !(MathHelper.abs(normalizedMatrix[0] - 1.0d) < 0.0001d) ||
                        !(MathHelper.abs(normalizedMatrix[1] - 0.0d) < 0.0001d) ||
                        !(MathHelper.abs(normalizedMatrix[2] - 0.0d) < 0.0001d) ||
                        !(MathHelper.abs(normalizedMatrix[3] - 1.0d) < 0.0001d);

        this.nonIdentity = nonIdentity;
    }

    private void normalizeMatrix() {
        double[] normalizedMatrix = new double[6];
        final double epsilon = 0.0001d;
        // The same factor computeMatrixScale stores. A zero factor makes the division produce
        // infinity or NaN rather than throw.
        float scale = LayoutMetrics.getScaleFactor(this.matrix);
        for (int i = 0; i < 4; i++) {
            // Only values near +1 are snapped; values near 0 or -1 are kept as divided. With a
            // factor of 2, an entry of 2.0001 becomes 1.00005 and is then set to exactly 1.
            normalizedMatrix[i] = matrix[i] / scale;

            // round value
            if (MathHelper.abs(normalizedMatrix[i] - 1d) < epsilon)
                normalizedMatrix[i] = 1d;
        }

        // don't change translation
        normalizedMatrix[4] = matrix[4];
        normalizedMatrix[5] = matrix[5];

        this.normalizedMatrix = normalizedMatrix;
    }
}
